/*
 * Runs a voter search and lists the matches. Search criteria come from the launching intent and
 * the user id from shared preferences; getcount sends them as query parameters in a Volley POST,
 * copies each JSON result row into the static mComplaintsList, then attaches a new ListViewAdapter
 * that reads that list directly. Tapping a row stores a back-navigation marker, keeps that row's
 * ids in fields and opens a three-button dialog, each button starting another activity with
 * different extras. Rows only appear, and so can only be tapped, after a successful response has
 * filled the list and set the adapter.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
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

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchVoterIdDetaitsActivity extends Activity {
	ListViewAdapter adapter;
	ListView listArticles;
	
	Dialog dialog_att;
	private ProgressDialog pDialog;
	/**
	 * Static, so it outlives this activity instance and is shared with any other code that reads
	 * it. getcount clears it before each request, and the adapter and the row click listener both
	 * index it by list position, so positions match rows only while it is left unchanged after the
	 * adapter is set.
	 */
	public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();
	
	/**
	 * Filled from the tapped row in onItemClick and read later by the dialog button listeners, so
	 * each button uses the most recently tapped row.
	 */
	String voterid,HONId,StreetID;
	String UserID,AssemblyID;
	String ColumnName,Keyword,ColumnNameSecond,KeywordSecond,Condition,StateID,Assembly;
	String ImageURl;
	//timeout for connection
	private static final int MY_SOCKET_TIMEOUT_MS = 300000;
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		
		 // setStatusBarColor exists only from API 21, and the status bar colour only takes effect
		 // once FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set.
		 if (Build.VERSION.SDK_INT >= 21){
		        Window window = getWindow();
		        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
		        window.setStatusBarColor(Color.parseColor("#A52A2A"));
		    }

 
		listArticles = (ListView)findViewById(R.id.listviewArticle);
		  // Mode 0 is MODE_PRIVATE; a missing key yields the default "0", so UserID is never null.
		  SharedPreferences spf = SearchVoterIdDetaitsActivity.this.getSharedPreferences(
				  "seqId", 0);       
		   UserID=spf.getString("seq_Id", "0");    
		   SharedPreferences sharedpreferences = SearchVoterIdDetaitsActivity.this.getSharedPreferences(
				   "assemblyId", 0);              
		   AssemblyID=sharedpreferences.getString("assembly_Id", "0");     
		
		// ColumnName,Keyword,ColumnNameSecond,KeywordSecond,Condition
		   ColumnName=getIntent().getStringExtra("column");
		   // Any of these extras is null when the caller did not put it; encodeParam then sends
		   // the text "null" for that parameter.
		   Keyword=getIntent().getStringExtra("keyword");
		   ColumnNameSecond=getIntent().getStringExtra("column_second");
		   KeywordSecond=getIntent().getStringExtra("keyword_second");
		   Condition=getIntent().getStringExtra("condition");
		   StateID=getIntent().getStringExtra("state");
		   Assembly=getIntent().getStringExtra("assembly");

	// Starts the asynchronous search; the click listener set below only receives taps once the
	// response has set an adapter.
	getcount();
	
	//item click get one listtem position;
		listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				   // commit writes synchronously, so "searchvoters" is stored before any survey
				   // activity opened from the dialog can read it.
				   SharedPreferences spf = getSharedPreferences(
			       "BackStreetFromSurvey", 0);       
			   SharedPreferences.Editor editor0 = spf.edit();
			   editor0.putString("BackStreetFromSurvey_Save", "searchvoters");
			   editor0.commit();
			
				// The click position equals the index in mComplaintsList because the adapter's
				// getItem and getView use the same list with the same positions.
				voterid=mComplaintsList.get(position).get("voteeseqno");
				HONId=mComplaintsList.get(position).get("hnoid");
				StreetID=mComplaintsList.get(position).get("streetid");
				dialogDisplay();
				
			}
		});
	}


	/**
	 * Builds a fresh dialog on each call. The voter button sends voterid under "honid" with
	 * isHouseHold "0" and FilterId "2"; the other button sends HONId with "1" and "1"; the house
	 * button opens VoterIdDetaitsActivity with StreetID and HONId only.
	 */
	private void dialogDisplay() {
		dialog_att = new Dialog(this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.search_custom_dailog_box);
		Button voter_survey = (Button) dialog_att.findViewById(R.id.btnisVoters);
		Button other_survey = (Button) dialog_att.findViewById(R.id.btnisOtherVoter);
		Button house_survey = (Button) dialog_att.findViewById(R.id.btnisNotVoter);
		voter_survey.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				Intent i = new Intent(getApplicationContext(),QuestionsForVoters.class);
				i.putExtra("streetId", StreetID);
				i.putExtra("honid", voterid);
				i.putExtra("isHouseHold", "0");
				i.putExtra("FilterId", "2");
			startActivity(i);
		
			}
		});
		
		house_survey.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// This listener starts the activity before cancelling the dialog, the reverse of
				// the other two buttons; in both orders the dialog ends up closed.
				Intent i = new Intent(getApplicationContext(),VoterIdDetaitsActivity.class);
				i.putExtra("streetId", StreetID);
				i.putExtra("honid", HONId);
				startActivity(i);
				dialog_att.cancel();
			}
		});
		
		other_survey.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				Intent i = new Intent(getApplicationContext(),QuestionsForVoters.class);
				i.putExtra("streetId", StreetID);
				i.putExtra("honid", HONId);
				i.putExtra("isHouseHold", "1");
				i.putExtra("FilterId", "1");
			startActivity(i);
			}
		});
		dialog_att.show();
	
	}

	// URL-encodes a query value; null is sent as "null" like a plain concatenation would
	private static String encodeParam(String value) {
		try {
			return URLEncoder.encode(String.valueOf(value), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// Java guarantees UTF-8 support, so this unencoded fallback is not reached in
			// practice; normally "a b&c" becomes "a+b%26c".
			return String.valueOf(value);
		}
	}

	public void getcount()
	{
		
		// Clearing first keeps results from an earlier search out of the new list; it stays empty
		// until the response arrives.
		mComplaintsList.clear();
		// Every value goes into the query string; with Keyword "ram kumar" the URL carries
		// Keyword=ram+kumar.
		String URL = "https://api.survey-backend.example/api/Admin/SearchVoters?Column="+encodeParam(ColumnName)+"&Keyword="+encodeParam(Keyword)+"&Condition="+encodeParam(Condition)+"&Column1="+encodeParam(ColumnNameSecond)+"&Keyword1="+encodeParam(KeywordSecond)+"&Userid="+encodeParam(UserID)+"&Assemblyid="+encodeParam(Assembly)+"&Stateid="+encodeParam(StateID);
		// The body is null, so the POST carries no JSON payload.
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,URL, null,  
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						
					Log.v("Response======!", ""+response);
						// Both the success and error callbacks dismiss the dialog, so it closes
						// whatever the outcome.
						pDialog.dismiss();
						// optString returns "" for a missing status, so such a response takes the
						// else branch and toasts the message field, or an empty string if that is
						// missing too.
						if (response.optString("status").equalsIgnoreCase("200")) {
							try {

				
				// getJSONObject and getJSONArray throw JSONException when the key is missing,
				// jumping to the catch with no adapter set.
				JSONObject ob = response.getJSONObject("objresult");
					       
					        JSONArray info = ob.getJSONArray("voterDetails");
					        Log.d("hno", info.toString());
					        
					        // getString throws if any listed key is absent from a row; rows added
					        // before that stay in mComplaintsList, but no adapter is attached, so
					        // the list view shows none of them.
					        for (int i = 0; i < info.length(); i++) {
			                    JSONObject mObj = info.getJSONObject(i);
			                    HashMap<String, String> mMap = new HashMap<String, String>();

			                    // adding each child node to HashMap key => value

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
			                    mMap.put("voterid", mObj.getString("voterid"));  
			                    mMap.put("religion", mObj.getString("religion"));   
			                    mMap.put("hnoid", mObj.getString("hnoid"));  
			                    mMap.put("efullname", mObj.getString("efullname"));
			                    mMap.put("egfullname", mObj.getString("egfullname"));
			                    mMap.put("streetid", mObj.getString("streetid"));
			                    

			                  
			                    // adding HashList to ArrayList
			                    mComplaintsList.add(mMap);
			                
	
			                    Log.d("wardno", mObj.getString("wardno"));
			                    Log.d("pbno", mObj.getString("pbno"));
			                    Log.d("voteeseqno", mObj.getString("voteeseqno"));
			                    Log.d("voterid", mObj.getString("voterid"));
			                    Log.d("vfullname", mObj.getString("vfullname"));
			                    Log.d("guardian", mObj.getString("guardian"));
			                    Log.d("gfullname", mObj.getString("gfullname"));
			                    Log.d("age", mObj.getString("age"));         
			                    Log.d("geder", mObj.getString("geder")); 
			                    Log.d("hno", mObj.getString("hno"));
			                    Log.d("voterid", mObj.getString("voterid"));  
			                    Log.d("hnoid", mObj.getString("hnoid"));     
			                    Log.d("religion", mObj.getString("religion")); 
			                    Log.d("efullname", mObj.getString("efullname"));
			                    Log.d("efullname", mObj.getString("efullname"));
			                    Log.d("streetid", mObj.getString("streetid"));
			                    
			                }
					        
					        
							// A new adapter is made for each successful response; it keeps no copy
							// and reads mComplaintsList on every call.
							adapter = new ListViewAdapter(SearchVoterIdDetaitsActivity.this);
							listArticles.setAdapter(adapter);
							}  catch (JSONException e) {
								// A parse failure is only printed; the progress dialog is already
								// gone and the user sees no message.
								e.printStackTrace();
							}	 
							
						} 
						else {
							Toast.makeText(getApplicationContext(),response.optString("message"), Toast.LENGTH_SHORT).show();
						}
						
					}
				}, new Response.ErrorListener() {

					@Override
					public void onErrorResponse(VolleyError arg0) {
						// dismiss the progress dialog
						pDialog.dismiss();
						// Reached on network failure, timeout after the retry, or an error HTTP
						// status.
						CommonUtilities.ShowToastMessage(SearchVoterIdDetaitsActivity.this, getResources().getString(R.string.internet_connection));
					}
				});
		// Volley allows one retry here, and each retry grows the timeout by timeout × multiplier,
		// so 300000 ms becomes 600000 ms for the second attempt.
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, 1, 1.0f);
		
		jsonObjReq.setRetryPolicy(policy);
		// The dialog is created before the request is queued so that pDialog is non-null when
		// either callback dismisses it.
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Loading...");
		pDialog.show();
		// A new request queue is made on every call rather than shared.
		Volley.newRequestQueue(this).add(jsonObjReq);

	}
	
	@Override
	public void onBackPressed() {
		// finish closes the activity; super.onBackPressed then runs the default back handling as
		// well.
		finish();
		super.onBackPressed();
	}
	/**
	 * Supplies rows from mComplaintsList, with each row's position doubling as its id.
	 */
	public class ListViewAdapter extends BaseAdapter {

		// Declare Variables
		private final Context ctx;
		private final LayoutInflater inflater;
		public ImageLoader imageLoader;

		public ListViewAdapter(Context con) {

			ctx = con;
			inflater = LayoutInflater.from(ctx);
			System.out.println("size of the arraylist" + mComplaintsList.size());
			
			 imageLoader=new ImageLoader(con.getApplicationContext());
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

		/**
		 * Caches the row's child views so recycled rows skip the findViewById lookups.
		 */
		public class ViewHolder {
			TextView both,hno,no_of_voter,voter_id,voter_name,age,gender,g_name,g_type,e_voter_name,e_guardian_name;
			ImageView image_arrow;
		}
				

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			final ViewHolder holder;
			// A new layout is inflated only when the list has no recycled view to offer; otherwise
			// the holder stored in the view's tag is reused.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(	R.layout.voter_detail_list_display,	null);
			
				
				holder.both = (TextView) convertView.findViewById(R.id.txt_Booth);
				holder.hno = (TextView) convertView.findViewById(R.id.txt_House_No);
				holder.no_of_voter = (TextView) convertView.findViewById(R.id.txt_No_of_Voters);
				holder.voter_name = (TextView) convertView.findViewById(R.id.txt_Voters_Name);
				holder.voter_id = (TextView) convertView.findViewById(R.id.txt_Voters_ID);
				holder.age = (TextView) convertView.findViewById(R.id.txt_Age);
				holder.gender = (TextView) convertView.findViewById(R.id.txt_Gender);
				holder.g_name = (TextView) convertView.findViewById(R.id.txt_Guardian_Name);
				holder.g_type = (TextView) convertView.findViewById(R.id.txt_Guardian_Type);
				holder.e_voter_name = (TextView) convertView.findViewById(R.id.txt_EVoter_Name);
				holder.e_guardian_name = (TextView) convertView.findViewById(R.id.txt_EGuardian_Name);
				holder.image_arrow = (ImageView) convertView.findViewById(R.id.img_arrow);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			
			// Every field is reset on each bind, because a recycled view still shows the values of
			// the row it last displayed.
			holder.both.setText(mComplaintsList.get(position).get("pbno"));
			
			holder.hno.setText(mComplaintsList.get(position).get("hno"));
			holder.no_of_voter.setText(mComplaintsList.get(position).get("voteeseqno"));
			
			holder.voter_id.setText(mComplaintsList.get(position).get("voterid"));
			// Names are shown with a leading "#", so "Asha" appears as "#Asha"; a missing value
			// shows as "#null".
			holder.voter_name.setText("#"+mComplaintsList.get(position).get("vfullname"));
			holder.age.setText(mComplaintsList.get(position).get("age"));
			holder.gender.setText(mComplaintsList.get(position).get("geder"));
			holder.g_name.setText("#"+mComplaintsList.get(position).get("gfullname"));
			holder.g_type.setText(mComplaintsList.get(position).get("guardian"));
			holder.e_voter_name.setText(mComplaintsList.get(position).get("efullname"));
			holder.e_guardian_name.setText(mComplaintsList.get(position).get("egfullname"));
			
final String k = mComplaintsList.get(position).get("voterid");
			holder.image_arrow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
 				}
			});
			
			// The returned view is the recycled one when it was supplied, now filled with this
			// position's data.
			return convertView;
		}
	}
}
