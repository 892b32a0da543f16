/*
 * Lists the households on one street and lets the user search among them and open a household's
 * voter details. onCreate reads the user and assembly ids from preferences and the street id and
 * survey flag from the launching intent, then calls getcount. getcount posts the request and fills
 * the static mComplaintsList. It then builds the adapter, whose constructor snapshots that list
 * into mComplaintsListFilter, and attaches a text watcher to the search box. Every search edit
 * calls filter, which rebuilds mComplaintsList from the snapshot. The adapter and the click
 * handler both read mComplaintsList, so positions always refer to the rows currently shown.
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

public class HouseDetailsActivity extends Activity {

	ListViewAdapter adapter;
	EditText editsearch;
	ListView listArticles;
	String ImageURl,HONId,UserID,AssemblyID,CompName,StreetID,Survey;
	String CompDetails,CompStatus,CompPhoneNo,CompLocation,CompEmail,CompCategory;
	private static final int MY_SOCKET_TIMEOUT_MS = 300000;
	private ProgressDialog pDialog;
	Dialog dialog_att;
	
	/**
	 * The rows currently displayed. It is rewritten both by getcount and by every filter call.
	 */
	public static ArrayList<HashMap<String,String>> mComplaintsList=new ArrayList<HashMap<String,String>>();
	/**
	 * The full, unfiltered result set. It is copied in the adapter constructor and is only read by
	 * filter afterwards.
	 */
	public static ArrayList<HashMap<String,String>> mComplaintsListFilter=new ArrayList<HashMap<String,String>>();
	int poss;

	@SuppressLint("NewApi") @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_street_details);
		
		ActionBar ab = getActionBar();
		ab.setTitle(getResources().getString(R.string.house_detials));
		
		// The status bar colour is set only on API 21 and above, the level where
		// Window.setStatusBarColor exists.
		if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

		listArticles=(ListView)findViewById(R.id.listviewArticle);
		editsearch=(EditText)findViewById(R.id.search);
		
		SharedPreferences sp = getSharedPreferences("seqId", MODE_PRIVATE);
        UserID = sp.getString("seq_Id",
                "0");
        
        SharedPreferences sp1=getSharedPreferences("assemblyId",MODE_PRIVATE);
		AssemblyID=sp1.getString("assembly_Id", "0");
		
		// If either extra is missing, string concatenation turns the null into the text "null" in
		// the request URL.
		StreetID=getIntent().getStringExtra("streetId");
		Survey=getIntent().getStringExtra("survey");
		
		getcount();
		
		listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				// Because mComplaintsList holds only the rows that passed the current search, a
				// position here is the visible row's position, not its index in the full result.
				poss = position;

				HONId=mComplaintsList.get(position).get("hnoid");

					Intent i=new Intent(getApplicationContext(),VoterIdDetaitsActivity.class);
					i.putExtra("streetId",StreetID);
					i.putExtra("honid",HONId);
					startActivity(i);

			}
		});
	}

	/**
	 * Shows a two-button dialog for the selected household. "Survey" opens QuestionsForVoters with
	 * isHouseHold and FilterId set to "1", and "Voter Details" opens VoterIdDetaitsActivity. Both
	 * use the current StreetID and HONId, and both close the dialog after starting the activity.
	 */
	private void dialogDisplay() {
		dialog_att = new Dialog(HouseDetailsActivity.this);

		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dailog_box);

		Button is_survey = (Button) dialog_att.findViewById(R.id.btnisVoters);
		Button survey=(Button)dialog_att.findViewById(R.id.btnisNotVoter);

		is_survey.setText("Survey");
		survey.setText("Voter Details");

		is_survey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i=new Intent(getApplicationContext(),QuestionsForVoters.class);
				i.putExtra("streetId",StreetID);
				i.putExtra("honid",HONId);
				i.putExtra("isHouseHold","1");
				i.putExtra("FilterId","1");
				startActivity(i);

				dialog_att.cancel();

			}
		});

		survey.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent i=new Intent(getApplicationContext(),VoterIdDetaitsActivity.class);
				i.putExtra("streetId",StreetID);
				i.putExtra("honid",HONId);
				startActivity(i);
				dialog_att.cancel();

			}
		});

		dialog_att.show();
	}
	
	public void getcount() {
		
		// Clearing before the request stops repeated loads from appending duplicates.
		mComplaintsList.clear();
		
		String url = "https://api.sample-host.example/api/Admin/GetHouseHoldsDetailsByStreet?" +
				"Userid="+UserID+"&AssemblyId="+AssemblyID+"&StreetId="+StreetID+"" +
				"&IsSurveyCompleted="+Survey;
		
		final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,url,null,
				new Response.Listener<JSONObject>() {
		
					@Override
					public void onResponse(JSONObject response) {
		
						Log.v("Response======!", "" + response);
		                pDialog.hide();
						
						String	 code = response.optString("status");
		
							// Here success is decided by the "status" field compared as the string
							// "200", not by the message text. On failure the server's "message" is
							// toasted.
							if (code.equalsIgnoreCase("200")) {
					
								try {
								  JSONObject objresult=response.getJSONObject("objresult");
								  
								  JSONArray info=objresult.getJSONArray("houseHoldDetails");
								  Log.d("hno",info.toString());
									// Each household becomes a map with hno, hnoid and
									// noofpersons, the three keys that both getView and filter
									// depend on. A missing key aborts the loop through
									// JSONException.
									for (int i = 0; i < info.length(); i++) {
										JSONObject mObj = info.getJSONObject(i);
										HashMap<String, String> mMap = new HashMap<String, String>();
										mMap.put("hno", mObj.getString("hno"));
										mMap.put("hnoid", mObj.getString("hnoid"));
										mMap.put("noofpersons", mObj.getString("noofpersons"));
										
										mComplaintsList.add(mMap);
		
										Log.d("hno",mObj.getString("hno"));
										Log.d("hnoid",mObj.getString("hnoid"));
										Log.d("noofpersons", mObj.getString("noofpersons"));
										
									}

									// The adapter must be built after the loop, because its
									// constructor copies mComplaintsList into the filter snapshot.
									// Building it earlier would leave search working on an empty
									// set.
									editsearch=(EditText)findViewById(R.id.search);
									adapter = new ListViewAdapter(HouseDetailsActivity.this);
									listArticles.setAdapter(adapter);
									editsearch.addTextChangedListener(new TextWatcher() {
										
										@Override
										public void onTextChanged(CharSequence arg0, int arg1,
												int arg2, int arg3) {
										}
										
										@Override
										public void beforeTextChanged(CharSequence arg0,
															int arg1, int arg2, int arg3) {
										}
										
									   // Re-filter the list whenever the search text changes
									   @Override
									   public void afterTextChanged(Editable arg0) {
										   String text = editsearch.getText().toString().toLowerCase(Locale.getDefault());
										   adapter.filter(text);
									   }
									});

								}catch(JSONException e){
									e.printStackTrace();
								}
							}
							else 
							{
								Toast.makeText(getApplicationContext(),response.optString("message"), Toast.LENGTH_SHORT).show();
							}
		
						}}, new Response.ErrorListener() {
		
				@Override
				public void onErrorResponse(VolleyError error) {
					pDialog.hide();
					CommonUtilities.ShowToastMessage(HouseDetailsActivity.this, getResources().getString(R.string.internet_connection));
				}
			});
		
			RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
					DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
					DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
			jsonObjReq.setRetryPolicy(policy);
			// setCancelable is not called, so the back key can dismiss this dialog while the
			// request is still running.
			pDialog = new ProgressDialog(HouseDetailsActivity.this);
			pDialog.setMessage(getResources().getString(R.string.loading));
			pDialog.show();
			Volley.newRequestQueue(HouseDetailsActivity.this).add(jsonObjReq);
		 
	}

	@Override
	public void onBackPressed() {

		// finish is called before the default back handling; both end this activity.
		finish();

		super.onBackPressed();

	}

	public class ListViewAdapter extends BaseAdapter {

		private final Context ctx;
		private final LayoutInflater inflater;
		public ImageLoader imageLoader;

		public ListViewAdapter(Context con) {

			this.ctx = con;
			inflater = LayoutInflater.from(ctx);
			System.out.println("size of the arraylist" + mComplaintsList.size());

			imageLoader = new ImageLoader(con.getApplicationContext());

			// Replaces the snapshot with the freshly loaded rows, so searches run against the
			// latest response only.
			mComplaintsListFilter.clear();
			mComplaintsListFilter.addAll(mComplaintsList);
		}

		@Override
		public int getCount() {
			// Counts the filtered list, so the ListView shrinks and grows as the search text
			// changes.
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

			TextView comp_id,house_hold,address;
			ImageView image_arrow;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final ViewHolder holder;

			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.house_list_display, null);
				holder.comp_id = (TextView) convertView.findViewById(R.id.txt_comp_id);
				holder.house_hold = (TextView) convertView.findViewById(R.id.txt_StreetName);
				holder.address = (TextView) convertView.findViewById(R.id.txt_Address);
				holder.image_arrow=(ImageView)convertView.findViewById(R.id.img_arrow);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// The house number goes into the view with id txt_StreetName, and the person count
			// goes into the txt_Address view.
			holder.house_hold.setText(mComplaintsList.get(position).get("hno"));
			holder.address.setText(mComplaintsList.get(position).get("noofpersons"));
			
			String hono=mComplaintsList.get(position).get("hnoid");

			holder.image_arrow.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
						}
				});
			
			return convertView;

		}
		
		// Rebuilds the shown list from the full copy, keeping rows whose house number, id or person count match
		public void filter(String charText) {
			// Matches are case-insensitive substring tests on any of the three fields. For
			// example, with rows {hno "12", hnoid "40", noofpersons "3"} and {hno "7", hnoid "51",
			// noofpersons "4"}, the text "4" keeps both rows: the first through hnoid "40" and the
			// second through noofpersons "4".
			charText = charText.toLowerCase(Locale.getDefault());
			mComplaintsList.clear();
			// Empty text restores every row from the snapshot.
			if (charText.length() == 0) {
				mComplaintsList.addAll(mComplaintsListFilter);
			} 
			else 
			{
				for (HashMap<String,String> wp : mComplaintsListFilter) 
				if (wp.get("hno").toLowerCase(Locale.getDefault()).contains(charText) || wp.get("hnoid").toLowerCase(Locale.getDefault()).contains(charText) || wp.get("noofpersons").toLowerCase(Locale.getDefault()).contains(charText))
				{
					mComplaintsList.add(wp);
				}
			}
			// Tells the ListView to re-query getCount and getView, since the backing list was
			// changed in place.
			notifyDataSetChanged();
		}

	}

}
