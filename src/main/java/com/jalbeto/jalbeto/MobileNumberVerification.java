/*
 * Asks for a mobile number, asks the server to send an OTP to it, and routes the user by the
 * server's reply. The verify button only calls SendOtpForUser when the number field is non-empty.
 * The reply's status and message set strBack and strMassege, which dialogDisplay reads to build a
 * modal dialog. Its OK button either opens OTPVerification with the number and returned OTP or
 * just closes. Cancel goes back to LoginActivity, and two images open fixed video links in an
 * external viewer.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.norratec.utils.AppConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileNumberVerification extends Activity
{
    EditText edt_Mobile;
    /**
     * MobileNumber and OTPCode are set before the request and in its reply, then passed on as
     * extras from dialogDisplay.
     */
    String MobileNumber,VerifyOTP,OTPCode,stryoutube;
    Button cancel,survey;
    /**
     * strBack "0" means continue to OTP entry and "1" means stay on this screen; strMassege is the
     * text the dialog shows.
     */
    String strBack,strMassege;
    private ProgressDialog pDialog;
    ImageView youtube,training;
    Dialog dialog_att_mgs;
    /**
     * 5 × 60 × 1000 = 300,000 ms, a five-minute timeout per attempt.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 5 * 60 * 1000;
    
    @SuppressLint("NewApi")
	@Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_number_verification);
        ActionBar ab = getActionBar();
        ab.setTitle(getResources().getString(R.string.num_verification));
        
        // setStatusBarColor exists only from API 21, hence the SDK check and the NewApi
        // suppression above.
        if(Build.VERSION.SDK_INT >= 21){
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#808184"));
        }
        
        youtube = (ImageView) findViewById(R.id.imgyoutube);
        training = (ImageView) findViewById(R.id.imgtraining);
        survey = (Button) findViewById(R.id.btnisNotVoter);
        cancel = (Button) findViewById(R.id.btnisCancel);

        //YouTube Link 01
        youtube.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View view)
            {
                stryoutube = "https://www.youtube.com/watch?v=kQqs8JyAAak";
                // Opens the link in whatever app handles ACTION_VIEW for it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube)));
            }
        });

        //YouTube Link 02
        training.setOnClickListener(new View.OnClickListener() 
        {
            @Override
            public void onClick(View view) 
            {
                stryoutube = "https://www.youtube.com/watch?v=mGMnYT96PoQ";
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube)));
            }
        });
        
        edt_Mobile = (EditText) findViewById(R.id.edtMobileNo);
        
        // Filled with fixed country labels; the request built in SendOtpForUser takes UserName
        // from the text field alone.
        Spinner spinner = (Spinner) findViewById(R.id.spinnerCountryCode);
        
        ArrayList<String> spinnerArray = new ArrayList<String>();
        
        spinnerArray.add("India +91");
        spinnerArray.add("USA +1");
        spinnerArray.add("UK +44");
        spinnerArray.add("KSA +966");
        spinnerArray.add("UAE +971");
        spinnerArray.add("Oman 968");
        spinnerArray.add("Bahrain +973");
        spinnerArray.add("Qatar +974");
        
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,android.R.layout.simple_spinner_dropdown_item, spinnerArray);
        spinner.setAdapter(spinnerArrayAdapter);
        
        cancel.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View view) 
			{
				// With FLAG_ACTIVITY_CLEAR_TOP, an existing LoginActivity in the task is brought
				// forward and the activities above it are removed.
				Intent i1 = new Intent(getApplicationContext(),LoginActivity.class);
				i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(i1);
			}
		});
        
        survey.setOnClickListener(new View.OnClickListener()
        {
			@Override
			public void onClick(View view)
			{
				// Only emptiness is checked: a field of spaces passes and is sent as-is, while an
				// empty field gets an inline error and no request.
				if(edt_Mobile.length() > 0)
				{
					MobileNumber = edt_Mobile.getText().toString();
					SendOtpForUser();
				}
				else
				{
					edt_Mobile.setError(getResources().getString(R.string.enter_mobile_num));
				}
			}
		});
    }
    
    private void SendOtpForUser()
    {
		String mRegisterUrl = "https://api.service.example/api/Admin/"+ AppConstants.SENDOTP;
		JSONObject postDataParams = new JSONObject();
	
		try 
		{
			// Only UserName carries data; SeqId is "0" and every other field is an empty string.
			postDataParams.put("SeqId","0");
			postDataParams.put("Name","");
			postDataParams.put("UserName",MobileNumber);
			postDataParams.put("Password","");
			postDataParams.put("OldPassword","");
			postDataParams.put("OTP","");
			postDataParams.put("EmailAddress","");
			postDataParams.put("DeviceId","");
			postDataParams.put("DeviceType","");
			postDataParams.put("MobileNo","");
			postDataParams.put("SecretKey","");
			postDataParams.put("TypeId","");
			postDataParams.put("StateId","");
			postDataParams.put("AssemblyId","");
			postDataParams.put("PCID","");
	
			Log.d("postdataparams-->", "-->" + postDataParams);
		} 
		catch (JSONException e)
		{
			// A JSONException is only printed; the request is still sent with whatever fields were
			// put.
			e.printStackTrace();
		}
	
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(
				Method.POST,
				mRegisterUrl,
				postDataParams, new Response.Listener<JSONObject>()
				{
					@Override
					public void onResponse(JSONObject response)
					{
						 // Hidden first, so the progress dialog closes on every status, including
						 // the toast branch.
						 pDialog.hide();
						 // the response carries the OTP, so only its status is logged
						 Log.v("Response=======!", response.optString("status") + "");
						 
						 // Status is compared as a string; a missing key gives "", which falls to
						 // the final toast branch.
						 if (response.optString("status").equalsIgnoreCase("100"))
						{
							 // A reply of status "100" with this message counts as an existing
							 // account: strBack "1" keeps the user here.
							 if (response.optString("message").equalsIgnoreCase("Registered User"))
							 {
								 strBack = "1";
								 strMassege = getResources().getString(R.string.mobile_num_already_registered);
								 dialogDisplay();
							 }
							 else
							 {
								 // The OTP comes back in objresult and is handed to
								 // OTPVerification rather than checked here.
								 OTPCode = response.optString("objresult");
								 strBack = "0";
								 strMassege = getResources().getString(R.string.opt_sent_message);
								 dialogDisplay();
							 }
						}
						else if(response.optString("status").equalsIgnoreCase("-100"))
						{
							// Status "-100" means the number was rejected; the dialog shows the
							// invalid-number text and stays here.
							strBack = "1";
							strMassege = getResources().getString(R.string.mobile_num_invalid);
							dialogDisplay();
						}
						else
						{
							// Any other status shows the server's message as a toast without
							// opening the dialog.
							Toast.makeText(MobileNumberVerification.this, response.optString("message"), Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener()
				{
					@Override
					public void onErrorResponse(VolleyError error)
					{
						pDialog.hide();
						// Shows the Volley error text to the user and also logs it.
						Toast.makeText(MobileNumberVerification.this, "Authentication Failed !!! "+error.toString(), Toast.LENGTH_LONG).show();
						Log.d("login", "Authentication Failed ====>" + error.toString());
					}
				})
		{
			@Override
			protected Map<String, String> getParams() 
			{
				Map<String, String> params = new HashMap<String, String>();
				return params;
			}
		};
		
		// Five-minute timeout with Volley's default retry count and backoff multiplier.
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
		DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsObjRequest.setRetryPolicy(policy);
		// Created and shown before the request is queued, so pDialog is set when either listener
		// hides it.
		pDialog = new ProgressDialog(MobileNumberVerification.this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		Volley.newRequestQueue(MobileNumberVerification.this).add(jsObjRequest);
	}
    
    /**
     * Builds a fresh dialog on each call from the current strMassege; callers must set strMassege
     * and strBack first.
     */
    private void dialogDisplay() 
	{
		dialog_att_mgs = new Dialog(MobileNumberVerification.this);
		dialog_att_mgs.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_att_mgs.setContentView(R.layout.custom_dailog_display_exit);
		// Not cancelable, so back presses and outside taps are ignored and only the OK button
		// closes it.
		dialog_att_mgs.setCancelable(false);
		Button survey = (Button) dialog_att_mgs.findViewById(R.id.btnisOk);
		TextView massege = (TextView) dialog_att_mgs.findViewById(R.id.txtMassege);

		massege.setText(strMassege);
		survey.setOnClickListener(new View.OnClickListener() 
		{
			@Override
			public void onClick(View view) 
			{
				// strBack is read when OK is tapped, not when the dialog was built.
				if(strBack.equals("0"))
				{
					// The extras "Newnum" and "otp" carry the typed number and the OTP from the
					// reply.
					Intent i1 = new Intent(getApplicationContext(), OTPVerification.class);
					i1.putExtra("Newnum",MobileNumber);
					i1.putExtra("otp", OTPCode);
					startActivity(i1);
					// This activity is not finished, so going back from OTPVerification returns
					// here.
					dialog_att_mgs.cancel();
				}	
				else if(strBack.equals("1"))
				{
					dialog_att_mgs.cancel();
				}	
			}
		});
		dialog_att_mgs.show();
	}
}
