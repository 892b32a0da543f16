/*
 * Lists the status records the server returns for the user id kept in preferences, lets the user
 * narrow them with a search box, and opens one record in StatusDetails on tap. onCreate sets the
 * title and hint for the saved language code, reads the user id, and calls getcount only when a
 * connection is available. getcount posts a Volley request and, on success, parses each entry into
 * a string map in the static mComplaintsList before it installs ListViewAdapter and the search
 * watcher. The adapter draws rows from mComplaintsList, while mComplaintsListFilter keeps the full
 * snapshot that filter rebuilds the visible list from.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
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
import com.android.volley.RequestQueue;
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

public class StatusActivity extends Activity {
	
	/**
	 * The click listener fills these from the tapped row just before it copies them into the
	 * Intent for StatusDetails.
	 */
	String CompName,CompDetails,CompRelation,CompStatus,CompEmail,CompPhoneNo,AgeProof,AddressProof,Photograph,RejectForReason,Comment,ImageURl;
	ListView listArticles;
	String UserID,strLanguage;
	EditText editsearch;
	SharedPreferences prefs;
	String language;
	ListViewAdapter adapter;
	private ProgressDialog pDialog;
	/**
	 * Per-attempt timeout for the request in milliseconds: 300000 ms is five minutes.
	 */
	private static final int MY_SOCKET_TIMEOUT_MS = 300000;
	/**
	 * Shared by getcount, which fills it, by the adapter, which counts and draws it, by filter,
	 * which rewrites it, and by the click listener, which reads it. Because it is static it
	 * outlives any one activity instance, which is why getcount clears it before loading.
	 */
	public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();	
	 /**
	  * Full, unfiltered copy of the loaded rows, taken when the adapter is built; filter rebuilds
	  * mComplaintsList from it on every search change.
	  */
	 public static ArrayList<HashMap<String, String>> mComplaintsListFilter = new ArrayList<HashMap<String, String>>();	
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_street_details);
		
		ActionBar ab =getActionBar();
		ab.setTitle(getResources().getString(R.string.status));
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#A52A2A"));
		}

		listArticles = (ListView) findViewById(R.id.listviewArticle);
		editsearch=(EditText)findViewById(R.id.search);
		
		prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
		// The fallback passed here is the field itself, which is still null at this point.
		language = prefs.getString("Language", language);
		  
        // The codes en, hin, urd, ben and tel each replace the resource title set above with a
        // fixed title and search hint; any other code keeps the resource title and the layout's
        // hint.
        if(language.equals("en")){
            ab.setTitle("Status");
            editsearch.setHint("Search");
        }
        else if(language.equals("hin")){
            ab.setTitle("स्थिति");
            editsearch.setHint("खोज");
        }
        else if(language.equals("urd")){
            ab.setTitle("حالت");
            editsearch.setHint("تلاش کریں");
        }
        else if(language.equals("ben")){
            ab.setTitle("অবস্থা");
            editsearch.setHint("অনুসন্ধান");
        }
        else if(language.equals("tel")){
            ab.setTitle("స్థితి");
            editsearch.setHint("వెతకండి");

        }

		// Runs after the title is set, so it changes only what is looked up or formatted later,
		// such as the loading and connection messages, the lowercasing in search and the month
		// names from formatDate.
		setLocale(language);
		SharedPreferences preferencessss = getSharedPreferences("seqId", 0);
		// Falls back to "0" when no id is saved; the value goes unchanged into the UserID query
		// parameter.
		UserID = preferencessss.getString("seq_Id", "0");

		// With no connection no request is sent, so the list never gets an adapter and the search
		// watcher is never attached.
		if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
			getcount();

		} else {
			CommonUtilities.ShowToastMessage(StatusActivity.this, getResources().getString(R.string.internet_connection));
		}
		listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				// arg2 indexes mComplaintsList, which filter rewrites in place, so it points into
				// the filtered rows: if only the third loaded record matches the search, tapping
				// row 0 opens that third record.
				CompName = mComplaintsList.get(arg2).get("fullname");
				CompDetails= mComplaintsList.get(arg2).get("guardian");
				CompRelation= mComplaintsList.get(arg2).get("grelation");
				CompStatus= mComplaintsList.get(arg2).get("status");
				CompEmail= mComplaintsList.get(arg2).get("emailaddress");
				CompPhoneNo= mComplaintsList.get(arg2).get("mobileno");
				AgeProof= mComplaintsList.get(arg2).get("aadharfrontsidepath");
				AddressProof= mComplaintsList.get(arg2).get("aadharbacksidepath");
				Photograph= mComplaintsList.get(arg2).get("profilepic");
				RejectForReason= mComplaintsList.get(arg2).get("reason");
				Comment= mComplaintsList.get(arg2).get("comments");

					// The extra keys are the same as the map keys, and StatusDetails reads them
					// back under those names.
					Intent i = new Intent(getApplicationContext(),
							StatusDetails.class);
					i.putExtra("fullname", CompName);
					i.putExtra("guardian", CompDetails);
					i.putExtra("grelation", CompRelation);
					i.putExtra("status", CompStatus);
					i.putExtra("emailaddress", CompEmail);
					i.putExtra("mobileno", CompPhoneNo);
					i.putExtra("aadharfrontsidepath", AgeProof);
					i.putExtra("aadharbacksidepath", AddressProof);
					i.putExtra("profilepic", Photograph);
					i.putExtra("reason", RejectForReason);
					i.putExtra("comments", Comment);
					startActivity(i);

				
			}

		});
	}
	private Locale myLocale;
	/**
	 * Makes the locale built from the saved code both the default locale and the resource
	 * configuration; any exception is printed and ignored, so the screen still opens.
	 */
	public void setLocale(String lang) {
        try{
        myLocale = new Locale(lang);
        Locale.setDefault(myLocale);
        Configuration config = new Configuration();
        config.locale = myLocale;
        getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } 
        catch(Exception e){
            e.printStackTrace();
        }
    }
	
	/**
	 * Clears the shared list first so a repeat load cannot append duplicates, builds a POST with
	 * the user id in the query string and no body, shows the progress dialog and adds the request
	 * to a new queue. The list, adapter and search watcher are only built later, in the success
	 * callback.
	 */
	public void getcount() {
		mComplaintsList.clear();
		String ServerUrl = "https://api.service.example/api/Admin/GetMasters?FilterId=0&TypeId=5&UserID="
				+ UserID;

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
				ServerUrl, null, new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {

						Log.v("Response======!", "" + response);
						pDialog.hide();
						// The status is compared as the text "200", ignoring case; any other value
						// shows the server's "message" in a toast and leaves the list as cleared.
						if (response.optString("status")
								.equalsIgnoreCase("200")) {
							{
								try {
									JSONObject data = response.getJSONObject("objresult");

									JSONArray info = data.getJSONArray("complaints");
									Log.d("seqno", info.toString());

									// getString throws JSONException for any missing key, which
									// jumps to the catch below: rows added so far stay in the
									// list, but the remaining entries, the adapter and the search
									// watcher are skipped.
									for (int i = 0; i < info.length(); i++) {
										JSONObject mObj = info.getJSONObject(i);

										HashMap<String, String> mMap = new HashMap<String, String>();

										mMap.put("seqno", mObj.getString("seqno"));
										mMap.put("fullname", mObj.getString("fullname"));
										mMap.put("guardian", mObj.getString("guardian"));
										mMap.put("status", mObj.getString("status"));
										mMap.put("grelation", mObj.getString("grelation"));
										mMap.put("mobileno", mObj.getString("mobileno"));
										mMap.put("emailaddress", mObj.getString("emailaddress"));
										mMap.put("aadharfrontsidepath", mObj.getString("aadharfrontsidepath"));
										mMap.put("aadharbacksidepath", mObj.getString("aadharbacksidepath"));
										mMap.put("profilepic", mObj.getString("profilepic"));
										mMap.put("epic", mObj.getString("epic"));
										mMap.put("reason", mObj.getString("reason"));
										mMap.put("comments", mObj.getString("comments"));
										// A JSON null comes back from getString as the text
										// "null"; such tracking ids are shown as "----".
										if (mObj.getString("trackingid").equalsIgnoreCase("null")) {
											mMap.put("trackingid", "----");
										} else {
											mMap.put("trackingid", mObj.getString("trackingid"));
										}


										// Each date is split at "T" to keep only the date part, so
										// "yyyy-MM-ddTHH:mm:ss" becomes "yyyy-MM-dd", which
										// formatDate then turns into "dd-MMM-yyyy".
										String[] xBloDateArray = mObj.getString("bloDate").split("T");
										String[] xVerDateArray =mObj.getString("verifiedDate").split("T");
										String[] xCreateDateArray =mObj.getString("createddate").split("T");
										String[] xFinalDateArray = mObj.getString("finalDate").split("T");


										// Each stays empty when parsing fails: a JSON null arrives
										// as "null", which has no date prefix, so formatDate
										// throws and the row shows a blank date.
										String strBloDate = "";
										String strVerDate = "";
										String strCreateDate = "";
										String strFinDate = "";

										try {
											strBloDate = formatDate(xBloDateArray[0]);
										} catch (ParseException e) {
											e.printStackTrace();
										}

										try {
											strVerDate = formatDate(xVerDateArray[0]);
										} catch (ParseException e) {
											e.printStackTrace();
										}

										try {
											strCreateDate = formatDate(xCreateDateArray[0]);
										} catch (ParseException e) {
											e.printStackTrace();
										}

										try {
											strFinDate = formatDate(xFinalDateArray[0]);
										} catch (ParseException e) {
											e.printStackTrace();
										}

										mMap.put("bloDate", strBloDate);
										mMap.put("verifiedDate", strVerDate);
										mMap.put("createddate", strCreateDate);
										mMap.put("finalDate", strFinDate);

										mComplaintsList.add(mMap);

										Log.d("seqno", mObj.getString("seqno"));
										Log.d("fullname",
												mObj.getString("fullname"));
										Log.d("guardian",
												mObj.getString("guardian"));
										Log.d("status", mObj.getString("status"));
										Log.d("aadharfrontsidepath",
												mObj.getString("aadharfrontsidepath"));
										Log.d("aadharbacksidepath",
												mObj.getString("aadharbacksidepath"));
										Log.d("profilepic", mObj.getString("profilepic"));
										
									}


									// Built only after the loop so that its constructor snapshots
									// the complete list into mComplaintsListFilter.
									adapter = new ListViewAdapter(StatusActivity.this);
									listArticles.setAdapter(adapter);


									editsearch.addTextChangedListener(new TextWatcher() {

										@Override
										public void afterTextChanged(Editable s) {
											// Any text, including an empty box, goes to filter; an
											// empty string restores every loaded row.
											String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
											adapter.filter(text);
										}

										@Override
										public void beforeTextChanged(CharSequence s, int start, int count, int after) {

										}

										@Override
										public void onTextChanged(CharSequence s, int start, int before, int count) {

										}
									});

								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						} else {
							Toast.makeText(StatusActivity.this
									.getApplicationContext(),
									response.optString("message"),
									Toast.LENGTH_SHORT).show();
						}

					}

				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError error) {
						// Runs when the request fails after its retries; the dialog is hidden and
						// the connection message shown, and the list stays as cleared.
						pDialog.hide();
						CommonUtilities.ShowToastMessage(StatusActivity.this, getResources().getString(R.string.internet_connection));
					}
				});

		// Five-minute timeout per attempt with Volley's default retry count and backoff
		// multiplier.
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);

		// The dialog is assigned before the request is queued because both callbacks hide it.
		pDialog = new ProgressDialog(this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(jsonObjReq);
	}

	/**
	 * Every count, item and row comes from mComplaintsList, so after filter rewrites that list and
	 * calls notifyDataSetChanged the screen shows only the matches.
	 */
	public class ListViewAdapter extends BaseAdapter {
		private final Context ctx;
		private final LayoutInflater inflater;

		public com.iitsw.memory.cache.ImageLoader imageLoader;

		public ListViewAdapter(Context context) {
			this.ctx = context;
			inflater = LayoutInflater.from(this.ctx);
			System.out.println("size of the arraylist" + mComplaintsList.size());

			imageLoader = new ImageLoader(context.getApplicationContext());

			// the list is static, so drop entries kept from an earlier load
			mComplaintsListFilter.clear();
			// Both lists hold the same map objects, so filtering changes which maps are listed,
			// never their contents.
			mComplaintsListFilter.addAll(mComplaintsList);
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
			// Ids are positions, so they refer to different records after the filter changes.
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			ViewHolder holder;

			// A new row layout is inflated and its views looked up once, then kept in the tag;
			// recycled rows reuse that holder.
			if (convertView == null) {

				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.status_for_voter_list_display, null);
				holder.comp_id = (TextView) convertView
						.findViewById(R.id.txt_comp_id);
				holder.street_name = (TextView) convertView
						.findViewById(R.id.txt_StreetName);
				holder.address = (TextView) convertView
						.findViewById(R.id.txt_Address);
				holder.total_house = (TextView) convertView
						.findViewById(R.id.txt_TotalHouse);
				holder.txt_Submitted = (TextView) convertView
						.findViewById(R.id.txt_Submitted);
				holder.txt_Tracking = (TextView) convertView
						.findViewById(R.id.txt_Tracking);
				holder.txt_Appointed = (TextView) convertView
						.findViewById(R.id.txt_Appointed);
				holder.txt_Verified = (TextView) convertView
						.findViewById(R.id.txt_Verified);
				holder.txt_Accepted = (TextView) convertView
						.findViewById(R.id.txt_Accepted);
				holder.txt_Epic = (TextView) convertView
						.findViewById(R.id.txt_Epic);
				holder.txt_Reason = (TextView) convertView
						.findViewById(R.id.txt_Reason);
				holder.txt_Comment = (TextView) convertView
						.findViewById(R.id.txt_Comment);
				holder.llepic=(LinearLayout) convertView.findViewById(R.id.llepic);
				holder.llreason=(LinearLayout) convertView.findViewById(R.id.llReason);
				holder.llcomment=(LinearLayout) convertView.findViewById(R.id.llComment);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.comp_id.setText("#"+mComplaintsList.get(position).get("seqno"));
			holder.street_name.setText(mComplaintsList.get(position).get(
					"fullname"));
			holder.address.setText(mComplaintsList.get(position).get("guardian"));
			holder.total_house.setText(mComplaintsList.get(position).get(
					"status"));
			
			holder.txt_Tracking.setText(mComplaintsList.get(position).get("trackingid"));
			holder.txt_Accepted.setText(mComplaintsList.get(position).get("finalDate"));
			holder.txt_Appointed.setText(mComplaintsList.get(position).get("bloDate"));
			holder.txt_Verified.setText(mComplaintsList.get(position).get("verifiedDate"));
			holder.txt_Submitted.setText(mComplaintsList.get(position).get("createddate"));
			// Hidden first because a recycled row may still show the previous row's comment; the
			// status checks below make it visible again where needed.
			holder.llcomment.setVisibility(View.GONE);
			
			// getString turns a JSON null into the text "null", so that value hides the row
			// instead of printing "null".
			if(!(mComplaintsList.get(position).get("epic").equalsIgnoreCase("null"))){
			holder.txt_Epic.setText(mComplaintsList.get(position).get("epic"));
			holder.llepic.setVisibility(View.VISIBLE);
			}else{
				holder.llepic.setVisibility(View.GONE);
			}
			
			if(!(mComplaintsList.get(position).get("reason").equalsIgnoreCase("null"))){
				holder.txt_Reason.setText(mComplaintsList.get(position).get("reason"));
				holder.llreason.setVisibility(View.VISIBLE);
				}else{
					holder.llreason.setVisibility(View.GONE);
				}
			// Status checks ignore case. "Rejected" also turns the status red, and the else branch
			// resets it to black for recycled rows; "Below 18", "Incomplete", "Invalid",
			// "Offline", "Pending", "Processing" and "Unclear" show the comment in the default
			// color, and any other status leaves it hidden.
			if (mComplaintsList.get(position).get("status")
					.equalsIgnoreCase("Rejected")) {
				holder.total_house.setTextColor(Color.RED);
				holder.txt_Comment.setText(mComplaintsList.get(position).get("comments"));
				holder.llcomment.setVisibility(View.VISIBLE);
			} else {
				holder.total_house.setTextColor(Color.BLACK);
			}	
				
			if (mComplaintsList.get(position).get("status")
					.equalsIgnoreCase("Below 18")) {
				holder.txt_Comment.setText(mComplaintsList.get(position).get("comments"));
				holder.llcomment.setVisibility(View.VISIBLE);
			}
			if (mComplaintsList.get(position).get("status")
					.equalsIgnoreCase("Incomplete")) {
				holder.txt_Comment.setText(mComplaintsList.get(position).get("comments"));
				holder.llcomment.setVisibility(View.VISIBLE);
			}
			if (mComplaintsList.get(position).get("status")
					.equalsIgnoreCase("Invalid")) {
				holder.txt_Comment.setText(mComplaintsList.get(position).get("comments"));
				holder.llcomment.setVisibility(View.VISIBLE);
			}
			if (mComplaintsList.get(position).get("status")
					.equalsIgnoreCase("Offline")) {
				holder.txt_Comment.setText(mComplaintsList.get(position).get("comments"));
				holder.llcomment.setVisibility(View.VISIBLE);
			}
			if (mComplaintsList.get(position).get("status")
					.equalsIgnoreCase("Pending")) {
				holder.txt_Comment.setText(mComplaintsList.get(position).get("comments"));
				holder.llcomment.setVisibility(View.VISIBLE);
			}
			if (mComplaintsList.get(position).get("status")
					.equalsIgnoreCase("Processing")) {
				holder.txt_Comment.setText(mComplaintsList.get(position).get("comments"));
				holder.llcomment.setVisibility(View.VISIBLE);
			}
			if (mComplaintsList.get(position).get("status")
					.equalsIgnoreCase("Unclear")) {
				holder.txt_Comment.setText(mComplaintsList.get(position).get("comments"));
				holder.llcomment.setVisibility(View.VISIBLE);
			}
			return convertView;
		}

		// To search from the listview
				public void filter(String charText) {
					// Rebuilds mComplaintsList from the snapshot, keeping maps whose fullname,
					// guardian, seqno or status contains the lowercased text; the else-if chain
					// adds each map at most once even when several fields match. For example,
					// "pen" keeps every row with status "Pending".
					String charText1 = charText.toLowerCase(Locale.getDefault());
					mComplaintsList.clear();
					if (charText1.length() == 0) {
						mComplaintsList.addAll(mComplaintsListFilter);
					} else {
						for (HashMap<String, String> wp : mComplaintsListFilter) {

							if (wp.get("fullname").toLowerCase(Locale.getDefault())
									.contains(charText1)) {
								mComplaintsList.add(wp);
							} else if (wp.get("guardian").toLowerCase(Locale.getDefault())
									.contains(charText1)) {
								mComplaintsList.add(wp);
							}
							else if (wp.get("seqno").toLowerCase(Locale.getDefault())
									.contains(charText1)) {
								mComplaintsList.add(wp);
							}
							else if (wp.get("status").toLowerCase(Locale.getDefault())
									.contains(charText1)) {
								mComplaintsList.add(wp);
							}
						}
					}
					notifyDataSetChanged();
				}

		/**
		 * Holds each row's views so getView skips findViewById on recycled rows.
		 */
		public class ViewHolder {
			TextView comp_id, street_name, address, total_house, txt_Submitted,
					txt_Tracking, txt_Appointed, txt_Verified, txt_Accepted, txt_Epic, txt_Reason, txt_Comment;
			LinearLayout llepic,llreason,llcomment;

		}

	}
	/**
	 * finish ends the screen before the default back handling runs.
	 */
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
	
	/**
	 * Parses "yyyy-MM-dd" and reformats it as "dd-MMM-yyyy"; both formats use the default locale,
	 * so the month name follows the language chosen in setLocale. Text with no date prefix throws
	 * ParseException, which each caller catches, keeping an empty string.
	 */
	public static String formatDate(String date)throws ParseException{
    	
    	Date initDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
    	SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
    	String parsedDate = formatter.format(initDate);
    	
    	return parsedDate;
    }
}
