/*
 * Shows the streets assigned to the signed-in user's assembly in a searchable list and opens
 * HouseDetailsActivity for the tapped street. onCreate reads the user ID, assembly ID and mobile
 * number from several SharedPreferences files, then either parses the street JSON cached under
 * ConnectURL_SAVE or calls getcount to fetch it with Volley. Both paths fill the static
 * mComplaintsList and attach ListViewAdapter with a search watcher. The cache is reused only when
 * the mobile number and assembly saved beside it in StreetMobile match the current ones, and the
 * placeholder "iit" marks it as empty. A first row whose assemblyid is "-100" carries a message
 * shown by UserPermission instead of a list, while a non-200 fetch leads to getHowtoReports and
 * its help dialog.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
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
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.iitsw.memory.cache.ImageLoader;
import com.norratec.utils.CommonUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StreetDetailsActivity extends Activity {
    /**
     * The user ID, assembly ID and language are loaded from preferences in onCreate and reused to
     * build both request URLs.
     */
    String language,UserID,AssemblyID;

    private ProgressDialog pDialog;
    EditText editsearch;
    ListView listArticles;
    private Locale myLocale;
    /**
     * Of these, only strResponse (the help text) and StreetID (the tapped street's seqno) are
     * assigned in this class.
     */
    String strResponse,StreetID,ImageURl,CompCategory,
            CompStatus,CompDetails,CompLocation,CompName,CompEmail,CompPhoneNo;

    SharedPreferences sp_Street;
    SharedPreferences prefs;
    /**
     * Holds the cached street response JSON text, or the placeholder "iit" when nothing is cached.
     */
    String RESPONSE_STREET;

    Dialog dialog_att;
    /**
     * Rows from the help-text request; static and never cleared here, so entries pile up across
     * calls while dialogDisplayAbout reads only index 0.
     */
    public static ArrayList<HashMap<String, String>> mLocationList = new ArrayList<HashMap<String, String>>();
    /**
     * The rows the list shows and the row source for item clicks. filter rewrites it in place, so
     * it holds the filtered subset while a search is active.
     */
    public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();
    String strLanguage;
    /**
     * The full, unfiltered copy taken when the adapter is built; filter rebuilds mComplaintsList
     * from it on each keystroke.
     */
    public  static ArrayList<HashMap<String, String>> mComplaintsListFilter = new ArrayList<HashMap<String, String>>();
    JSONObject responseStreet;
    /**
     * strFilterId stays "5" here, which is the only value for which getHowtoReports picks its
     * "menuDescription" array.
     */
    String strFilterId="5",UserMobileNo,StreetMobileNo,StreetAssembly,UserPermission;
    /**
     * count is set only at the end of onCreate; after a network fetch starts, the list has just
     * been cleared, so count is 0 at that point.
     */
    ListViewAdapter adapter;int count;
    JSONArray info;
    /**
     * 300000 ms, which is five minutes, is the socket timeout for both Volley requests.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;

    /**
     * Picks between the cached street list and a fresh fetch, then wires list item clicks to the
     * house screen.
     */
    @SuppressLint("NewApi") @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_details);
        ActionBar ab=getActionBar();
        // The title set here from resources stays only if the language matches none of the five
        // branches below.
        ab.setTitle(getResources().getString(R.string.street_names));
        // status bar

        if (Build.VERSION.SDK_INT >= 21){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        listArticles = (ListView)findViewById(R.id.listviewArticle);
        editsearch = (EditText)findViewById(R.id.search);

        prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        // The language code picks a hard-coded title and search hint; codes outside these five
        // keep the resource title and the layout's own hint.
        language=prefs.getString("Language", language);
        if(language.equals("en")){
            ab.setTitle("Street Names");
            editsearch.setHint("Search");
        }else if(language.equals("hin")){
            ab.setTitle("सड़क के नाम");
            editsearch.setHint("खोज");
        }else if(language.equals("urd")){
            ab.setTitle("گلی کے نام");
            editsearch.setHint("تلاش کریں");
        }
        else if(language.equals("ben")){
            ab.setTitle("রাস্তার নাম");
            editsearch.setHint("অনুসন্ধান");
        }
        else if(language.equals("tel")){
            ab.setTitle("వీధి పేర్లు");
            editsearch.setHint("వెతకండి");
        }


        // Applied after the title is set, so it affects later resource lookups in this screen (for
        // example the loading and connection messages), not the texts already set above.
        setLocale(language);

        sp_Street = getSharedPreferences("ConnectURL",MODE_PRIVATE);
        // The stored value is trimmed because it is compared with "iit" and, if it differs, parsed
        // as JSON.
        RESPONSE_STREET = sp_Street.getString("ConnectURL_SAVE", "iit").toString().trim();
        Log.v("RESPONSE STREET", "" + RESPONSE_STREET);
        SharedPreferences sp_user_id=getSharedPreferences("seqId", MODE_PRIVATE);
        UserID=sp_user_id.getString("seq_Id", "0");
        SharedPreferences sp_assembly_id=getSharedPreferences("assemblyId", MODE_PRIVATE);
        AssemblyID=sp_assembly_id.getString("assembly_Id", "0");
        SharedPreferences sp_mobile=getSharedPreferences("UserMobile", MODE_PRIVATE);
        UserMobileNo=sp_mobile.getString("User_Mobile", "0");
        Log.v("UserMobileNo ", "" + UserMobileNo);

        // These two values record whose street list is cached: the mobile number and assembly
        // saved by the last successful fetch, or "iit" after a reset.
        SharedPreferences sp_streetno=getSharedPreferences("StreetMobile", MODE_PRIVATE);
        StreetMobileNo=sp_streetno.getString("Street_Mobile", "iit");
        StreetAssembly=sp_streetno.getString("Street_Assembly", "iit");
        Log.v("StreetMobileNo ", "" + StreetMobileNo);



        // A different user or assembly makes the cached list stale, so the cache is set back to
        // "iit" before the new fetch below.
        if(!UserMobileNo.equalsIgnoreCase(StreetMobileNo)||!AssemblyID.equalsIgnoreCase(StreetAssembly)){
            SharedPreferences spf_Street = getSharedPreferences("ConnectURL",MODE_PRIVATE);
            SharedPreferences.Editor editor = spf_Street.edit();
            editor.putString("ConnectURL_SAVE","iit");
            editor.commit();

        }

        // Same test as above. The in-memory RESPONSE_STREET still holds the old text, so this
        // branch must come first to keep the stale cache from being parsed.
        if(!UserMobileNo.equalsIgnoreCase(StreetMobileNo)||!AssemblyID.equalsIgnoreCase(StreetAssembly))
        {

            getcount();
        }
        else if(!RESPONSE_STREET.equalsIgnoreCase("iit")&&AssemblyID.equalsIgnoreCase(StreetAssembly))
        {
            // use the cached street list instead of requesting it again
            sp_Street = getSharedPreferences("ConnectURL",MODE_PRIVATE);
            // The reread returns the same value read earlier, since nothing in this path has
            // written the preference in between.
            RESPONSE_STREET = sp_Street.getString("ConnectURL_SAVE", "iit").toString().trim();
            Log.v("RESPONSE STREET", "" + RESPONSE_STREET);

            // A parse failure is only logged, so the status check below depends on responseStreet
            // having been built.
            try {
                responseStreet = new JSONObject(RESPONSE_STREET);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The cached text is the whole server response, so the same status and
            // objresult.streetDetails shape is checked as in getcount.
            if(responseStreet.optString("status").equalsIgnoreCase("200")){

                try {
                    JSONObject data = responseStreet.getJSONObject("objresult");
                    JSONArray info=data.getJSONArray("streetDetails");

                    Log.d("seqno",info.toString());
                    // Cleared before refilling because the list is static and may still hold rows
                    // from an earlier visit.
                    mComplaintsList.clear();
                    for (int i=0; i<info.length();i++){
                        JSONObject mObj=info.getJSONObject(i);
                        HashMap<String, String> mMap = new HashMap<String, String>();
                        mMap.put("seqno", mObj.getString("seqno"));
                        mMap.put("streetname", mObj.getString("streetname"));
                        mMap.put("assemblyid", mObj.getString("assemblyid"));
                        mMap.put("address", mObj.getString("address"));
                        mMap.put("totalhouseholds", mObj.getString("totalhouseholds"));
                        mMap.put("pcid", mObj.getString("pcid"));
                        mMap.put("singlevoterscount", mObj.getString("singlevoterscount"));
                        mComplaintsList.add(mMap);
                    }

                    // A first row with assemblyid "-100" is a message, not a street: its
                    // streetname text is shown in an alert and the cache is reset so the next
                    // visit fetches again.
                    if(!mComplaintsList.isEmpty()&&mComplaintsList.get(0).get("assemblyid").equals("-100"))
                    {
                        UserPermission=mComplaintsList.get(0).get("streetname");
                        UserPermission();
                        SharedPreferences spf_Street = getSharedPreferences("ConnectURL",MODE_PRIVATE);
                        SharedPreferences.Editor editor = spf_Street.edit();
                        editor.putString("ConnectURL_SAVE","iit");
                        editor.commit();
                    }
                    else{

                        // Locate the EditText
                        editsearch = (EditText) findViewById(R.id.search);
                        // The adapter constructor snapshots mComplaintsList into
                        // mComplaintsListFilter, so it must be built only after the list is fully
                        // loaded.
                        adapter = new ListViewAdapter(StreetDetailsActivity.this);
                        listArticles.setAdapter(adapter);

                        // Capture Text in EditText
                        editsearch.addTextChangedListener(new TextWatcher() {

                            @Override
                            public void afterTextChanged(Editable arg0) {
                                // Each edit refilters from the snapshot; an empty box restores
                                // every row.
                                String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
                                adapter.filter(text);
                            }

                            @Override
                            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                          int arg3) {
                            }

                            @Override
                            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                                      int arg3) {
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            else {
                // A cached response whose status is not "200" shows its own message, and the list
                // stays empty.
                Toast.makeText(getApplicationContext(),responseStreet.optString("message"), Toast.LENGTH_SHORT).show();
            }}else
        {
            // Reached when the owner matches but the cache holds only "iit", for example after a
            // reset.
            getcount();
        }

        // Registered on every path, including the fetch path, where rows arrive later; position
        // indexes the current (possibly filtered) mComplaintsList.
        listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                                @Override
                                                public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                                                    // Records in BackStreetFromSurvey that the house
                                                    // screen was entered from the street list.
                                                    SharedPreferences spf_Street = getSharedPreferences("BackStreetFromSurvey",MODE_PRIVATE);
                                                    SharedPreferences.Editor editor = spf_Street.edit();
                                                    editor.putString("BackStreetFromSurvey_Save","streetname");
                                                    editor.commit();

                                                    // Because filter rewrites mComplaintsList, position
                                                    // 0 after typing a search is the first matching
                                                    // street, not the first street overall.
                                                    StreetID=mComplaintsList.get(position).get("seqno");

                                                    Intent i = new Intent(getApplicationContext(), HouseDetailsActivity.class);

                                                    i.putExtra("streetId", "" + StreetID);
                                                    // Survey flag "0" is the same value the second
                                                    // button in dialogDisplay sends.
                                                    i.putExtra("survey", "0");
                                                    startActivity(i);

                                                }
                                            }
        );

        // Snapshot of the row count at this moment only; it is not updated when a fetch completes
        // or the filter runs.
        count=mComplaintsList.size();
    }

    /**
     * Changes the process default Locale and the base context's resource configuration, so later
     * getString calls resolve for lang; any failure is logged and ignored.
     */
    public void setLocale(String lang)
    {

        try {
            // The code is passed straight to Locale, so values such as "hin" or "urd" are used as
            // they stand.
            myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks whether to survey the street in StreetID; StreetID must be set before this dialog is
     * shown.
     */
    private void dialogDisplay()
    {
        dialog_att=new Dialog(this);
        dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_att.setContentView(R.layout.custom_dailog_box);

        Button is_survey=(Button)dialog_att.findViewById(R.id.btnisVoters);
        Button survey =(Button)dialog_att.findViewById(R.id.btnisNotVoter);

        // Both buttons open HouseDetailsActivity for the same street and differ only in the survey
        // extra: "1" here, "0" on the other button.
        is_survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_att.cancel();
                Intent i = new Intent(getApplicationContext(), HouseDetailsActivity.class);

                i.putExtra("streetId", "" + StreetID);
                i.putExtra("survey", "1");
                startActivity(i);
            }
        });
        survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_att.cancel();
                Intent i = new Intent(getApplicationContext(), HouseDetailsActivity.class);

                i.putExtra("streetId", "" + StreetID);
                i.putExtra("survey", "0");
                startActivity(i);
            }
        });
        dialog_att.show();
    }

    /**
     * Fetches the user's streets for the current assembly, caches the raw response, and then
     * either fills the list, shows a permission message, or falls back to the help dialog.
     */
    public void getcount(){
        // Cleared before the request so that rows from the previous user or assembly are not shown
        // or appended to.
        mComplaintsList.clear();
        // User and assembly go into the query string; the request body is null even though the
        // method is POST.
        String  URL_ALL_PRODUCTS ="https://api.backend.example/api/Admin/GetStreetDetailsByUser?Userid="+UserID+"&AssemblyId="+AssemblyID;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,URL_ALL_PRODUCTS,
                null,  new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.v("Response======!", ""
                        + response);

                // cache the response for the next visit
                String dataResponse=response.toString();
                // The whole response is cached before its status is checked. The "-100" and
                // non-200 branches below overwrite it with "iit" again.
                SharedPreferences spf_Street = getSharedPreferences("ConnectURL",MODE_PRIVATE);
                SharedPreferences.Editor editor = spf_Street.edit();

                editor.putString("ConnectURL_SAVE",dataResponse);
                editor.commit();
                // Hidden first so the dialog closes whatever branch follows; getHowtoReports then
                // shows its own new dialog.
                pDialog.hide();
                if(response.optString("status").equalsIgnoreCase("200")){
                    try {
                        JSONObject data = response.getJSONObject("objresult");
                        JSONArray info=data.getJSONArray("streetDetails");

                        Log.d("seqno",info.toString());
                        // Every street object must have all seven keys. One missing key throws
                        // JSONException, which skips the owner bookkeeping and the adapter setup
                        // below, while rows already added stay in the list.
                        for (int i=0; i<info.length();i++){
                            JSONObject mObj=info.getJSONObject(i);
                            HashMap<String, String> mMap = new HashMap<String, String>();
                            mMap.put("seqno", mObj.getString("seqno"));
                            mMap.put("streetname", mObj.getString("streetname"));
                            mMap.put("assemblyid", mObj.getString("assemblyid"));
                            mMap.put("address", mObj.getString("address"));
                            mMap.put("totalhouseholds", mObj.getString("totalhouseholds"));
                            mMap.put("pcid", mObj.getString("pcid"));
                            mMap.put("singlevoterscount", mObj.getString("singlevoterscount"));
                            mComplaintsList.add(mMap);


                            Log.d("seqno",mObj.getString("seqno"));
                            Log.d("streetname", mObj.getString("streetname"));
                            Log.d("assemblyid", mObj.getString("assemblyid"));
                            Log.d("address", mObj.getString("address"));
                            Log.d("totalhouseholds", mObj.getString("totalhouseholds"));
                            Log.d("pcid", mObj.getString("pcid"));
                            Log.d("singlevoterscount", mObj.getString("singlevoterscount"));
                        }

                        // Saving the current mobile number and assembly here is what lets the next
                        // onCreate trust and reuse the cached response.
                        SharedPreferences sp_mobile = getSharedPreferences("StreetMobile",  MODE_PRIVATE);
                        SharedPreferences.Editor editor1 = sp_mobile.edit();
                        editor1.putString("Street_Mobile", UserMobileNo);
                        editor1.putString("Street_Assembly", AssemblyID);
                        editor1.commit();

                        // Same "-100" message row rule as the cached path in onCreate, so the
                        // permission text is shown and the cache is cleared.
                        if(!mComplaintsList.isEmpty()&&mComplaintsList.get(0).get("assemblyid").equals("-100"))
                        {
                            UserPermission=mComplaintsList.get(0).get("streetname");
                            UserPermission();
                            spf_Street = getSharedPreferences("ConnectURL",MODE_PRIVATE);
                            SharedPreferences.Editor editor2 = spf_Street.edit();
                            editor2.putString("ConnectURL_SAVE","iit");
                            editor2.commit();
                        }
                        else{
                            // Locate the EditText
                            editsearch = (EditText) findViewById(R.id.search);
                            // Built after the loop so that its snapshot holds every fetched
                            // street.
                            adapter = new ListViewAdapter(StreetDetailsActivity.this);
                            listArticles.setAdapter(adapter);
                            // Capture Text in EditText
                            editsearch.addTextChangedListener(new TextWatcher() {

                                @Override
                                public void afterTextChanged(Editable arg0) {
                                    String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
                                    adapter.filter(text);
                                }

                                @Override
                                public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                                              int arg3) {
                                }

                                @Override
                                public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                                          int arg3) {
                                }
                            });
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                else {
                    // A non-200 response clears both the cache and its owner markers, so the next
                    // visit fetches again for any user.
                    spf_Street = getSharedPreferences("ConnectURL",MODE_PRIVATE);
                    SharedPreferences.Editor editor2 = spf_Street.edit();
                    editor2.putString("ConnectURL_SAVE","iit");
                    editor2.commit();

                    SharedPreferences sp_mobile = getSharedPreferences("StreetMobile",  MODE_PRIVATE);
                    SharedPreferences.Editor editor1 = sp_mobile.edit();
                    editor1.putString("Street_Mobile", "iit");
                    editor1.putString("Street_Assembly", "iit");
                    editor1.commit();

                    // Instead of a list, a help text is loaded and shown in dialogDisplayAbout.
                    getHowtoReports();
                }
            }
        },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server failures only hide the progress dialog and show the
                        // connection message; the cache is not changed.
                        pDialog.hide();
                        CommonUtilities.ShowToastMessage(StreetDetailsActivity.this, getResources().getString(R.string.internet_connection));
                    }
                });

        // Volley's backoff multiplier grows the timeout by its own length times the multiplier on
        // each retry, so with 1.0 a retry waits 600000 ms after the first 300000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                1.0f);
        jsonObjReq.setRetryPolicy(policy);


        // pDialog must be assigned before the request is queued, because both callbacks hide
        // whatever pDialog refers to when they run.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading Street Names, Please wait...");
        pDialog.setCancelable(false);
        pDialog.show();

        // A new request queue is created for every call rather than shared.
        Volley.newRequestQueue(this).add(jsonObjReq);
    }

    /**
     * Loads the help entries for filter strFilterId and type 4 for this user, then shows the first
     * stored entry in a dialog.
     */
    public void getHowtoReports(){

        // TypeId is fixed at 4 and FilterId comes from strFilterId.
        String  URL_ALL_PRODUCTS ="https://api.backend.example/api/Admin/GetMasters?FilterId="+strFilterId+"&TypeId=4&UserID="+UserID;
        System.out.println("URLLLLLL"+URL_ALL_PRODUCTS);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,URL_ALL_PRODUCTS,
                null,  new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.v("Response======!", ""
                        + response);

                // This hides the dialog created in this method, since pDialog was reassigned just
                // before the request was queued.
                pDialog.hide();

                // Success is judged by the "message" text here, compared without case, not by the
                // "status" field used by getcount.
                if(response.optString("message").equalsIgnoreCase("Success")){
                    try {
                        JSONObject data = response.getJSONObject("objresult");
                        // info is a field; with any other filter value it would keep whatever
                        // array it held before.
                        if(strFilterId.equalsIgnoreCase("5"))
                        {
                            info=data.getJSONArray("menuDescription");
                        }

                        // strResponse ends up holding the last entry's description, but
                        // dialogDisplayAbout reads entry 0 of mLocationList instead.
                        for (int i=0; i<info.length();i++){
                            JSONObject mObj=info.getJSONObject(i);
                            HashMap<String, String> mMap = new HashMap<String, String>();
                            mMap.put("menuID", mObj.getString("menuID"));
                            mMap.put("menuName", mObj.getString("menuName"));
                            mMap.put("menuDescription", mObj.getString("menuDescription"));
                            mLocationList.add(mMap);

                            strResponse=mObj.getString("menuDescription").toString();
                            Log.d("menuDescription", "" + strResponse);



                            Log.d("menuID",mObj.getString("menuID"));
                            Log.d("menuName", mObj.getString("menuName"));
                            Log.d("menuDescription", mObj.getString("menuDescription"));
                        }

                        // Called only after the loop finishes; a JSONException inside the loop
                        // skips the dialog entirely.
                        dialogDisplayAbout();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                else {
                    // Any reply whose message is not "Success" shows that message text in a toast.
                    Toast.makeText(StreetDetailsActivity.this,response.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.hide();
                        CommonUtilities.ShowToastMessage(StreetDetailsActivity.this, getResources().getString(R.string.internet_connection));
                    }
                });

        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                1.0f);
        jsonObjReq.setRetryPolicy(policy);

        // Unlike the street loader, this progress dialog keeps the default cancelable setting.
        pDialog = new ProgressDialog(StreetDetailsActivity.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();

        Volley.newRequestQueue(this).add(jsonObjReq);
    }

    /**
     * Shows the help text in a non-cancelable dialog whose button returns to MainDashboard, with
     * an underlined label that opens a fixed web address.
     */
    private void dialogDisplayAbout()
    {
        dialog_att=new Dialog(this);
        dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_att.setContentView(R.layout.custom_dailog_about);
        // With cancel disabled, back and outside taps do nothing, so the button is the only way to
        // close the dialog.
        dialog_att.setCancelable(false);
        TextView txtData=(TextView)dialog_att.findViewById(R.id.txtData);
        TextView txt_Name=(TextView)dialog_att.findViewById(R.id.txt_Name);

        WebView view = (WebView) dialog_att.findViewById(R.id.textDetails);
        Button survey=(Button)dialog_att.findViewById(R.id.btnisNotVoter);
        // The label is underlined to mark it as a link to the address opened below.
        txt_Name.setPaintFlags(txt_Name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Index 0 is the first entry ever added to the static mLocationList, which is not
        // necessarily from the latest request.
        strResponse=mLocationList.get(0).get("menuDescription");
        Log.d("menuDescription",""+strResponse);

        txtData.setText(strResponse.toString().trim());

        survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_att.cancel();
                Intent intent = new Intent(getApplicationContext(), MainDashboard.class);
                // CLEAR_TOP with NEW_TASK returns to the dashboard and removes the activities
                // above it from the task, including this one if it sits above the dashboard.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        // ACTION_VIEW hands the address to whatever app handles it, such as a browser.
        txt_Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stryoutube1="https://youtu.be/VmsT1l9DXq4";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube1)));
            }
        });
        dialog_att.show();
    }

    /**
     * Renders mComplaintsList rows and filters them in place against the snapshot taken at
     * construction.
     */
    public class ListViewAdapter extends BaseAdapter {

        // Declare Variables
        private final Context ctx;
        private final LayoutInflater inflater;
        public ImageLoader imageLoader;

        /**
         * Stores the context only for its inflater. The snapshot step below replaces the filter
         * source with the current rows.
         */
        public ListViewAdapter(Context con) {

            ctx = con;
            inflater = LayoutInflater.from(ctx);


            System.out.println("size of the arraylist"+mComplaintsList.size());
            imageLoader=new ImageLoader(con.getApplicationContext());

            // mComplaintsListFilter is static, so building a new adapter discards the previous
            // snapshot.
            mComplaintsListFilter.clear();
            mComplaintsListFilter.addAll(mComplaintsList);
        }
        /**
         * Caches the row's views in the row tag so recycled rows skip findViewById.
         */
        public class ViewHolder {

            TextView comp_id;
            TextView address;
            TextView street_name;
            TextView total_house;
            TextView not_surveyed;
            TextView surveyed;
            LinearLayout llId;
        }

        @Override
        public int getCount() {
            // Counts the current, possibly filtered, list, which matches what filter last
            // produced.
            return mComplaintsList.size();
        }

        @Override
        public Object getItem(int position) {
            return mComplaintsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The ID is only the position, so it changes whenever filtering changes the list.
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {

            final ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag. Only a new row is inflated
            // and has its views looked up.
            if (view == null) {
                holder = new ViewHolder();
                view = inflater.inflate(R.layout.survay_list_display, null);
                // Locate the TextViews
                holder.comp_id=(TextView)view.findViewById(R.id.txt_comp_id);
                holder.street_name=(TextView)view.findViewById(R.id.txt_StreetName);
                holder.address=(TextView)view.findViewById(R.id.txt_Address);
                holder.total_house=(TextView)view.findViewById(R.id.txt_TotalHouse);
                holder.surveyed=(TextView)view.findViewById(R.id.txt_Surveyed);
                holder.not_surveyed=(TextView)view.findViewById(R.id.txt_Not_Surveyed);
                holder.llId=(LinearLayout)view.findViewById(R.id.llID);



                view.setTag(holder);


            } else {
                holder = (ViewHolder) view.getTag();
            }
            // Numbering is one-based on the shown position: position 0 shows "#1", and after
            // filtering the matches are numbered again from #1.
            int pos=position +1;
            holder.comp_id.setText("#"+pos);
            holder.comp_id.setVisibility(View.VISIBLE);
            // Values get a ":" prefix so each one follows a label in the row layout.
            holder.street_name.setText(":"+mComplaintsList.get(position).get("streetname"));
            holder.address.setText(mComplaintsList.get(position).get("address"));
            holder.total_house.setText(":"+mComplaintsList.get(position).get("totalhouseholds"));
            holder.surveyed.setText(":"+mComplaintsList.get(position).get("singlevoterscount"));
            holder.not_surveyed.setText(":"+mComplaintsList.get(position).get("singlevoterscount"));
            // The address is set and then hidden, so it never appears in the row.
            holder.address.setVisibility(View.GONE);
            // alternate row colours
            if(position%2==0)
            {
                // Rows alternate by position parity: positions 0, 2 and 4 take this colour and odd
                // positions take the other. The colours follow position in the current list, so
                // they can shift after filtering.
                holder.llId.setBackgroundColor(Color.parseColor("#FF0000"));
                holder.street_name.setTextColor(Color.parseColor("#FF0000"));
                holder.total_house.setTextColor(Color.parseColor("#FF0000"));
                holder.surveyed.setTextColor(Color.parseColor("#FF0000"));
                holder.not_surveyed.setTextColor(Color.parseColor("#FF0000"));
            }
            else
            {
                holder.llId.setBackgroundColor(Color.parseColor("#336699"));
                holder.street_name.setTextColor(Color.parseColor("#336699"));
                holder.total_house.setTextColor(Color.parseColor("#336699"));
                holder.surveyed.setTextColor(Color.parseColor("#336699"));
                holder.not_surveyed.setTextColor(Color.parseColor("#336699"));
            }
            return view;
        }

        // Filter by street name, household count or sequence number
        public void filter(String charText) {
            // The text is lowercased here with the default Locale as well as in the watcher, so
            // the check does not depend on the caller.
            charText = charText.toLowerCase(Locale.getDefault());
            // The shown list is emptied and refilled, never the snapshot, so clearing the search
            // can always restore every row.
            mComplaintsList.clear();
            // An empty query, such as when the search box is cleared, restores the full snapshot
            // in its original order.
            if (charText.length() == 0) {
                mComplaintsList.addAll(mComplaintsListFilter);
            } else {
                for (HashMap<String, String> wp : mComplaintsListFilter) {
                    // Matches on a case-insensitive substring of street name, household count or
                    // seqno. For example, "12" matches seqno "112" and a household count of "120".
                    if (wp.get("streetname").toLowerCase(Locale.getDefault()).contains(charText) || wp.get("totalhouseholds").toLowerCase(Locale.getDefault()).contains(charText) || wp.get("seqno").toLowerCase(Locale.getDefault()).contains(charText)) {

                        mComplaintsList.add(wp);
                    }
                }
            }
            // Refreshes the ListView so it reads the rebuilt mComplaintsList through getCount and
            // getView.
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the message text stored in the UserPermission field in an alert with no buttons, so it
     * is closed with back or an outside tap.
     */
    void UserPermission() {
        AlertDialog.Builder builder = new AlertDialog.Builder(StreetDetailsActivity.this);
        builder.setMessage(UserPermission);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
