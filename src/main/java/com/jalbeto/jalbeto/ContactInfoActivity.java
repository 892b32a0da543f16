/*
 * Offers contact options: two image buttons each open a fixed YouTube video URL, and tapping the
 * number text places a phone call to whatever that text holds, once CALL_PHONE is granted.
 */
package com.jalbeto.jalbeto;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ContactInfoActivity extends Activity {

	ImageView youtube, training;
	TextView txtNumber;
	String stryoutube,strtraining,telePhone;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contact_info);
		
		youtube = (ImageView)findViewById(R.id.imgyoutube);
		
		training = (ImageView)findViewById(R.id.imgtraining);
		txtNumber = (TextView)findViewById(R.id.txtNumber);
		
		youtube.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				stryoutube = "https://www.youtube.com/watch?v=kQqs8JyAAak";
				// ACTION_VIEW lets the system pick an app that handles the URL.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stryoutube));  
				startActivity(intent);  
				
			}
		});
		training.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				strtraining = "https://www.youtube.com/watch?v=mGMnYT96PoQ";
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strtraining));  
				startActivity(intent);  
			}
		});
		txtNumber.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The number is read from the view at tap time, so the call goes to whatever text
				// is shown.
				telePhone = txtNumber.getText().toString();
				// ACTION_CALL dials without confirmation and needs CALL_PHONE at runtime. If it is
				// not granted, the permission is requested with code 1 and this tap ends without a
				// call.
				if (ContextCompat.checkSelfPermission(ContactInfoActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
					ActivityCompat.requestPermissions(ContactInfoActivity.this, new String[] {Manifest.permission.CALL_PHONE}, 1);
					return;
				}
				Intent intent = new Intent(Intent.ACTION_CALL);
				// The tel: URI is built from the raw text; for example, "12345" becomes tel:12345.
				intent.setData(Uri.parse("tel:"+ telePhone));
				startActivity(intent);
			}
		});
	}

}
