/*
 * Lists the team members linked to the saved user and lets the user accept, reject or call each
 * one. onCreate reads the ids from shared preferences, and getcount fetches the team over a Volley
 * POST into the static mComplaintsList, which the ListViewAdapter reads for its rows. Tapping a
 * row copies that member's id, phone and name into fields and opens a dialog. Accept and Reject
 * set StatusID to "1" or "0" and call getcountAcceptReject, which posts the change and, on
 * success, starts this screen again so the list is fetched anew. Call goes through
 * askForCallingPermission before dialing.
 */
package com.jalbeto.jalbeto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

public class NewUesrsTeam extends Activity {

	/**
	 * UserID and AssemblyID are read from shared preferences in onCreate, each with "0" as the
	 * fallback.
	 */
	String UserID, UserPermission, ImageURl,AssemblyID;
	String CompCategory, CompDetails, CompEmail, CompLocation, CompName, CompPhoneNo, CompStatus, StreetID;
	/**
	 * Because the list is static, it outlives this activity instance and is shared by every
	 * instance. getcount and getcountAcceptReject clear it before use.
	 */
	public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();
	public static ArrayList<HashMap<String, String>> mComplaintsListFilter = new ArrayList<HashMap<String, String>>();
	ListView listArticles;
	int count;
	private ProgressDialog pDialog;
	ListViewAdapter adapter;
	EditText editsearch;
	/**
	 * teamUserID, nameTeam and telePhone hold the last tapped row. They feed the dialog labels,
	 * the status update URL and the call intent.
	 */
	String teamUserID;
	String nameTeam;
	String telePhone;
	/**
	 * StatusID is "1" for accept and "0" for reject in the update URL. checkStatus is overwritten
	 * by the adapter for each row it draws.
	 */
	String StatusID,checkStatus;
	Dialog dialog_att;
	private static final int MY_SOCKET_TIMEOUT_MS = 5 * 60 * 1000;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		/****************
		 * Setting Status Bar color
		 */
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#A52A2A"));
		}

		listArticles = (ListView) findViewById(R.id.listviewArticle);
		SharedPreferences sharedpreferences = getSharedPreferences("seqId",
				Context.MODE_PRIVATE);
		UserID = sharedpreferences.getString("seq_Id", "0");

		SharedPreferences sharedpreferencesassembly = getSharedPreferences(
				"assemblyId", Context.MODE_PRIVATE);
		AssemblyID = sharedpreferencesassembly.getString("assembly_Id", "0");

		// Load the team list and bind it to the ListView
		getcount();

		// Clicks read mComplaintsList at the clicked position, which matches the rows because the
		// adapter's getCount and getItem use the same list.
		listArticles.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1,
							int position, long arg3) {

						teamUserID = mComplaintsList.get(position).get("seqId");
						telePhone = mComplaintsList.get(position).get("mobileNo");
						nameTeam = mComplaintsList.get(position).get("name");
						dialogDisplay();
					}
				});
		
		// getcount only queues the request, so at this point the list has just been cleared and
		// count is 0.
		count = mComplaintsList.size();
	}
	
	/**
	 * Builds a new dialog on each tap, with its three buttons labelled by the tapped member's name
	 * or phone. Each button cancels the dialog before acting.
	 */
	private void dialogDisplay() {
		dialog_att = new Dialog(NewUesrsTeam.this);
		dialog_att.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att.setContentView(R.layout.custom_dailog_box_team);

		Button is_survey = (Button) dialog_att.findViewById(R.id.btnisVoters);
		Button survey = (Button) dialog_att.findViewById(R.id.btnisNotVoter);
		Button call = (Button) dialog_att.findViewById(R.id.btnCalling);

		is_survey.setText("Accept" + " : " + nameTeam);
		survey.setText("Reject" + " : " + nameTeam);
		call.setText("Call" + " : " + telePhone);

		is_survey.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				StatusID = "1";
				getcountAcceptReject();
			}
		});

		survey.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				StatusID = "0";
				getcountAcceptReject();
			}
		});

		call.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog_att.cancel();
				askForCallingPermission();
			}
		});

		dialog_att.show();
	}
	
	/**
	 * Dials telePhone with ACTION_CALL. On API 23 and above it checks CALL_PHONE at run time. If
	 * the permission is missing, it either shows an explanation dialog whose dismissal makes the
	 * request, or requests straight away; both use request code 1 and neither dials. Below API 23
	 * it dials directly.
	 */
	@SuppressLint("NewApi")
	public void askForCallingPermission() {
		if (Build.VERSION.SDK_INT >= 23) {
			// Marshmallow+
			if (ContextCompat.checkSelfPermission(NewUesrsTeam.this,
					Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

				if (ActivityCompat.shouldShowRequestPermissionRationale(
						NewUesrsTeam.this, Manifest.permission.CALL_PHONE)) {

					android.app.AlertDialog.Builder builder = new AlertDialog.Builder(
							this);
					builder.setTitle("Permission access needed");
					// OK has no handler of its own; the request is made in the dismiss listener,
					// so it fires however the dialog is closed.
					builder.setPositiveButton(android.R.string.ok, null);
					builder.setMessage("Please Allow Call access");
					builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

						@Override
						@TargetApi(Build.VERSION_CODES.M)
						public void onDismiss(DialogInterface dialog) {
							NewUesrsTeam.this
									.requestPermissions(
											new String[] { Manifest.permission.CALL_PHONE },
											1);
						}
					});
					builder.show();

				} else {

					ActivityCompat.requestPermissions(NewUesrsTeam.this,
							new String[] { Manifest.permission.CALL_PHONE }, 1);
				}
			} else {
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:" + telePhone));
				startActivity(intent);
			}
		} else {
			Intent intent = new Intent(Intent.ACTION_CALL);
			intent.setData(Uri.parse("tel:" + telePhone));
			startActivity(intent);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Request code 1 is the one askForCallingPermission passes.
		switch (requestCode) {
		case 1:
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0) {
				if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				} else {
				}
			}
		}
	}

	/**
	 * Clears the shared list, then POSTs the user id. On a "200" status it copies the seqId, name,
	 * mobileNo, createdDate and status of each "userDetails" entry into a map and binds a new
	 * adapter. Other statuses toast the server message, and network errors toast the connection
	 * string.
	 */
	public void getcount() {
		mComplaintsList.clear();

		String url = "https://api.service-host.example/api/"
				+ "Admin/GetTeamDetailsByUser?" + "Userid=" + UserID;

			// Volley's json object request
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
				url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", "" + response);
						pDialog.hide();

						if (response.optString("status").equalsIgnoreCase(
								"200")) {
							try {

								JSONObject data = response
										.getJSONObject("objresult");
								JSONArray info = data
										.getJSONArray("userDetails");
								Log.d("seqId", info.toString());
								// getString throws on any missing key. That jumps to the catch,
								// which leaves the earlier rows in the list without setting a new
								// adapter.
								for (int i = 0; i < info.length(); i++) {
									JSONObject mObj = info.getJSONObject(i);
									HashMap<String, String> mMap = new HashMap<String, String>();
									mMap.put("seqId", mObj.getString("seqId"));
									mMap.put("name", mObj.getString("name"));
									mMap.put("mobileNo", mObj.getString("mobileNo"));
									mMap.put("createdDate",mObj.getString("createdDate"));
									mMap.put("status", mObj.getString("status"));
									
									mComplaintsList.add(mMap);

									Log.d("seqId", mObj.getString("seqId"));
									Log.d("name", mObj.getString("name"));
									Log.d("status", mObj.getString("status"));
									Log.d("mobileNo", mObj.getString("mobileNo"));
									Log.d("createdDate",mObj.getString("createdDate"));

								}

								adapter = new ListViewAdapter(NewUesrsTeam.this);
								listArticles.setAdapter(adapter);

							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(NewUesrsTeam.this.getApplicationContext(),
									response.optString("message"),
									Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pDialog.hide();
						CommonUtilities.ShowToastMessage(NewUesrsTeam.this, getResources().getString(R.string.internet_connection));
					}
				});

		jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
				MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		pDialog = new ProgressDialog(NewUesrsTeam.this);
		pDialog.setMessage("Loading...");
		// Not cancelable, so only the response or error callback closes it.
		pDialog.setCancelable(false);
		pDialog.show();
		// Adding request to request queue
		Volley.newRequestQueue(NewUesrsTeam.this).add(jsonObjReq);
	}
	
	/**
	 * Sends StatusID for teamUserID. It is reached only from the row dialog, so getcount has
	 * already set the adapter before notifyDataSetChanged runs. Clearing first empties the visible
	 * list while the request is out.
	 */
	public void getcountAcceptReject() {
		mComplaintsList.clear();
		adapter.notifyDataSetChanged();

		String url = "https://api.service-host.example/api/"
				+ "Admin/UpdateUserStatus?" + "Userid=" + teamUserID+ "&Status=" + StatusID;

			// Volley's json object request
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
				url, null, new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", "" + response);
						pDialog.hide();
						

						// Success needs a "200" status plus an "objresult" holding a "userDetails"
						// array. That array is only logged; a missing key goes to the catch and
						// shows no toast.
						if (response.optString("status").equalsIgnoreCase(
								"200")) {
							try {

								JSONObject data = response
										.getJSONObject("objresult");
								JSONArray info = data
										.getJSONArray("userDetails");
								Log.d("seqId", info.toString());
								
								Toast.makeText(NewUesrsTeam.this.getApplicationContext(),
										"Success",
										Toast.LENGTH_SHORT).show();
								//Reload this screen
								
								Intent iit = new Intent(getApplicationContext(),
										NewUesrsTeam.class);
								// On success a new instance of this activity is started, and its
								// onCreate fetches the updated list.
								iit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
								iit.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								NewUesrsTeam.this.startActivity(iit);

							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(NewUesrsTeam.this.getApplicationContext(),
									response.optString("message"),
									Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pDialog.hide();
						CommonUtilities.ShowToastMessage(NewUesrsTeam.this, getResources().getString(R.string.internet_connection));
					}
				});

		jsonObjReq.setRetryPolicy(new DefaultRetryPolicy(
				MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		pDialog = new ProgressDialog(NewUesrsTeam.this);
		pDialog.setMessage("Loading...");
		pDialog.setCancelable(false);
		pDialog.show();
		// Adding request to request queue
		Volley.newRequestQueue(NewUesrsTeam.this).add(jsonObjReq);
	}

	@Override
	public void onBackPressed() {

		finish();

		super.onBackPressed();
	}

	/**
	 * Shows the UserPermission field as the message of a plain alert with no buttons.
	 */
	void UserPermission() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(UserPermission);
		AlertDialog dialog = builder.create();
		dialog.show();
	}

	/**
	 * Reads mComplaintsList directly rather than a copy, so a clear() shows up once
	 * notifyDataSetChanged is called.
	 */
	public class ListViewAdapter extends BaseAdapter {
		private final Context ctx;
		private final LayoutInflater inflater;
		public ImageLoader imageLoader;

		public ListViewAdapter(Context con) {
			ctx = con;
			inflater = LayoutInflater.from(ctx);
			System.out.println("size of the arraylist"
					+ mComplaintsList.size());
			imageLoader = new ImageLoader(con.getApplicationContext());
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
			return position;
		}

		/**
		 * Rows reuse convertView through the ViewHolder tag. Name, mobile number and created date
		 * fill the three text views.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.team_list_display, null);
				holder.comp_id = (TextView) convertView
						.findViewById(R.id.txt_Team);
				holder.mobile = (TextView) convertView
						.findViewById(R.id.txt_number);
				holder.date = (TextView) convertView
						.findViewById(R.id.txt_date);
				holder.image = (ImageView) convertView
						.findViewById(R.id.image_check);
				
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.comp_id.setText((mComplaintsList.get(position).get("name")));
			holder.mobile.setText((mComplaintsList.get(position).get("mobileNo")));
			holder.date.setText((mComplaintsList.get(position).get("createdDate")));
			
			checkStatus =(mComplaintsList.get(position).get("status"));

			// A status of "True", in any case, shows the green check; any other value, such as
			// "False", shows the silver one.
			if (checkStatus.equalsIgnoreCase("True")) {
				holder.image.setBackgroundResource(R.drawable.img_green_check);
			} else {
				holder.image.setBackgroundResource(R.drawable.img_sliver_check);
			}
			

			return convertView;
		}

		public class ViewHolder {
			TextView comp_id, total_house, mobile;
			TextView date;
			ImageView image;
		}
	}

}
