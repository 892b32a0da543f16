/*
 * Shows the polling booths assigned to the signed-in user's assembly. Each booth appears as a list
 * row with its number, name and household total. A server response cached in the "PollingBooth"
 * preferences is reused only when the "PollingMobile" preferences record the same mobile number
 * and assembly as the current user; otherwise getcount fetches the list again with a Volley POST.
 * getcount and the cached-path in onCreate both fill the static mComplaintsList, which
 * ListViewAdapter reads directly, so the adapter is set only after that list is rebuilt. A non-200
 * reply clears the cache and its owner keys, then getHowtoReports loads a help text shown in a
 * blocking dialog.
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
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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

public class PensionSurveyPollingBooths extends Activity {
    /**
     * Per-attempt timeout for both requests: 300000 ms is 300 s, so each try may wait five minutes
     * before Volley's default retry count applies.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    /**
     * Static, so it outlives the activity; getHowtoReports only appends to it, and dialogDisplay
     * reads entry 0.
     */
    public static ArrayList<HashMap<String, String>> mLocationList = new ArrayList<HashMap<String, String>>();
    /**
     * Static booth rows, each a map with keys pbno, pbname, totalhouseholds and singlevoterscount;
     * read by the adapter and the row click handler by position.
     */
    public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();
    /**
     * Sent as FilterId in getHowtoReports and also used there to choose which JSON array to read;
     * only the value "5" selects the "menuDescription" array.
     */
    String strFilterId = "5";
    JSONArray info;
    JSONObject responseStreet;
    String strResponse;
    String UserID;
    String AssemblyID;
    String UserMobileNo;
    String StreetMobileNo;
    String PBoothAssembly;
    String RESPONSE_POLLING;
    String PollingNo;
    ListViewAdapter adapter;
    ListView listArticles;
    String AddressProof;
    String AgeProof, ImageURl, CompLocation, CompStatus, CompEmail, CompPhoneNo, CompDetails, CompRelation;
    String Photograph;
    Dialog dialog_att;
    String strLanguage;
    SharedPreferences prefs, sp_Street;
    String language;
    private ProgressDialog pDialog;
    private Locale myLocale;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        ActionBar ab = getActionBar();
        // This title comes from the resources before setLocale runs below, so the
        // language-specific titles that follow overwrite it for the five known codes.
        ab.setTitle(getResources().getString(R.string.polling_booth));

        // Coloring the status bar needs API 21 or later, and the system-bar flag must be set
        // before setStatusBarColor has an effect.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        prefs = this.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        language = prefs.getString("Language", language);
        // Compares the stored code against five fixed codes; any other code keeps the resource
        // title from above.
        if (language.equals("en")) {
            ab.setTitle("Polling Booths");
        } else if (language.equals("hin")) {
            ab.setTitle("मतदान बूथ");
        } else if (language.equals("urd")) {
            ab.setTitle("پولنگ بوتھ");
        } else if (language.equals("ben")) {
            ab.setTitle("পোলিং বুথ");
        }else if (language.equals("tel")) {
            ab.setTitle("పోలింగ్ బూత్‌లు");
        }
        // Updating the locale here makes resource strings read later, such as the loading and
        // connection messages, come from the chosen language.
        setLocale(language);

        listArticles = (ListView) findViewById(R.id.listviewArticle);

        sp_Street = getSharedPreferences("PollingBooth", Context.MODE_PRIVATE);
        // "iit" is the default and the value the code writes to mean no cached response, so later
        // checks compare against it.
        RESPONSE_POLLING = sp_Street.getString("PollingBooth_Save", "iit").toString().trim();
        Log.v("RESPONSE STREET", "" + RESPONSE_POLLING);

        SharedPreferences sp_user_id = getSharedPreferences("seqId", Context.MODE_PRIVATE);
        UserID = sp_user_id.getString("seq_Id", "0");

        SharedPreferences sp_assembly_id = getSharedPreferences("assemblyId", Context.MODE_PRIVATE);
        AssemblyID = sp_assembly_id.getString("assembly_Id", "0");

        SharedPreferences sp_mobile = getSharedPreferences("UserMobile", Context.MODE_PRIVATE);
        UserMobileNo = sp_mobile.getString("User_Mobile", "0");
        Log.v("UserMobileNo ", "" + UserMobileNo);

        // The mobile number and assembly recorded by getcount after a successful load; they say
        // whose booth list the cache holds.
        SharedPreferences sp_streetno = getSharedPreferences("PollingMobile", Context.MODE_PRIVATE);
        StreetMobileNo = sp_streetno.getString("Polling_Mobile", "iit");
        PBoothAssembly = sp_streetno.getString("Polling_Assembly", "iit");
        Log.v("StreetMobileNo ", "" + StreetMobileNo);

        // Clears the cached response only when both the mobile number and the assembly differ from
        // the recorded owner; if just one differs the cache stays, but the else branch below still
        // refetches and overwrites it.
        if (!UserMobileNo.equalsIgnoreCase(StreetMobileNo) && !AssemblyID.equalsIgnoreCase(PBoothAssembly)) {
            SharedPreferences spf_Street = getSharedPreferences("PollingBooth", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor0 = spf_Street.edit();
            editor0.putString("PollingBooth_Save", "iit");
            editor0.commit();
        }

        // Uses the cache only when both owner keys match. Example: stored mobile equals
        // UserMobileNo and stored assembly equals AssemblyID, and the cache holds JSON, so the
        // list is rebuilt offline; a mobile match with a different assembly goes to the fetch at
        // the else branch.
        if (UserMobileNo.equalsIgnoreCase(StreetMobileNo) && AssemblyID.equalsIgnoreCase(PBoothAssembly)) {
            // A cache still holding "iit" means no successful response was saved, so the list is
            // fetched instead.
            if (RESPONSE_POLLING.equalsIgnoreCase("iit") || !AssemblyID.equalsIgnoreCase(PBoothAssembly)) {
                getcount();
            } else {
                sp_Street = getSharedPreferences("PollingBooth", Context.MODE_PRIVATE);
                RESPONSE_POLLING = sp_Street.getString("PollingBooth_Save", "iit").toString().trim();
                Log.v("RESPONSE STREET", "" + RESPONSE_POLLING);

                try {
                    // The cached text is the full response string saved by getcount, so it parses
                    // back into the same structure the server sent.
                    responseStreet = new JSONObject(RESPONSE_POLLING);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Only a status of "200" carries the booth array under objresult.pollingBooths;
                // any other status shows the stored message instead.
                if (responseStreet.optString("status").equalsIgnoreCase("200")) {
                    try {
                        // Emptied first so booths from an earlier screen are not listed twice,
                        // since the list is static.
                        mComplaintsList.clear();
                        JSONObject data = responseStreet.getJSONObject("objresult");
                        JSONArray info = data.getJSONArray("pollingBooths");
                        Log.d("pbno", info.toString());
                        for (int i = 0; i < info.length(); i++) {
                            JSONObject mObj = info.getJSONObject(i);
                            HashMap<String, String> mMap = new HashMap<String, String>();
                            mMap.put("pbno", mObj.getString("pbno"));
                            mMap.put("pbname", mObj.getString("pbname"));
                            mMap.put("totalhouseholds", mObj.getString("totalhouseholds"));
                            mMap.put("singlevoterscount", mObj.getString("singlevoterscount"));
                            mComplaintsList.add(mMap);

                            Log.d("pbno", mObj.getString("pbno"));
                            Log.d("pbname", mObj.getString("pbname"));
                            Log.d("totalhouseholds", mObj.getString("totalhouseholds"));
                            Log.d("singlevoterscount", mObj.getString("singlevoterscount"));
                        }

                        // A new adapter is set after the list is filled because it reads
                        // mComplaintsList directly and has no other refresh path.
                        adapter = new ListViewAdapter(this);
                        listArticles.setAdapter(adapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    Toast.makeText(getApplicationContext(), responseStreet.optString("message"), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // Reached when either the mobile number or the assembly differs from the cache owner,
            // so a fresh list is fetched.
            getcount();
        }

        //Click event for single list row
        listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Position maps straight into mComplaintsList because the adapter shows that list
                // in order with no filtering.
                PollingNo = mComplaintsList.get(position).get("pbno");

                // The booth number is both saved in preferences and passed as an extra, so the
                // next screen can read it either way.
                SharedPreferences sp_polling = getSharedPreferences("PollingBoothsNo", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor3 = sp_polling.edit();
                editor3.putString("Polling_BoothsNo", PollingNo);
                editor3.commit();

                Intent i = new Intent(getApplicationContext(), PensionPollingBoothsStreettName.class);
                i.putExtra("pbno", PollingNo);
                startActivity(i);
            }
        });
    }

    public void setLocale(String lang) {
        try {
            myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            // Changes the base context configuration in place, so later getString calls in this
            // activity use the new language.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //---------------------------POLLING BOOTHS---------------
    public void getcount() {
        // Cleared before the request so a failed or non-200 reply leaves an empty list, not stale
        // rows.
        mComplaintsList.clear();

        String url = "https://api.booth-portal.example/api/Admin/GetPollingBoothsByUser?Userid=" + UserID + "&AssemblyId=" + AssemblyID;

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", response + "");

                        // The raw reply is cached before its status is checked; the non-200 branch
                        // below then overwrites it with "iit".
                        String dataResponse = response.toString();

                        SharedPreferences spf_Street = getSharedPreferences("PollingBooth", MODE_PRIVATE);
                        SharedPreferences.Editor editor0 = spf_Street.edit();
                        editor0.putString("PollingBooth_Save", dataResponse);
                        editor0.commit();
                        // Hidden before parsing, so the spinner goes away even if parsing throws.
                        pDialog.hide();

                        // Same objresult.pollingBooths parsing as the cached path in onCreate, so
                        // both paths produce identical rows.
                        if (response.optString("status").equalsIgnoreCase("200")) {
                            try {
                                JSONObject data = response.getJSONObject("objresult");
                                JSONArray info = data.getJSONArray("pollingBooths");

                                Log.d("pbno", info.toString());
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("pbno", mObj.getString("pbno"));
                                    mMap.put("pbname", mObj.getString("pbname"));
                                    mMap.put("totalhouseholds", mObj.getString("totalhouseholds"));
                                    mMap.put("singlevoterscount", mObj.getString("singlevoterscount"));
                                    mComplaintsList.add(mMap);

                                    Log.d("pbno", mObj.getString("pbno"));
                                    Log.d("pbname", mObj.getString("pbname"));
                                    Log.d("totalhouseholds", mObj.getString("totalhouseholds"));
                                    Log.d("singlevoterscount", mObj.getString("singlevoterscount"));
                                }

                                // Records this user and assembly as owner of the just-cached
                                // response; onCreate compares these on the next visit to decide
                                // whether the cache can be reused.
                                SharedPreferences sp_mobile = getSharedPreferences("PollingMobile", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor3 = sp_mobile.edit();
                                editor3.putString("Polling_Mobile", UserMobileNo);
                                editor3.putString("Polling_Assembly", AssemblyID);
                                editor3.commit();

                                // The outer activity is passed explicitly because this runs inside
                                // the anonymous listener, where this is not the activity.
                                adapter = new ListViewAdapter(PensionSurveyPollingBooths.this);
                                listArticles.setAdapter(adapter);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Both the cached reply and its owner keys are reset to "iit", so the
                            // next visit always refetches.
                            SharedPreferences spf_Street1 = getSharedPreferences("PollingBooth", MODE_PRIVATE);
                            SharedPreferences.Editor editor1 = spf_Street1.edit();
                            editor1.putString("PollingBooth_Save", "iit");
                            editor1.commit();

                            SharedPreferences sp_mobile = getSharedPreferences("PollingMobile", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor3 = sp_mobile.edit();
                            editor3.putString("Polling_Mobile", "iit");
                            editor3.putString("Polling_Assembly", "iit");
                            editor3.commit();

                            // With no booths for this user, a help text is loaded and shown in a
                            // dialog instead of the list.
                            getHowtoReports();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // A network failure only hides the spinner and shows a connection message; the
                // cache and list are left as they were.
                pDialog.hide();
                CommonUtilities.ShowToastMessage(PensionSurveyPollingBooths.this, getResources().getString(R.string.internet_connection));
            }
        }
        );

        // Uses the five-minute timeout with Volley's default retry count and backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);

        //Show the Progress Dialog
        pDialog = new ProgressDialog(PensionSurveyPollingBooths.this);
        // The dialog is created and shown before the request is queued, so the response listeners
        // always find pDialog set when they hide it.
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();

        // Adding request to request queue
        Volley.newRequestQueue(this).add(jsonObjReq);
    }

    //---------------Get the HowTo Reports------------
    public void getHowtoReports() {
        // TypeId is fixed at 4, while FilterId comes from strFilterId; the request shares the
        // timeout and progress-dialog pattern of getcount.
        String url = "https://api.booth-portal.example/api/Admin/GetMasters?FilterId=" + strFilterId + "&TypeId=4&UserID=" + UserID;
        System.out.println("URLLLLLL" + url);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", response + "");
                        pDialog.hide();
                        // Unlike getcount, success here is judged by the "message" field equalling
                        // "Success", not by the status code.
                        if (response.optString("message").equalsIgnoreCase("Success")) {
                            try {
                                JSONObject data = response.getJSONObject("objresult");
                                // The array is taken only when the filter is "5"; otherwise the
                                // loop uses whatever array the field info already holds.
                                if (strFilterId.equalsIgnoreCase("5")) {
                                    info = data.getJSONArray("menuDescription");
                                }

                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("menuID", mObj.getString("menuID"));
                                    mMap.put("menuName", mObj.getString("menuName"));
                                    mMap.put("menuDescription", mObj.getString("menuDescription"));
                                    // Rows are appended, never cleared here, and strResponse ends
                                    // up holding the last row's description.
                                    mLocationList.add(mMap);
                                    strResponse = mObj.getString("menuDescription").toString();

                                    Log.d("menuDescription", "" + strResponse);
                                    Log.d("menuID", mObj.getString("menuID"));
                                    Log.d("menuName", mObj.getString("menuName"));
                                    Log.d("menuDescription", mObj.getString("menuDescription"));
                                }

                                // The dialog is opened only after every row parsed; a parse error
                                // skips it and leaves just the stack trace.
                                dialogDisplay();

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            // Shows the server's own message when it is not "Success".
                            Toast.makeText(PensionSurveyPollingBooths.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                pDialog.hide();
                CommonUtilities.ShowToastMessage(PensionSurveyPollingBooths.this, getResources().getString(R.string.internet_connection));
            }
        }
        );

        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);

        //Show the Progress Dialog
        pDialog = new ProgressDialog(PensionSurveyPollingBooths.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();

        // Adding request to request queue
        Volley.newRequestQueue(this).add(jsonObjReq);
    }

    private void dialogDisplay() {
        // The dialog is rebuilt on every call and kept in a field so the button listener can
        // cancel it.
        dialog_att = new Dialog(PensionSurveyPollingBooths.this);
        dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_att.setContentView(R.layout.custom_dailog_about);
        // Not cancelable, so the user can leave only through the button, which goes to the
        // dashboard.
        dialog_att.setCancelable(false);

        WebView view = (WebView) dialog_att.findViewById(R.id.textDetails);
        Button survey = (Button) dialog_att.findViewById(R.id.btnisNotVoter);
        TextView txtData = (TextView) dialog_att.findViewById(R.id.txtData);
        TextView txt_Name = (TextView) dialog_att.findViewById(R.id.txt_Name);

        // Adds the underline flag to the existing paint flags with a bitwise OR, so the other
        // flags stay set.
        txt_Name.setPaintFlags(txt_Name.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        Log.d("menuDescription", "" + strResponse);
        // Overwrites strResponse with the first stored description, so the dialog shows entry 0 of
        // mLocationList and not the last row parsed.
        strResponse = mLocationList.get(0).get("menuDescription");
        txtData.setText(strResponse.toString().trim());

        // Opens a fixed web address with ACTION_VIEW, leaving the choice of app to the system.
        txt_Name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String stryoutube1 = "https://youtu.be/VmsT1l9DXq4";
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse(stryoutube1)));
            }
        });

        // Cancels the dialog before leaving so it is not left attached to this activity's window.
        survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog_att.cancel();
                Intent i16 = new Intent(getApplicationContext(), MainDashboard.class);
                // CLEAR_TOP removes the activities above an existing dashboard instance; NEW_TASK
                // is needed because the intent is built on the application context.
                i16.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i16.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i16);
            }
        });

        // Shown last, after the text and both listeners are in place.
        dialog_att.show();
    }

    //-----------------List Display Adapet-------------
    public class ListViewAdapter extends BaseAdapter {
        public ImageLoader imageLoader;
        private final Context ctx;
        private final LayoutInflater inflater;

        /**
         * Only mComplaintsList and the context are used; the list is read live on every call and
         * is not copied.
         */
        public ListViewAdapter(Context con) {
            this.ctx = con;
            inflater = LayoutInflater.from(ctx);
            System.out.println("size of the arraylist" + mComplaintsList.size());

            imageLoader = new ImageLoader(con.getApplicationContext());
        }

        /**
         * Caches the row's text views so recycled rows skip findViewById.
         */
        public class ViewHolder {
            TextView comp_id, street_id, street_name, total_house;
        }


        @Override
        public int getCount() {
            // Row count follows the static list, so clearing it without a new adapter would leave
            // the ListView out of step.
            return mComplaintsList.size();
        }

        @Override
        public Object getItem(int position) {
            return mComplaintsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, since the booth maps carry no separate numeric
            // key.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A null convertView means no row is free to recycle, so a new one is inflated and its
            // holder is stored in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.polling_booths_list_display, null);

                holder.street_id = (TextView) convertView.findViewById(R.id.txt_StreetID);
                holder.street_name = (TextView) convertView.findViewById(R.id.txt_StreetName);
                holder.total_house = (TextView) convertView.findViewById(R.id.txt_Address);

                // The tag keeps the holder with the row, so the else branch can recover it when
                // the row is reused.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Only booth number, name and household total are shown; singlevoterscount is stored
            // but not displayed.
            holder.street_id.setText(mComplaintsList.get(position).get("pbno"));
            holder.street_name.setText(mComplaintsList.get(position).get("pbname"));
            holder.total_house.setText(mComplaintsList.get(position).get("totalhouseholds"));

            return convertView;
        }
    }

    //------------Back Press Button---------
    @Override
    public void onBackPressed() {
        // Finishing before the default handler makes this activity close rather than leaving it on
        // the back stack.
        finish();
        super.onBackPressed();
    }
}
