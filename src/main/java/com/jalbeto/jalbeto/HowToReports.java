/*
 * Shows one help page, chosen by the "FilterId" intent extra, as HTML fetched from the server.
 * onCreate reads the stored user id and language code, sets the action bar title from the language
 * and filter id, finds the WebView and then calls getHowtoReports. getHowtoReports shows a
 * progress dialog and queues a Volley POST whose query string carries the filter id and user id.
 * On a "Success" message each entry of objresult.menuDescription is copied into the static
 * mLocationList and its HTML is loaded into the WebView; any other message or a network error ends
 * in a toast.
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
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.norratec.utils.CommonUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HowToReports extends Activity{

	/**
	 * Static, so one list is shared by every instance in the process; entries are only appended
	 * here and never cleared, so each successful load adds to whatever earlier loads left.
	 */
	public static ArrayList<HashMap<String, String>> mLocationList;
	private ProgressDialog pDialog;
	String UserID,strLanguage,strResponse;
	JSONArray info;
	String strFilterId;
	String language;
	SharedPreferences prefs;
	WebView webView;
	private Locale myLocale;
	/**
	 * 5 × 60 × 1000 = 300,000 ms, so each attempt may wait up to five minutes.
	 */
	private static final int MY_SOCKET_TIMEOUT_MS = 5 * 60 * 1000;
	
	static {
		mLocationList = new ArrayList<HashMap<String, String>>();
	}

	/**
	 * setStatusBarColor needs API 21, so the call is kept behind the runtime SDK check below.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_how_to_reports);
		ActionBar ab = getActionBar();
		if(Build.VERSION.SDK_INT >= 21){
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

		// The same FilterId string picks both the title here and the page requested in
		// getHowtoReports; titles exist only for "1" to "5".
		strFilterId =getIntent().getStringExtra("FilterId");
		
		SharedPreferences spf1 = getSharedPreferences("seqId", Context.MODE_PRIVATE);
		// Falls back to "0" when no user id has been saved, and that value is still sent in the
		// request.
		UserID = spf1.getString("seq_Id", "0");
		
		prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
		language = prefs.getString("Language", language);
		
		// Each known code sets strLanguage ("en" 1, "hin" 2, "urd" 3, "ben" 4, "tel" 5) and maps
		// filter ids 1 to 5 to a title; an unknown code or id leaves the action bar title
		// unchanged.
		if(language.equals("en")) 
		{
				
			strLanguage = "1";

			if(strFilterId.equalsIgnoreCase("1")){
				ab.setTitle("How to Report");
			}else if(strFilterId.equalsIgnoreCase("2")){
				ab.setTitle("What to expect");
			}else if(strFilterId.equalsIgnoreCase("3")){
				ab.setTitle("why this app");
			}else if(strFilterId.equalsIgnoreCase("4")){
				ab.setTitle("Private policy");
			}else if(strFilterId.equalsIgnoreCase("5")){
				ab.setTitle("About Us");
			}
        }
		else if(language.equals("hin")) 
		{
			strLanguage = "2";
			
			if(strFilterId.equalsIgnoreCase("1")){
				ab.setTitle("कैसे रिपोर्ट करें");
			}else if(strFilterId.equalsIgnoreCase("2")){
				ab.setTitle("क्या उम्मीद");
			}else if(strFilterId.equalsIgnoreCase("3")){
				ab.setTitle("यह ऐप क्यों");
			}else if(strFilterId.equalsIgnoreCase("4")){
				ab.setTitle("निजी नीति");
			}else if(strFilterId.equalsIgnoreCase("5")){
				ab.setTitle("हमारे बारे में");
			}
        }
		else if(language.equals("urd")) 
		{
			strLanguage = "3";
			
			if(strFilterId.equalsIgnoreCase("1")){
				ab.setTitle("کیسے رپورٹ کریں");
			}else if(strFilterId.equalsIgnoreCase("2")){
				ab.setTitle("کیا توقع کی جائے");
			}else if(strFilterId.equalsIgnoreCase("3")){
				ab.setTitle("یہ ایپ کیوں؟");
			}else if(strFilterId.equalsIgnoreCase("4")){
				ab.setTitle("نجی پالیسی");
			}else if(strFilterId.equalsIgnoreCase("5")){
				ab.setTitle("ہمارے بارے میں");
			}
        }
		else if(language.equals("ben")) 
		{
			strLanguage = "4";
			
			if(strFilterId.equalsIgnoreCase("1")){
				ab.setTitle("কীভাবে রিপোর্ট করবেন");
			}else if(strFilterId.equalsIgnoreCase("2")){
				ab.setTitle("কি আশা করছ");
			}else if(strFilterId.equalsIgnoreCase("3")){
				ab.setTitle("কেন এই অ্যাপ্লিকেশন");
			}else if(strFilterId.equalsIgnoreCase("4")){
				ab.setTitle("ব্যক্তিগত নীতি");
			}else if(strFilterId.equalsIgnoreCase("5")){
				ab.setTitle("আমাদের সম্পর্কে");
			}
        }
		else if(language.equals("tel"))
		{
			strLanguage = "5";
			
			if(strFilterId.equalsIgnoreCase("1")){
				ab.setTitle("ఎలా రిపోర్ట్ చేయాలి");
			}else if(strFilterId.equalsIgnoreCase("2")){
				ab.setTitle("ఏమి ఆశించను");
			}else if(strFilterId.equalsIgnoreCase("3")){
				ab.setTitle("ఈ అనువర్తనం ఎందుకు");
			}else if(strFilterId.equalsIgnoreCase("4")){
				ab.setTitle("ప్రైవేట్ విధానం");
			}else if(strFilterId.equalsIgnoreCase("5")){
				ab.setTitle("మా గురించి");
			}
        }
		
        // Must be assigned before the request is queued, because onResponse writes into this view.
        webView=(WebView) findViewById(R.id.textDetails);
		
		getHowtoReports();
	}

	/**
	 * Builds the request, attaches the long-timeout retry policy, shows the progress dialog and
	 * queues it; the listeners then fill the WebView or report failure.
	 */
	public void getHowtoReports() {
		// The request body is null, so every input travels in the query string; TypeId is fixed at
		// 4.
		String URL = "https://api.service.example/api/Admin/GetMasters?FilterId="+strFilterId+"&TypeId=4&UserID="+UserID;
		System.out.println("URLLLLLL"+URL);

		JsonObjectRequest jsOblect = new JsonObjectRequest(Method.POST, URL,null, new Response.Listener<JSONObject>()
		{
			@Override
			public void onResponse(JSONObject response) {
				Log.v("Response======!", response + "");
				// Hidden before the message is checked, so the dialog also closes on a non-Success
				// reply.
				pDialog.hide();

				// optString yields "" for a missing key, so a reply with no message goes to the
				// else branch and shows an empty toast.
				if (response.optString("message").equalsIgnoreCase("Success")) {
					try {
						final JSONObject mOuterObj = response.getJSONObject("objresult");
						
						// All five ids read the same "menuDescription" key; another id leaves info
						// as it was before.
						if(strFilterId.equalsIgnoreCase("1")){
							info = mOuterObj.getJSONArray("menuDescription");
						}else if(strFilterId.equalsIgnoreCase("2")){
							info = mOuterObj.getJSONArray("menuDescription");
						}else if(strFilterId.equalsIgnoreCase("3")){
							info = mOuterObj.getJSONArray("menuDescription");
						}else if(strFilterId.equalsIgnoreCase("4")){
							info = mOuterObj.getJSONArray("menuDescription");
						}else if(strFilterId.equalsIgnoreCase("5")){
							info = mOuterObj.getJSONArray("menuDescription");
						}
						
                        // Each loadData replaces the page just loaded, so with three entries the
                        // third entry's description is the one left on screen, while all three are
                        // appended to mLocationList.
                        for (int i = 0; i < info.length(); i++) {
                            JSONObject mObj = info.getJSONObject(i);
                            HashMap<String, String> mMap = new HashMap<String, String>();

                            String strmenuID = mObj.getString("menuID");
                            String strmenuName = mObj.getString("menuName");
                            String strmenuDesc = mObj.getString("menuDescription");

                            mMap.put("menuID", strmenuID);
                            mMap.put("menuName", strmenuName);
                            mMap.put("menuDescription", strmenuDesc);

                            mLocationList.add(mMap);
                            
                            strResponse=mObj.getString("menuDescription").toString();
                            Log.d("menuDescription", ""+strResponse);
                            
                            // Passing null as the encoding makes WebView apply its default; trim
                            // drops surrounding whitespace from the HTML.
                            webView.loadData(strResponse.toString().trim(), "text/html", null);
                            
                            webView.getSettings().setDefaultFontSize(16);
                            WebSettings webSettings = webView.getSettings();
                            webSettings.setTextSize(WebSettings.TextSize.NORMAL);

                            Log.d("menuID",mObj.getString("menuID"));
                            Log.d("menuName",mObj.getString("menuName"));
                            Log.d("menuDescription",mObj.getString("menuDescription"));
                        }
						
					} catch (JSONException e) {
						// A JSONException stops the loop where it happened; entries already added
						// to mLocationList and any page already loaded stay as they are.
						e.printStackTrace();
					}
				} 
				else
				{
					Toast.makeText(HowToReports.this, response.optString("message"), Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Every Volley failure, whatever its cause, shows the same internet-connection
				// message.
				pDialog.hide();
				CommonUtilities.ShowToastMessage(HowToReports.this, getResources().getString(R.string.internet_connection));
			}
		});
		// Uses the five-minute timeout with Volley's default retry count and backoff multiplier.
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsOblect.setRetryPolicy(policy);
		// The dialog is created and shown before the request is queued, so pDialog is set when
		// either listener calls hide.
		pDialog = new ProgressDialog(HowToReports.this);
		pDialog.setMessage("Loading...");
		pDialog.show();
		// A new request queue is created on every call.
		Volley.newRequestQueue(HowToReports.this).add(jsOblect);
	}
	@Override
	public void onBackPressed() {
		// Finishes the activity before the default back handling runs.
		this.finish();
		super.onBackPressed();
	}
}
