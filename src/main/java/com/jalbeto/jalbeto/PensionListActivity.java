/*
 * Shows the logged-in user's pension applications, fetched from a remote endpoint, in a list that
 * a search box can filter. onCreate applies the stored language to the title, hint and locale,
 * reads the user id, and calls getcount only when a connection is available. getcount posts a
 * Volley request behind a progress dialog. On success it parses each record into a string map in
 * the static mComplaintsList, then builds ListViewAdapter and attaches the search watcher. The
 * adapter's constructor snapshots the full list into mComplaintsListFilter. filter rebuilds
 * mComplaintsList from that snapshot, so the adapter must be created only after parsing finishes.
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

public class PensionListActivity extends Activity {
	
	
	
	ListView listArticles;
	EditText editsearch;
	ListViewAdapter adapter = null;
	SharedPreferences prefs;

	String language;
	
	private ProgressDialog pDialog;
	/**
	 * 300000 ms is five minutes. getcount passes it to DefaultRetryPolicy as the initial socket
	 * timeout.
	 */
	private static final int MY_SOCKET_TIMEOUT_MS = 300000;
	/**
	 * Appended to the request URL in getcount. It defaults to "0" when no id has been stored.
	 */
	String UserID;
	String strLanguage;
	String CompName;
	String CompDetails;
	String CompRelation;
	String CompStatus;
	String CompEmail;
	String CompPhoneNo;
	String AgeProof;
	String AddressProof;
	String Photograph;
	String RejectForReason;
	String Comment;
	String ImageURl;
	String CompLocation;

	// temporary array list for saving the values which are showing after the
	// search function.
	public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();
	/**
	 * mComplaintsList holds the rows currently shown. This list holds the full, unfiltered copy
	 * that filter reads from. Both are static, so every instance of the activity shares them.
	 */
	public static ArrayList<HashMap<String, String>> mComplaintsListFilter = new ArrayList<HashMap<String, String>>();

	private Locale myLocale;

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_street_details);
		ActionBar ab = getActionBar();
		ab.setTitle(getResources().getString(R.string.status));

		// Status Barcolor
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();

			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#A52A2A"));
		}
		listArticles = (ListView) findViewById(R.id.listviewArticle);
		editsearch = (EditText) findViewById(R.id.search);
		prefs = getSharedPreferences("CommonPrefs", 0);
		// The fallback is the field's current value. The string read here picks the title and hint
		// branch below and is then passed to setLocale.
		language = prefs.getString("Language", language);
		// A code that matches none of these branches keeps the title set from R.string.status
		// above and the hint from the layout.
		if (language.equals("en")) {
			ab.setTitle("Status of Applied Pensions");
			editsearch.setHint("Search");

		} else if (language.equals("hin")) {
			ab.setTitle("एप्लाइड पेंशन की स्थिति");
			editsearch.setHint("खोज");
		} else if (language.equals("urd")) {
			ab.setTitle("درخواست شدہ پنشنوں کی حیثیت");
			editsearch.setHint("تلاش کریں");
		} else if (language.equals("ben")) {
			// Passed through unchanged as the title for the "ben" setting.
			ab.setTitle("\u09aa\u09cd\u09b0\u09af\u09bc\u09cb\u0997\u0995\u09c3\u09a4 \u09aa\u09c7\u09a8\u09b6\u09a8\u09c7\u09b0 \u09b8\u09cd\u09a5\u09bf\u09a4\u09bf");
			editsearch.setHint("অনুসন্ধান");
		} else if (language.equals("tel")) {
			ab.setTitle("అప్లైడ్ పెన్షన్ల స్థితి");
			editsearch.setHint("వెతకండి");
		}
		// Runs before getcount, so resources looked up later, such as R.string.loading for the
		// progress dialog, resolve against this locale.
		setLocale(language);
		// Preference for the logged-in user's id.
		SharedPreferences UserSharedPef = getSharedPreferences("seqId",
				Context.MODE_PRIVATE);
		UserID = UserSharedPef.getString("seq_Id", "0");

		// Without a connection only a toast is shown. No request is made and no adapter is set, so
		// the list stays empty and the search box has no watcher.
		if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
			getcount();
		} else {
			CommonUtilities.ShowToastMessage(PensionListActivity.this,
					getResources().getString(R.string.internet_connection));
		}

		listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {

				// position indexes mComplaintsList, which after a search holds only the matching
				// rows, so the position lines up with the row the user tapped. The values are
				// copied into activity fields.
				CompName = (mComplaintsList.get(position).get("guardian"));
				CompDetails = (mComplaintsList.get(position).get("guardian"));
				CompRelation = (mComplaintsList.get(position).get("grelation"));
				CompStatus = (mComplaintsList.get(position).get("status"));
				CompEmail = (mComplaintsList.get(position).get("emailaddress"));
				CompPhoneNo = (mComplaintsList.get(position).get("mobileno"));
				AgeProof = (mComplaintsList.get(position).get("aadharfrontsidepath"));
				AddressProof = (mComplaintsList.get(position).get("aadharbacksidepath"));
				Photograph = (mComplaintsList.get(position).get("profilepic"));
				RejectForReason = (mComplaintsList.get(position).get("reason"));
				Comment = (mComplaintsList.get(position).get("comments"));

				
			}
		});
	}

	public void setLocale(String lang) {
		try {
			// The locale is built from the stored code and made the JVM default. It is also pushed
			// into the base context's resources so later getString calls use it. Any exception is
			// printed and swallowed, which leaves the previous locale in effect.
			myLocale = new Locale(lang);
			Locale.setDefault(myLocale);
			Configuration config = new Configuration();
			config.locale = myLocale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void getcount() {
		// The list is cleared as soon as the request is issued, not when the reply arrives, so
		// repeated calls never append duplicate rows.
		mComplaintsList.clear();
		// Sent as a POST with a null JSON body. The filter, type and user id all travel in the
		// query string.
		String strURL = "https://api.service.example/api/Admin/GetMasters?FilterId=0&TypeId=34&UserID=" + UserID;
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
				strURL, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", "" + response);
						// The dialog is hidden before the status is checked, so it closes on both
						// the success and the failure branch.
						pDialog.hide();
						// optString returns "" when "status" is absent, so a reply without it
						// takes the else branch.
						if (response.optString("status").equalsIgnoreCase("200"))
						{
							try
							{
								// Throws JSONException if "objresult" or "pensiondetails" is
								// missing. The catch below then only prints the error, and no
								// adapter is created.
								JSONArray jsonarray = response.getJSONObject("objresult").getJSONArray("pensiondetails");
								Log.d("seqno",  jsonarray.toString());
								
								for (int i = 0; i < jsonarray.length(); i++) 
								{
									JSONObject obj = jsonarray.getJSONObject(i);
									HashMap<String, String> map = new HashMap<String, String>();
									// getString throws when a key is absent. That ends the loop
									// and skips the adapter setup below, while rows added before
									// the failure remain in mComplaintsList.
									map.put("seqno", obj.getString("seqno"));
									map.put("fullname", obj.getString("fullname"));
									map.put("guardian", obj.getString("guardian"));
									map.put("status", obj.getString("status"));
									map.put("grelation", obj.getString("grelation"));
									map.put("mobileno", obj.getString("mobileno"));
									map.put("bankpassbook", obj.getString("bankpassbook"));
									map.put("aadharfrontsidepath", obj.getString("aadharfrontsidepath"));
									map.put("aadharbacksidepath", obj.getString("aadharbacksidepath"));
									map.put("profilepic", obj.getString("profilepic"));
									map.put("rationcardfront", obj.getString("rationcardfront"));
									map.put("rationcardback", obj.getString("rationcardback"));
									map.put("dtdssg", obj.getString("dtdssg"));
									map.put("createdby",obj.getString("createdby"));
									map.put("pensiontype",obj.getString("pensiontype"));
									map.put("annualincome", obj.getString("annualincome"));
									map.put("caste",obj.getString("caste"));
									map.put("status",obj.getString("status"));
									map.put("trackingid",obj.getString("trackingid"));
									map.put("comments",obj.getString("comments"));

									// org.json's getString renders a JSON null as the text "null".
									// That case is replaced by "----" here, overwriting the value
									// put a few lines above.
									if (obj.getString("trackingid").equalsIgnoreCase("null")) {
										map.put("trackingid", "----");
									} else {
										map.put("trackingid",obj.getString("trackingid"));
									}

									// Splitting on "T" keeps only the date part before the time.
									// formatDate then turns a yyyy-MM-dd string into dd-MMM-yyyy;
									// for example, month "03" becomes "Mar" under an English
									// default locale.
									String xCreateDateArray[] = obj.getString(
											"createddate").split("T");

									// If parsing fails, the row keeps an empty date string rather
									// than being dropped.
									String strCreateDate = "";
									try {
										strCreateDate = formatDate(xCreateDateArray[0]);
									} catch (ParseException e) {
										e.printStackTrace();
									}
									map.put("createddate", strCreateDate);
									mComplaintsList.add(map);
									Log.d("seqno",  obj.getString("seqno"));
									Log.d("fullname",  obj.getString("fullname"));
									Log.d("guardian", obj.getString("guardian"));
									Log.d("status",   obj.getString("status"));
									Log.d("aadharfrontsidepath",  obj.getString("aadharfrontsidepath"));
									Log.d("aadharbacksidepath",obj.getString("aadharbacksidepath"));
									Log.d("profilepic", obj.getString("profilepic"));
									
									
									
									
								}
								// Built after the loop so that its constructor's snapshot into
								// mComplaintsListFilter holds every parsed row.
								adapter = new ListViewAdapter(PensionListActivity.this);
								listArticles.setAdapter(adapter);
								
								// *********** SEARCH EDIT TEXT ***************
						
								
								
								
								editsearch.addTextChangedListener(new TextWatcher() {
									@Override
									public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
									}
									@Override
									public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
									}
									@Override
									public void afterTextChanged(Editable arg0) {
										// The text is lowercased with the default locale. filter
										// lowercases it again, which has no further effect.
										String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
										adapter.filter(text);
									}
								});
							} 
							catch (JSONException e) {
								e.printStackTrace();
							}
						}
						else{
							// Shows the server's "message" field, or an empty toast if the field
							// is absent.
							Toast.makeText(getApplicationContext(), response.optString("message"), Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// Network errors and timeouts both close the dialog and show the generic
						// connection message.
						pDialog.hide();
						CommonUtilities.ShowToastMessage(PensionListActivity.this, getResources().getString(R.string.internet_connection));
					}
				});
		// Sets the five-minute initial timeout, with Volley's default retry count and backoff
		// multiplier.
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);
		// The dialog is created before the request is queued. Volley delivers its callbacks on the
		// main thread after this method returns, so pDialog is already set when onResponse or
		// onErrorResponse runs.
		pDialog = new ProgressDialog(PensionListActivity.this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		// A new request queue is created on every call to getcount.
		RequestQueue requestQueue = Volley.newRequestQueue(PensionListActivity.this);
		requestQueue.add(jsonObjReq);
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	public class ListViewAdapter extends BaseAdapter {
		// Declare Variables
		private final Context ctx;
		private final LayoutInflater inflater;
		public ImageLoader imageLoader;

		/**
		 * Must be constructed only after mComplaintsList is fully populated. It replaces the
		 * contents of mComplaintsListFilter with a copy of whatever mComplaintsList holds at that
		 * moment.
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
			// Counts the currently displayed list, so the row count shrinks after a search and
			// grows back when the search is cleared.
			return mComplaintsList.size();
		}

		@Override
		public Object getItem(int position) {
			return mComplaintsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The id is just the position, so a given record's id changes whenever filtering
			// reorders or removes rows.
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			final ViewHolder holder;
			// A row is inflated only when the ListView has no recycled view to offer. The holder
			// stored in the tag caches the findViewById lookups for reuse.
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.apply_pension_list_display, null);
				holder.comp_id = (TextView) view.findViewById(R.id.txt_comp_id);
				holder.street_name = (TextView) view.findViewById(R.id.txt_StreetName);
				holder.address = (TextView) view.findViewById(R.id.txt_Address);
				holder.total_house = (TextView) view.findViewById(R.id.txt_TotalHouse);
				holder.txt_Submitted = (TextView) view.findViewById(R.id.txt_Submitted);
				holder.txt_Tracking = (TextView) view.findViewById(R.id.txt_Tracking);
				holder.txt_Appointed = (TextView) view.findViewById(R.id.txt_Appointed);
				holder.txt_Verified = (TextView) view.findViewById(R.id.txt_Verified);
				holder.txt_Accepted = (TextView) view.findViewById(R.id.txt_Accepted);
				holder.txt_Epic = (TextView) view.findViewById(R.id.txt_Epic);
				holder.txt_Reason = (TextView) view.findViewById(R.id.txt_Reason);
				holder.txt_Comment = (TextView) view.findViewById(R.id.txt_Comment);
				holder.llepic = (LinearLayout) view.findViewById(R.id.llepic);
				holder.llreason = (LinearLayout) view.findViewById(R.id.llReason);
				holder.llcomment = (LinearLayout) view.findViewById(R.id.llComment);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			
			// Only these nine views receive text. The epic, reason and comment views and the three
			// layouts are looked up but left as inflated.
			holder.comp_id.setText("#" + mComplaintsList.get(position).get("seqno"));
			holder.street_name.setText(mComplaintsList.get(position).get("createddate"));
			
			holder.address.setText(mComplaintsList.get(position).get("comments"));
			holder.total_house.setText(mComplaintsList.get(position).get("pensiontype"));
			holder.txt_Submitted.setText(mComplaintsList.get(position).get("guardian"));
			holder.txt_Accepted.setText(mComplaintsList.get(position).get("createdby"));
			holder.txt_Appointed.setText(mComplaintsList.get(position).get("mobileno"));
			holder.txt_Verified.setText(mComplaintsList.get(position).get("status"));
			holder.txt_Tracking.setText(mComplaintsList.get(position).get("trackingid"));
			return view;
		}

		// Filters the list by name, guardian, sequence number or status
		public void filter(String charText) {
			// An empty query restores the full snapshot. Otherwise each stored row is kept only if
			// the query appears anywhere in its full name, guardian, sequence number or status.
			String strText = charText.toLowerCase(Locale.getDefault());
			mComplaintsList.clear();
			if (strText.length() == 0) {
				mComplaintsList.addAll(mComplaintsListFilter);
			} else {
				// Matching is a case-insensitive substring test; for example, the query "12" keeps
				// rows with seqno "120" or "512". get never returns null here, because getcount
				// puts all four keys into every map it adds.
				for (HashMap<String, String> wp : mComplaintsListFilter) {
					if (wp.get("fullname").toLowerCase(Locale.getDefault()).contains(strText)
							|| wp.get("guardian").toLowerCase(Locale.getDefault()).contains(strText)
							|| wp.get("seqno").toLowerCase(Locale.getDefault()).contains(strText)
							|| wp.get("status").toLowerCase(Locale.getDefault()).contains(strText)) {
						mComplaintsList.add(wp);
					}
				}
			}
			// Makes the ListView query getCount and getView again against the rebuilt
			// mComplaintsList.
			notifyDataSetChanged();
		}

		/**
		 * Holds the view references found once per inflated row. getView reuses them through the
		 * view's tag.
		 */
		public class ViewHolder {
			TextView comp_id;
			TextView street_name;
			TextView address;
			TextView total_house;
			TextView txt_Submitted;
			TextView txt_Tracking;
			TextView txt_Appointed;
			TextView txt_Verified;
			TextView txt_Accepted;
			TextView txt_Epic;
			TextView txt_Reason;
			TextView txt_Comment;
			LinearLayout llepic;
			LinearLayout llreason;
			LinearLayout llcomment;

		}
	}
	
	/**
	 * Both formats use the default locale, which setLocale replaces, so the month abbreviation in
	 * the output follows the stored language. Input that does not begin with a parsable yyyy-MM-dd
	 * date raises ParseException to the caller.
	 */
	public static String formatDate(String dateStr) throws ParseException {
		Date initDate = new SimpleDateFormat("yyyy-MM-dd").parse(dateStr);
		SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
		String parsedDate = formatter.format(initDate);

		return parsedDate;
	}
}
