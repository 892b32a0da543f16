/*
 * Shows one status record handed over by StatusActivity. onCreate reads the extras that the list's
 * click listener writes under the same keys, puts the text values into the EditText fields and
 * passes the three image paths to ImageLoader. The intent extras are its only input; nothing is
 * sent back to the list.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.iitsw.memory.cache.ImageLoader;

public class StatusDetails extends Activity {

	/**
	 * Hold the extras as received; getStringExtra returns null for any key that was not put.
	 */
	String FullName,GuardianName,Relation,Email,PhoneNo,Status,AgeProof,AddressProof,Photograph,RejectForReason,Comments;
    ImageView  imagePhoto, imageAge, imageAddress;
    EditText edt_FullName, edt_GuardianName, edt_Relation, edt_EmailAddress, edt_PhoneNumber,edt_Reason,edt_Status,edt_Comment;
    EditText edt_Breifly;
	public ImageLoader imageLoader;
	
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_status_details);
		
		ActionBar ab =getActionBar();
        ab.setTitle(getResources().getString(R.string.status_details));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

		// Created before the three DisplayImage calls below, which need it.
		imageLoader = new ImageLoader(getApplicationContext());
		
		edt_GuardianName=(EditText)findViewById(R.id.comp_cateegory);
		edt_FullName=(EditText)findViewById(R.id.comp_name);
		edt_EmailAddress=(EditText)findViewById(R.id.comp_email_address);
		edt_PhoneNumber=(EditText)findViewById(R.id.comp_phonenumber);
		edt_Relation=(EditText)findViewById(R.id.comp_Relation);
		edt_Status=(EditText)findViewById(R.id.comp_Status);
		edt_Reason=(EditText)findViewById(R.id.comp_reason);
		edt_Comment=(EditText)findViewById(R.id.comp_comment);
		imageAge=(ImageView)findViewById(R.id.image_age);
		imageAddress=(ImageView)findViewById(R.id.image_address);
		imagePhoto=(ImageView)findViewById(R.id.image_photo);	
		
		// These keys must match the ones StatusActivity puts; an absent key gives null, and
		// setText treats null as empty text.
		FullName = getIntent().getStringExtra("fullname");
		GuardianName = getIntent().getStringExtra("guardian");
		Relation = getIntent().getStringExtra("grelation");
		Email = getIntent().getStringExtra("emailaddress");
		PhoneNo = getIntent().getStringExtra("mobileno");
		Status = getIntent().getStringExtra("status");
		AgeProof = getIntent().getStringExtra("aadharfrontsidepath");
		AddressProof = getIntent().getStringExtra("aadharbacksidepath");
		Photograph = getIntent().getStringExtra("profilepic");
		RejectForReason = getIntent().getStringExtra("reason");
		Comments = getIntent().getStringExtra("comments");

		edt_FullName.setText(FullName);
		edt_GuardianName.setText(GuardianName);
		edt_Relation.setText(Relation);
		edt_Status.setText(Status);
		edt_EmailAddress.setText(Email);
		edt_PhoneNumber.setText(PhoneNo);
		edt_Comment.setText(Comments);
		edt_Reason.setText(RejectForReason);
		// The paths are used just as the server sent them in the list response.
		imageLoader.DisplayImage(AgeProof, imageAge);
		imageLoader.DisplayImage(AddressProof, imageAddress);
		imageLoader.DisplayImage(Photograph, imagePhoto);

		// Concatenating with "" prints the text "null" when no reason was passed instead of
		// failing on a null message.
		Log.d("pcRejectForReasonid", ""+RejectForReason);
	}

}
