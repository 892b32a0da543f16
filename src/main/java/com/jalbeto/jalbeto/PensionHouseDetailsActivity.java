/*
 * Lists the households of one street, fetched from a backend with Volley, and lets the user narrow
 * the list by typing in a search box. getcount clears the shared list, shows a progress dialog and
 * posts the request. On a "200" status it fills mComplaintsList from the JSON, then builds the
 * adapter, which snapshots that list into mComplaintsListFilter, and attaches a text watcher. Each
 * keystroke calls filter, which rebuilds mComplaintsList from the snapshot. Tapping a row opens
 * PensionVoterIdDetaitsActivity for that household, while dialogDisplay offers a survey or
 * voter-details choice for the household in HONId.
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
import com.norratec.utils.CommonUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PensionHouseDetailsActivity extends Activity {
    ListViewAdapter adapter;
    EditText editsearch;
    /**
     * 300000 ms is five minutes per attempt. It is handed to DefaultRetryPolicy together with the
     * default retry count and backoff.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    ListView listArticles;
    /**
     * Two static lists shared by every instance in the process. mComplaintsList is what the
     * adapter shows and what clicks index into. mComplaintsListFilter holds the full unfiltered
     * result that filter rebuilds from.
     */
    public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();
    public static ArrayList<HashMap<String, String>> mComplaintsListFilter = new ArrayList<HashMap<String, String>>();
    String CompCategory, CompLocation, CompDetails, CompName, CompPhoneNo, CompEmail, ImageURl, CompStatus, UserID, AssemblyID, StreetID, HONId, Survey;
    /**
     * Position of the most recently tapped row.
     */
    int poss = 0;
    private ProgressDialog pDialog;
    Dialog dialog_att;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_details);
        ActionBar ab = getActionBar();
        ab.setTitle(getResources().getString(R.string.house_detials));
        if (Build.VERSION.SDK_INT >= 21)

        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        listArticles
                = (ListView) findViewById(R.id.listviewArticle);
        editsearch = (EditText) findViewById(R.id.search);
        // User and assembly ids fall back to "0" when not saved. Street id and survey flag come
        // from the launching intent and are null if the caller did not add them.
        SharedPreferences sharedpreferences = getSharedPreferences("seqId", 0);
        UserID = sharedpreferences.getString("seq_Id", "0");
        SharedPreferences sharedpreferences1 = getSharedPreferences("assemblyId", 0);
        AssemblyID = sharedpreferences1.getString("assembly_Id", "0");
        StreetID = getIntent().getStringExtra("streetId");
        Survey= getIntent().getStringExtra("survey");


        getcount();
        listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                poss = position;
                // position indexes mComplaintsList, which is the filtered list the adapter shows,
                // so the id belongs to the row the user actually sees.
                HONId = mComplaintsList.get(position).get("hnoid");
                Intent i = new Intent(getApplicationContext(), PensionVoterIdDetaitsActivity.class);
                i.putExtra("streetId", StreetID);
                i.putExtra("honid", HONId);
                startActivity(i);
            }

        });

    }

    /**
     * Builds a two-button dialog for the household in HONId, so a row must have been tapped first.
     * Each button starts its screen and then cancels the dialog.
     */
    private void dialogDisplay() {
        dialog_att = new Dialog(PensionHouseDetailsActivity.this);
        dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_att.setContentView(R.layout.custom_dailog_box);
        Button is_survey = (Button) dialog_att.findViewById(R.id.btnisVoters);
        Button survey = (Button) dialog_att.findViewById(R.id.btnisNotVoter);
        is_survey.setText("Survey");
        survey.setText("Voter Details");
        is_survey.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The questionnaire is opened for a household, with isHouseHold and FilterId both
                // "1".
                Intent i = new Intent(getApplicationContext(), QuestionsForVoters.class);
                i.putExtra("streetId", StreetID);
                i.putExtra("honid", HONId);
                i.putExtra("isHouseHold", "1");
                i.putExtra("FilterId", "1");
                startActivity(i);
                dialog_att.cancel();
            }
        });
        survey.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), VoterIdDetaitsActivity.class);
                i.putExtra("streetId", StreetID);
                i.putExtra("honid", HONId);
                startActivity(i);
                dialog_att.cancel();
            }
        });
        dialog_att.show();
    }

    // Loads the households of the street and sets up the searchable list
    public void getcount() {
        // Clear ListView
        mComplaintsList.clear();
        // All parameters go in the query string, and the POST body is null. Survey is sent as
        // IsSurveyCompleted.
        String url = "https://api.backend.example/api/Admin/GetHouseHoldsDetailsByStreet_O?Userid=" + UserID + "&AssemblyId=" + AssemblyID + "&StreetId=" + StreetID + "&IsSurveyCompleted=" + Survey;
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", response + "");
                        // The dialog is hidden before the status check, so it closes on success
                        // and on a server-side failure alike.
                        pDialog.hide();
                        // optString turns a numeric 200 into "200" too, so both forms pass. Any
                        // other status shows the server's message.
                        if (response.optString("status").equalsIgnoreCase("200")) {
                            try {
                                JSONArray info = response
                                        .getJSONObject("objresult").getJSONArray("houseHoldDetails");

                                Log.d("hno", info.toString());


                                // Each element needs hno, hnoid and noofpersons. A missing key
                                // throws JSONException, which ends the loop and skips the adapter
                                // setup below. Rows added before the bad element stay in
                                // mComplaintsList.
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();


                                    mMap.put("hno", mObj.getString("hno"));
                                    mMap.put("hnoid", mObj.getString("hnoid"));
                                    mMap.put("noofpersons", mObj.getString("noofpersons"));

                                    mComplaintsList.add(mMap);

                                    Log.d("hno", mObj.getString("hno"));
                                    Log.d("hnoid", mObj.getString("hnoid"));
                                    Log.d("noofpersons", mObj.getString("noofpersons"));

                                }

                                editsearch = (EditText) findViewById(R.id.search);
                                // Created only after the loop, because the constructor copies
                                // mComplaintsList into mComplaintsListFilter. Building it earlier
                                // would leave that copy empty, and filtering would find nothing.
                                adapter = new ListViewAdapter(PensionHouseDetailsActivity.this);
                                listArticles.setAdapter(adapter);
                                editsearch.addTextChangedListener(new TextWatcher() {

                                    @Override
                                    public void afterTextChanged(Editable s) {
                                        String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
                                        adapter.filter(text);
                                    }

                                    @Override
                                    public void beforeTextChanged(CharSequence s,
                                                                  int start, int count, int after) {
                                    }

                                    @Override
                                    public void onTextChanged(CharSequence s, int start,
                                                              int before, int count) {
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        } else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    response.optString("message"),
                                    Toast.LENGTH_SHORT).show();

                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs on network failure or once the timeout and retries are used up. It closes
                // the dialog and shows the connection message.
                pDialog.hide();
                CommonUtilities.ShowToastMessage(PensionHouseDetailsActivity.this, getResources().getString(R.string.internet_connection));
            }
        });
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // The dialog is created before the request is queued. The listeners call pDialog.hide(),
        // and Volley delivers them only after the request finishes, so the field is already set.
        pDialog = new ProgressDialog(PensionHouseDetailsActivity.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        // A new request queue is created on each call.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(jsonObjReq);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    public class ListViewAdapter extends BaseAdapter {


        private final LayoutInflater inflater;
        private final Context ctx;



        public ImageLoader imageLoader;
        /**
         * Clears and refills the snapshot, so it always matches mComplaintsList as it stands when
         * the adapter is built.
         */
        public ListViewAdapter(Context con) {
            ctx = con;
            inflater = LayoutInflater.from(ctx);
            System.out.println("size of the arraylist" + mComplaintsList.size());
            imageLoader = new ImageLoader(con.getApplicationContext());
            mComplaintsListFilter.clear();
            mComplaintsListFilter.addAll(mComplaintsList);
        }

        @Override
        public int getCount() {

            // Count and items read the filtered list, so calling filter changes what the ListView
            // shows.
            return mComplaintsList.size();
        }

        @Override
        public Object getItem(int position) {
            return mComplaintsList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public class ViewHolder {

            TextView comp_id;
            TextView house_hold;
            TextView address;
            ImageView image_arrow;

        }


        @SuppressWarnings("deprecation")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            // A new row is inflated once and its holder is kept in the tag. Recycled rows reuse
            // the holder and skip findViewById.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.pension_house_list_display, null);
                holder.comp_id = (TextView) convertView.findViewById(R.id.txt_comp_id);
                holder.house_hold = (TextView) convertView.findViewById(R.id.txt_StreetName);
                holder.address = (TextView) convertView.findViewById(R.id.txt_Address);
                holder.image_arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();

            }

            // The house number fills the street-name view and the person count fills the address
            // view. txt_comp_id is never set here.
            holder.house_hold.setText(mComplaintsList.get(position).get("hno"));
            holder.address.setText(mComplaintsList.get(position).get("noofpersons"));
            final String CompDetails = mComplaintsList.get(position).get("hnoid");
            holder.image_arrow.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });

            return convertView;

        }

        // Filters the list by house number, house id or number of persons
        public void filter(String charText) {
            charText = charText.toLowerCase(Locale.getDefault());
            // The visible list is emptied first, then refilled from the snapshot. An empty query
            // restores every entry. For example, "12" keeps an entry whose hno is "A-12", whose
            // hnoid contains "12", or whose noofpersons is "12". All comparisons are lowercased.
            mComplaintsList.clear();
            if (charText.length() == 0) {
                mComplaintsList.addAll(mComplaintsListFilter);
            } else {
                for (HashMap<String, String> wp : mComplaintsListFilter) {
                    if (wp.get("hno").toLowerCase(Locale.getDefault())
                            .contains(charText)
                            || wp.get("hnoid").toLowerCase(Locale.getDefault())
                            .contains(charText)
                            || wp.get("noofpersons").toLowerCase(Locale.getDefault())
                            .contains(charText)) {
                        mComplaintsList.add(wp);
                    }
                }
            }
            // Makes the ListView redraw from the rebuilt mComplaintsList.
            notifyDataSetChanged();
        }

    }

}
