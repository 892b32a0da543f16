/*
 * Shows the streets under one polling booth number as a colored list and opens a house-details
 * screen for the tapped street. onCreate reads the booth number from the launching Intent and the
 * user and assembly ids from shared preferences, then getcount posts them to a remote endpoint
 * through Volley while a progress dialog is shown. On a "200" status the street records in the
 * response are copied into the static mComplaintsList, and a new ListViewAdapter renders that
 * list. The click handler reads the same list by position to find the street id, so the fetch, the
 * adapter and the handler all share that one list, which is cleared at the start of each fetch.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PensionPollingBoothsStreettName extends Activity {

    /**
     * Street rows, each a map with the keys streetid, streetname, totalhouseholds and
     * singlevoterscount; being static, it belongs to the class rather than to one screen instance.
     */
    public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();
    ListViewAdapter adapter;
    ListView listArticles;
    private ProgressDialog pDialog;
    String PollingID, AssemblyID, UserID, Photograph, AddressProof, ImageURl, CompRelation, CompEmail, CompName, CompPhoneNo, CompDetails, CompLocation, CompStatus,
            AgeProof, StreetID;
    Dialog dialog_att;

    //Increase volley time out
    private static final int MY_SOCKET_TIMEOUT_MS = 5 * 60 * 1000;

    /**
     * Sets up the toolbar title and status bar, gathers the three ids that getcount puts into its
     * URL, starts the fetch and wires list taps to the house-details screen.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        //Action bar//
        final ActionBar ab = getActionBar();
        ab.setTitle(getResources().getString(R.string.street_name));

        //Color for status bar
        if (Build.VERSION.SDK_INT >= 21) {
            // setStatusBarColor exists only from API level 21, and the color shows only once the
            // window draws the system bar backgrounds, so the flag is added first.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        // Find the ListView resource.
        listArticles = (ListView) findViewById(R.id.listviewArticle);

        // Polling booth number passed from the previous screen
        PollingID = getIntent().getStringExtra("pbno");

        // If no user id has been stored, the literal "0" is used; the assembly id below falls back
        // the same way, and both go into the query string unchanged.
        SharedPreferences spfRegId = getSharedPreferences("seqId", 0); // 0 - for private mode
        UserID = spfRegId.getString("seq_Id", "0");

        SharedPreferences spfAssemblyID = getSharedPreferences("assemblyId", 0); // 0 - for private mode
        AssemblyID = spfAssemblyID.getString("assembly_Id", "0");
        // Runs only after PollingID, UserID and AssemblyID are assigned, because getcount builds
        // its URL from these fields at call time.
        getcount();

        listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                // Records which screen the survey flow should return to.
                SharedPreferences spf_Street = getSharedPreferences("BackStreetFromSurvey", 0); // 0 - for private mode
                SharedPreferences.Editor editor0 = spf_Street.edit();

                //Set back button
                editor0.putString("BackStreetFromSurvey_Save", "streetnamepollingbooth");
                // commit writes synchronously, so the value is saved before startActivity runs
                // below.
                editor0.commit();

                // The tapped position indexes mComplaintsList directly, matching the adapter,
                // which draws row n from list entry n.
                StreetID = mComplaintsList.get(position).get("streetid");

                Intent i = new Intent(getApplicationContext(), PensionHouseDetailsActivity.class);
                i.putExtra("streetId", "" + StreetID);
                // Opens the house details with the survey flag "0".
                i.putExtra("survey", "0");
                startActivity(i);


            }
        });

    }

    /**
     * Builds a two-button dialog; each button cancels it and opens HouseDetailsActivity for the
     * current StreetID, and the two differ only in passing survey "1" or "0". StreetID is the
     * field last set by a list tap, so it holds whichever street was tapped most recently.
     */
    private void dialogDisplay() {

        dialog_att = new Dialog(PensionPollingBoothsStreettName.this);

        // Remove Title Mandatory Line *
        dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // your custom dialog.
        dialog_att.setContentView(R.layout.custom_dailog_box);

        // Set Dialog Values //
        Button is_survey = (Button) dialog_att.findViewById(R.id.btnisVoters);
        Button survey = (Button) dialog_att.findViewById(R.id.btnisNotVoter);

        // Is Survey //
        is_survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel dialog box
                dialog_att.cancel();

                Intent i = new Intent(getApplicationContext(), HouseDetailsActivity.class);
                i.putExtra("streetId", "" + StreetID);
                i.putExtra("survey", "1");
                startActivity(i);


            }
        });
        // Not Yet Survey //
        survey.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Cancel dialog box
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
     * Fetches the streets for the booth and refills mComplaintsList; the list and adapter are
     * updated only inside the Volley callback, not when this method returns.
     */
    public void getcount() {

        // Emptying first means a repeated call replaces the rows instead of appending a second
        // copy.
        mComplaintsList.clear();

        // making fresh volley request and getting json
        String url = "https://api.records-portal.example/api/Admin/GetStreetDetailsByPBNO?Userid=" + UserID + "&AssemblyId=" + AssemblyID + "&PBNO=" + PollingID;


        // POST with a null body: every parameter travels in the query string.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {

                //Log the value//
                Log.v("Response======!", "" + response);
                // pDialog is assigned before the request is queued, so it exists by the time
                // either callback runs.
                pDialog.hide();

                // optString returns a default when "status" is absent, so a response without it
                // takes the default branch and toasts its message.
                switch (response.optString("status")) {
                    case "200":
                        try {


                            // getJSONObject and getJSONArray throw JSONException when the key is
                            // missing; the catch below then skips setting the adapter.
                            JSONObject result = response.getJSONObject("objresult");
                            JSONArray info = result.getJSONArray("streetDetails");

                            Log.d("streetid", info.toString());
                            for (int i = 0; i < info.length(); i++) {


                                JSONObject mObj = info.getJSONObject(i);

                                HashMap<String, String> mMap = new HashMap<String, String>();

                                // getString throws for a missing field, so one incomplete record
                                // stops the loop; earlier records stay in the list, but no adapter
                                // is set for them.
                                mMap.put("streetid", mObj.getString("streetid"));
                                mMap.put("streetname", mObj.getString("streetname"));
                                mMap.put("totalhouseholds", mObj.getString("totalhouseholds"));
                                mMap.put("singlevoterscount", mObj.getString("singlevoterscount"));
                                mComplaintsList.add(mMap);
                                Log.d("streetid", mObj.getString("streetid"));
                                Log.d("streetid", mObj.getString("streetid"));
                                Log.d("totalhouseholds", mObj.getString("totalhouseholds"));

                            }

                            //Set the adapter to the listView//
                            adapter = new ListViewAdapter(PensionPollingBoothsStreettName.this);
                            listArticles.setAdapter(adapter);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;

                    default:
                        Toast.makeText(getApplicationContext(), ""
                                + response.optString("message"), Toast.LENGTH_SHORT).show();

                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Covers every Volley failure, including a final timeout once retries are used up.
                pDialog.hide();
                CommonUtilities.ShowToastMessage(PensionPollingBoothsStreettName.this, getResources().getString(R.string.internet_connection));
            }
        });

        // Set retry police for socket data//
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        // Each attempt may wait MY_SOCKET_TIMEOUT_MS = 5 * 60 * 1000 = 300000 ms, five minutes,
        // with Volley's default retry count and backoff multiplier.
        jsonObjReq.setRetryPolicy(policy);
        // Adding request to request queue
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        // A fresh request queue is created for each call.
        Volley.newRequestQueue(this).add(jsonObjReq);

    }


    @Override
    public void onBackPressed() {
        // Closes this screen when back is pressed.
        finish();
        super.onBackPressed();
    }

    /**
     * Renders mComplaintsList rows; it holds no copy, so getCount and getView see the list as it
     * is at call time.
     */
    public class ListViewAdapter extends BaseAdapter {

        private final Context ctx;
        private final LayoutInflater inflater;
        public ImageLoader imageLoader;

        public ListViewAdapter(Context con) {

            ctx = con;
            inflater = LayoutInflater.from(ctx);

            System.out.println("size of the arraylist" + mComplaintsList.size());

            imageLoader = new ImageLoader(con.getApplicationContext());
        }

        @Override
        public int getCount() {
            return mComplaintsList.size();
        }

        @Override
        public Object getItem(int position) {
            return mComplaintsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just its position, the same index the click handler uses.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;


            // A new row is inflated and its views looked up only once; recycled rows get the
            // cached holder back from the view tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.polling_booth_streeet_name, null);


                // Get all view instances
                holder.comp_id = (TextView) convertView.findViewById(R.id.txt_comp_id);
                holder.street_name = (TextView) convertView.findViewById(R.id.txt_StreetName);
                holder.address = (TextView) convertView.findViewById(R.id.txt_Address);
                holder.total_house = (TextView) convertView.findViewById(R.id.txt_TotalHouse);
                holder.surveyed = (TextView) convertView.findViewById(R.id.txt_Surveyed);
                holder.not_surveyed = (TextView) convertView.findViewById(R.id.txt_Not_Surveyed);
                holder.llId = (LinearLayout) convertView.findViewById(R.id.llID);


                convertView.setTag(holder);

            } else {
                // Get the ViewHolder back to get fast access to the TextViews.
                holder = (ViewHolder) convertView.getTag();

            }
            // Set the row values.
            int pos = position + 1;
            // Numbering starts at one, so position 0 shows "#1".
            holder.comp_id.setText("#" + pos);
            holder.comp_id.setVisibility(View.VISIBLE);
            // Each value is prefixed with a colon.
            holder.street_name.setText(":" + mComplaintsList.get(position).get("streetname"));
            holder.address.setText(mComplaintsList.get(position).get("address"));
            holder.total_house.setText(":" + mComplaintsList.get(position).get("totalhouseholds"));
            holder.surveyed.setText(":" + mComplaintsList.get(position).get("singlevoterscount"));
            holder.not_surveyed.setText(":" + mComplaintsList.get(position).get("singlevoterscount"));


            // getcount stores no address key, and the address view is hidden for every row.
            holder.address.setVisibility(View.GONE);

            /** Set the color **/
            if (position % 2 == 0) {

                // Even positions are red and odd ones blue, so position 0 is red and position 1
                // blue; both branches set all five colors so a recycled row never keeps its
                // previous color.
                holder.llId.setBackgroundColor(Color.parseColor("#FF0000"));
                holder.street_name.setTextColor(Color.parseColor("#FF0000"));
                holder.total_house.setTextColor(Color.parseColor("#FF0000"));
                holder.surveyed.setTextColor(Color.parseColor("#FF0000"));
                holder.not_surveyed.setTextColor(Color.parseColor("#FF0000"));

            } else {
                holder.llId.setBackgroundColor(Color.parseColor("#336699"));
                holder.street_name.setTextColor(Color.parseColor("#336699"));
                holder.total_house.setTextColor(Color.parseColor("#336699"));
                holder.surveyed.setTextColor(Color.parseColor("#336699"));
                holder.not_surveyed.setTextColor(Color.parseColor("#336699"));

            }

            return convertView;
        }


        /**
         * Caches the row's views so getView can reuse them without looking each one up again.
         */
        public class ViewHolder {
            TextView comp_id;
            TextView street_name;
            TextView address;
            TextView total_house;
            TextView surveyed;
            TextView not_surveyed;
            LinearLayout llId;
        }
    }
}
