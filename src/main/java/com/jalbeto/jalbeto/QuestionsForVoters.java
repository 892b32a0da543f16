/*
 * Shows a two-question voter survey screen for one household record, loads the question texts and
 * any saved answers from a web API, and posts the answers back. onCreate reads the user, assembly
 * and street identifiers from shared preferences and intent extras, then sends two independent
 * Volley requests: one fills the two question labels, and the other prefills the text answer and
 * the Yes/No radio choice. Submitting checks the text field and posts a JSON body in which only Q6
 * and Q7 carry values; a "Success" message closes the screen. A separate camera and gallery path
 * loads, shrinks and Base64-encodes an image into shared fields.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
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
import android.widget.RadioButton;
import android.widget.RadioGroup;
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
import com.norratec.utils.CommonUtilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own RadioGroup listener, so the label of the checked button is kept in Question6 as
 * the selection changes.
 */
public class QuestionsForVoters extends Activity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Static, so it is shared by every instance; getcount clears it and refills it with
     * id/questionname maps in server order.
     */
    public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();
    /**
     * Static; getActivityData clears it when the request is sent and fills it with q6/q7 maps from
     * voterDetails, and only the first entry is ever read.
     */
    public static ArrayList<HashMap<String, String>> mComplaintsAnswer = new ArrayList<HashMap<String, String>>();
    /**
     * Both request codes start at 0 and are set to 1 or 0 just before the camera or gallery is
     * launched, so whichever source was launched last holds 1 when onActivityResult compares them.
     */
    private static int REQUEST_CAMERA;
    private static int SELECT_FILE;
    /**
     * Socket timeout for all three requests: 300000 ms, which is five minutes, used with Volley's
     * default retry count and backoff.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    TextView textView1, textView2, textView3, textView4, textView5, textView6;
    Button btnSubmit;
    EditText editText1, editText2, editText3, editText4, editText6;
    ListView listview;
    /**
     * Question6 holds the label of the checked radio button and is sent as Q7, not Q6.
     */
    String UserID, AssemblyID, StreetID, HNoId, backStreet, Question6, isHouseHold, checkRadioButton, FilterId;
    /**
     * Set by the image paths: the Base64 of the last JPEG produced, and a file path or, for a
     * short time, a MediaStore URI string.
     */
    String convertBase64String = "", captureImagePath = "";
    Dialog dialog;
    Bitmap mBitmap;
    int ImageAttachment;
    TextView textPhotos;
    private ProgressDialog pDialog;
    private RadioButton rb_yes;
    private RadioButton rb_no;
    private RadioGroup rg_Question;
    private ImageView showImg = null;
    private Object imageName = null;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question_voter);

        // setStatusBarColor exists only from API 21, which is why the version is checked and the
        // NewApi lint is suppressed.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));

        }

        // Each preference lookup falls back to "0" when the key has never been stored.
        SharedPreferences prefUserID = getSharedPreferences("seqId", Activity.MODE_PRIVATE);
        UserID = prefUserID.getString("seq_Id", "0");

        SharedPreferences prefAssemblyId = getSharedPreferences("assemblyId", Activity.MODE_PRIVATE);
        AssemblyID = prefAssemblyId.getString("assembly_Id", "0");

        SharedPreferences pref = getSharedPreferences("BackStreetFromSurvey", Activity.MODE_PRIVATE);
        backStreet = pref.getString("BackStreetFromSurvey_Save", "0");
        // These extras identify the record being answered; getStringExtra yields null when the
        // caller did not supply one.
        StreetID = getIntent().getStringExtra("streetId");
        HNoId = getIntent().getStringExtra("honid");
        isHouseHold = getIntent().getStringExtra("isHouseHold");
        FilterId = getIntent().getStringExtra("FilterId");

        textView1 = (TextView) findViewById(R.id.textView1);
        textView2 = (TextView) findViewById(R.id.textView2);


        rg_Question = (RadioGroup) findViewById(R.id.rdQuestion);
        rb_yes = (RadioButton) findViewById(R.id.radioYes);
        rb_no = (RadioButton) findViewById(R.id.radioNo);

        // Defaults to Yes so Question6 has a value even when no saved answer arrives;
        // getActivityData may override it later.
        rb_yes.setChecked(true);
        Question6 = rb_yes.getText().toString();

        editText1 = (EditText) findViewById(R.id.editAnswer1);

        editText2 = (EditText) findViewById(R.id.editAnswer2);


        btnSubmit = (Button) findViewById(R.id.activity_submit);


        rg_Question.setOnCheckedChangeListener(this);


        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the second text field gates submission, and the save runs only when it is
                // non-empty.
                if (Validate()) {
                    activitySaveVoters();
                }


            }
        });

        // Both loads are sent at once and their responses may arrive in either order; they write
        // to different views, so neither depends on the other.
        getActivityData();

        getcount();


    }


    /**
     * Returns false and shows an inline error when editText2 is empty; text made only of spaces
     * passes here but is trimmed to an empty Q6 when saving.
     */
    private boolean Validate() {
        if (editText2.getText().length() == 0) {
            editText2.setError("Enter value");
            return false;
        }

        // after all validation return true.
        return true;
    }

    /**
     * Fetches any answers already saved for this record and prefills the form from the first
     * voterDetails entry: q7 selects the radio button and q6 fills editText2.
     */
    public void getActivityData() {
        mComplaintsAnswer.clear();
        String url = "https://api.survey-host.example/api/Admin/GetActivitiesBySeqno?Seqno=" + HNoId + "&AssemblyId=" + AssemblyID + "&IsFromHouseHold=" + isHouseHold + "&StreetID=" + StreetID + "&Userid=" + UserID;
        System.out.println("URLLLLLL" + url);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("Response======!", response + "");

                // optString turns a numeric status into text, so both 200 and "200" count as
                // success; any other status shows the server's message.
                if (response.optString("status").equalsIgnoreCase("200")) {
                    try {

                        JSONObject jobj = response.getJSONObject("objresult");
                        JSONArray info = jobj.getJSONArray("voterDetails");
                        Log.d("actid", info.toString());

                        for (int i = 0; i < info.length(); i++) {

                            JSONObject mObj = info.getJSONObject(i);
                            HashMap<String, String> mMap = new HashMap<String, String>();

                            // getString throws if either key is missing, which ends the loop and
                            // skips the prefill through the catch below.
                            mMap.put("q6", mObj.getString("q6"));
                            mMap.put("q7", mObj.getString("q7"));

                            mComplaintsAnswer.add(mMap);

                            Log.d("q6", mObj.getString("q6"));
                            Log.d("q7", mObj.getString("q7"));


                        }
                        // An empty list means nothing was saved yet, so the defaults set in
                        // onCreate stay in place.
                        if (mComplaintsAnswer.isEmpty()) return;
                        checkRadioButton = mComplaintsAnswer.get(0).get("q7");

                        // Only Yes or No, ignoring case, changes the selection; any other q7 value
                        // leaves both the current choice and Question6 as they are.
                        if (checkRadioButton.equalsIgnoreCase("Yes")) {

                            rb_yes.setChecked(true);
                            Question6 = rb_yes.getText().toString();
                        } else if (checkRadioButton.equalsIgnoreCase("No")) {

                            rb_no.setChecked(true);
                            Question6 = rb_no.getText().toString();
                        }

                        editText2.setText(mComplaintsAnswer.get(0).get("q6"));


                    } catch (JSONException e1) {

                        e1.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                CommonUtilities.ShowToastMessage(QuestionsForVoters.this, getResources().getString(R.string.internet_connection));
            }
        });
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // A new Volley queue is created for this single request rather than shared.
        Volley.newRequestQueue(this).add(jsonObjReq);
    }

    /**
     * Loads the question masters for this filter with TypeId 12 and shows the first two as "id.
     * questionname"; for example, id 6 with the name Age is shown as "6. Age".
     */
    public void getcount() {
        mComplaintsList.clear();
        String url = "https://api.survey-host.example/api/Admin/GetMasters?FilterId=" + FilterId + "&TypeId=12&UserID=" + UserID;

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.v("Response======!", response + "");
                // The dialog created below is hidden on every outcome: success, a non-200 status
                // or a network error.
                pDialog.hide();
                if (response.optString("status").equalsIgnoreCase("200")) {
                    try {

                        JSONObject jobj = response.getJSONObject("objresult");
                        JSONArray info = jobj.getJSONArray("questions");
                        Log.d("id", info.toString());

                        for (int i = 0; i < info.length(); i++) {

                            JSONObject mObj = info.getJSONObject(i);
                            HashMap<String, String> mMap = new HashMap<String, String>();

                            mMap.put("id", mObj.getString("id"));
                            mMap.put("questionname", mObj.getString("questionname"));
                            mComplaintsList.add(mMap);

                            Log.d("id", mObj.getString("id"));
                            Log.d("questionname", mObj.getString("questionname"));


                        }
                        // Reads indexes 0 and 1 directly, so it relies on the response holding at
                        // least two questions.
                        textView1.setText(mComplaintsList.get(0).get("id") + ". " + mComplaintsList.get(0).get("questionname"));
                        textView2.setText(mComplaintsList.get(1).get("id") + ". " + mComplaintsList.get(1).get("questionname"));


                    } catch (JSONException e1) {

                        e1.printStackTrace();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.hide();
                CommonUtilities.ShowToastMessage(QuestionsForVoters.this, getResources().getString(R.string.internet_connection));
            }
        });
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // The dialog is created and shown before the request is queued, so it already exists when
        // either listener calls hide.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        Volley.newRequestQueue(this).add(jsonObjReq);
    }


    @Override
    public void onBackPressed() {
        // finish runs before the default back handling, which would also finish the activity.
        finish();

        super.onBackPressed();
    }


    /**
     * Posts the answers as JSON to the ACTIVITYSAVE endpoint. The record keys come from onCreate,
     * and of the ten question slots only Q6 (trimmed editText2 text) and Q7 (the radio label)
     * carry values; the others are sent as empty strings.
     */
    private void activitySaveVoters() {
        String Question1 = editText1.getText().toString().trim();
        String Question2 = editText2.getText().toString().trim();

        String url = "https://api.survey-host.example/api/Admin/" + AppConstants.ACTIVITYSAVE;
        JSONObject postDataParams = new JSONObject();

        // A null value, such as a missing intent extra, makes put drop that key instead of sending
        // it.
        try {

            postDataParams.put("IsFromHouseHold", isHouseHold);
            postDataParams.put("SeqNo", HNoId);
            postDataParams.put("CreatedBy", UserID);
            postDataParams.put("AssemblyId", AssemblyID);
            postDataParams.put("StreetId", StreetID);
            postDataParams.put("Q1", "");
            postDataParams.put("Q2", "");
            postDataParams.put("Q3", "");
            postDataParams.put("Q4", "");
            postDataParams.put("Q5", "");
            postDataParams.put("Q6", Question2);
            postDataParams.put("Q7", Question6);
            postDataParams.put("Q8", "");
            postDataParams.put("Q9", "");
            postDataParams.put("Q10", "");


        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postDataParams, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                pDialog.hide();

                Log.v("response", response + "");
                // Unlike the two loads, success here is judged by the message text "Success",
                // ignoring case, and not by status.
                if (response.optString("message").equalsIgnoreCase("Success")) {
                    try {
                        // objresult must be present: if it is missing, getJSONObject throws, the
                        // catch runs, and the screen stays open with no toast.
                        JSONObject jobj = response.getJSONObject("objresult");
                        finish();


                        Toast.makeText(QuestionsForVoters.this, ("Created Successfully"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(QuestionsForVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.hide();
                // Network and HTTP errors arrive here, and the Volley error text is appended to
                // the toast.
                Toast.makeText(QuestionsForVoters.this, ("Authentication Failed !!!" + error.toString()), Toast.LENGTH_LONG).show();
                Log.d("login", "Authentication Failed ====>" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();

                params.put("Content-Type", "application/json; charset=utf-8");
                return params;
            }
        };
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjectRequest.setRetryPolicy(policy);
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading...");
        pDialog.show();
        Volley.newRequestQueue(this).add(jsonObjectRequest);
    }

    /**
     * Opens a dialog with no title that holds a ListView; position 0 starts the camera and
     * position 1 the gallery picker, each clearing the previous image fields first and dismissing
     * the dialog afterwards.
     */
    void AttachedDisplayDialogBox() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup_listview);
        listview = (ListView) dialog.findViewById(R.id.listcity);
        dialog.show();

        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                if (position == 0) {


                    try {
                        // Clears the previous image so a cancelled capture leaves no old bitmap or
                        // encoding behind.
                        mBitmap = null;
                        convertBase64String = "";
                        captureImagePath = null;
                        imageName = null;
                        // Marks the camera as the active source, so launch code 1 matches
                        // REQUEST_CAMERA in onActivityResult.
                        REQUEST_CAMERA = 1;
                        SELECT_FILE = 0;

                        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                        startActivityForResult(intent, REQUEST_CAMERA);
                    } catch (Exception e) {
                        // If the capture activity cannot be started, for example because camera
                        // permission is missing, a toast reports it and the dialog still closes.
                        Toast.makeText(getApplicationContext(), "Please Enable Camera Permission", Toast.LENGTH_LONG).show();
                    }

                    dialog.dismiss();

                } else if (position == 1) {

                    try {
                        mBitmap = null;
                        convertBase64String = "";
                        captureImagePath = null;
                        imageName = null;
                        // Mirrors the camera branch: SELECT_FILE becomes 1, so the chooser's
                        // result is routed to the gallery branch.
                        REQUEST_CAMERA = 0;
                        SELECT_FILE = 1;

                        Intent intent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        intent.setType("image/*");
                        startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
                    } catch (Exception ex) {
                        Toast.makeText(getApplicationContext(), "Please Enable Extenal Storage Permission" + ex.toString(), Toast.LENGTH_LONG).show();

                    }
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * REQUEST_CAMERA is compared first, so a code that matches both fields, as happens while both
     * are still 0, takes the camera branch; a code that matches neither shows the not-taken toast.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == REQUEST_CAMERA) {
            if (resultCode == Activity.RESULT_OK) {
                // Without EXTRA_OUTPUT the camera returns only a small thumbnail bitmap in the
                // data extra.
                mBitmap = (Bitmap) data.getExtras().get("data");
                showImg.setVisibility(View.VISIBLE);
                showImg.setImageBitmap(mBitmap);
                // getImageUri also stores the Base64 of the thumbnail; the MediaStore row it
                // creates is then looked up for its file path.
                Uri tempUri = getImageUri(getApplicationContext(), mBitmap);

                // CALL THIS METHOD TO GET THE ACTUAL PATH
                File finalFile = new File(getRealPathFromURI(tempUri));
                System.out.println(finalFile);

                Log.v("Image Path : ", "" + captureImagePath);
                Log.i("Image Path : ", "" + convertBase64String);
                // The path and bitmap are cleared after use, while convertBase64String keeps the
                // encoded thumbnail.
                captureImagePath = null;
                mBitmap = null;
            } else {
                Toast.makeText(this, "Picture not taken", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == SELECT_FILE) {
            if (resultCode == Activity.RESULT_OK) {
                try {
                    // Target size for the encoded JPEG: 400 * 1024 = 409600 bytes.
                    int MAX_IMAGE_SIZE = 400 * 1024;

                    Uri selectedImageUri = data.getData();
                    String[] projection = {MediaStore.Images.Media.DATA};
                    // Reads the file path of the picked image from the DATA column of the first
                    // MediaStore row.
                    Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    captureImagePath = cursor.getString(column_index);
                    Log.v("Image Path : ", "" + captureImagePath);
                    mBitmap = BitmapFactory.decodeFile(captureImagePath);
                    showImg.setVisibility(View.VISIBLE);
                    showImg.setImageBitmap(mBitmap);

                    // Downsampling runs only when both sides are at least 1024 pixels; each pass
                    // decodes the file again with inSampleSize raised by one, starting at 2, until
                    // either side falls below 1024.
                    if (mBitmap.getWidth() >= 1024 && mBitmap.getHeight() >= 1024) {
                        BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
                        bmpOptions.inSampleSize = 1;
                        while (mBitmap.getWidth() >= 1024 && mBitmap.getHeight() >= 1024) {

                            bmpOptions.inSampleSize++;
                            mBitmap = BitmapFactory.decodeFile(captureImagePath, bmpOptions);

                        }
                        Log.d("Resize: ", "" + bmpOptions.inSampleSize);
                    }

                    // Starts at 104 because the loop subtracts 5 before its first compress, giving
                    // qualities 99, 94, 89 and so on; it stops at the first quality whose JPEG is
                    // under 409600 bytes, so 520000 bytes at 99 and 380000 at 94 leaves
                    // compressQuality at 94.
                    int compressQuality = 104;
                    // Starting equal to the limit forces at least one pass of the loop.
                    int streamLength = MAX_IMAGE_SIZE;
                    while (streamLength >= MAX_IMAGE_SIZE) {
                        ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
                        compressQuality -= 5;
                        Log.d("Quality: ", "" + compressQuality);
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
                        byte[] bmpPicByteArray = bmpStream.toByteArray();
                        streamLength = bmpPicByteArray.length;
                        Log.d("Size: ", "" + streamLength);
                    }

                    try {
                        // Writes the recompressed JPEG back over the picked file's path at the
                        // quality found above; a write failure is only logged, and encoding
                        // continues.
                        FileOutputStream bmpFile = new FileOutputStream(captureImagePath);
                        mBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
                        bmpFile.flush();
                        bmpFile.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        Log.i("Error on saving file", "" + e);
                    }
                    BitmapFactory.decodeFile(captureImagePath);
                    ByteArrayOutputStream bao = new ByteArrayOutputStream();
                    // Encodes the in-memory bitmap again at the same quality, so the Base64
                    // matches the size checked in the loop.
                    mBitmap.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
                    byte[] b = bao.toByteArray();
                    convertBase64String = Base64.encodeToString(b, Base64.DEFAULT);
                    Log.v("Image Path : ", "" + convertBase64String);

                    System.out.println("Image Path : " + captureImagePath);
                } catch (Exception e) {
                    // Any failure in this branch, such as an unreadable path that yields a null
                    // bitmap, ends in the storage-access toast.
                    Toast.makeText(getApplicationContext(), "Please confirm External storage access", Toast.LENGTH_LONG).show();
                }
            }

        } else {
            // Reached only when requestCode matches neither field; a gallery result with a non-OK
            // code shows nothing.
            Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Compresses the bitmap at quality 99 for the Base64 copy kept in convertBase64String, and
     * separately inserts the bitmap into the MediaStore titled Title; the URI string of that new
     * row is kept in captureImagePath and returned as a parsed Uri.
     */
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);
        captureImagePath = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
        byte[] b = bytes.toByteArray();
        convertBase64String = Base64.encodeToString(b, Base64.DEFAULT);
        Log.v("Image Path : ", "" + convertBase64String);
        Log.d("path", "" +captureImagePath);
        return Uri.parse(captureImagePath);
    }

    /**
     * Queries all columns for the URI and returns the DATA column of its first row; filepath holds
     * only the column index and is logged for tracing.
     */
    public String getRealPathFromURI(Uri uri) {
        Cursor cursor = getContentResolver().
                query(uri, null,
                        null, null, null);
        cursor.moveToFirst();
        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
        String filepath = Integer.toString(idx);
        Log.d("filepath", "" +filepath);
        return cursor.getString(idx);
    }

    /**
     * Supplies the two picker rows, Camera then Gallery, whose positions 0 and 1 are what the
     * dialog's click listener branches on.
     */
    private class PopupListAdapter1 extends BaseAdapter {
        private String[] mIncidents = {"Camera", "Gallery"};

        @Override
        public int getCount() {

            return mIncidents.length;
        }

        @Override
        public Object getItem(int position) {

            // Returns the position itself rather than the label.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Inflates a row only when no recycled view is offered; otherwise only the text of the
            // recycled row is replaced.
            if (v == null) {
                LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                v = vi.inflate(R.layout.popup_list_display, null);
            }

            TextView tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
            tvnincidents.setText(mIncidents[position]);
            return v;
        }
    }


    /**
     * Copies the checked button's label into Question6; this runs both on user taps and on
     * setChecked calls from getActivityData that change the selection.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        if (checkedId == R.id.radioYes) {
            Question6 = rb_yes.getText().toString();
        }
        if (checkedId == R.id.radioNo) {
            Question6 = rb_no.getText().toString();
        }


    }
}
