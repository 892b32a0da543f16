/*
 * Shows a per-user volunteer report in a ListView. onCreate picks an action bar title from the
 * saved language code, reads the stored user id and an optional Type extra, and calls
 * getReportsList only when a connection is available. That method posts a Volley request, appends
 * one map per userDetails entry to xReportsList and attaches a ListViewAdapter. Its rows show each
 * entry's username, spa and totalApplied values, with a marker colour that alternates by position.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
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

public class VolunteerRankReportsActivity extends Activity{

    ListView listArticles;
    /**
     * Filled by getReportsList and read by the adapter by position; it is not cleared before
     * loading.
     */
    ArrayList<HashMap<String, String>> xReportsList = new ArrayList<HashMap<String, String>>();
    private ProgressDialog pDialog;

    /**
     * Per-attempt timeout in milliseconds used by the request's retry policy.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;

    ListViewAdapter adapter;


    String UserID, language,strLanguage;
    private Locale myLocale;
    SharedPreferences prefs;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.volunteer_rank_reports);

        ActionBar ab = getActionBar();

        // setStatusBarColor needs API 21 and the system-bar-backgrounds flag to take effect.
        if (Build.VERSION.SDK_INT >= 21) {

            Window window = this.getWindow();

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }


        prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
        // The saved code under "Language" in CommonPrefs chooses both a numeric code in
        // strLanguage and a localized action bar title.
        language = prefs.getString("Language", language);
        // A code matching none of the five branches leaves strLanguage and the title unchanged.
        if (language.equals("en")) {
            strLanguage = "1";
            ab.setTitle("Volunteer Rank");

        } else if (language.equals("hin")) {
            strLanguage = "2";
            ab.setTitle("स्वयंसेवक रैंक");

        }
        else if (language.equals("urd")) {
            strLanguage = "3";
            ab.setTitle("رضاکارانہ درجہ");

        }
        else if (language.equals("ben")) {
            strLanguage = "4";
            ab.setTitle("স্বেচ্ছাসেবক র‌্যাঙ্ক");

        }
        else if (language.equals("tel")) {
            strLanguage = "5";
            ab.setTitle("వాలంటీర్ ర్యాంక్");

        }



        listArticles = (ListView) findViewById(R.id.listviewArticle);

        // Stored user id from the "seqId" preferences, defaulting to "0".
        UserID = VolunteerRankReportsActivity.this.getSharedPreferences("seqId",Context.MODE_PRIVATE).getString("seq_Id", "0");


        Intent i = getIntent();
        // Type defaults to "1" unless the launching intent carries a Type extra, which is then
        // sent as the Type query value.
        String strType = "1";

        if(i!=null && i.hasExtra("Type"))
            strType =i.getStringExtra("Type");



        // The request is sent only when CommonUtilities reports a connection; otherwise a toast is
        // shown and the list stays empty.
        if (CommonUtilities.isConnectionAvailable(getApplicationContext()))
        {
            getReportsList(strType);
        }else{

            CommonUtilities.ShowToastMessage(this, getResources().getString(R.string.internet_connection));
        }



    }


    /**
     * Posts the report request for UserID and xType and, on a 200 status, appends rows and sets a
     * new adapter. Rows are added to whatever xReportsList already holds.
     */
    public void getReportsList(String xType) {

        String url = "https://api.campaign-app.example/api/Admin/GetBLCPerformanceRpt?Userid="+UserID+"&Type="+xType;

        System.out.println("URLLLLLL"+url);

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(
                com.android.volley.Request.Method.POST, url,null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        // Hidden on every reply before the status is checked.
                        pDialog.hide();
                        if(response.optString("status").equalsIgnoreCase("200")){
                            try {

                                JSONObject objresult = response.getJSONObject("objresult");

                                JSONArray info =objresult.getJSONArray("userDetails");

                                // Each entry needs totalApplied, username and spa; a missing key
                                // throws, leaving the earlier rows in the list and no adapter set.
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("totalApplied",mObj.getString("totalApplied"));
                                    mMap.put("username", mObj.getString("username"));
                                    mMap.put("spa", mObj.getString("spa"));

                                    xReportsList.add(mMap);


                                }
                                // Set after the loop, so the list view shows rows only once every
                                // entry has parsed.
                                adapter = new ListViewAdapter(VolunteerRankReportsActivity.this);
                                listArticles.setAdapter(adapter);

                                

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }else{
                            Toast.makeText(VolunteerRankReportsActivity.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.hide();
                        CommonUtilities.ShowToastMessage(VolunteerRankReportsActivity.this, getResources().getString(R.string.internet_connection));
                    }
                });

        // One retry with multiplier 1, so attempts time out at 300000 ms and then 600000 ms.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1f);
        jsonObjReq.setRetryPolicy(policy);

        // Assigned before queueing because both callbacks hide it; this dialog keeps the default
        // cancelable setting, so back can dismiss it while the request runs.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        Volley.newRequestQueue(this).add(jsonObjReq);

    }

    @Override
    public void onBackPressed() {

        finish();
        super.onBackPressed();
    }

    /**
     * Reads xReportsList at call time for the count, the items and the row text.
     */
    public class ListViewAdapter extends BaseAdapter
    {
        private final Context ctx;
        private final LayoutInflater inflater;
        public ImageLoader imageLoader;

        public ListViewAdapter(Context con) {

            ctx = con;
            inflater = LayoutInflater.from(ctx);
            System.out.println("size of the arraylist" + xReportsList.size());
            imageLoader = new ImageLoader(con.getApplicationContext());
        }

        @Override
        public int getCount() {
            return xReportsList.size();
        }

        @Override
        public Object getItem(int position) {
            return xReportsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            // Inflates and caches child views only for a fresh row; recycled rows reuse the holder
            // stored in the tag.
            if (convertView == null) {
                holder = new ViewHolder();

                convertView = inflater.inflate(R.layout.item_volunteer_row, null);
                holder.txtName = (TextView) convertView.findViewById(R.id.txtName);
                holder.txtCount = (TextView) convertView.findViewById(R.id.txtCount);
                holder.txtAddress = (TextView) convertView.findViewById(R.id.txtAddress);

                holder.view_line = convertView.findViewById(R.id.ll_line);



                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // All three text fields are rewritten on every bind, so recycled rows drop their
            // previous contents.
            holder.txtName.setText(xReportsList.get(position).get("username"));
            holder.txtAddress.setText(xReportsList.get(position).get("spa"));
            holder.txtCount.setText(xReportsList.get(position).get("totalApplied"));


            // Alternate the row marker colour
            if((position % 2) == 0)
            {
                // Even positions (0, 2, 4) get the first colour and odd ones the second; because
                // the choice depends on position, a recycled view is repainted to match its new
                // row.
                holder.view_line.setBackgroundColor(Color.parseColor("#37b34a"));
            }else {
                holder.view_line.setBackgroundColor(Color.parseColor("#f6921e"));
            }

            return convertView;
        }
        /**
         * Holds the three text views and the marker view for one row.
         */
        public class ViewHolder {
            TextView txtName,txtCount,txtAddress;
            View view_line;



        }
    }

}
