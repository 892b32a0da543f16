/*
 * Shows one row per date with a count of applications for the saved user, fetched from a web API.
 * onCreate reads the saved language and user id from shared preferences and sets the action bar
 * title. It calls getReportsList only when a connection is available. getReportsList posts a
 * Volley request behind a progress dialog, and its response callback refills xReportsList and
 * installs a new ListViewAdapter that reads that same list for its rows. The language field set in
 * onCreate is read again by the adapter to align each row's date title for Urdu.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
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
import com.android.volley.Request;
import com.android.volley.Response;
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

public class MyDateWiseReportsActivity extends Activity {

	String UserID;
	/**
	 * Five minutes, 5 * 60 * 1000 = 300,000 ms, used as the starting socket timeout in the Volley
	 * retry policy.
	 */
	private static final int MY_SOCKET_TIMEOUT_MS = 5 * 60 * 1000;
	String language, strLanguage;
	JSONArray info;
	private ProgressDialog pDialog;
	SharedPreferences prefs;
	ListView listArticles;
	private Locale myLocale;
	
	/**
	 * Backing data for the list: each map holds the "applieddate" and "appliedcount" strings of
	 * one row. The response callback clears and refills it, and the adapter reads it by position.
	 */
	ArrayList<HashMap<String, String>> xReportsList = new ArrayList<HashMap<String, String>>();
	ListViewAdapter adapter;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.volunteer_rank_reports);
		ActionBar ab = getActionBar();
		
		/****************
         * Setting Status Bar color
         */
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        /****************
         * Reading the language stored in SharedPreferences and setting the
         * title for it
         */
		prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
		// The stored code picks a numeric language id and a title. A code outside the five handled
		// leaves strLanguage and the title as they were.
		language = prefs.getString("Language", language);
		if (language.equals("en")) {
			strLanguage = "1";
			ab.setTitle("Reports");
		} else if (language.equals("hin")) {
			strLanguage = "2";
			ab.setTitle(""
					+ "\u0930\u093F\u092A\u094B\u0930\u094D\u091F" + "");
		} else if (language.equals("urd")) {
			strLanguage = "3";
			ab.setTitle("\u0631\u067E\u0648\u0631\u0679\u06CC\u06BA");
		} else if (language.equals("ben")) {
			strLanguage = "4";
			ab.setTitle("\u09AA\u09CD\u09B0\u09A4\u09BF\u09AC\u09C7\u09A6\u09A8");
		} else if (language.equals("tel")) {
			strLanguage = "5";
			ab.setTitle("" + "\u0C28\u0C3F\u0C35\u0C47\u0C26\u0C3F\u0C15\u0C32\u0C41"
					+ "");
		}
		
		listArticles = (ListView) findViewById(R.id.listviewArticle);
		SharedPreferences sharedpreferences = getSharedPreferences("seqId",
				Context.MODE_PRIVATE);
		// "0" is the fallback user id when nothing was saved under "seq_Id".
		UserID = sharedpreferences.getString("seq_Id", "0");
		
		// With no connection no request is sent and the list stays empty; only a toast is shown.
		if(CommonUtilities.isConnectionAvailable(getApplicationContext())){
			getReportsList();
		}else{
			CommonUtilities.ShowToastMessage(this, getResources().getString(R.string.internet_connection));
		}
	}
	
	public void getReportsList() {

		// The user id travels in the query string, and the POST body is null.
		String url = "https://api.service-host.example/api/"
				+ "Admin/GetDateWiseAppliedVoters?" 
				+ "Userid=" + UserID;

		System.out.println("URLLLLLL" + url);
		// Volley's json object request
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
				url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", "" + response);
						// The dialog is hidden before the status check, so it closes on both the
						// success and the message branch.
						pDialog.hide();
						// Clearing before parsing makes a repeated call replace the rows instead
						// of appending to them.
						xReportsList.clear();
						// Only a "status" of "200", compared ignoring case, is parsed. Any other
						// status shows the server's "message" as a toast.
						if (response.optString("status").equalsIgnoreCase("200")) {
							try {
								JSONObject data = response.getJSONObject("objresult");
								info = data.getJSONArray("voterDetails");
								
								for (int i = 0; i < info.length(); i++) {
									JSONObject mObj = info.getJSONObject(i);
									HashMap<String, String> mMap = new HashMap<String, String>();
									mMap.put("applieddate", mObj.getString("applieddate"));
									mMap.put("appliedcount", mObj.getString("appliedcount"));
									
									xReportsList.add(mMap);
								}
								
								// The adapter is built after the loop, so its getCount sees the
								// whole list. A JSONException partway through leaves the rows
								// parsed so far in the list, but no new adapter is set.
								adapter = new ListViewAdapter(MyDateWiseReportsActivity.this);
								listArticles.setAdapter(adapter);
								
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(MyDateWiseReportsActivity.this,
									response.optString("message"), Toast.LENGTH_SHORT)
									.show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pDialog.hide();
						CommonUtilities.ShowToastMessage(MyDateWiseReportsActivity.this, getResources().getString(R.string.internet_connection));
					}
				});

		// The timeout starts at 300,000 ms, and Volley's default retry count and backoff
		// multiplier apply.
		jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
				MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The dialog is created before the request is queued, so both callbacks find pDialog
		// already set.
		pDialog = new ProgressDialog(MyDateWiseReportsActivity.this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		// Adding request to request queue
		Volley.newRequestQueue(MyDateWiseReportsActivity.this).add(jsonObjReq);
	}

	@Override
	public void onBackPressed() {

		// Ends this activity before the default back handling runs.
		finish();

		super.onBackPressed();
	}
	
	public class ListViewAdapter extends BaseAdapter {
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

		/**
		 * Rows reuse convertView through a ViewHolder kept in its tag, so findViewById runs only
		 * when a row is first inflated.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.item_report_row, null);
				holder.txtDate = (TextView) convertView
						.findViewById(R.id.txtDate);
				holder.txtDateTile = (TextView) convertView
						.findViewById(R.id.txtDateTitle);
				holder.txtCount = (TextView) convertView
						.findViewById(R.id.txtCount);
				holder.view_line = convertView
						.findViewById(R.id.ll_line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.txtDate.setText(xReportsList.get(position).get("applieddate"));
			holder.txtCount.setText(xReportsList.get(position).get("appliedcount"));
			
			// Even positions get a green line and odd ones an orange line; for example, rows 0, 1
			// and 2 are green, orange and green.
			if (position % 2 == 0) {
				holder.view_line.setBackgroundColor(Color.parseColor("#37b34a"));
			} else {
				holder.view_line.setBackgroundColor(Color.parseColor("#f6921e"));
			}
			
			// For Urdu the date title is left-aligned; other languages keep the layout's own
			// gravity.
			if (language.equals("urd")) {
				holder.txtDateTile.setGravity(Gravity.LEFT);
			}

			return convertView;
		}

		public class ViewHolder {
			TextView txtDate, txtDateTile, txtCount;
			View view_line;
		}
	}

}
