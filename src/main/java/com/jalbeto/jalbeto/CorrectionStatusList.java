/*
 * Shows the status of the voter-ID corrections tied to the user id stored under seq_Id, as a
 * searchable list. onCreate applies the saved language to the action bar, the search hint and the
 * default locale, then calls getcount when a connection is available. getcount POSTs to a masters
 * endpoint through Volley and turns each row of objresult.vDetails into a string map in the static
 * mComplaintsList. On success it builds a ListViewAdapter, which copies that list into
 * mComplaintsListFilter and draws rows from mComplaintsList. Typing in the search box calls
 * filter, which rebuilds mComplaintsList from the copy. Both lists are static, so every instance
 * of this activity shares them.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorrectionStatusList extends Activity {

    private ProgressDialog pDialog;
    ListView listArticles;
    String language;
    SharedPreferences prefs;
    private Locale myLocale;
    /**
     * Rows currently shown, read by getCount, getItem, getView and the item click handler;
     * getcount fills it and filter replaces its contents.
     */
    public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();
    /**
     * Full copy of the fetched rows, taken when the adapter is built; filter reads from it, so
     * clearing mComplaintsList never loses data.
     */
    public static ArrayList<HashMap<String, String>> mComplaintsListFilter = new ArrayList<HashMap<String, String>>();
    EditText editsearch;
    ListViewAdapter adapter;
    String UserID;
    String strLanguage;
    String CompName, CompDetails, CompRelation, CompStatus, CompEmail, CompPhoneNo;
    String AgeProof, AddressProof, Photograph;
    String Comment, RejectForReason;
    /**
     * Initial socket timeout for the request: 300000 ms, or five minutes.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    String ImageURl;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_street_details);
        ActionBar ab = getActionBar();
        ab.setTitle(getResources().getString(R.string.status));
        // setStatusBarColor exists only from API 21, so older devices keep the theme's status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            //Need to set the status bar color
            Window window = this.getWindow();

            // let the window draw the system bar background:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            // finally change the color
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        listArticles = (ListView) findViewById(R.id.listviewArticle);
        editsearch = (EditText) findViewById(R.id.search);

        // Mode 0 is Context.MODE_PRIVATE.
        prefs = getSharedPreferences("CommonPrefs", 0);
        language = prefs.getString("Language", language);
        // Each known code replaces the title taken from R.string.status with a fixed translation
        // and sets the search hint; any other code keeps the resource title and the layout's hint.
        if (language.equals("en")) {
            ab.setTitle("Status of Correction VoterID");
            editsearch.setHint("Search");
        } else if (language.equals("hin")) {
            ab.setTitle("सुधार मतदाता की स्थिति");
            editsearch.setHint("खोज");
        } else if (language.equals("urd")) {
            ab.setTitle("اصلاحی رائے دہندگان کی حیثیت");
            editsearch.setHint("تلاش کریں");
        } else if (language.equals("ben")) {
            ab.setTitle("সংশোধন ভোটার সম্পর্কিত স্থিতি");
            editsearch.setHint("অনুসন্ধান");
        } else if (language.equals("tel")) {
            ab.setTitle("దిద్దుబాటు ఓటరు యొక్క స్థితి");
            editsearch.setHint("వెతకండి");
        }

        // Runs after the titles are set, so it affects later resource lookups and default-locale
        // formatting, such as the month names from formatDate, but not the text set above.
        setLocale(language);

        // The id defaults to 0 when none is saved; getcount appends it to the request URL.
        SharedPreferences pref = getSharedPreferences("seqId", 0); // 0 -
        // for
        // private mode
        UserID = pref.getString("seq_Id", "0");

        // Fetches only when a connection is available; otherwise a toast shows, and the list stays
        // empty with no adapter.
        if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
            getcount();
        } else {
            String strNoInternetAvailable = getResources().getString(R.string.internet_connection);
            CommonUtilities.ShowToastMessage(CorrectionStatusList.this, strNoInternetAvailable);
        }

        // Copies the fields of the tapped row from mComplaintsList by position, so after a search
        // the position refers to the filtered row.
        listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

                CompName = mComplaintsList.get(position).get("guardian");
                CompDetails = mComplaintsList.get(position).get("guardian");
                CompRelation = mComplaintsList.get(position).get("grelation");
                CompStatus = mComplaintsList.get(position).get("status");
                CompEmail = mComplaintsList.get(position).get("emailaddress");
                CompPhoneNo = mComplaintsList.get(position).get("mobileno");

                AgeProof = mComplaintsList.get(position).get("aadharfrontsidepath");
                AddressProof = mComplaintsList.get(position).get("aadharbacksidepath");
                Photograph = mComplaintsList.get(position).get("profilepic");
                RejectForReason = mComplaintsList.get(position).get("reason");
                Comment = mComplaintsList.get(position).get("comments");
            }
        });

    }

    public void setLocale(String lang) {
        try {
            myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            // updateConfiguration changes the base context's resources, so later getString calls
            // resolve in lang; any failure is only printed.
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getcount() {
        // Cleared first, so a repeated call starts from an empty list instead of appending
        // duplicates.
        mComplaintsList.clear();
        // UserID is appended unencoded as the last query parameter.
        String url = "https://api.service.example/api/Admin/GetMasters?FilterId=0&TypeId=33&UserID=" + UserID;
        // POST with a null body; Volley delivers both callbacks on the main thread.
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, null, new Response.Listener<JSONObject>() {

            @Override
            public void onResponse(JSONObject response) {
                Log.v("Response======!", "" + response);

                // The dialog is assigned and shown before the request is queued, so it is set by
                // the time either callback runs.
                pDialog.dismiss();

                // Success depends on the status field in the body, compared as text to 200
                // ignoring case, not on the HTTP code; any other value shows the server's message
                // in a toast.
                if (response.optString("status").equalsIgnoreCase("200")) {
                    try {
                        // getJSONObject and getJSONArray throw when objresult or vDetails is
                        // absent; the catch below handles that, and no adapter is set.
                        JSONArray info = response.getJSONObject("objresult").getJSONArray("vDetails");
                        Log.d("seqno", info.toString());
                        for (int i = 0; i < info.length(); i++) {
                            JSONObject mObj = info.getJSONObject(i);
                            HashMap<String, String> mMap = new HashMap<String, String>();
                            // getString throws on any missing key, which ends the loop at that
                            // row: earlier rows stay in mComplaintsList, but the adapter is never
                            // built.
                            mMap.put("seqno", mObj.getString("seqno"));
                            mMap.put("fullname", mObj.getString("fullname"));
                            mMap.put("guardian", mObj.getString("guardian"));
                            mMap.put("status", mObj.getString("status"));
                            mMap.put("grelation", mObj.getString("grelation"));
                            mMap.put("mobileno", mObj.getString("mobileno"));
                            mMap.put("linkedvoterid", mObj.getString("linkedvoterid"));
                            mMap.put("aadharfrontsidepath", mObj.getString("aadharfrontsidepath"));
                            mMap.put("aadharbacksidepath", mObj.getString("aadharbacksidepath"));
                            mMap.put("profilepic", mObj.getString("profilepic"));
                            mMap.put("createdby", mObj.getString("createdby"));
                            mMap.put("status", mObj.getString("status"));
                            mMap.put("trackingid", mObj.getString("trackingid"));
                            mMap.put("comments", mObj.getString("comments"));

                            // A JSON null comes back from getString as the text null, so such rows
                            // show four dashes instead.
                            if (mObj.getString("trackingid").equalsIgnoreCase("null"))
                                mMap.put("trackingid", "----");
                            else
                                mMap.put("trackingid", mObj.getString("trackingid"));


                            // Keeps the part before T, the date part of a timestamp; a value
                            // without a T is passed whole.
                            String xCreateDateArray[] = mObj.getString("createddate").split("T");
                            String strCreateDate = "";
                            try {
                                // If parsing fails, createddate is stored as an empty string.
                                strCreateDate = formatDate(xCreateDateArray[0]);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                            mMap.put("createddate", strCreateDate);

                            mComplaintsList.add(mMap);
                            Log.d("seqno", mObj.getString("seqno"));
                            Log.d("fullname", mObj.getString("fullname"));
                            Log.d("guardian", mObj.getString("guardian"));
                            Log.d("status", mObj.getString("status"));
                            Log.d("aadharfrontsidepath", mObj.getString("aadharfrontsidepath"));
                            Log.d("aadharbacksidepath", mObj.getString("aadharbacksidepath"));
                            Log.d("profilepic", mObj.getString("profilepic"));
                        }

                        // Built only after the loop, so its constructor copies the complete list
                        // into mComplaintsListFilter.
                        adapter = new ListViewAdapter(CorrectionStatusList.this);
                        listArticles.setAdapter(adapter);
                        // Capture Text in EditText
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
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Runs for timeouts and HTTP errors alike, always showing the no-connection
                // message.
                pDialog.dismiss();
                CommonUtilities.ShowToastMessage(CorrectionStatusList.this, getResources().getString(R.string.internet_connection));
            }
        });

        // Volley's default retry count and backoff multiplier, combined with the long initial
        // timeout above.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);

        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();

        // Creates a new request queue on each call.
        Volley.newRequestQueue(this).add(jsonObjReq);
    }

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    /**
     * Binds mComplaintsList rows to correction_voter_list_display items; it reads the outer
     * class's static lists directly rather than keeping its own copy.
     */
    public class ListViewAdapter extends BaseAdapter {
        private final LayoutInflater inflater;
        private final Context ctx;
        public ImageLoader imageLoader;

        public ListViewAdapter(Context con) {
            this.ctx = con;
            inflater = LayoutInflater.from(ctx);
            System.out.println("size of the arraylist" + mComplaintsList.size());
            imageLoader = new ImageLoader(con.getApplicationContext());
            // Cleared before copying, so the copy matches the list at construction time.
            mComplaintsListFilter.clear();
            mComplaintsListFilter.addAll(mComplaintsList);

        }

        @Override
        public int getCount() {
            // Reflects the current search, because filter rewrites mComplaintsList in place.
            return mComplaintsList.size();
        }

        @Override
        public Object getItem(int position) {
            return mComplaintsList.get(position);

        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, so ids shift when the search changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates the layout and looks up child views only for a new row; a recycled row
            // reuses the holder stored in its tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.correction_voter_list_display, null);
                holder.comp_id = (TextView) convertView.findViewById(R.id.txt_comp_id);
                holder.street_name = (TextView) convertView.findViewById(R.id.txt_StreetName);
                holder.address = (TextView) convertView.findViewById(R.id.txt_Address);
                holder.total_house = (TextView) convertView.findViewById(R.id.txt_TotalHouse);

                // fields of the view
                holder.txt_voter_id = (TextView) convertView.findViewById(R.id.txt_VoterID);
                holder.txt_Tracking = (TextView) convertView.findViewById(R.id.txt_Tracking);
                holder.txt_Appointed = (TextView) convertView.findViewById(R.id.txt_Appointed);
                holder.txt_Verified = (TextView) convertView.findViewById(R.id.txt_Verified);
                holder.txt_Accepted = (TextView) convertView.findViewById(R.id.txt_Accepted);
                holder.txt_Epic = (TextView) convertView.findViewById(R.id.txt_Epic);
                holder.txt_Reason = (TextView) convertView.findViewById(R.id.txt_Reason);
                holder.txt_Comment = (TextView) convertView.findViewById(R.id.txt_Comment);
                holder.llepic = (LinearLayout) convertView.findViewById(R.id.llepic);
                holder.llreason = (LinearLayout) convertView.findViewById(R.id.llReason);
                holder.llcomment = (LinearLayout) convertView.findViewById(R.id.llComment);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Each field is read fresh by position from mComplaintsList; a key missing from the
            // map gives null, which setText shows as empty.
            holder.comp_id.setText("#" + mComplaintsList.get(position).get("seqno"));
            holder.street_name.setText(mComplaintsList.get(position).get("createddate"));
            holder.address.setText(mComplaintsList.get(position).get("comments"));
            holder.total_house.setText(mComplaintsList.get(position).get("pensiontype"));
            holder.txt_voter_id.setText(mComplaintsList.get(position).get("linkedvoterid"));
            holder.txt_Accepted.setText(mComplaintsList.get(position).get("createdby"));
            holder.txt_Appointed.setText(mComplaintsList.get(position).get("mobileno"));
            holder.txt_Verified.setText(mComplaintsList.get(position).get("status"));
            holder.txt_Tracking.setText(mComplaintsList.get(position).get("trackingid"));

            return convertView;
        }

        // Filters the list by name, guardian, number or status
        public void filter(String charText) {
            // Lower-cased again here, so callers need not do it; empty text restores the full
            // copy.
            charText = charText.toLowerCase(Locale.getDefault());
            mComplaintsList.clear();
            if (charText.length() == 0) {
                mComplaintsList.addAll(mComplaintsListFilter);
            } else {
                // Case-insensitive substring match on fullname, guardian, seqno and status; for
                // example, text 12 keeps a row whose seqno is 112. getcount puts all four keys in
                // every row, so none of them is null.
                for (HashMap<String, String> wp : mComplaintsListFilter) {
                    if (wp.get("fullname").toLowerCase(Locale.getDefault())
                            .contains(charText)
                            || wp.get("guardian").toLowerCase(Locale.getDefault())
                            .contains(charText) || wp.get("seqno")
                            .toLowerCase(Locale.getDefault()).contains(charText) || wp.get("status")
                            .toLowerCase(Locale.getDefault()).contains(charText)) {
                        mComplaintsList.add(wp);
                    }
                }
            }
            // Makes the ListView ask getCount and getView again for the new rows.
            notifyDataSetChanged();
        }

        /**
         * Keeps a row's child views in the convert view's tag, so a recycled row skips
         * findViewById.
         */
        public class ViewHolder {
            TextView comp_id, street_name, address, total_house, txt_Reason, txt_Tracking, txt_Appointed, txt_Verified, txt_Comment, txt_voter_id, txt_Accepted, txt_Epic;
            LinearLayout llepic, llreason, llcomment;
        }
    }

    /**
     * Turns yyyy-MM-dd text into day, abbreviated month name and four-digit year. Both formats use
     * the default locale, so the month name follows setLocale. It throws ParseException when the
     * text does not start with a valid date in that pattern.
     */
    public static String formatDate(String date) throws ParseException {
        Date initDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
        String parsedDate = formatter.format(initDate);
        return parsedDate;
    }

}
