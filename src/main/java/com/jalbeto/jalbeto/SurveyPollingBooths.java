/*
 * Shows the polling booths for the current user and assembly, either from a JSON response cached
 * in SharedPreferences or by fetching it from the server. onCreate reads the user id, assembly id
 * and mobile number from several preference files. It compares them with the mobile and assembly
 * stored next to the cache, then either parses the cached JSON into the static mComplaintsList or
 * calls getcount. getcount posts to the booth endpoint, stores the raw reply and, on status 200,
 * records its owner and binds the adapter; on any other status it resets the cache markers and
 * calls getHowtoReports, which shows a menu description in a non-cancelable dialog.
 * ListViewAdapter reads the static list directly, so the list must be filled before the adapter is
 * built, and tapping a row saves the booth number and opens PollingBoothsStreettName.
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

@SuppressWarnings("deprecation")
public class SurveyPollingBooths extends Activity {

	/**
	 * Rebuilt each time the booth list is filled, after mComplaintsList holds its rows.
	 */
	ListViewAdapter adapter;
	ListView listArticles;

	Dialog dialog_att;
	/**
	 * Sent as FilterId in getHowtoReports, and also the only value for which its parser assigns
	 * info from the menuDescription array.
	 */
	String strFilterId = "5";
	String strResponse;
	private ProgressDialog pDialog;

	/**
	 * Menu rows from getHowtoReports, each with menuID, menuName and menuDescription; in this
	 * class it is only appended to, and dialogDisplay reads entry 0.
	 */
	public static ArrayList<HashMap<String, String>> mLocationList = new ArrayList<HashMap<String, String>>();
	/**
	 * Booth rows shared with ListViewAdapter, each keyed pbno, pbname, totalhouseholds and
	 * singlevoterscount; being static, it outlives the activity, so each fill clears it first.
	 */
	public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();
	/**
	 * 5 * 60 * 1000 = 300000 ms, so each request attempt may wait five minutes before timing out.
	 */
	private static final int MY_SOCKET_TIMEOUT_MS = 5 * 60 * 1000;
	SharedPreferences sp_Street;
	String UserID, AssemblyID;
	JSONArray info;
	JSONObject responseStreet;
	SharedPreferences prefs;

	String AddressProof, AgeProof, Photograph;
	String CompLocation, CompEmail, CompDetails, CompRelation, CompStatus,
			CompPhoneNo;
	String language;
	/**
	 * Raw cached booth response, or the marker "iit" when nothing is cached.
	 */
	String RESPONSE_POLLING;
	String StreetMobileNo, UserMobileNo, PBoothAssembly, ImageURl;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home);
		final ActionBar ab = getActionBar();

		ab.setTitle(getResources().getString(R.string.polling_booth));

		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#A52A2A"));
		}

		prefs = this.getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);

		// Titles for en, hin, urd, ben and tel replace the resource title set above; any other
		// code keeps it.
		language = prefs.getString("Language", language);
		if (language.equals("en")) {
			ab.setTitle("Polling Booths");
		} else if (language.equals("hin")) {
			ab.setTitle("मतदान बूथ");
		} else if (language.equals("urd")) {
			ab.setTitle("پولنگ بوتھ");
		} else if (language.equals("ben")) {
			ab.setTitle("পোলিং বুথ");
		} else if (language.equals("tel")) {
			ab.setTitle("\u0c2a\u0c4b\u0c32\u0c3f\u0c02\u0c17\u0c4d \u0c2c\u0c42\u0c24\u0c4d\u200c\u0c32\u0c41");
		}
		// Changing the locale here affects later resource lookups, such as the loading text and
		// toast messages, not the title already chosen.
		setLocale(language);
		listArticles = (ListView) findViewById(R.id.listviewArticle);

		sp_Street = getSharedPreferences("PollingBooth", 0);
		// "iit" is the default, so a missing cache reads the same as a reset one.
		RESPONSE_POLLING = sp_Street.getString("PollingBooth_Save", "iit")
				.toString().trim();
		Log.v("RESPONSE STREET", "" + RESPONSE_POLLING);

		SharedPreferences sp_user_id = getSharedPreferences("seqId", 0);
		UserID = sp_user_id.getString("seq_Id", "0");

		SharedPreferences sp_assembly_id = getSharedPreferences("assemblyId", 0);
		// Missing values default to "0", while the stored owner fields default to "iit", so a
		// first run never matches and always fetches.
		AssemblyID = sp_assembly_id.getString("assembly_Id", "0");

		SharedPreferences sp_mobile = getSharedPreferences("UserMobile", 0);
		UserMobileNo = sp_mobile.getString("User_Mobile", "0");
		Log.v("UserMobileNo ", "" + UserMobileNo);

		SharedPreferences sp_streetno = getSharedPreferences("PollingMobile", 0);
		StreetMobileNo = sp_streetno.getString("Polling_Mobile", "iit");
		PBoothAssembly = sp_streetno.getString("Polling_Assembly", "iit");
		Log.v("StreetMobileNo ", "" + StreetMobileNo);

		// A different user or assembly invalidates the cached booth list
		if (UserMobileNo.equalsIgnoreCase(StreetMobileNo)
				&& AssemblyID.equalsIgnoreCase(PBoothAssembly)) {

		} else {
			SharedPreferences spf_Street = getSharedPreferences("PollingBooth",
					0);
			SharedPreferences.Editor editor0 = spf_Street.edit();
			editor0.putString("PollingBooth_Save", "iit");
			editor0.commit();
		}

		// The cache is used only when it belongs to this mobile and assembly and is not the "iit"
		// marker; every other case fetches fresh data through getcount.
		if (UserMobileNo.equalsIgnoreCase(StreetMobileNo)
				&& AssemblyID.equalsIgnoreCase(PBoothAssembly)) {
			if (!RESPONSE_POLLING.equalsIgnoreCase("iit")
					&& AssemblyID.equalsIgnoreCase(PBoothAssembly)) {
				sp_Street = getSharedPreferences("PollingBooth", 0);
				RESPONSE_POLLING = sp_Street
						.getString("PollingBooth_Save", "iit").toString()
						.trim();
				Log.v("RESPONSE STREET", "" + RESPONSE_POLLING);

				try {
					// If parsing fails, the exception is only printed and responseStreet keeps its
					// previous value.
					responseStreet = new JSONObject(RESPONSE_POLLING);
				} catch (JSONException e1) {
					e1.printStackTrace();
				}
				// optString turns a numeric 200 into "200" as well, so both string and number
				// status values pass.
				if (responseStreet.optString("status").equalsIgnoreCase("200")) {
					try {
						JSONObject data = responseStreet
								.getJSONObject("objresult");
						JSONArray info = data.getJSONArray("pollingBooths");
						Log.d("pbno", info.toString());
						// Clearing first keeps rows from doubling when the activity is recreated,
						// because the list is static.
						mComplaintsList.clear();
						for (int i = 0; i < info.length(); i++) {
							JSONObject mObj = info.getJSONObject(i);
							HashMap<String, String> mMap = new HashMap<>();
							// getString throws if a key is missing, which ends the loop; rows
							// added so far stay in the list, but no adapter is set.
							mMap.put("pbno", mObj.getString("pbno"));
							mMap.put("pbname", mObj.getString("pbname"));
							mMap.put("totalhouseholds",
									mObj.getString("totalhouseholds"));
							mMap.put("singlevoterscount",
									mObj.getString("singlevoterscount"));

							mComplaintsList.add(mMap);
							Log.d("pbno", mObj.getString("pbno"));
							Log.d("pbname", mObj.getString("pbname"));
							Log.d("totalhouseholds",
									mObj.getString("totalhouseholds"));
							Log.d("singlevoterscount",
									mObj.getString("singlevoterscount"));
						}

						adapter = new ListViewAdapter(SurveyPollingBooths.this);
						listArticles.setAdapter(adapter);

					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					// A cached non-200 reply only shows its message; no fetch is started.
					Toast.makeText(getApplicationContext(),
							responseStreet.optString("message"),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				getcount();
			}
		} else {
			getcount();
		}

		listArticles
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// Positions match mComplaintsList because the adapter reports that list's
						// size and items in order; the booth number goes both to preferences and
						// to the started activity as the pbno extra.
						PollingNo = mComplaintsList.get(position).get("pbno");
						SharedPreferences sp_polling = getSharedPreferences(
								"PollingBoothsNo", 0);
						SharedPreferences.Editor editor3 = sp_polling.edit();
						editor3.putString("Polling_BoothsNo", PollingNo);
						editor3.commit();

						Intent i = new Intent(getApplicationContext(),
								PollingBoothsStreettName.class);
						i.putExtra("pbno", PollingNo);
						startActivity(i);
					}
				});

	}

	private Locale myLocale;
	String PollingNo;

	/**
	 * Replaces the JVM default locale and updates the base context's resources with a new
	 * Configuration that carries only the locale; any exception is printed and ignored.
	 */
	public void setLocale(String lang) {
		try {
			myLocale = new Locale(lang);
			Locale.setDefault(myLocale);
			Configuration config = new Configuration();
			config.locale = myLocale;
			getBaseContext()
					.getResources()
					.updateConfiguration(
							config,
							getBaseContext().getResources()
									.getDisplayMetrics());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void getcount() {

		// Emptied before the request is sent, so the response handler fills a fresh list.
		mComplaintsList.clear();
		// User and assembly ids go in the query string; the POST carries no body.
		String url = "https://api.pollapp.example/api/Admin/GetPollingBoothsByUser?Userid=" + UserID
				+ "&AssemblyId=" + AssemblyID;

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(
				Request.Method.POST, url, null,

				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", response + "");

						// The raw reply is cached before its status is checked; the non-200 branch
						// below overwrites it with "iit".
						String dataResponse = response.toString();

						SharedPreferences spf_Street = getSharedPreferences(
								"PollingBooth", 0);
						SharedPreferences.Editor editor0 = spf_Street.edit();
						editor0.putString("PollingBooth_Save", dataResponse);
						editor0.commit();

						// pDialog exists here because getcount creates and shows it before
						// queueing the request.
						pDialog.hide();
						if (response.optString("status").equalsIgnoreCase("200")) {
							try {
								JSONObject data = response
										.getJSONObject("objresult");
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

								// The owner mobile and assembly are recorded only after every row
								// parses, so the next onCreate reuses this cache only for the same
								// user and assembly.
								SharedPreferences sp_mobile1 = getSharedPreferences(
										"PollingMobile", 0);

								SharedPreferences.Editor editor3 = sp_mobile1
										.edit();
								editor3.putString("Polling_Mobile",
										UserMobileNo);
								editor3.putString("Polling_Assembly",
										AssemblyID);
								editor3.commit();

								adapter = new ListViewAdapter(
										SurveyPollingBooths.this);
								listArticles.setAdapter(adapter);

							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {

							// Resetting both the cached reply and its owner to "iit" forces a
							// fetch on the next visit.
							SharedPreferences spf_Street1 = getSharedPreferences(
									"PollingBooth", 0);
							SharedPreferences.Editor editor1 = spf_Street1
									.edit();
							editor1.putString("PollingBooth_Save", "iit");
							editor1.commit();

							SharedPreferences sp_mobile2 = getSharedPreferences(
									"PollingMobile", 0);
							SharedPreferences.Editor editor3 = sp_mobile2
									.edit();
							editor3.putString("Polling_Mobile", "iit");
							editor3.putString("Polling_Assembly", "iit");
							editor3.commit();
							// With no booths returned, the screen falls through to the menu
							// dialog.
							getHowtoReports();
						}

					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pDialog.hide();
						CommonUtilities.ShowToastMessage(SurveyPollingBooths.this, getResources().getString(R.string.internet_connection));
					}
				});
		// Uses the five-minute timeout with Volley's default retry count and backoff multiplier.
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);
		// Created before the request is queued so that either callback can hide it.
		pDialog = new ProgressDialog(SurveyPollingBooths.this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		// Adding request to request queue
		Volley.newRequestQueue(SurveyPollingBooths.this).add(jsonObjReq);

	}

	public void getHowtoReports() {

		// TypeId is fixed at 4; FilterId and UserID come from fields.
		String url = "https://api.pollapp.example/api/Admin/GetMasters?FilterId="
				+ strFilterId + "&TypeId=4&" + "UserID="
				+ UserID;

		System.out.println("URLLLLLL" + url);

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(
				Request.Method.POST, url, null,

				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", response + "");
						pDialog.hide();
						// Success here is judged by the message text "Success", compared
						// case-insensitively, not by the status code used for booths.
						if (response.optString("message").equalsIgnoreCase(
								"Success")) {
							try {
								JSONObject data = response
										.getJSONObject("objresult");

								if (strFilterId.equalsIgnoreCase("5")) {
									info = data.getJSONArray("menuDescription");
								}
								for (int i = 0; i < info.length(); i++) {
									JSONObject mObj = info.getJSONObject(i);
									HashMap<String, String> mMap = new HashMap<>();

									mMap.put("menuID", mObj.getString("menuID"));
									mMap.put("menuName",
											mObj.getString("menuName"));
									mMap.put("menuDescription",
											mObj.getString("menuDescription"));

									// strResponse ends up holding the last row's description, but
									// dialogDisplay replaces it with the first row's.
									mLocationList.add(mMap);
									strResponse = mObj.getString(
											"menuDescription").toString();

									Log.d("menuDescription", strResponse + "");
									Log.d("menuID", mObj.getString("menuID"));
									Log.d("menuName", mObj.getString("menuName"));
									Log.d("menuDescription",
											mObj.getString("menuDescription"));
								}
								// Reached only after every row parses; a missing key skips the
								// dialog.
								dialogDisplay();

							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(SurveyPollingBooths.this,
									response.optString("message"),
									Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pDialog.hide();
						CommonUtilities.ShowToastMessage(SurveyPollingBooths.this, getResources().getString(R.string.internet_connection));
					}
				});
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);
		pDialog = new ProgressDialog(SurveyPollingBooths.this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		// Adding request to request queue
		Volley.newRequestQueue(SurveyPollingBooths.this).add(jsonObjReq);

	}

	private void dialogDisplay() {
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dailog_about);
		// Not cancelable, so the button below is the way out of it.
		dialog_att.setCancelable(false);
		WebView view = (WebView) dialog_att.findViewById(R.id.textDetails);

		TextView txt_Name = (TextView) dialog_att.findViewById(R.id.txt_Name);

		Button survey = (Button) dialog_att.findViewById(R.id.btnisNotVoter);
		TextView txtData = (TextView) dialog_att.findViewById(R.id.txtData);
		// Underlining marks this label as tappable; a tap opens a fixed video address through
		// ACTION_VIEW.
		txt_Name.setPaintFlags(txt_Name.getPaintFlags()
				| Paint.UNDERLINE_TEXT_FLAG);

		Log.d("menuDescription", "" + strResponse);

		// Needs at least one entry in mLocationList; entry 0 is used even when more rows were
		// loaded.
		strResponse = mLocationList.get(0).get("menuDescription");

		txtData.setText(strResponse.toString().trim());

		txt_Name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String stryoutube1 = "https://youtu.be/VmsT1l9DXq4";
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(stryoutube1)));
			}
		});

		survey.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Closes the dialog, then starts MainDashboard with CLEAR_TOP and NEW_TASK.
				dialog_att.cancel();
				Intent i16 = new Intent(getApplicationContext(),
						MainDashboard.class);
				i16.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i16.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i16);
			}
		});
		dialog_att.show();
	}

	/**
	 * Holds no copy of the data; every count, item and row comes straight from
	 * SurveyPollingBooths.mComplaintsList at call time.
	 */
	public class ListViewAdapter extends BaseAdapter {
		private final Context ctx;
		private final LayoutInflater inflater;
		public ImageLoader imageLoader;

		public ListViewAdapter(Context con) {
			this.ctx = con;

			inflater = LayoutInflater.from(ctx);

			System.out.println("size of the arraylist"
					+ SurveyPollingBooths.mComplaintsList.size());
			imageLoader = new ImageLoader(con.getApplicationContext());
		}

		@Override
		public int getCount() {
			return SurveyPollingBooths.mComplaintsList.size();
		}

		@Override
		public Object getItem(int position) {
			return SurveyPollingBooths.mComplaintsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are positions, because booth maps carry no numeric id.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final ViewHolder holder;

			// Only a fresh view inflates the layout and looks up its TextViews; a recycled view
			// reuses the holder stored in its tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.polling_booths_list_display, null, false);

				holder.street_id = (TextView) convertView
						.findViewById(R.id.txt_StreetID);
				holder.street_name = (TextView) convertView
						.findViewById(R.id.txt_StreetName);
				holder.total_house = (TextView) convertView
						.findViewById(R.id.txt_Address);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Shows booth number, name and household count; singlevoterscount is stored in the row
			// but not displayed here.
			holder.street_id.setText((SurveyPollingBooths.mComplaintsList.get(position)
					.get("pbno")));
			holder.street_name
					.setText((SurveyPollingBooths.mComplaintsList.get(position)
							.get("pbname")));
			holder.total_house
					.setText((SurveyPollingBooths.mComplaintsList.get(position)
							.get("totalhouseholds")));
			return convertView;
		}

		public class ViewHolder {

			TextView street_id, street_name, total_house,
					comp_id;
		}

	}

	@Override
	public void onBackPressed() {
		// finish runs before the default back handling, so the activity closes either way.
		finish();
		super.onBackPressed();
	}

}
