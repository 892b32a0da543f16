/*
 * Shows the voters of one household as a list and lets the user start a survey from it. onCreate
 * reads the user and assembly ids from shared preferences and the street and household ids from
 * the launching intent, then calls getcount. getcount posts those ids to the server through Volley
 * and shows a progress dialog until a reply or error arrives. On a status of "200" it fills the
 * static list with one string map per voter and attaches a new ListViewAdapter, which reads that
 * same list for every row. A row tap stores the voter's sequence number, which the survey dialog
 * later sends on.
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
import android.widget.ImageView;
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

public class PensionVoterIdDetaitsActivity extends Activity {

	/**
	 * Static, so it is shared by the activity and its adapter and outlives any one instance;
	 * getcount empties it before each request, and the adapter reads it directly rather than
	 * holding a copy.
	 */
	public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();
	ListViewAdapter adapter;
	ListView listArticles;
	private ProgressDialog pDialog;
	String CompName, CompEmail, CompPhoneNo, CompDetails, CompCategory,
			CompLocation, ImageURl, CompStatus;
	/**
	 * UserID and AssemblyID default to "0" when the preferences are unset; StreetID and HONId are
	 * null when the intent lacks the extras, and string concatenation then puts the text "null"
	 * into the request URL.
	 */
	String UserID, AssemblyID,StreetID, HONId,voterid;
	Dialog dialog_att;
	/**
	 * 300000 ms, so each attempt may wait five minutes before Volley times out.
	 */
	private static final int MY_SOCKET_TIMEOUT_MS = 300000;

	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_home);
		ActionBar ab = getActionBar();
		String title = getResources().getString(R.string.voters_details);
		ab.setTitle(title);

		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#A52A2A"));
		}
		// Locate the ListView
		listArticles = (ListView) findViewById(R.id.listviewArticle);

		SharedPreferences spf = getSharedPreferences("seqId", 0);
		UserID = spf.getString("seq_Id", "0");

		SharedPreferences spfs = getSharedPreferences("assemblyId", 0);
		AssemblyID = spfs.getString("assembly_Id", "0");

		StreetID = getIntent().getStringExtra("streetId");
		HONId = getIntent().getStringExtra("honid");

		// Safe to call before the adapter exists: Volley delivers the reply on the main thread
		// only after onCreate has returned.
		getcount();
		listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0,
									View arg1, int position, long arg3) {
				// Keeps the tapped row's "voteeseqno", not its "voterid"; the voter-survey button
				// in dialogDisplay sends this value as "honid".
				voterid = mComplaintsList.get(position).get("voteeseqno");
				
			}
		});

	}

	/**
	 * Builds a titleless dialog whose two buttons both open QuestionsForVoters for the current
	 * street and then cancel the dialog.
	 */
	private void dialogDisplay() {
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dailog_box);
		Button is_survey = (Button) dialog_att.findViewById(R.id.btnisVoters);
		Button survey = (Button) dialog_att.findViewById(R.id.btnisNotVoter);
		is_survey.setText("House Survey");
		survey.setText("Voter Survey");
		is_survey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// House survey sends the household id with isHouseHold "1" and FilterId "1".
				Intent i = new Intent(getApplicationContext(), QuestionsForVoters.class);
				i.putExtra("streetId", StreetID);
				i.putExtra("honid", HONId);
				i.putExtra("isHouseHold", "1");
				i.putExtra("FilterId", "1");
				startActivity(i);
				// Dismiss the popup window
				dialog_att.cancel();
			}
		});
		survey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Voter survey sends the last tapped voter's sequence number, which is null if no
				// row has been tapped yet, with isHouseHold "0" and FilterId "2".
				Intent i = new Intent(getApplicationContext(),
						QuestionsForVoters.class);
				i.putExtra("streetId", StreetID);
				i.putExtra("honid", voterid);
				i.putExtra("isHouseHold", "0");
				i.putExtra("FilterId", "2");
				startActivity(i);
				// Dismiss the popup window
				dialog_att.cancel();
			}
		});
		dialog_att.show();
	}

	public  void getcount(){
		// Cleared first so that a repeated call does not append the same voters twice; the list
		// stays empty until the reply is parsed.
		mComplaintsList.clear();
		// POST with a null body, so every parameter travels unencoded in the query string.
		String url = "https://api.fieldsurvey.example/api/Admin/GetVotersDetailsByHouseHold_O"+"?Userid="
				+ UserID + "&AssemblyId=" + AssemblyID+"&StreetId="+StreetID+"&HNOID="+HONId;
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
				url, null, new Response.Listener<JSONObject>() {

			@Override
			public void onResponse(JSONObject response) {
				Log.v("Response======!", "" + response);
				pDialog.hide();
				// optString returns "" when "status" is absent, so a reply without it takes the
				// else branch and shows its "message".
				if (response.optString("status").equalsIgnoreCase("200")) {
					try {
						JSONObject jsonObject = response.getJSONObject("objresult");
						JSONArray info = jsonObject.getJSONArray("voterDetails");
						JSONObject mObj;
						Log.d("hno", info.toString());
						// getString throws JSONException when a key is missing; the loop then
						// stops, entries added so far stay in the list, and the adapter below is
						// never attached.
						for(int i = 0; i < info.length();i++) {
							mObj = info.getJSONObject(i);
							HashMap<String, String> mMap = new HashMap<String, String>();
							mMap.put("wardno", mObj.getString("wardno"));
							mMap.put("pbno", mObj.getString("pbno"));
							mMap.put("voteeseqno", mObj.getString("voteeseqno"));
							mMap.put("voterid", mObj.getString("voterid"));
							mMap.put("vfullname", mObj.getString("vfullname"));
							mMap.put("guardian", mObj.getString("guardian"));
							mMap.put("gfullname", mObj.getString("gfullname"));
							mMap.put("age", mObj.getString("age"));
							mMap.put("geder", mObj.getString("geder"));
							mMap.put("hno", mObj.getString("hno"));
							// Puts "voterid" a second time with the same value, overwriting the
							// first entry.
							mMap.put("voterid", mObj.getString("voterid"));
							mMap.put("religion", mObj.getString("religion"));
							mMap.put("hnoid", mObj.getString("hnoid"));
							mMap.put("efullname", mObj.getString("efullname"));
							mMap.put("egfullname", mObj.getString("egfullname"));

							mComplaintsList.add(mMap);

							Log.d("wardno",mObj.getString("wardno"));
							Log.d("pbno",mObj.getString("pbno"));
							Log.d("voteeseqno",mObj.getString("voteeseqno"));
							Log.d("voterid",mObj.getString("voterid"));
							Log.d("vfullname",mObj.getString("vfullname"));
							Log.d("guardian",mObj.getString("guardian"));
							Log.d("gfullname",mObj.getString("gfullname"));
							Log.d("age", mObj.getString("age"));
							Log.d("geder", mObj.getString("geder"));
							Log.d("hno", mObj.getString("hno"));
							Log.d("voterid", mObj.getString("voterid"));
							Log.d("hnoid", mObj.getString("hnoid"));
							Log.d("religion", mObj.getString("religion"));
							Log.d("efullname", mObj.getString("efullname"));
							Log.d("efullname", mObj.getString("efullname"));

						}

						// Built only after the whole array is parsed, so getCount sees the final
						// size.
						adapter = new ListViewAdapter(
								PensionVoterIdDetaitsActivity.this);
						listArticles.setAdapter(adapter);

					} catch (JSONException e) {
						// A parse failure is only printed; the user sees the progress dialog close
						// and no list.
						e.printStackTrace();
					}

				} else {
					Toast.makeText(getApplicationContext(),
							"" + response.optString("message"),
							Toast.LENGTH_SHORT).show();
				}

			}
		}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Runs after the retries are used up or on a network failure; it hides the dialog
				// so the screen is not left blocked.
				pDialog.hide();
				CommonUtilities.ShowToastMessage(PensionVoterIdDetaitsActivity.this, getResources().getString(R.string.internet_connection));
			}
		});
		// Applies the five-minute timeout together with Volley's default retry count and backoff
		// multiplier.
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		jsonObjReq.setRetryPolicy(policy);

		// Created before the request is queued, so pDialog is set by the time either callback
		// calls hide.
		pDialog = new ProgressDialog(PensionVoterIdDetaitsActivity.this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		// Creates a new request queue on every call.
		Volley.newRequestQueue(PensionVoterIdDetaitsActivity.this).add(
				jsonObjReq);
	}

	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

	/**
	 * Binds the static voter list to rows of voter_detail_list_display; getItemId is simply the
	 * position.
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
			return position;
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {

			final ViewHolder holder;
			// Inflates and looks up the row views only once per recycled view, caching them in the
			// tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(
						R.layout.voter_detail_list_display, null);

				holder.both =(TextView) convertView.findViewById(R.id.txt_Booth);
				holder.hno =(TextView) convertView.findViewById(R.id.txt_House_No);
				holder.no_of_voter=(TextView) convertView.findViewById(R.id.txt_No_of_Voters);
				holder.voter_name=(TextView) convertView.findViewById(R.id.txt_Voters_Name);
				holder.voter_id=(TextView) convertView.findViewById(R.id.txt_Voters_ID);
				holder.age=(TextView) convertView.findViewById(R.id.txt_Age);
				holder.gender=(TextView) convertView.findViewById(R.id.txt_Gender);
				holder.g_name=(TextView) convertView.findViewById(R.id.txt_Guardian_Name);
				holder.g_type=(TextView) convertView.findViewById(R.id.txt_Guardian_Type);
				holder.e_voter_name=(TextView) convertView.findViewById(R.id.txt_EVoter_Name);
				holder.e_guardian_name=(TextView) convertView.findViewById(R.id.txt_EGuardian_Name);
				holder.image_arrow = (ImageView)convertView.findViewById(R.id.img_arrow);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// Every field is set on each bind, because a recycled view still shows the previous
			// row's text.
			holder.both.setText(mComplaintsList.get(position).get("pbno"));
			holder.hno.setText(mComplaintsList.get(position).get("hno"));
			holder.no_of_voter.setText(mComplaintsList.get(position).get("voteeseqno"));
			holder.voter_id.setText(mComplaintsList.get(position).get("voterid"));
			// Voter and guardian names are shown with a "#" prefix.
			holder.voter_name.setText("#"+mComplaintsList.get(position).get("vfullname"));
			holder.age.setText(mComplaintsList.get(position).get("age"));
			holder.gender.setText(mComplaintsList.get(position).get("geder"));
			holder.g_name.setText("#"+mComplaintsList.get(position).get("gfullname"));
			holder.g_type.setText(mComplaintsList.get(position).get("guardian"));
			holder.e_voter_name.setText(mComplaintsList.get(position).get("efullname"));
			holder.e_guardian_name.setText(mComplaintsList.get(position).get("egfullname"));

			String s=mComplaintsList.get(position).get("voterid");

			holder.image_arrow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});



			return convertView;
		}

		/**
		 * Caches the looked-up subviews of one row so getView skips findViewById on recycled
		 * views.
		 */
		public class ViewHolder {



			TextView both ,hno,no_of_voter,voter_id, voter_name,age,gender, g_name,g_type, e_voter_name,e_guardian_name;
			ImageView image_arrow;
		}



	}

}
