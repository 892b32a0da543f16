/*
 * Lets a new user pick an optional team leader in their constituency and then completes
 * registration with the details passed in by the previous screen. onCreate picks localized
 * messages, reads the intent extras and calls getcount, which POSTs the state, parliamentary and
 * assembly IDs and fills the static mComplaintsList with the returned leaders. ListViewAdapter
 * shows that list and narrows it as the search box changes, and tapping a row stores that leader's
 * seqId in LeaderID. The register button then calls registerUser, which posts every collected
 * field plus LeaderID and, on a "Success" message, saves the returned seqId and returns to
 * FirstActivity.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.iitsw.memory.cache.ImageLoader;
import com.norratec.utils.AppConstants;
import com.norratec.utils.CommonUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationSecondPage extends Activity {

    /**
     * 300000 ms is five minutes, so each attempt of both requests may wait that long before Volley
     * counts it as timed out.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    /**
     * LeaderID stays null until a list row is tapped, and registerUser sends whatever value it
     * holds at the moment the button is pressed.
     */
    String UserPermission, Email, UserMobile, UserID, Username, Password, ImageURl, StateID, ParliamentaryID, AssemblyID, LeaderID, seqno;
    ListView listArticles;
    ListViewAdapter adapter;
    EditText editsearch;
    /**
     * Both lists are static, so they outlive this activity instance. mComplaintsList is what the
     * adapter shows and what row positions index into. mComplaintsListFilter keeps the unfiltered
     * copy that filter() rebuilds from.
     */
    public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();
    public static ArrayList<HashMap<String, String>> mComplaintsListFilter = new ArrayList<HashMap<String, String>>();
    int count;
    SharedPreferences prefs;
    String language, strLanguage, strTextView, strTextView1, nameTeam, teamUserID, checkStatus, telePhone;
    Dialog dialog_att;
    private ProgressDialog pDialog;
    Button register;
    @SuppressLint("NewApi")
    TextView textView;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leader_listview_register);
        ActionBar ab = getActionBar();
        ab.setTitle(getResources().getString(R.string.registration));
        // setStatusBarColor exists only from Lollipop on, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        // The language code saved in "CommonPrefs" chooses the branch below. A code that matches
        // none of the five branches leaves both message strings null.
        language = prefs.getString("Language", language);

        // Each branch sets a numeric language code and two messages. strTextView is shown when
        // getcount finds leaders, and strTextView1 is shown when the server answers with a
        // non-"200" status.
        if (language.equals("en")) {
            strLanguage = "1";
            strTextView1 = "Congratulations, You are the first person to join this constituency.";

            strTextView = "Below people are working in your constituency in this project.if you want to join their team select their name and click register, If you do not want to join any team directly click on register.";
        } else if (language.equals("hin")) {
            strLanguage = "2";
            strTextView1 = "बधाई हो, आप इस निर्वाचन क्षेत्र में शामिल होने वाले पहले व्यक्ति हैं।";

            strTextView = "नीचे के लोग इस प्रोजेक्ट में आपके निर्वाचन क्षेत्र में काम कर रहे हैं। यदि आप उनकी टीम में शामिल होना चाहते हैं तो उनके नाम का चयन करें और रजिस्टर पर क्लिक करें, यदि आप किसी भी टीम में शामिल नहीं होना चाहते हैं तो सीधे रजिस्टर पर क्लिक करें।";
        } else if (language.equals("urd")) {
            strLanguage = "3";

            strTextView1 = "\u0645\u0628\u0627\u0631\u06a9 \u06c1\u0648 \u060c \u0622\u067e \u0627\u0633 \u062d\u0644\u0642\u06d2 \u0645\u06cc\u06ba \u0634\u0627\u0645\u0644 \u06c1\u0648\u0646\u06d2 \u0648\u0627\u0644\u06d2 \u067e\u06c1\u0644\u06d2 \u0634\u062e\u0635 \u06c1\u06cc\u06ba\u06d4";


            strTextView = "\u0630\u06cc\u0644 \u0645\u06cc\u06ba \u0644\u0648\u06af \u0627\u0633 \u062d\u0644\u0642\u06d2 \u0645\u06cc\u06ba \u0622\u067e \u06a9\u06d2 \u062d\u0644\u0642\u06c1 \u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u06cc\u06ba \u06a9\u0627\u0645 \u06a9\u0631 \u0631\u06c1\u06d2 \u06c1\u06cc\u06ba\u06d4 \u0627\u06af\u0631 \u0622\u067e \u0627\u0646 \u06a9\u06cc \u0679\u06cc\u0645 \u0645\u06cc\u06ba \u0634\u0627\u0645\u0644 \u06c1\u0648\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba \u062a\u0648 \u0627\u0646 \u06a9\u0627 \u0646\u0627\u0645 \u0645\u0646\u062a\u062e\u0628 \u06a9\u0631\u06cc\u06ba \u0627\u0648\u0631 \u0631\u062c\u0633\u0679\u0631 \u067e\u0631 \u06a9\u0644\u06a9 \u06a9\u0631\u06cc\u06ba \u060c \u0627\u06af\u0631 \u0622\u067e \u06a9\u0633\u06cc \u0679\u06cc\u0645 \u0645\u06cc\u06ba \u0634\u0627\u0645\u0644 \u0646\u06c1\u06cc\u06ba \u06c1\u0648\u0646\u0627 \u0686\u0627\u06c1\u062a\u06d2 \u06c1\u06cc\u06ba \u062a\u0648 \u0628\u0631\u0627\u06c1 \u0631\u0627\u0633\u062a \u0631\u062c\u0633\u0679\u0631 \u067e\u0631 \u06a9\u0644\u06a9 \u06a9\u0631\u06cc\u06ba\u06d4";
        } else if (language.equals("ben")) {
            strLanguage = "4";


            strTextView1 = "\u0985\u09ad\u09bf\u09a8\u09a8\u09cd\u09a6\u09a8, \u0986\u09aa\u09a8\u09bf \u098f\u0987 \u0986\u09b8\u09a8\u09c7 \u09af\u09cb\u0997\u09a6\u09be\u09a8\u0995\u09be\u09b0\u09c0 \u09aa\u09cd\u09b0\u09a5\u09ae \u09ac\u09cd\u09af\u0995\u09cd\u09a4\u09bf\u0964";

            strTextView = "\u09a8\u09c0\u099a\u09c7 \u09b2\u09cb\u0995\u09c7\u09b0\u09be \u0986\u09aa\u09a8\u09be\u09b0 \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8\u09c0 \u098f\u09b2\u09be\u0995\u09be\u09af\u09bc \u098f\u0987 \u09aa\u09cd\u09b0\u0995\u09b2\u09cd\u09aa\u09c7 \u0995\u09be\u099c \u0995\u09b0\u099b\u09c7\u0964 \u0986\u09aa\u09a8\u09bf \u09af\u09a6\u09bf \u09a4\u09be\u09a6\u09c7\u09b0 \u09a6\u09b2\u09c7 \u09af\u09cb\u0997\u09a6\u09be\u09a8 \u0995\u09b0\u09a4\u09c7 \u099a\u09be\u09a8 \u09a4\u09ac\u09c7 \u09a4\u09be\u09a6\u09c7\u09b0 \u09a8\u09be\u09ae \u09a8\u09bf\u09b0\u09cd\u09ac\u09be\u099a\u09a8 \u0995\u09b0\u09c1\u09a8 \u098f\u09ac\u0982 \u09a8\u09bf\u09ac\u09a8\u09cd\u09a7\u09a8 \u0995\u09b0\u09c1\u09a8 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c1\u09a8, \u0986\u09aa\u09a8\u09bf \u09af\u09a6\u09bf \u0995\u09cb\u09a8\u0993 \u09a6\u09b2\u09c7 \u09af\u09cb\u0997\u09a6\u09be\u09a8 \u0995\u09b0\u09a4\u09c7 \u09a8\u09be \u099a\u09be\u09a8 \u09a4\u09ac\u09c7 \u09b8\u09b0\u09be\u09b8\u09b0\u09bf \u09b0\u09c7\u099c\u09bf\u09b8\u09cd\u099f\u09cd\u09b0\u09be\u09b0\u09c7 \u0995\u09cd\u09b2\u09bf\u0995 \u0995\u09b0\u09c1\u09a8\u0964";
        } else if (language.equals("tel")) {
            strLanguage = "5";
            strTextView1 = "\u0c05\u0c2d\u0c3f\u0c28\u0c02\u0c26\u0c28\u0c32\u0c41, \u0c08 \u0c28\u0c3f\u0c2f\u0c4b\u0c1c\u0c15\u0c35\u0c30\u0c4d\u0c17\u0c02\u0c32\u0c4b \u0c1a\u0c47\u0c30\u0c3f\u0c28 \u0c2e\u0c4a\u0c26\u0c1f\u0c3f \u0c35\u0c4d\u0c2f\u0c15\u0c4d\u0c24\u0c3f \u0c2e\u0c40\u0c30\u0c41.";
            strTextView = "\u0c08 \u0c2a\u0c4d\u0c30\u0c3e\u0c1c\u0c46\u0c15\u0c4d\u0c1f\u0c4d\u200c\u0c32\u0c4b \u0c2e\u0c40 \u0c28\u0c3f\u0c2f\u0c4b\u0c1c\u0c15\u0c35\u0c30\u0c4d\u0c17\u0c02\u0c32\u0c4b \u0c2a\u0c4d\u0c30\u0c1c\u0c32\u0c41 \u0c2a\u0c28\u0c3f\u0c1a\u0c47\u0c38\u0c4d\u0c24\u0c41\u0c28\u0c4d\u0c28\u0c3e\u0c30\u0c41.\u0c2e\u0c40\u0c30\u0c41 \u0c35\u0c3e\u0c30\u0c3f \u0c2c\u0c43\u0c02\u0c26\u0c02\u0c32\u0c4b \u0c1a\u0c47\u0c30\u0c3e\u0c32\u0c28\u0c41\u0c15\u0c41\u0c02\u0c1f\u0c47 \u0c35\u0c3e\u0c30\u0c3f \u0c2a\u0c47\u0c30\u0c41\u0c28\u0c41 \u0c0e\u0c02\u0c1a\u0c41\u0c15\u0c41\u0c28\u0c3f \u0c30\u0c3f\u0c1c\u0c3f\u0c38\u0c4d\u0c1f\u0c30\u0c4d \u0c15\u0c4d\u0c32\u0c3f\u0c15\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f, \u0c2e\u0c40\u0c30\u0c41 \u0c0f \u0c1c\u0c1f\u0c4d\u0c1f\u0c41\u0c32\u0c4b \u0c1a\u0c47\u0c30\u0c15\u0c42\u0c21\u0c26\u0c28\u0c41\u0c15\u0c41\u0c02\u0c1f\u0c47 \u0c28\u0c47\u0c30\u0c41\u0c17\u0c3e \u0c30\u0c3f\u0c1c\u0c3f\u0c38\u0c4d\u0c1f\u0c30\u0c4d\u200c\u0c2a\u0c48 \u0c15\u0c4d\u0c32\u0c3f\u0c15\u0c4d \u0c1a\u0c47\u0c2f\u0c02\u0c21\u0c3f.";

        }
        listArticles = (ListView) findViewById(R.id.listviewArticle);
        editsearch = (EditText) findViewById(R.id.search);
        textView = (TextView) findViewById(R.id.text1);


        // These extras come from the registration screen that starts this activity. Any that are
        // absent stay null and are sent as such.
        Username = getIntent().getStringExtra("name");
        Password = getIntent().getStringExtra("password");
        UserMobile = getIntent().getStringExtra("mobile");
        Email = getIntent().getStringExtra("email");
        StateID = getIntent().getStringExtra("State");
        ParliamentaryID = getIntent().getStringExtra("Parliamentary");
        AssemblyID = getIntent().getStringExtra("Assembly");

        Log.v("Username", "" + Username);
        Log.v("UserMobile", "" + UserMobile);
        Log.v("Email", "" + Email);
        Log.v("StateID", "" + StateID);
        Log.v("ParliamentaryID", "" + ParliamentaryID);
        Log.v("AssemblyID", "" + AssemblyID);
        // Starts the leader lookup at once. The list, the adapter and the search watcher only
        // appear once its response arrives.
        getcount();

        listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                // The position refers to the list as currently filtered, because the adapter
                // displays mComplaintsList itself. For example, after typing "no" only "Team
                // North" is left at position 0, so a tap there picks its seqId. The toast just
                // shows the chosen ID.
                LeaderID = mComplaintsList.get(position).get("seqId");
                Toast.makeText(getApplicationContext(), "" + LeaderID, Toast.LENGTH_LONG).show();


            }
        });

        register = (Button) findViewById(R.id.register);
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Registration is only attempted when a connection is reported; otherwise a
                // localized toast is shown and nothing is sent.
                if (CommonUtilities.isConnectionAvailable(getApplicationContext()))
                    registerUser();
                else
                    CommonUtilities.ShowToastMessage(RegistrationSecondPage.this, getResources().getString(R.string.internet_connection));
            }
        });


    }

    /**
     * Sends the registration as a JSON POST and owns what happens next. On a "Success" message it
     * navigates away and stores the new user's seqId. On any other message it shows that message
     * and stays on this screen.
     */
    private void registerUser() {
        String url = "https://api.registration.example/api/Admin/" + AppConstants.REGISTER;
        final JSONObject postDataParams = new JSONObject();
        try {
            // seqId "0" and the empty strings fill the fields the endpoint expects but this screen
            // does not collect. typeId is sent as the fixed value "11".
            postDataParams.put("seqId", "0");
            postDataParams.put("name", Username);
            postDataParams.put("userName", "");
            postDataParams.put("password", Password);
            postDataParams.put("oldPassword", "");
            postDataParams.put("emailAddress", Email);
            postDataParams.put("deviceId", "");
            postDataParams.put("deviceType", "");
            postDataParams.put("mobileNo", UserMobile);
            postDataParams.put("secretKey", "");
            postDataParams.put("typeId", "11");
            postDataParams.put("stateId", StateID);
            postDataParams.put("assemblyId", AssemblyID);
            postDataParams.put("pcId", ParliamentaryID);
            // Android's JSONObject.put removes the key when the value is null, so if no row was
            // tapped the body carries no LeaderID at all.
            postDataParams.put("LeaderID", LeaderID);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // The listener runs on the main thread, which is why it can touch the dialog, show toasts
        // and start an activity directly.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postDataParams, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                pDialog.hide();

                Log.v("Response=======!", "" + response);
                Intent intent = new Intent(RegistrationSecondPage.this, FirstActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The message is compared without regard to case, so "success" also counts. Only
                // then is objresult read.
                if (response.optString("message").equalsIgnoreCase("Success")) {
                    Toast.makeText(RegistrationSecondPage.this, "Registration Successful", Toast.LENGTH_SHORT).show();
                    try {
                        // getJSONObject throws if objresult is missing. The catch then skips both
                        // the navigation and the saved seqId, though the success toast has already
                        // been shown.
                        JSONObject jsonObject = response.getJSONObject("objresult");

                        Log.d("objresult", jsonObject.toString());
                        Log.d("seqno", jsonObject.optString("seqId"));
                        Log.d("emailaddress", jsonObject.optString("emailAddress"));
                        Log.d("fullname", jsonObject.optString("name"));
                        // startActivity and finish do not end this method, so the seqId is still
                        // written to preferences after them. CLEAR_TOP together with NEW_TASK
                        // brings FirstActivity forward and clears the activities above it in its
                        // task.
                        startActivity(intent);
                        finish();

                        seqno = jsonObject.optString("seqId");
                        // The ID goes into the "seqId" preferences file under the key "seq_Id".
                        // Other screens must read it with exactly these two names.
                        SharedPreferences sp_status_id = getSharedPreferences("seqId", 0);
                        SharedPreferences.Editor editor1 = sp_status_id.edit();
                        editor1.putString("seq_Id", seqno);
                        editor1.commit();
                        Log.d("seqno=>", "" + seqno);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On any non-success message the server's own text is shown and the user can
                    // edit the choice and press register again.
                    Toast.makeText(RegistrationSecondPage.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures, timeouts and HTTP error statuses all land here. The dialog is
                // hidden and the Volley error text is appended to the toast.
                pDialog.hide();

                Toast.makeText(RegistrationSecondPage.this, "Authentication Failed !!! " + error.toString(), Toast.LENGTH_LONG).show();

                Log.d("login", "Authentication Failed ====>" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                params.put("Content-Type", "application/json; charset=utf-8");
                params.put("name", Username);
                params.put("userName", "");
                params.put("password", Password);
                params.put("emailAddress", Email);
                params.put("deviceId", "0");
                params.put("deviceType", "0");
                params.put("mobileNo", UserMobile);
                params.put("typeId", "11");
                params.put("stateId", StateID);
                params.put("assemblyId", AssemblyID);
                params.put("pcId", ParliamentaryID);
                params.put("LeaderID", LeaderID);

                return params;
            }

        };


        // Both requests use the same policy: the long per-attempt timeout with Volley's default
        // retry count and backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        // A new dialog is created for each call and replaces the field, so the callbacks hide
        // whichever dialog was created most recently.
        pDialog = new ProgressDialog(RegistrationSecondPage.this);
        pDialog.setMessage("Loading...");
        pDialog.show();

        // Each call builds its own request queue instead of sharing one across the app.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjectRequest);

    }

    /**
     * Loads the team leaders registered in the user's constituency. The three IDs go in the query
     * string and the POST body is empty. On success it rebuilds mComplaintsList, sets up the
     * adapter and the search watcher, and picks which message to show.
     */
    public void getcount() {

        // Clearing first keeps leaders from an earlier load, held in the static list, from mixing
        // with this response.
        mComplaintsList.clear();
        String url = "https://api.registration.example/api/Admin/" + "GetTeamLeaderList?" + "AssemblyID=" + AssemblyID + "&StateID=" + StateID + "&PCID=" + ParliamentaryID;

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,
                null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.v("Response======!", "" + response);
                pDialog.hide();
                // status is read as a string, so both a numeric 200 and the string "200" pass.
                // Anything else is treated as "no team yet".
                if (response.optString("status").equalsIgnoreCase("200")) {
                    try {
                        JSONObject jsonObject = response.getJSONObject("objresult");
                        JSONArray info = jsonObject.getJSONArray("userDetails");
                        Log.d("seqId", info.toString());

                        // Each entry becomes a map with five string fields. getString throws on a
                        // missing field, which ends the loop and skips the adapter setup below,
                        // leaving only the rows parsed so far in the list.
                        for (int i = 0; i < info.length(); i++) {
                            JSONObject mObj = info.getJSONObject(i);

                            HashMap<String, String> mMap = new HashMap<String, String>();
                            mMap.put("seqId", mObj.getString("seqId"));
                            mMap.put("name", mObj.getString("name"));
                            mMap.put("mobileNo", mObj.getString("mobileNo"));
                            mMap.put("createdDate", mObj.getString("createdDate"));
                            mMap.put("status", mObj.getString("status"));
                            mComplaintsList.add(mMap);
                            Log.d("seqId", mObj.getString("seqId"));
                            Log.d("name", mObj.getString("name"));
                            Log.d("status", mObj.getString("status"));
                            Log.d("mobileNo", mObj.getString("mobileNo"));
                            Log.d("createdDate", mObj.getString("createdDate"));


                        }
                        // Leaders exist, so the text invites the user to pick one or to register
                        // without a team.
                        textView.setText(strTextView);

                        // The adapter must be built after the loop, because its constructor copies
                        // mComplaintsList into the filter backup.
                        adapter = new ListViewAdapter(RegistrationSecondPage.this);
                        listArticles.setAdapter(adapter);
                        // The watcher is attached only after the adapter exists, because
                        // afterTextChanged calls adapter.filter on every edit.
                        editsearch.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void afterTextChanged(Editable arg0) {
                                String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
                                adapter.filter(text);
                            }

                            @Override
                            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            }

                            @Override
                            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                            }
                        });


                    } catch (JSONException e) {

                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                    // Shows the server's message together with the localized "first person in this
                    // constituency" text. No adapter is set in this case, so the list stays empty.
                    textView.setText(strTextView1);

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // On failure only the dialog is hidden. The explanatory text and the list stay
                // unset.
                pDialog.hide();
            }
        });


        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        pDialog = new ProgressDialog(RegistrationSecondPage.this);
        pDialog.setMessage("Loading...");
        // This dialog cannot be dismissed with back, so the screen stays blocked until a response
        // or an error arrives.
        pDialog.setCancelable(false);

        pDialog.show();

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Shows the leader names in alternating row styles and filters them by name. It reads the
     * outer static lists directly instead of keeping its own copy.
     */
    public class ListViewAdapter extends BaseAdapter {
        public ImageLoader imageLoader;
        private final Context ctx;
        private final LayoutInflater inflater;

        /**
         * Snapshots the current leader list into mComplaintsListFilter, so it has to be
         * constructed after the list is filled.
         */
        public ListViewAdapter(Context con) {

            ctx = con;
            inflater = LayoutInflater.from(ctx);

            System.out.println("size of the arraylist" + mComplaintsList.size());
            imageLoader = new ImageLoader(con.getApplicationContext());
            // full copy of the list, used to restore it while filtering
            mComplaintsListFilter.clear();
            mComplaintsListFilter.addAll(mComplaintsList);
        }

        @Override
        public int getCount() {
            // The count follows the live, possibly filtered list, so it shrinks and grows as
            // filter() rewrites that list.
            return mComplaintsList.size();
        }

        @Override
        public Object getItem(int position) {
            return mComplaintsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the ID, so IDs describe the current filtered order, not the
            // leaders themselves.
            return position;
        }

        /**
         * Caches the row's view lookups so a recycled row skips findViewById. Only comp_id and
         * view_line are filled in.
         */
        public class ViewHolder {
            TextView comp_id, mobile, date, total_house;
            ImageView image;
            View view_line;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;


            // A new row is inflated only when the list has no view to recycle. Otherwise the
            // holder stored in the tag is reused.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.leader_list_display, null);
                holder.comp_id = (TextView) convertView.findViewById(R.id.txt_Team);
                holder.view_line = convertView.findViewById(R.id.ll_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }


            holder.comp_id.setText(mComplaintsList.get(position).get("name"));

            // Even positions get one line colour and odd positions the other, so position 0 is
            // green and position 1 is orange. The colour follows the row's place in the filtered
            // list, not the leader.
            if (position % 2 == 0) {
                holder.view_line.setBackgroundColor(Color.parseColor("#37b34a"));
            } else {
                holder.view_line.setBackgroundColor(Color.parseColor("#f6921e"));
            }


            return convertView;
        }

        /**
         * Rebuilds mComplaintsList from the backup each time, so it can narrow or widen in either
         * direction. For example, with "Team North" and "Team South" stored, the text "NO" is
         * lowercased to "no" and only "team north" contains it.
         */
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            mComplaintsList.clear();
            // An empty query restores every stored leader in their original order.
            if (charText.length() == 0) {
                mComplaintsList.addAll(mComplaintsListFilter);
            } else {
                for (HashMap<String, String> wp : mComplaintsListFilter) {
                    // Matching is a case-insensitive substring test on the name in the default
                    // locale. A stored entry with no name would throw here.
                    if (wp.get("name").toLowerCase(Locale.getDefault()).contains(charText)) {
                        mComplaintsList.add(wp);
                    }
                }
            }
            // Tells the ListView to fetch the count and rows again from the rewritten list.
            notifyDataSetChanged();
        }

    }
}
