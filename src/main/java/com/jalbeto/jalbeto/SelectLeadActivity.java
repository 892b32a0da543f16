/*
 * Lets a user search other users by name and pick one as their lead. The search button sends the
 * typed text, when it has three or more characters, to a search endpoint through Volley. The
 * userDetails array becomes maps in mLeadsList, with mobile numbers masked, and is shown through
 * ListViewAdapter. Tapping a row opens a confirmation dialog, and confirming posts the stored user
 * ID and the row's seqid to an update endpoint and saves the returned manager id in the "seqId"
 * preferences. Both requests share the pDialog field, which is shown before each request is queued
 * and dismissed in both callbacks.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectLeadActivity extends Activity {

	EditText editTextSearch;
	Button btnSearch;
	ListView listLeads;

	/**
	 * Shared by the activity and the adapter; the adapter reads it directly, so clearing it and
	 * notifying empties the visible list.
	 */
	ArrayList<HashMap<String, String>> mLeadsList = new ArrayList<HashMap<String, String>>();
	ListViewAdapter adapter;
	SharedPreferences sp_user_id;
	SharedPreferences.Editor editor;

	/**
	 * Read from "seq_Id", or "0" when absent, and sent as the Userid query parameter.
	 */
	String UserID;
	Dialog alertdialog;

	private ProgressDialog pDialog;
	/**
	 * 300000 ms, which is five minutes per attempt.
	 */
	private static final int MY_SOCKET_TIMEOUT_MS = 300000;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_lead);

		// setStatusBarColor exists only from API 21, so older devices keep the default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#A52A2A"));
		}

		editTextSearch = (EditText) findViewById(R.id.editTextSearch);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		listLeads = (ListView) findViewById(R.id.listviewArticle);

		sp_user_id = getSharedPreferences("seqId", 0);
		editor = sp_user_id.edit();
		UserID = sp_user_id.getString("seq_Id", "0");

		listLeads.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {

				// The position indexes mLeadsList directly, because the adapter is backed by that
				// same list in the same order.
				HashMap<String, String> item = mLeadsList.get(position);
				openDialog(item);
			}
		});

		btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				String strSearchText = editTextSearch.getText().toString();

				// Text shorter than three characters is ignored without any message.
				if (strSearchText.length() >= 3) {
					if (CommonUtilities
							.isConnectionAvailable(getApplicationContext())) {
						getSearchData(strSearchText);
					} else {
						CommonUtilities.ShowToastMessage(SelectLeadActivity.this,
								getResources().getString(
										R.string.internet_connection));
					}
				}
			}
		});

	}

	public void getSearchData(final String xSearchText) {

		// Clearing first keeps stale results from staying visible while the request runs or after
		// it fails.
		mLeadsList.clear();
		if (adapter != null)
			adapter.notifyDataSetChanged();

		// The text is URI-encoded, so spaces or '&' in a name cannot break the query string.
		String url = "https://api.backend.example/api/Admin/GetUsersBySearch?Username="
				+ Uri.encode(xSearchText);

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
				url, null, new Response.Listener<JSONObject>() {
					@SuppressLint("ShowToast")
					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", "" + response);

						// pDialog is created before the request is queued, so it already exists
						// when either callback runs.
						pDialog.dismiss();

						// The "status" field in the body is compared as the string "200", apart
						// from the HTTP status; any other value shows the server's "message".
						if (response.optString("status").equalsIgnoreCase("200")) {
							JSONArray info;
							try {
								info = response.getJSONObject("objresult")
										.getJSONArray("userDetails");

								for (int i = 0; i < info.length(); i++) {
									JSONObject mObj = info.getJSONObject(i);
									
									String xMobNo = mObj.getString("mobileno");

									HashMap<String, String> mMap = new HashMap<String, String>();
									mMap.put("seqid", mObj.getString("seqid"));
									mMap.put("name", mObj.getString("name"));
									
									// Show only the last four digits of the mobile number
									if(!xMobNo.equalsIgnoreCase(null) && !xMobNo.isEmpty() && xMobNo.length() > 4){
										xMobNo = "XXXXXX" + xMobNo.substring(xMobNo.length() - 4);
										mMap.put("mobileno", xMobNo);
									}else{
										mMap.put("mobileno", xMobNo);
									}
									
									mMap.put("spa", mObj.getString("spa"));

									mLeadsList.add(mMap);
								}

								// A new adapter is set on each successful response and bound to
								// the refilled list.
								adapter = new ListViewAdapter(SelectLeadActivity.this);
								listLeads.setAdapter(adapter);

							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else {
							Toast.makeText(getApplicationContext(),
									response.optString("message"), Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pDialog.dismiss();
						CommonUtilities.ShowToastMessage(SelectLeadActivity.this, getResources().getString(R.string.internet_connection));
					}
				});

		int socketTimeout = MY_SOCKET_TIMEOUT_MS;
		// Uses Volley's default retry count and backoff multiplier, with the long timeout on each
		// attempt.
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		jsonObjReq.setRetryPolicy(policy);
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Loading...");
		pDialog.setCancelable(false);
		pDialog.show();

		// Each call builds a new request queue for its single request.
		Volley.newRequestQueue(this).add(jsonObjReq);
	}

	public void getSelectLeadResponse(final String xLeadID) {

		// LeadId is the selected row's seqid and Userid is the stored ID; neither value is
		// encoded.
		String url = "https://api.backend.example/api/Admin/UpdateUserLeadId?Userid="
				+ UserID + "&LeadId=" + xLeadID;

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
				url, null, new Response.Listener<JSONObject>() {
					@SuppressLint("ShowToast")
					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", "" + response);

						pDialog.dismiss();

						if (response.optString("status").equalsIgnoreCase("200")) {
							JSONArray info;
							try {
								info = response.getJSONObject("objresult")
										.getJSONArray("userDetails");

								for (int i = 0; i < info.length(); i++) {
									JSONObject mObj = info.getJSONObject(i);

									HashMap<String, String> mMap = new HashMap<String, String>();
									mMap.put("seqid", mObj.getString("seqId"));
									mMap.put("name", mObj.getString("name"));
									mMap.put("mobileNo", mObj.getString("mobileNo"));
									mMap.put("mgrid", mObj.getString("mgrid"));
									
									// Each entry overwrites "mgr_id", so with several entries the
									// last one's mgrid is kept; apply writes in the background.
									editor.putString("mgr_id", mObj.getString("mgrid"));
									editor.apply();
								}
								// Shown only after every entry parses; a JSONException skips it.
								CommonUtilities.ShowToastMessage(SelectLeadActivity.this,
										getResources().getString(
												R.string.lead_updated));
								
							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else {
							Toast.makeText(getApplicationContext(),
									response.optString("message"), Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						pDialog.dismiss();
						CommonUtilities.ShowToastMessage(SelectLeadActivity.this, getResources().getString(R.string.internet_connection));
					}
				});

		int socketTimeout = MY_SOCKET_TIMEOUT_MS;
		RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

		jsonObjReq.setRetryPolicy(policy);
		pDialog = new ProgressDialog(this);
		pDialog.setMessage("Loading...");
		pDialog.setCancelable(false);
		pDialog.show();

		Volley.newRequestQueue(this).add(jsonObjReq);
	}

	private void openDialog(final HashMap<String, String> xLeadItem) {

		try {
			alertdialog = new Dialog(this);
			alertdialog.setCancelable(false);
			alertdialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
			alertdialog.setContentView(R.layout.select_lead_dialog);
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			int width = display.getWidth(); // deprecated
			WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
			lp.copyFrom(alertdialog.getWindow().getAttributes());
			// Sets the dialog to 80% of the screen width: for example, 1080 px gives 1080 - 216 =
			// 864 px.
			lp.width = (int) (width - (width * 0.2));
			lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

			alertdialog.getWindow().setAttributes(lp);

			TextView DialogTitle = (TextView) alertdialog.findViewById(R.id.dialogTitle);
			TextView dialogText = (TextView) alertdialog.findViewById(R.id.dialogText);
			dialogText.setText(getResources().getString(R.string.want_to_select) + " " + xLeadItem.get("name") + " as your Lead ?");
			DialogTitle.setSelected(true);

			final Button btnOk = (Button) alertdialog.findViewById(R.id.btnOk);
			Button btncancel = (Button) alertdialog.findViewById(R.id.btncancel);

			btnOk.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (CommonUtilities
							.isConnectionAvailable(getApplicationContext())) {
						// The request starts first, and the dialog closes afterwards whether or
						// not a connection was found.
						getSelectLeadResponse(xLeadItem.get("seqid"));
					} else {
						CommonUtilities.ShowToastMessage(SelectLeadActivity.this,
								getResources().getString(
										R.string.internet_connection));
					}
					alertdialog.dismiss();
				}
			});

			btncancel.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					alertdialog.dismiss();
				}
			});

			alertdialog.show();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Renders mLeadsList rows, reading the outer list on every call instead of keeping its own
	 * copy.
	 */
	public class ListViewAdapter extends BaseAdapter {

		public ImageLoader imageLoader;
		private final Context ctx;
		private final LayoutInflater inflater;

		public ListViewAdapter(Context con) {
			this.ctx = con;
			inflater = LayoutInflater.from(ctx);
			System.out.println("size of the arraylist" + mLeadsList.size());
			imageLoader = new ImageLoader(con.getApplicationContext());
		}

		public class ViewHolder {
			
			TextView comp_id;
			TextView mobile;
			TextView date;
			
			ImageView image;
			TextView missing_voter;
			TextView voter_met;
			TextView voter_id_app;
			TextView total_house;
			TextView team_size;
		}

		@Override
		public int getCount() {
			return mLeadsList.size();
		}

		@Override
		public Object getItem(int position) {
			return mLeadsList.get(position);
		}

		@Override
		public long getItemId(int position) {
			// The row position doubles as the id, matching the list index used by onItemClick.
			return position;
		}

		@Override
		public View getView(final int position, View view, ViewGroup parent) {

			final ViewHolder holder;
			// Inflates only when no recycled view is passed in, and stores the holder as the tag,
			// so lookups by id run once per row view.
			if (view == null) {
				holder = new ViewHolder();
				view = inflater.inflate(R.layout.item_lead_row, null);
				
				holder.comp_id = (TextView) view.findViewById(R.id.textViewName);
				holder.mobile = (TextView) view.findViewById(R.id.txtMobNo);
				holder.date = (TextView) view.findViewById(R.id.txtPlaceLoc);

				view.setTag(holder);

			} else {
				holder = (ViewHolder) view.getTag();
			}

			// Only three fields are bound: name, masked mobile number and "spa"; the holder's
			// other views are never assigned.
			holder.comp_id.setText(mLeadsList.get(position).get("name"));
			holder.mobile.setText(mLeadsList.get(position).get("mobileno"));
			holder.date.setText(mLeadsList.get(position).get("spa"));

			return view;
		}
	}
}
