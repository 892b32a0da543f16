/*
 * Checks a code typed by the user against the OTP passed in the launching intent. On a match it
 * opens RegistrationActivity with the mobile number. onCreate reads the "Newnum" and "otp" extras,
 * and the button's click handler does the comparison. An empty field or a mismatch only sets an
 * error on the input.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

public class OTPVerification extends Activity {
	String strBack;
	Button survey;
	Dialog dialog_att_mgs;
	String VerifyOTP;
	EditText edt_OTP;
	String OTPCode,MobileNumber,strMassege;
	private static final int MY_SOCKET_TIMEOUT_MS = 5 * 60 * 1000;
	private ProgressDialog pDialog;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.otp_verification);
		ActionBar ab = getActionBar();

		ab.setTitle(getResources().getString(R.string.otp_verification));

		/****************
		 * Setting Status Bar color
		 */
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = this.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#808184"));
		}
		
		// Both values come from the launching intent; this screen makes no network request of its
		// own.
		MobileNumber = getIntent().getStringExtra("Newnum");
		OTPCode = getIntent().getStringExtra("otp");
		
		survey = (Button) findViewById(R.id.btnisNotVoter);
		edt_OTP = (EditText) findViewById(R.id.edtMobileNo);
	
		survey.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// An empty field gets the enter-OTP error, and no comparison is made.
				if (edt_OTP.length() > 0) {
					
					VerifyOTP = edt_OTP.getText().toString();
					
					// The comparison ignores case, and the typed text is used as entered, without
					// trimming.
					if (OTPCode.equalsIgnoreCase(VerifyOTP)) {
						Intent i1 = new Intent(getApplicationContext(), RegistrationActivity.class);
						// The number is passed on under the key "NewNumber" for the registration
						// screen.
						i1.putExtra("NewNumber", MobileNumber);
						i1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i1);

					} else {
						edt_OTP.setError(getResources().getString(R.string.otp_invalid));

					}

				} else {

					edt_OTP.setError(getResources().getString(R.string.enter_otp));

				}
			}
		});
		
	}
	
	
}
