/*
 * Drives the sign-in screen: it restores a saved UI language and optionally remembered
 * credentials, validates the mobile number and password, then posts them as JSON through Volley.
 * On a success message it stores the returned user identifiers in shared preferences and opens the
 * dashboard. A language popup rewrites the "CommonPrefs" language key, resets the locale and
 * refreshes button texts, while a forgot-password dialog posts the entered number and reports the
 * outcome in a second message dialog. Fields carry state between steps: language feeds the
 * no-argument setLocale, UserNumber feeds forgotPasswordUser, strMassege feeds dialogDisplay, and
 * pDialog is recreated by each request and hidden by its callbacks. Side actions open video links,
 * dial the shown number, share a text message and ask for storage and camera permissions on newer
 * Android versions.
 */
package com.jalbeto.jalbeto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.norratec.utils.AppConstants;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("deprecation")
public class LoginActivity extends Activity {
    /**
     * Per-attempt socket timeout handed to DefaultRetryPolicy for both network calls; 300000 ms is
     * 300 seconds, so an attempt may wait five minutes before Volley gives up on it.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    Button btn, login, register,clicklang;
    EditText mobile_number, login_password;
    CheckBox remember_me;
    TextView phoneNumber, forgotPassword;
    ImageView youtube, training,ivShare;
    TextView txtNumber;
    ListView listview;
    /**
     * dialog holds the language popup, dialog_att the forgot-password input box and dialog_att_mgs
     * the result message box; the listeners reach them through these fields to dismiss or cancel
     * them.
     */
    Dialog dialog,dialog_att,dialog_att_mgs;
    /**
     * Assigned by the forgot-password dialog just before forgotPasswordUser runs, which reads it
     * as the UserName value sent to the server.
     */
    String UserNumber;
    /**
     * Shared by both requests: each request creates and shows a new dialog before queueing, and
     * the matching success and error callbacks hide it.
     */
    private ProgressDialog pDialog;
    private SharedPreferences loginPreferences;
    /**
     * Editor opened once in onCreate and reused by the login response handler to save or clear the
     * remembered credentials.
     */
    private SharedPreferences.Editor loginPrefsEditor;
    private Boolean saveLogin;
    String seqno;
    /**
     * strMassege holds the text dialogDisplay shows, so it must be assigned before that method is
     * called.
     */
    String assemblyID,stryoutube , strtraining,telePhone,strMassege,userMobile;
    private Locale myLocale;
    /**
     * Language code, one of "en", "hin", "urd", "ben" or "tel" when chosen from the popup; the
     * no-argument setLocale builds its Locale from this field.
     */
    String language;
    private HashMap<String, String> postDataParams = null;
    String username = "", pass = "";
    /**
     * Reassigned by each popup branch to the same "CommonPrefs" file before writing the new
     * language code.
     */
    SharedPreferences prefs;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        ActionBar ab=getActionBar();
        // Status bar colouring uses Window methods available from API level 21, so older devices
        // keep the default bar colour.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        clicklang=(Button)findViewById(R.id.language_btn);
        login = (Button) findViewById(R.id.login);
        mobile_number = (EditText) findViewById(R.id.login_variable);
        login_password = (EditText) findViewById(R.id.password);
        register = (Button) findViewById(R.id.register);
        remember_me = (CheckBox) findViewById(R.id.remember_me);
        ivShare=(ImageView)findViewById(R.id.share);
        youtube = (ImageView) findViewById(R.id.imgyoutube);
        training = (ImageView) findViewById(R.id.imgtraining);
        txtNumber = (TextView) findViewById(R.id.txtNumber);
        forgotPassword=(TextView)findViewById(R.id.txtForgotpassword);

        // The stored language is read from the same "CommonPrefs" file and "Language" key the
        // popup writes, so a choice made earlier survives recreating this screen.
        prefs =getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        language=prefs.getString("Language", language);
        // Each recognised code applies its locale first, so the getString calls that follow
        // resolve against that language's resources; the "urd" branch also left-aligns the
        // remember-me text.
        if(language.equals("en")){
            setLocale(language);
            ab.setTitle(getResources().getString(R.string.login));
            login.setText(getResources().getString(R.string.sign_in));
            register.setText(getResources().getString(R.string.sign_up));
            remember_me.setText(getResources().getString(R.string.remember_me));
            forgotPassword.setText(getResources().getString(R.string.forgot_password));
        }else if(language.equals("hin")){
            setLocale(language);
            ab.setTitle(getResources().getString(R.string.login));
            login.setText(getResources().getString(R.string.sign_in));
            register.setText(getResources().getString(R.string.sign_up));
            remember_me.setText(getResources().getString(R.string.remember_me));
            forgotPassword.setText(getResources().getString(R.string.forgot_password));
        }else if(language.equals("urd")){
            setLocale(language);
            ab.setTitle(getResources().getString(R.string.login));
            login.setText(getResources().getString(R.string.sign_in));
            register.setText(getResources().getString(R.string.sign_up));
            remember_me.setText(getResources().getString(R.string.remember_me));
            forgotPassword.setText(getResources().getString(R.string.forgot_password));
            remember_me.setGravity(Gravity.LEFT);
        }else if(language.equals("ben")) {
            setLocale(language);
            ab.setTitle(getResources().getString(R.string.login));
            login.setText(getResources().getString(R.string.sign_in));
            register.setText(getResources().getString(R.string.sign_up));
            remember_me.setText(getResources().getString(R.string.remember_me));
            forgotPassword.setText(getResources().getString(R.string.forgot_password));
        }else if(language.equals("tel")) {
            setLocale(language);
            ab.setTitle(getResources().getString(R.string.login));
            login.setText(getResources().getString(R.string.sign_in));
            register.setText(getResources().getString(R.string.sign_up));
            remember_me.setText(getResources().getString(R.string.remember_me));
            forgotPassword.setText(getResources().getString(R.string.forgot_password));
        }
        // Applied again after the branches, so the locale is set even for a stored code that
        // matches none of them, in which case the texts keep their layout values.
        setLocale(language);

        // OR-ing in the underline flag keeps the view's existing paint flags while underlining the
        // text.
        forgotPassword.setPaintFlags(forgotPassword.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        forgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogForgotPassword();
            }
        });
        youtube.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a fixed video address with ACTION_VIEW, letting the system choose a
                // browser or video app to handle it.
                stryoutube = "https://www.youtube.com/watch?v=kQqs8JyAAak";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube)));
            }
        });
        training.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                strtraining = "https://www.youtube.com/watch?v=mGMnYT96PoQ";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(strtraining)));
            }
        });

        txtNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number dialled is whatever text the view currently shows, prefixed with
                // "tel:".
                telePhone=txtNumber.getText().toString();
                // Without CALL_PHONE the tap only requests it, with request code 1, and returns;
                // the call is placed only on a later tap once the permission is granted.
                if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(LoginActivity.this, new String[] {Manifest.permission.CALL_PHONE}, 1);
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_CALL);
                intent.setData(Uri.parse("tel:" + telePhone));
                startActivity(intent);
            }
        });

        clicklang.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog must be built first because it assigns listview; setting the adapter
                // before this call would find no list to use.
                AppearPopupDisplayDialogBox();
                listview.setAdapter(new PopupListAdapter());

            }
        });

        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a fixed plain-text message and subject through the system share chooser,
                // so the user picks the target app.
                final String shareBody = "12 Crore people are missing from Electoral List including 4 Crore Dalits and 3 Crore Muslims. You can help them get enrolled with *Missing Voters App.\n\nClick https://youtu.be/kQqs8JyAAak to watch the video by Mr. Arjun Mehta, founder of Missing Voters App to understand the methodology used to identify missing voters. \n\nMissing Voter App Links :\n\n- Android Users : https://tinyurl.com/ybg4nhtn\n\n- Apple Users :http://tinyurl.com/y4kswfxe\n\n- App Training Video : https://www.youtube.com/watch?v=mGMnYT96PoQ\n\n+91 00000 00 000\ncontact@app-team.example\nwww.app-site.example";
                final Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                        "APP NAME (Open it in Google Play Store to Download the Application)");
                sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });
        loginPreferences = getSharedPreferences("loginPrefs", MODE_PRIVATE);
        loginPrefsEditor = loginPreferences.edit();

        // When saveLogin was stored as true by an earlier login response, the fields are prefilled
        // with the stored username and password and the box is ticked again, so the next tap can
        // submit directly.
        saveLogin = loginPreferences.getBoolean("saveLogin", false);
        if (saveLogin == true) {
            mobile_number.setText(loginPreferences.getString("username", ""));
            login_password.setText(loginPreferences.getString("password", ""));
            remember_me.setChecked(true);
        }

        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validate shows a field error and returns false on bad input, so no request is
                // sent until both checks pass.
                if (Validate()) {
                    loginUser();
                }
            }
        });

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration starts at mobile-number verification; this screen is not finished,
                // so it stays beneath it on the back stack.
                Intent i=(new Intent(LoginActivity.this,MobileNumberVerification.class));
                startActivity(i);
            }
        });
        // Storage and camera permissions are checked on every creation of the screen and requested
        // when not yet granted.
        askForContactPermission();
    }


    /**
     * Builds and shows the untitled language dialog and wires its item clicks; the caller sets the
     * adapter afterwards.
     */
    void AppearPopupDisplayDialogBox() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.language_listview);
        listview = (ListView) dialog.findViewById(R.id.listcity);
        dialog.show();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 to 4 map to "en", "hin", "urd", "ben" and "tel". Each branch
                // dismisses the dialog, shows the chosen label on the button and commits the code
                // to "CommonPrefs" synchronously. It then applies the locale before updateTexts,
                // so the refreshed strings come from the new language; any other position does
                // nothing.
                if(position==0){
                    dialog.dismiss();
                    clicklang.setText("English");
                    language="en";
                    prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Language", language);
                    editor.commit();
                    setLocale();
                    updateTexts();
                    Log.i("lang",language);
                }
                else if(position==1){
                    dialog.dismiss();
                    clicklang.setText("हिंदी");
                    language="hin";
                    prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Language", language);
                    editor.commit();
                    setLocale();
                    updateTexts();
                    Log.i("lang",language);
                }
                else if (position==2){
                    dialog.dismiss();
                    clicklang.setText("اردو");
                    language="urd";
                    prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Language", language);
                    editor.commit();
                    setLocale();
                    updateTexts();
                    Log.i("lang",language);
                }
                else if (position==3){
                    dialog.dismiss();
                    clicklang.setText("বাংলা");
                    language="ben";
                    prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Language", language);
                    editor.commit();
                    setLocale();
                    updateTexts();
                    Log.i("lang",language);
                }
                else if (position==4){
                    dialog.dismiss();
                    clicklang.setText("తెలుగు");
                    language="tel";
                    prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("Language", language);
                    editor.commit();
                    setLocale();
                    updateTexts();
                    Log.i("lang",language);
                }
            }
        });

    }



    /**
     * Feeds the language popup with five fixed labels; their order must match the position checks
     * in the item click listener, because reordering them would save the wrong code for a label.
     */
    private class PopupListAdapter  extends BaseAdapter
    {
        private String[] mIncidents = {"English","हिंदी","اردو","বাংলা","తెలుగు"};

        public PopupListAdapter()
        {
        }

        @Override
        public int getCount()
        {
            return mIncidents.length;
        }

        @Override
        public Object getItem(int position)
        {
            // Returns the boxed position rather than the label; the click listener works from the
            // position alone.
            return position;
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // Reuses a recycled row when the ListView supplies one and inflates a new row only
            // otherwise; either way the label is rebound for this position.
            View v = convertView;
            if (v == null)
            {
                LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = inflater.inflate(R.layout.popup_list_display, null);
            }
            TextView tvnincidents = (TextView)v.findViewById(R.id.txtIncidentsName);
            tvnincidents.setText(mIncidents[position]);
            return v;
        }
    }

    /**
     * Refetches the four translated labels after a locale change; the action bar title and the
     * language button text are not set here.
     */
    private void updateTexts() {
        login.setText(getResources().getString(R.string.sign_in));
        register.setText(getResources().getString(R.string.sign_up));
        remember_me.setText(getResources().getString(R.string.remember_me));
        forgotPassword.setText(getResources().getString(R.string.forgot_password));
    }



    /**
     * Applies the field language to the default Locale and to the base context's resource
     * configuration, so later getString calls return that language's strings; any exception is
     * printed and ignored, leaving the previous locale in place.
     */
    public void setLocale() {
        try {
            myLocale = new Locale(language);
            Locale.setDefault(myLocale);
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Same steps as the no-argument version, but the code comes from the argument; onCreate calls
     * it with the stored code.
     */
    public void setLocale(String lang) {


        try {
            myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch(Exception e){
            e.printStackTrace();
        }
    }



    /**
     * Builds the forgot-password dialog. A non-empty number is stored in UserNumber before
     * forgotPasswordUser reads it, and the input dialog is cancelled while the request runs; an
     * empty field gets an error and the dialog stays open.
     */
    private void dialogForgotPassword() {
        dialog_att = new Dialog(this);
        dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_att.setContentView(R.layout.custom_forgotpassword_box);
        Button survey = (Button) dialog_att.findViewById(R.id.btnisNotVoter);
        final EditText edt_Mobile = (EditText) dialog_att.findViewById(R.id.edtMobileNo);
        survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edt_Mobile.length() > 0) {
                    UserNumber =edt_Mobile.getText().toString();
                    forgotPasswordUser();
                    dialog_att.cancel();
                } else {
                    edt_Mobile.setError(getResources().getString(R.string.enter_mobile_num));
                }
            }
        });
        dialog_att.show();
    }


    @SuppressLint("NewApi")
    public void askForContactPermission(){
        // Runtime permission prompts exist from API level 23; on older versions the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE ) !=  PackageManager.PERMISSION_GRANTED) {
                // If the user previously denied storage access, an explanation dialog is shown and
                // the request is issued only when that dialog is dismissed, by any means;
                // otherwise read and write storage are requested at once.
                if (ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this,
                        Manifest.permission.READ_EXTERNAL_STORAGE)) {


                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setTitle("Permission access needed");
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setMessage("Please Allow External storage access");
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @TargetApi(23)
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            requestPermissions(new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

                        }
                    });
                    builder.show();

                } else {

                    ActivityCompat.requestPermissions(LoginActivity.this,
                            new String[] {Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                }

            }

            // The camera check runs regardless of the storage outcome, so both requests can be
            // issued in one pass, each with request code 1.
            if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.CAMERA ) !=  PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(LoginActivity.this,
                        Manifest.permission.CAMERA)) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(LoginActivity.this);
                    builder.setTitle("Permission access needed");
                    builder.setPositiveButton(android.R.string.ok, null);
                    builder.setMessage("Please Allow Camera Permission");
                    builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

                        @TargetApi(23)
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            requestPermissions(new String[] {Manifest.permission.CAMERA}, 1);

                        }
                    });
                    builder.show();

                } else {

                    ActivityCompat.requestPermissions(LoginActivity.this,
                            new String[] {Manifest.permission.CAMERA}, 1);
                }

            }
        }

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 1 is shared by the call, storage and camera requests, so results cannot be
        // told apart by code. The first grant result is read only when the array is non-empty,
        // which it is not when the request is interrupted.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    int Calllocation_perm_result = grantResults[0];
                }
                break;
        }

    }
    /**
     * Checks the mobile number first and the password second, so at most one error shows per
     * attempt. For example, "98765432" (8 characters) fails; a 9-character entry passes and moves
     * on to the password check, where empty text fails. Length counts characters, not digits, and
     * trimming happens only later in loginUser.
     */
    private boolean Validate() {

        boolean result = false;
        if ((mobile_number.getText().length() < 9)) {
            mobile_number.setError(getResources().getString(R.string.enter_mobile_register));
        } else if (login_password.getText().length() == 0) {
            login_password.setError(getResources().getString(R.string.enter_password));
        } else {
            result = true;
        }
        return result;
    }


    private void loginUser() {

        // Both values are trimmed before sending, so spaces around what the user typed are neither
        // sent nor remembered.
        final String username = mobile_number.getText().toString().trim();
        final String password = login_password.getText().toString().trim();
        String url = "https://api.service-host.example/api/Admin/" + AppConstants.LOGIN;
        // A JSONException from put is only printed, keeping whatever keys were already added; the
        // request is sent regardless.
        JSONObject postDataParams = new JSONObject();
        try {

            postDataParams.put("username", username);
            postDataParams.put("password", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postDataParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.hide();
                Log.v("response", "" + response);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mobile_number.getWindowToken(), 0);
                // Remember-me is applied whenever the server returns JSON, before the message is
                // checked. A rejected login with the box ticked still stores these values, and an
                // unticked box clears everything in loginPrefs.
                if (remember_me.isChecked()) {
                    loginPrefsEditor.putBoolean("saveLogin", true);
                    loginPrefsEditor.putString("username", username);
                    loginPrefsEditor.putString("password", password);
                    loginPrefsEditor.commit();
                } else {
                    loginPrefsEditor.clear();
                    loginPrefsEditor.commit();
                }

                // Only a message equal to this literal, ignoring case, counts as success; any
                // other message, including a missing one (optString gives ""), is shown as a toast
                // instead.
                if (response.optString("message").equalsIgnoreCase("Succcess")) {
                    try {

                        JSONObject jsonObject = response.getJSONObject("objresult");
                        JSONArray myJsonArray = jsonObject.getJSONArray("loginUser");
                        Log.d("seqno", myJsonArray.toString());

                        // Every element writes the same three preference keys, so with several
                        // entries the last one wins; for example, entries with seqId 7 then 9
                        // leave "9" stored. An empty array stores nothing but still leads to the
                        // dashboard.
                        for (int i = 0; i < myJsonArray.length(); i++) {
                            JSONObject jsonObject1 = myJsonArray.getJSONObject(i);
                            Log.d("seqId", jsonObject1.optString("seqId"));
                            Log.d("emailAddress", jsonObject1.optString("emailAddress"));
                            Log.d("name", jsonObject1.optString("name"));
                            Log.d("mobileNo", jsonObject1.optString("mobileNo"));
                            Log.d("assemblyid", jsonObject1.optString("assemblyid"));
                            seqno=jsonObject1.optString("seqId");
                            SharedPreferences sp_status_id = getSharedPreferences("seqId",MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp_status_id.edit();
                            editor.putString("seq_Id",seqno);
                            editor.commit();

                            userMobile=jsonObject1.optString("mobileNo");
                            SharedPreferences sp_mobile = getSharedPreferences("UserMobile",MODE_PRIVATE);
                            SharedPreferences.Editor editor3 = sp_mobile.edit();
                            editor3.putString("User_Mobile",userMobile);
                            editor3.commit();

                            assemblyID=jsonObject1.optString("assemblyid");
                            SharedPreferences sp_assembly_id = getSharedPreferences("assemblyId",MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = sp_assembly_id.edit();
                            editor2.putString("assembly_Id",assemblyID);
                            editor2.commit();

                            Log.d("seqno=>", "" + seqno);
                            Log.d("assemblyID=>", "" + assemblyID);
                        }

                    } catch (JSONException e) {
                        // A parse failure here is only printed; the success toast and dashboard
                        // still follow, and any ids stored by an earlier login stay unchanged.
                        e.printStackTrace();
                    }
                    Toast.makeText(LoginActivity.this,getResources().getString(R.string.login_successful),Toast.LENGTH_SHORT).show();
                    // The login screen is not finished, so pressing back from the dashboard
                    // returns here.
                    startActivity(new Intent(LoginActivity.this, MainDashboard.class));

                } else {
                    Toast.makeText(LoginActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, timeouts and HTTP error statuses arrive here; the error's text
                // is appended to the toast.
                pDialog.hide();
                Toast.makeText(LoginActivity.this, "Authentication Failed !!!"+error.toString(), Toast.LENGTH_LONG).show();
                Log.d("login","Authentication Failed ====>"+error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };

        // Five-minute per-attempt timeout combined with Volley's default retry count and backoff
        // multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        // The progress dialog is created and shown before queueing, so whichever callback fires
        // has a dialog to hide.
        pDialog = new ProgressDialog(LoginActivity.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        // A new request queue is created for every call instead of a shared one.
        Volley.newRequestQueue(LoginActivity.this).add(jsonObjectRequest);
    }

    private void forgotPasswordUser() {
        String url = "https://api.service-host.example/api/Admin/" + AppConstants.FORGOTPASSWORD;
        JSONObject postDataParams = new JSONObject();
        try {

            // Only UserName carries a value; the other fields of the user shape the server expects
            // are sent as "0" or as empty strings.
            postDataParams.put("SeqId", "0");
            postDataParams.put("Name", "");
            postDataParams.put("UserName", UserNumber);
            postDataParams.put("Password", "");
            postDataParams.put("OldPassword", "");
            postDataParams.put("OTP", "");
            postDataParams.put("EmailAddress", "");
            postDataParams.put("DeviceId", "");
            postDataParams.put("DeviceType", "");
            postDataParams.put("MobileNo", "");
            postDataParams.put("SecretKey", "");
            postDataParams.put("TypeId", "");
            postDataParams.put("StateId", "");
            postDataParams.put("AssemblyId", "");
            postDataParams.put("PCID", "");
            Log.d("postdataparams-->","-->"+postDataParams);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postDataParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.hide();
                Log.v("Response=======!", "" + response);

                // Status is compared as text, and optString turns a numeric 200 into "200", so
                // either JSON form matches. "200" leads to the sent-password message, "-100" to
                // the invalid-number message, and anything else toasts the server's message.
                if (response.optString("status").equalsIgnoreCase("200")) {
                    try {
                        // objresult is read only to log it; if it is absent, the exception is
                        // printed and the success dialog is still shown.
                        JSONObject jsonObject = response.getJSONObject("objresult");
                        Log.d("objresult",jsonObject.toString());

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    strMassege=getResources().getString(R.string.password_sent_registered_number);
                    dialogDisplay();

                } else if (response.optString("status").equalsIgnoreCase("-100")) {
                    strMassege=getResources().getString(R.string.mobile_num_invalid);
                    dialogDisplay();

                }else {
                    Toast.makeText(LoginActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.hide();
                Toast.makeText(LoginActivity.this, "Authentication Failed !!! "+error.toString(), Toast.LENGTH_LONG).show();
                Log.d("login","Authentication Failed ====>"+error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                return params;
            }
        };

        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        pDialog = new ProgressDialog(LoginActivity.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        Volley.newRequestQueue(LoginActivity.this).add(jsonObjectRequest);

    }

    /**
     * Shows strMassege in a one-button dialog that the OK button cancels; the text is read when
     * the dialog is built, so callers must assign strMassege first.
     */
    private void dialogDisplay() {
        dialog_att_mgs = new Dialog(this);
        dialog_att_mgs.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_att_mgs.setContentView(R.layout.custom_dailog_display_exit);
        Button survey = (Button) dialog_att_mgs.findViewById(R.id.btnisOk);
        TextView massege = (TextView) dialog_att_mgs.findViewById(R.id.txtMassege);
        massege.setText(strMassege);
        survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_att_mgs.cancel();
            }
        });
        dialog_att_mgs.show();
    }
}
