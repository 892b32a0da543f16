/*
 * Presents a localized form for requesting corrections to a voter ID record, collects up to four
 * images and a chain of state, parliamentary and assembly choices, and posts everything as one
 * JSON request. onCreate binds the views, sets texts for one of five stored language codes and
 * starts the location cascade: states are fetched first, a chosen state fetches its parliamentary
 * constituencies, and a chosen constituency fetches its assemblies, each reply installing a new
 * spinner adapter. Each upload label stores a pair of slot codes before opening a Camera/Gallery
 * dialog, and onActivityResult reads those codes to decide which Base64 string and preview the
 * returned image fills. On submit, onClick turns the ticked checkboxes into a type list, Validate
 * checks the voter ID and the three location IDs, and complaintsSaveUser sends the payload through
 * Volley. The spinner lists are static and shared across instances, so each is cleared before it
 * is refilled.
 */
package com.jalbeto.jalbeto;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.norratec.utils.AppConstants;
import com.norratec.utils.CommonUtilities;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CorrectionApplyForVoters extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	/**
	 * Initial socket timeout for every Volley request in this class: 5 * 60 * 1000 = 300000 ms,
	 * five minutes per attempt. It is passed to DefaultRetryPolicy together with the library's
	 * default retry count and backoff multiplier, so the image-laden submit body gets the same
	 * allowance as the small master-data lookups.
	 */
	private static final int MY_SOCKET_TIMEOUT_MS = 5 * 60 * 1000;
	TextView txtState,txtView,txtView2,txtVoterID,txtGender,txtPhoto,txtGuardianRelation, txtViewPC, txtParliamentary, txtAssembly,txtViewAssembly;
	EditText edt_ComplaintName,edt_PhoneNumber,edt_EmailAddress,edt_Location,edt_Breifly,edt_fullname;
	Button btn_submit;
	/**
	 * Decoded camera image for the age proof slot (code 11). The gallery path for that slot uses
	 * mBitmap1, while mBitmap2, mBitmap3 and mBitmap4 serve the address proof, voter ID and photo
	 * slots from either source.
	 */
	Bitmap mBitmap;
	Bitmap mBitmap1;
	Bitmap mBitmap2;
	Bitmap mBitmap3;
	Bitmap mBitmap4;
	/**
	 * Slot codes set by the four upload labels before the source dialog opens: camera codes "11",
	 * "33", "55", "77" and gallery codes "22", "44", "66", "88", for age proof, address proof,
	 * voter ID and photo in that order. onActivityResult compares against these exact strings, so
	 * a new slot needs a new pair in both places.
	 */
	String cameraPhotos,galleryPhotos;
	TextView uploadedFiles,uploadedAadharFront,uploadedAadharback,uploadedBill;
	/**
	 * Static lists of string maps that back the spinners. Being static, they outlive this activity
	 * and are shared by every instance, which is why onCreate and each fetch method clear them
	 * before refilling.
	 */
	public static ArrayList<HashMap<String, String>> mSpinneReason = new ArrayList<>();
	public static ArrayList<HashMap<String, String>> mSpinneAssembly = new ArrayList<>();
	public static ArrayList<HashMap<String, String>> mSpinneParliamentary = new ArrayList<>();
	private ImageView showImgAadhar1,showImgAadhar2 , showImgBill, showImg;
	/**
	 * captureImagePath1 to captureImagePath4 first hold the filesystem path of the gallery pick
	 * for slots 22, 44, 66 and 88, then are overwritten with the path of that slot's recompressed
	 * cache copy. captureImagePath is set to null whenever a source is chosen in the dialog.
	 */
	String captureImagePath1 = "", captureImagePath2 = "", captureImagePath3 = "", captureImagePath4 = "", captureImagePath = "";
	/**
	 * Just before an activity is launched for a result, one of these is set to 1 and the other to
	 * 0, and the launch uses whichever is 1, so the source launched last is the one whose field
	 * equals the returned request code. Example: after a gallery pick, REQUEST_CAMERA is 0 and
	 * SELECT_FILE is 1, so a result with code 1 fails the camera test and takes the gallery
	 * branch. Being static, both start at 0 and keep their values across instances.
	 */
	private static int REQUEST_CAMERA, SELECT_FILE;
	/**
	 * The four Base64 strings hold JPEG text filled by onActivityResult and sent by
	 * complaintsSaveUser under aadharfrntpath, aadharbacktpath, voterfronttpath (billBase64String)
	 * and profilepic. An empty string means no image was chosen and is sent as it is. language
	 * holds the code read from shared preferences.
	 */
	String imageString, convertBase64String = "",aadharFrontBase64String = "",aadharBackBase64String = "",billBase64String = "",photosBase64String = "",language;
	private RadioButton rb_father,rb_mother,rb_wife,rb_husband,rb_other,rb_male,rb_female,rb_gender_other;
	private RadioGroup rg_Survey, rgSurveyGender1 , rg_Survey1;
	/**
	 * radioButton holds the displayed text of the chosen relationship button and radioButtonGender
	 * that of the chosen gender button, so the values sent depend on the UI language. Both stay
	 * null until the user makes a choice.
	 */
	String mImageCaptureUri, UserID, radioButton, radioButtonGender;
	Spinner spinner_StateUT, spinner_parliamentary,spinner_Assembly,spinner_Category;
	ListView listview;
	Dialog dialog;
	CheckBox checkName,checkGName,checkGender,checkAge,checkAddress,checkPhoto,checkRelation;
	LinearLayout llName,llGName,llGender,llAge,llAddress,llPhoto,llRelation,llattached;
	private Object imageName = null;
	Object data = "Select Process";
	String picture_not_taken = "Picture was not taken";
	String please_image = "Please upload image..";
	String Enter_Voter_ID, Select_All_Images, Select_dropdown, Enter_Full_Name, Enter_Guardian_Name, Enter_Mobile, Nearest_Post, Mobile_Number, Family_Member;
	String filepath, strTime, strDate;
	String strLanguage;
	private int min, hour;
	/**
	 * Location IDs, empty until the matching spinner selection resolves. Validate refuses to
	 * submit while any of the three is still empty.
	 */
	String State_ID = "", Parliamentary_ID = "", Assembly_ID = "";
	String MobilePattern = "[0-9]{10}";
	String RationCard, Bank_Book, AadharCard, Electricity, IncomeTax, GasBill, WaterBill, Telephone, Passport, Driving_Lice, Indian_Pass, Indian_Postal, Other, Address, EmailAddress, PanCard;
	String Category_ID, GFullName;
	String Husband, Mother, Father;
	private ProgressDialog pDialog;
	SharedPreferences prefs;
	String Select_Address_proof, Select_Age_proof, Birth_Cerf, Marksheet;
	private Locale myLocale;
	ImageButton submit;
	String selectAgeProofType, selectAddressProof , CheckType, CheckType1;
	Spinner spinnerAge ,spinnerAddress;
	ReportingForm.GPSTracker gps;
	EditText edt_familymember;
	EditText edt_voterID, edt_Voter_Id;
	String HNoId;
	String MobileNo, camerapathfile, photoData;
	int ImageAttachment;
	/**
	 * Correction type codes collected on submit. The list is cleared and rebuilt on each click and
	 * then turned into CheckType with List.toString.
	 */
	List<String> names = new ArrayList<>();
	/**
	 * Returns the list object itself, not a copy, so callers see its contents and can change them.
	 */
	public ArrayList getSave_Path() {
		return save_Path;
	}

	private ArrayList save_Path = new ArrayList();
	boolean atpref;

	/**
	 * Builds the whole form. It binds the views, applies the texts for the stored language, sets
	 * listeners on the checkboxes, spinners, upload labels, radio groups and submit button, asks
	 * for the camera permission and starts the state fetch. The fetch is asynchronous, so the
	 * state spinner stays empty until its reply arrives.
	 */
	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.correction_apply_for_voters);
		// Each language branch below replaces this title. If no branch matches, the title from the
		// string resource remains.
		final ActionBar ab = getActionBar();
		ab.setTitle(getResources().getString(R.string.apply_for_voters));

		// Tinting the status bar needs API 21 or later; on older devices the block is skipped and
		// the window keeps its default bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#A52A2A"));
		}

		txtState = (TextView) findViewById(R.id.txtState);
		txtAssembly = (TextView) findViewById(R.id.txtAssembly);
		txtParliamentary = (TextView) findViewById(R.id.txtParliamentary);
		txtGuardianRelation = (TextView) findViewById(R.id.txtGuardian_Relation);
		txtVoterID = (TextView) findViewById(R.id.txtVoterID);		
		txtGender  = (TextView) findViewById(R.id.txtGender);
		txtPhoto  = (TextView) findViewById(R.id.txtPhoto);
		edt_ComplaintName = (EditText) findViewById(R.id.comp_name);
		edt_fullname = (EditText) findViewById(R.id.full_name);	
		edt_PhoneNumber = (EditText) findViewById(R.id.comp_phonenumber);
		edt_voterID = (EditText) findViewById(R.id.voter_id_number);

		btn_submit = (Button) findViewById(R.id.comp_submit);

		uploadedFiles = (TextView) findViewById(R.id.uploadedFiles);
		uploadedAadharFront = (TextView) findViewById(R.id.uploadedAadharFront);
		uploadedAadharback = (TextView) findViewById(R.id.uploadedAadharBack);
		uploadedBill = (TextView) findViewById(R.id.uploadedBill);

		showImgAadhar1 = (ImageView)findViewById(R.id.imgShowAadharFrnt);
		showImgAadhar2 = (ImageView)findViewById(R.id.imgShowAadharBack);
		showImgBill = (ImageView)findViewById(R.id.imgShowBill);
		showImg = (ImageView)findViewById(R.id.imgShow);

		rg_Survey = (RadioGroup) findViewById(R.id.rgSurveyRelation);
		rb_father = (RadioButton) findViewById(R.id.rbSurveyFather);
		rb_mother = (RadioButton) findViewById(R.id.rbSurveyMother);
		rb_wife = (RadioButton) findViewById(R.id.rbSurveyWife);
		rb_husband = (RadioButton) findViewById(R.id.rbSurveyHusband);
		rb_other = (RadioButton) findViewById(R.id.rbSurveyOther);

		rgSurveyGender1 = (RadioGroup) findViewById(R.id.rgSurveyGender1);
		rb_male = (RadioButton) findViewById(R.id.rbSurveyMale);
		rb_female = (RadioButton) findViewById(R.id.rbSurveyFemale);
		rb_gender_other = (RadioButton) findViewById(R.id.rbOther);

		spinner_StateUT = (Spinner) findViewById(R.id.spinnerStateUT);
		spinner_parliamentary = (Spinner) findViewById(R.id.spinnerParliamentary);
		spinner_Assembly = (Spinner) findViewById(R.id.spinnerAssembly);

		checkName = (CheckBox) findViewById(R.id.checkName);
		checkGName = (CheckBox) findViewById(R.id.checkGuardianName);
		checkGender = (CheckBox) findViewById(R.id.checkGender);
		checkRelation = (CheckBox) findViewById(R.id.checkRelationshipType);
		checkAge = (CheckBox) findViewById(R.id.checkAge);
		checkAddress = (CheckBox) findViewById(R.id.checkAddress);
		checkPhoto = (CheckBox) findViewById(R.id.checkoPhoto);

		llName = (LinearLayout)findViewById(R.id.llcheckedName);
		llGName = (LinearLayout)findViewById(R.id.llcheckedGuardianName);
		llGender = (LinearLayout)findViewById(R.id.llcheckedGender);
		llAge = (LinearLayout)findViewById(R.id.llcheckedAge);
		llAddress = (LinearLayout)findViewById(R.id.llcheckedAddress);
		llPhoto = (LinearLayout)findViewById(R.id.llcheckedPhoto);
		llRelation = (LinearLayout)findViewById(R.id.llcheckedRelation);

		// All seven detail sections start hidden. Each one appears only while its checkbox is
		// ticked, through the click listeners set further down.
		llName.setVisibility(View.GONE);
		llGName.setVisibility(View.GONE);
		llRelation.setVisibility(View.GONE);
		llGender.setVisibility(View.GONE);
		llAddress.setVisibility(View.GONE);
		llAge.setVisibility(View.GONE);
		llPhoto.setVisibility(View.GONE);

		// UserID comes from a separate preferences file and defaults to "0" when the entry is
		// absent. It is sent as createdby in the submit payload.
		UserID = getSharedPreferences("seqId", MODE_PRIVATE).getString("seq_Id", "0");

		prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
		// The fallback passed here is the field's current value, which is still null at this
		// point. A stored Language entry is therefore a precondition for the equals checks that
		// follow.
		language = prefs.getString("Language", language);

		// Five language codes are recognised. Each branch sets strLanguage to "1" through "5",
		// which the master-data requests send as their UserID query value, and sets every label,
		// hint and prompt string. If the code matches none of them, those strings stay null, the
		// spinner prompts built below are null, and the requests carry "null" as that value.
		if (language.equals("en")) {
			strLanguage = "1";
			Enter_Full_Name = "Enter Full Name";
			Enter_Guardian_Name = "Enter Guardian Full Name";
			Enter_Mobile = "Please enter valid 10 digit phone number";
			Nearest_Post = "Nearest Post Office Name";
			Mobile_Number = "Phone Number";
			Family_Member = "Family Member or Neighbours Voter ID";
			Enter_Voter_ID = "Enter Voter ID";
			uploadedFiles.setText("Passport Size Photo");
			uploadedAadharFront.setText("Upload Age Proof");
			uploadedAadharback.setText("Upload Address Proof");
			uploadedBill.setText("Upload Voter Id");
			Select_All_Images = "Select all the three Images";
			Select_dropdown = "Please select all the values.";
			ab.setTitle("Correction Voter ID");
			Select_Age_proof = "Select Age Proof Document Type";
			Birth_Cerf = "Birth Certificate";
			Marksheet = "5 or 8 or 10th Marksheet";
			Passport = "Passport";
			PanCard = "PAN Card";
			Driving_Lice = "Driving License";
			AadharCard = "Aadhar Card";
			Select_Address_proof	= "Select Address Proof Document Type";
			Indian_Pass = "Indian Passport";
			Driving_Lice = "Driving License";
			Bank_Book = "Bank/Post Office Pass Book";
			RationCard = "Ration Card";
			IncomeTax = "Income Tax Assessment";
			WaterBill = "Water Bill";
			Telephone = "Telephone Bill";
			Electricity = "Electricity Bill";
			GasBill = "Gas Connection Bill";
			Indian_Postal = "Post/Letter/Delivered through Indian Postal Department";

			txtState.setText("State/UT");
			txtParliamentary.setText("Parliamentary Constituency");
			txtAssembly.setText("Assembly");
			txtGuardianRelation.setText("Guardian Relation");
			txtVoterID.setText("Upload Voter Id Front Side");
			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_ComplaintName.setHint(Enter_Guardian_Name);
			edt_voterID.setHint(Enter_Voter_ID);

			checkName.setText("Name");
			checkGName.setText("Guardian Name");
			checkGender.setText("Gender");
			checkAge.setText("Age");
			checkAddress.setText("Address");
			checkPhoto.setText("Photo");
			checkRelation.setText("Relationship Type");
			txtPhoto.setText("Upload Photo");

			rb_father.setText("Father");
			rb_mother.setText("Mother");
			rb_husband.setText("Husband");
			rb_wife.setText("Wife");
			rb_other.setText("Other");
			txtGender.setText("Gender");
			rb_male.setText("Male");
			rb_female.setText("Female");
			rb_gender_other.setText("Other");
			btn_submit.setText("SUBMIT");


		}else if (language.equals("hin")) {
			// The same assignments as the English branch, with language value "2". Every branch
			// must set the same strings, or the proof spinners built later show null entries for
			// whatever a branch leaves out.
			strLanguage = "2";
			Enter_Full_Name =  "पूरा नाम दर्ज करें";
			Enter_Guardian_Name = "संरक्षक का पूरा नाम दर्ज करें";
			Enter_Mobile = "कृपया मान्य 10 अंकों वाला फ़ोन नंबर दर्ज करें";
			Nearest_Post = "निकटतम डाकघर का नाम";
			Mobile_Number = "फ़ोन नंबर";
			Family_Member = "परिवार का सदस्य या पड़ोसी वोटर आईडी";
			Enter_Voter_ID = "मतदाता आईडी दर्ज करें";
			Select_All_Images = "सभी तीन छवियों का चयन करें";
			Select_dropdown = "कृपया सभी मान चुनें।";
			uploadedFiles.setText("पासपोर्ट साइज फोटो");
			uploadedAadharFront.setText("आयु प्रमाण अपलोड करें");
			uploadedAadharback.setText("एड्रेस प्रूफ अपलोड करें");
			uploadedBill.setText("वोटर आईडी अपलोड करें");
			ab.setTitle("मतदाताओं के लिए आवेदन करें");
			Select_Age_proof = "आयु प्रमाण पत्र दस्तावेज़ प्रकार का चयन करें";
			Birth_Cerf = "जन्म प्रमाणपत्र";
			Marksheet = "5 या 8 या 10 वीं मार्कशीट";
			Passport = "पासपोर्ट";
			PanCard = "पैन कार्ड";
			Driving_Lice = "ड्राइविंग लाइसेंस";
			AadharCard = "आधार कार्ड";
			Select_Address_proof = "पता प्रूफ दस्तावेज़ प्रकार का चयन करें";
			Indian_Pass = "भारतीय पासपोर्ट";
			Bank_Book = "बैंक / डाकघर पासबुक";
			RationCard = "राशन पत्रिका";
			IncomeTax = "आयकर निर्धारण";
			WaterBill = "पानी का बिल";
			Telephone = "टेलीफ़ोन बिल";
			Electricity = "बिजली का बिल";
			GasBill = "गैस कनेक्शन बिल";
			Indian_Postal = "पोस्ट / पत्र / भारतीय डाक विभाग के माध्यम से दिया गया";

			txtState.setText("राज्य / केन्द्र शासित प्रदेशों");
			txtParliamentary.setText("संसदीय क्षेत्र");
			txtAssembly.setText("सभा");
			txtGuardianRelation.setText("संरक्षक संबंध");
			txtVoterID.setText("वोटर आईडी फ्रंट साइड पर अपलोड करें");

			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_ComplaintName.setHint(Enter_Guardian_Name);
			edt_voterID.setHint(Enter_Voter_ID);

			checkName.setText("नाम");
			checkGName.setText("अभिभावक का नाम");
			checkGender.setText("लिंग");
			checkAge.setText("आयु");
			checkAddress.setText("पता");
			checkPhoto.setText("तस्वीर");
			checkRelation.setText("संबंध प्रकार");
			txtPhoto.setText("फोटो अपलोड करें");

			rb_father.setText("पिता");
			rb_mother.setText("मां");
			rb_husband.setText("पति");
			rb_wife.setText("पत्नी");
			rb_other.setText("अन्य");
			txtGender.setText("लिंग");
			rb_male.setText("पुरुष");
			rb_female.setText("महिला");
			rb_gender_other.setText("अन्य");
			btn_submit.setText("प्रस्तुत");

		}else if (language.equals("urd")) {
			strLanguage = "3";
			ab.setTitle("اصلاحی ووٹر کی شناخت");
			Enter_Full_Name = "پورا نام درج کریں";
			Enter_Guardian_Name = "گارڈین کا پورا نام درج کریں";
			Enter_Mobile ="براہ کرم 10 عدد فون کا درست نمبر درج کریں";
			Nearest_Post = "قریب قریب پوسٹ آفس کا نام";
			Mobile_Number = "فون نمبر";
			Family_Member= "قریب قریب پوسٹ آفس کا نام";
			Enter_Voter_ID="ووٹر کی شناخت درج کریں";
			uploadedFiles.setText("پاسپورٹ سائز کی تصویر");
			uploadedAadharFront.setText("عمر کا ثبوت اپ لوڈ کریں");
			uploadedAadharback.setText("ایڈریس کا ثبوت اپ لوڈ کریں");
			uploadedBill.setText("ووٹر کی شناخت اپ لوڈ کریں");
			Select_All_Images = "تینوں امیجز کو منتخب کریں";
			Select_dropdown ="براہ کرم تمام اقدار کو منتخب کریں۔";
			Select_Age_proof= "عمر کا ثبوت دستاویز کی قسم منتخب کریں";
			Birth_Cerf = "پیدائش کا سرٹیفکیٹ";
			Marksheet ="5 یا 8 یا 10 ویں مارکشیٹ";
			Passport = "پاسپورٹ";
			PanCard = "پین کارڈ";
			Driving_Lice = "ڈرائیونگ لائسنس" ;
			AadharCard = "آدھار کارڈ";
			Select_Address_proof= "ایڈریس پروف دستاویز کی قسم منتخب کریں";
			Indian_Pass = "ہندوستانی پاسپورٹ";
			Bank_Book = "بینک / پوسٹ آفس پاس بک";
			RationCard = "راشن کارڈ";
			IncomeTax = "انکم ٹیکس کی تشخیص";
			WaterBill = "پانی کا بل";
			Telephone = "ٹیلی فون کا بل" ;
			Electricity = "بجلی کا بل";
			GasBill = "گیس کنکشن بل";
			Indian_Postal = "پوسٹل / لیٹر / ہندوستانی محکمہ ڈاک کے ذریعہ پہنچایا گیا";

			txtState.setText("ریاست / UT");
			txtParliamentary.setText("پارلیمانی حلقہ بندہ");
			txtAssembly.setText("اسمبلی");
			txtGuardianRelation.setText("گارڈین ریلیشنشن");
			txtVoterID.setText("ووٹر آئی ڈی فرنٹ سائیڈ اپ لوڈ کریں");

			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_ComplaintName.setHint(Enter_Guardian_Name);
			edt_voterID.setHint(Enter_Voter_ID);

			checkName.setText("نام");
			checkGName.setText("گارڈین کا نام");
			checkGender.setText("صنف");
			checkAge.setText("عمر");
			checkAddress.setText("پتہ");
			checkPhoto.setText("تصویر");
			checkRelation.setText("تعلقات کی قسم");
			txtPhoto.setText("تصویر اپلوڈ کریں");

			rb_father.setText("باپ");
			rb_mother.setText("ماں");
			rb_husband.setText("شوہر");
			rb_wife.setText("بیوی");
			rb_other.setText("دیگر");
			txtGender.setText("صنف");
			rb_male.setText("مرد");
			rb_female.setText("عورت");
			rb_gender_other.setText("دیگر");
			btn_submit.setText("جمع کرائیں");
			
		}else if (language.equals("ben")) {
			strLanguage = "4";
			ab.setTitle("सुधार मतदाता क्रमांक");
			Enter_Full_Name ="পুরো নাম লিখুন";
			Enter_Guardian_Name ="অভিভাবকের পুরো নাম প্রবেশ করান";
			Enter_Mobile = "দয়া করে বৈধ 10 ডিজিটের ফোন নম্বর লিখুন";
			Nearest_Post ="নিকটতম ডাকঘর নাম";
			Mobile_Number = "ফোন নম্বর";
			Family_Member ="পরিবারের সদস্য বা প্রতিবেশী ভোটার আইডি";
			Enter_Voter_ID ="ভোটার আইডি লিখুন";
			uploadedFiles.setText("পাসপোর্ট সাইজের ছবি");
			uploadedAadharFront.setText("বয়স প্রমাণ");
			uploadedAadharback.setText("ঠিকানা প্রমাণ আপলোড করুন");
			uploadedBill.setText("ভোটার আইডি আপলোড করুন");
			Select_All_Images ="তিনটি চিত্র নির্বাচন করুন";
			Select_dropdown ="সমস্ত মান নির্বাচন করুন।";
			Select_Age_proof ="বয়স প্রুফ নথি প্রকার নির্বাচন করুন";
			Birth_Cerf = "জন্ম সনদ";
			Marksheet = "5 বা 8 বা দশম মার্কশিট";
			Passport = "পাসপোর্ট";
			PanCard ="প্যান কার্ড";
			Driving_Lice = "ড্রাইভিং লাইসেন্স";
			AadharCard ="আধার কার্ড";
			Select_Address_proof = "ঠিকানা প্রুফ নথি প্রকার নির্বাচন করুন";
			Indian_Pass = "ভারতীয় পাসপোর্ট";
			Driving_Lice = "ড্রাইভিং লাইসেন্স";
			Bank_Book ="ব্যাংক / পোস্ট অফিস পাস বই";
			RationCard ="রেশন কার্ড";
			IncomeTax = "আয়কর মূল্যায়ন";
			WaterBill = "পানি বিল";
			Telephone = "টেলিফোন বিল";
			Electricity = "বিদ্যুৎ বিল";
			GasBill = "গ্যাস সংযোগ বিল";
			Indian_Postal = "ভারতীয় ডাক বিভাগের মাধ্যমে পোস্ট / চিঠি / বিতরণ করা হয়েছে";

			txtState.setText("রাজ্য / কেন্দ্রশাসিত অঞ্চল");
			txtParliamentary.setText("সংসদীয় নির্বাচনী এলাকা");
			txtAssembly.setText("সমাবেশ");
			txtGuardianRelation.setText("অভিভাবক সম্পর্কিত");
			txtVoterID.setText("ভোটার আইডি সামনের দিকে আপলোড করুন");

			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_voterID.setHint(Enter_Voter_ID);
			edt_ComplaintName.setHint(Enter_Guardian_Name);


			checkName.setText("নাম");
			checkGName.setText("অভিভাবকের নাম");
			checkGender.setText("লিঙ্গ");
			checkAge.setText("বয়স");
			checkAddress.setText("ঠিকানা");
			checkPhoto.setText("ছবি");
			checkRelation.setText("সম্পর্কের ধরণ");
			txtPhoto.setText("ছবি আপলোড");

			rb_father.setText("পিতা");
			rb_mother.setText("মা");
			rb_husband.setText("স্বামী");
			rb_wife.setText("স্ত্রী");
			rb_other.setText("অন্যান্য");
			txtGender.setText("লিঙ্গ");
			rb_male.setText("পুরুষ");
			rb_female.setText("মহিলা");
			rb_gender_other.setText("অন্যান্য");
			btn_submit.setText("জমা");

		}else if (language.equals("tel")) {
			strLanguage = "5";
			ab.setTitle("దిద్దుబాటు ఓటరు ఐడి");
			Enter_Full_Name ="పూర్తి పేరు నమోదు చేయండి";
			Enter_Guardian_Name ="గార్డియన్ పూర్తి పేరు నమోదు చేయండి";
			Enter_Mobile="దయచేసి చెల్లుబాటు అయ్యే 10 అంకెల ఫోన్ నంబర్‌ను నమోదు చేయండి";
			Nearest_Post ="సమీప పోస్ట్ ఆఫీస్ పేరు";
			Mobile_Number = "ఫోను నంబరు";
			Family_Member = "కుటుంబ సభ్యుడు లేదా పొరుగువారి ఓటరు ID";
			Enter_Voter_ID ="ఓటరు ఐడిని నమోదు చేయండి";

			uploadedFiles.setText("పాస్పోర్ట్ సైజు ఫోటో");
			uploadedAadharFront.setText("అప్‌లోడ్ వయస్సు రుజువు");
			uploadedAadharback.setText("చిరునామా ప్రూఫ్‌ను అప్‌లోడ్ చేయండి");
			uploadedBill.setText("ఓటరు ఐడిని అప్‌లోడ్ చేయండి");


			Select_All_Images = "మూడు చిత్రాలను ఎంచుకోండి";
			Select_dropdown =  "దయచేసి అన్ని విలువలను ఎంచుకోండి.";
			Select_Age_proof = "వయసు రుజువు పత్ర రకాన్ని ఎంచుకోండి";
			Birth_Cerf ="జనన ధృవీకరణ పత్రం";
			Marksheet = "5 లేదా 8 లేదా 10 వ మార్క్‌షీట్";
			Passport ="పాస్పోర్ట్";
			PanCard = "పాన్ కార్డ్";
			Driving_Lice = "వాహనం నడపడానికి చట్టబద్ధమెైన అర్హత";
			AadharCard ="ఆధార్ కార్డు";
			Select_Address_proof = "చిరునామా ప్రూఫ్ డాక్యుమెంట్ రకాన్ని ఎంచుకోండి";
			Indian_Pass ="ఇండియన్ పాస్పోర్ట్";
			Bank_Book = "బ్యాంక్ / పోస్ట్ ఆఫీస్ పాస్‌బుక్";
			RationCard = "రేషన్ కార్డ్";
			IncomeTax = "ఆదాయపు పన్ను అంచనా";
			WaterBill = "నీటి బిల్లు";
			Telephone = "టెలిఫోన్ బిల్లు";
			Electricity ="విద్యుత్ బిల్లు";
			GasBill = "గ్యాస్ కనెక్షన్ బిల్లు";
			Indian_Postal ="భారతీయ పోస్టల్ విభాగం ద్వారా పోస్ట్ / లెటర్ / డెలివరీ చేయబడింది";

			txtState.setText("రాష్ట్రం / UT");
			txtParliamentary.setText("పార్లమెంటరీ నియోజకవర్గం");
			txtAssembly.setText("అసెంబ్లీ");
			txtGuardianRelation.setText("గార్డియన్ రిలేషన్");
			txtVoterID.setText("ఓటరు ఐడి ఫ్రంట్ సైడ్‌ను అప్‌లోడ్ చేయండి");

			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_voterID.setHint(Enter_Voter_ID);
			edt_ComplaintName.setHint(Enter_Guardian_Name);

			checkName.setText("పేరు");
			checkGName.setText("గార్డియన్ పేరు");
			checkGender.setText("జెండర్");
			checkAge.setText("వయసు");
			checkAddress.setText("చిరునామా");
			checkPhoto.setText("ఫోటో");
			checkRelation.setText("సంబంధం రకం");
			txtPhoto.setText("ఫోటోను అప్‌లోడ్ చేయండి");

			rb_father.setText("తండ్రి");
			rb_mother.setText("తల్లి");
			rb_husband.setText("భర్త");
			rb_wife.setText("భార్య");
			rb_other.setText("ఇతర");
			txtGender.setText("జెండర్");
			rb_male.setText("పురుషుడు");
			rb_female.setText("స్త్రీ");
			rb_gender_other.setText("ఇతర");
			btn_submit.setText("సమర్పించు");
		}

		// Switches the default locale and the base context's resource configuration to the stored
		// code. This runs after the texts above were assigned directly, so it affects only later
		// resource lookups, such as the loading message, and not strings already set.
		setLocale(language);

		HNoId = getIntent().getStringExtra("honid");

		// Each checkbox toggles its own section between VISIBLE and GONE on click. The checked
		// states are read again on submit to build CheckType, so the visible sections and the
		// types sent stay in step.
		checkName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkName.isChecked()){
					llName.setVisibility(View.VISIBLE);
				}else{
					llName.setVisibility(View.GONE);
				}
			}
		});

		checkGName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkGName.isChecked()){
					llGName.setVisibility(View.VISIBLE);
				}else{
					llGName.setVisibility(View.GONE);
				}
			}
		});

		checkRelation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkRelation.isChecked()){
					llRelation.setVisibility(View.VISIBLE);
				}else{
					llRelation.setVisibility(View.GONE);
				}
			}
		});

		checkGender.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkGender.isChecked()){
					llGender.setVisibility(View.VISIBLE);
				}else{
					llGender.setVisibility(View.GONE);
				}
			}
		});

		checkAge.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkAge.isChecked()){
					llAge.setVisibility(View.VISIBLE);
				}else{
					llAge.setVisibility(View.GONE);
				}
			}
		});

		checkAddress.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkAddress.isChecked()){
					llAddress.setVisibility(View.VISIBLE);
				}else{
					llAddress.setVisibility(View.GONE);
				}
			}
		});

		checkPhoto.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (checkPhoto.isChecked()){
					llPhoto.setVisibility(View.VISIBLE);
				}else{
					llPhoto.setVisibility(View.GONE);
				}
			}
		});

		// The camera permission is requested at startup rather than when the camera option is
		// picked. If launching the camera later fails, that option's catch shows a toast.
		askForCameraPermission();

		final String[] ss= new String[] {Birth_Cerf, Marksheet, Passport,PanCard,Driving_Lice,AadharCard};
		// The address list carries its prompt at index 0, so array positions line up with the
		// cases in the address listener: position 0 clears the choice, and 1 through 10 select the
		// matching entry. Driving_Lice appears in both this list and the age proof list.
		final String[] address = new String[] {	Select_Address_proof, Indian_Pass,Driving_Lice,Bank_Book, RationCard, IncomeTax, WaterBill ,Telephone, Electricity, GasBill, Indian_Postal };
		spinnerAge = (Spinner) findViewById(R.id.spinnerAgeProof);
		spinnerAddress = (Spinner) findViewById(R.id.spinnerAddressProof);

		// The prompt comes first, then six proof types, so positions 0 to 6 match the branches in
		// the age listener. Adding or reordering entries needs the same change there. The ss array
		// above lists the same six types without the prompt.
		ArrayList<String> spinnerArray = new ArrayList<String>();
		spinnerArray.add(Select_Age_proof);
		spinnerArray.add(Birth_Cerf);
		spinnerArray.add(Marksheet);
		spinnerArray.add(Passport);
		spinnerArray.add(PanCard);
		spinnerArray.add(Driving_Lice);
		spinnerArray.add(AadharCard);

		ArrayAdapter<String> spinnerArrayAdapter= new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, spinnerArray);
		spinnerAge.setAdapter(spinnerArrayAdapter);
		ArrayAdapter<String> spinnerArrayAddress= new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, address);
		spinnerAddress.setAdapter(spinnerArrayAddress);

		// Maps the selected position back to its localized label rather than to an ID, so the text
		// sent as addressprooftype is in the UI language. Position 0 is the prompt and stores "".
		// A Spinner normally reports its initial position once laid out, which sets this field to
		// "" before any user choice.
		spinnerAddress.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v,
					int pos, long id) {
				try {
					if (pos == 0) {
						selectAddressProof = "";
					} else if (pos == 1) {
						selectAddressProof = Indian_Pass;
					} else if (pos == 2) {
						selectAddressProof = Driving_Lice;
					}else if (pos == 3) {
						selectAddressProof = Bank_Book;
					}else if (pos == 4) {
						selectAddressProof = RationCard;
					}else if (pos == 5) {
						selectAddressProof = IncomeTax;
					}else if (pos == 6) {
						selectAddressProof = WaterBill;
					}else if (pos == 7) {
						selectAddressProof = Telephone;
					}else if (pos == 8) {
						selectAddressProof = Electricity;
					}else if (pos == 9) {
						selectAddressProof = GasBill;
					}else if (pos == 10) {
						selectAddressProof = Indian_Postal;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.i("Error", "" + ex);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// Same scheme for the age proof: position 0 stores "" and positions 1 to 6 store the
		// label. Before any callback the field is null, and JSONObject.put with a null value drops
		// the ageprooftype key from the payload.
		spinnerAge.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v,
					int pos, long id) {
				try {
					if (pos == 0) {
						selectAgeProofType = "";
					} else if (pos == 1) {
						selectAgeProofType = Birth_Cerf;
					} else if (pos == 2) {
						selectAgeProofType = Marksheet;
					}else if (pos == 3) {
						selectAgeProofType = Passport;
					}else if (pos == 4) {
						selectAgeProofType = PanCard;
					}else if (pos == 5) {
						selectAgeProofType = Driving_Lice;
					}else if (pos == 6) {
						selectAgeProofType = AadharCard;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.i("Error", "" + ex);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// txtView is the label of the row view most recently built by the state adapter. The ID is
		// recorded, and the dependent lists cleared and refetched, only when that label matches
		// the selected entry's stateName, ignoring case and surrounding spaces. An index beyond
		// the list or a missing key falls into the catch and is only logged.
		spinner_StateUT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v,
					int pos, long id) {
				try {		
					if(txtView.getText().toString().trim().equalsIgnoreCase(ReportingForm.mSpinneReason.get(pos).get("stateName"))) {
						State_ID = ReportingForm.mSpinneReason.get(pos).get("stateID").toString();
						mSpinneParliamentary.clear();
						mSpinneAssembly.clear();
						getSpinnerParlimentary();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.i("Error", "" + ex);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});

		// Same label check for the parliamentary spinner, against txtViewPC. On a match it records
		// pcid, clears the assembly list and fetches the assemblies for that constituency.
		spinner_parliamentary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v,
					int pos, long id) {
				try {
					if(txtViewPC.getText().toString().trim().equalsIgnoreCase(mSpinneParliamentary.get(pos).get("pcName"))) {
						Parliamentary_ID = mSpinneParliamentary.get(pos).get("pcid").toString();
						mSpinneAssembly.clear();
						getSpinnerAssembly();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.i("Error", "" + ex);
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// Last level of the cascade: on a match against txtViewAssembly only the assembly ID is
		// recorded, and nothing further is fetched.
		spinner_Assembly.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View v,
					int pos, long id) {
				try {		
					if(txtViewAssembly.getText().toString().trim().equalsIgnoreCase(mSpinneAssembly.get(pos).get("assemblyName"))) {
						Assembly_ID = mSpinneAssembly.get(pos).get("assemblyId").toString();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.i("Error", "" + ex);
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}

		});
		// The lists are static and may still hold entries from an earlier visit, so they are
		// emptied before the state fetch starts the cascade.
		mSpinneParliamentary.clear();
		mSpinneAssembly.clear();
		getSpinnerStateUT();
		
		// Each upload label stores its slot codes first, then opens the dialog, then sets the
		// adapter. AttachedDisplayDialogBox is what assigns listview, so setAdapter must come
		// after it. Codes 11 and 22 send the result to aadharFrontBase64String and showImgAadhar1.
		uploadedAadharFront.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {		
				cameraPhotos = "11";
				galleryPhotos = "22";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});

		// Codes 33 and 44 route the result into aadharBackBase64String and showImgAadhar2.
		uploadedAadharback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cameraPhotos = "33";
				galleryPhotos = "44";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});

		// Codes 55 and 66 route the result into billBase64String and showImgBill, which is sent as
		// voterfronttpath.
		uploadedBill.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cameraPhotos = "55";
				galleryPhotos = "66";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});

		// Codes 77 and 88 route the result into photosBase64String and showImg, which is sent as
		// profilepic.
		uploadedFiles.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {	
				cameraPhotos = "77";
				galleryPhotos = "88";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});

		// Both radio groups share this activity's onCheckedChanged, which tells them apart by
		// button ID. The submit button is handled by onClick.
		rg_Survey.setOnCheckedChangeListener(this);
		rgSurveyGender1.setOnCheckedChangeListener(this);
		btn_submit.setOnClickListener(this);


		// Each new screen starts with empty image strings, so a slot with no image is sent as ""
		// rather than being dropped from the payload.
		aadharFrontBase64String = "";
		aadharBackBase64String  = "";
		billBase64String= "";
		photosBase64String = "";

	}

	/**
	 * Builds a Locale directly from the stored code, applies it process-wide through
	 * Locale.setDefault and applies it to the base context's resources. Any failure is only
	 * printed.
	 */
	public void setLocale(String lang) {
		try {
			myLocale = new Locale(lang);
			Locale.setDefault(myLocale);
			Configuration config = new Configuration();
			config.locale = myLocale;
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private boolean isValidEmail(String email) {
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
				+ "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";


		Pattern pattern = Pattern.compile(EMAIL_PATTERN);
		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * Checks in order and stops at the first failure, so at most one message shows. An empty voter
	 * ID puts an error on that field; otherwise any empty location ID shows the Select_dropdown
	 * toast. Name, phone, images and radio choices are not checked here.
	 */
	private boolean Validate(){

		boolean valid = false;
		if (edt_voterID.getText().length() == 0) {
			edt_voterID.setError(Enter_Voter_ID);
		}  else if (Assembly_ID.isEmpty() || Parliamentary_ID.isEmpty() || State_ID.isEmpty()) {
			CommonUtilities.ShowToastMessage(this, Select_dropdown);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Sets the phone field's error when the given text is shorter than 10 characters. Lower-casing
	 * does not change the length, and longer text leaves the field as it is.
	 */
	public void filter(String charText) {
		charText = charText.toLowerCase(Locale.getDefault());
		if (charText.length() < 10) {
			edt_PhoneNumber.setError(Enter_Mobile);
		}
	}

	/**
	 * Reads the form fields at call time and posts them, together with the four image strings and
	 * the three location IDs, as one JSON body to the correction endpoint. onClick creates and
	 * shows pDialog just before calling this, and both callbacks hide that dialog. JSONObject.put
	 * removes a key whose value is null, so an unanswered radio group or an untouched proof
	 * spinner leaves its key out instead of sending null.
	 */
	private void complaintsSaveUser() {

		String fullname = edt_fullname.getText().toString().trim();
		String complaintName = edt_ComplaintName.getText().toString().trim();
		String phoneNumber = edt_PhoneNumber.getText().toString().trim();
		String votre_id = edt_voterID.getText().toString().trim();

		String url = "https://api.service.example/api/Admin/" + AppConstants.CORRECTIONVOTERID;
		JSONObject postDataParams = new JSONObject();
		try {
			postDataParams.put("createdby", UserID);
			postDataParams.put("fullname", fullname);
			postDataParams.put("guardianname", complaintName);//guardianname
			// relation carries the gender choice and grelation, further down, carries the guardian
			// relationship. Both are display texts in the current UI language.
			postDataParams.put("relation", radioButtonGender );//relation
			postDataParams.put("ageprooftype", selectAgeProofType );//ageprooftype
			postDataParams.put("addressprooftype", selectAddressProof );//addressprooftype
			postDataParams.put("voterfronttpath", billBase64String );//voterfronttpath
			postDataParams.put("aadharfrntpath", aadharFrontBase64String );//aadharfrntpath
			postDataParams.put("aadharbacktpath", aadharBackBase64String );//aadharbacktpath
			// Fields the form does not collect are sent as fixed empty strings, so these keys are
			// always present.
			postDataParams.put("currentbill", "" );//currentbill
			postDataParams.put("profilepic", photosBase64String );//profilepic
			postDataParams.put("grelation", radioButton );//grelation
			postDataParams.put("mobileno", phoneNumber );//mobileno
			postDataParams.put("neighbourvoterid", "");//neighbourvoterid
			postDataParams.put("emailaddress", "" );//emailaddress
			postDataParams.put("checktypvalue", "" );//checktypvalue
			// CheckType is the bracketed text built in onClick, for example "[CName, CAge]", or
			// "[]" when no box is ticked.
			postDataParams.put("checktype", CheckType );//checktype
			postDataParams.put("linkedvoterid", votre_id );//linkedvoterid
			postDataParams.put("assemblyid", Assembly_ID );//assemblyid
			postDataParams.put("pcid", Parliamentary_ID );//pcid
			postDataParams.put("stateid", State_ID );//stateid
			postDataParams.put("deviceType", "A" );//deviceType
		} catch (JSONException e) {
			// A JSONException here is only printed. The request is still sent with whatever keys
			// were put before the failure.
			e.printStackTrace();
		}

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest (Request.Method.POST, url, postDataParams, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				pDialog.hide();
				Log.v("response",""+response);
				// Success is decided by the message field, compared ignoring case. Any other value
				// shows that message as a toast, and a missing message gives an empty toast
				// because optString returns "".
				if (response.optString("message").equalsIgnoreCase("Success")) {
					try {
						// objresult must be present for the dashboard to open. If it is absent,
						// the JSONException skips both the navigation and the thank-you toast.
						JSONObject jsonObject = response.getJSONObject("objresult");
						Intent OP = new Intent(CorrectionApplyForVoters.this,MainDashboard.class);
						startActivity(OP);
						Toast.makeText(CorrectionApplyForVoters.this,"Thank you, Your application is submitted." , Toast.LENGTH_SHORT).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}	
				}else{
					Toast.makeText(CorrectionApplyForVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();
				}
			}
		},
				new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Any Volley failure, including a timeout after the retries, hides the dialog and
				// shows the error text in a long toast.
				pDialog.hide();Toast.makeText(CorrectionApplyForVoters.this, "Authentication Failed !!!"+error.toString(), Toast.LENGTH_LONG).show();
				Log.d("login", "Authentication Failed ====>" + error.toString());
			}
		}
				) {
			// Returns the content type as a parameter map. For a request built with a JSON body,
			// Volley sends that body and does not turn these params into the body.
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Content-Type", "application/json; charset=utf-8");
				return params;
			}
		};

		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjectRequest.setRetryPolicy(policy);
		RequestQueue requestQueue = Volley.newRequestQueue(CorrectionApplyForVoters.this);
		requestQueue.add(jsonObjectRequest);
	}

	/**
	 * Acts only on API 23 or later and only while the camera permission is not yet granted. If the
	 * system says a rationale should be shown, a dialog explains first and the request is made
	 * when the dialog is dismissed; otherwise the request is made at once. Both paths use request
	 * code 1.
	 */
	@SuppressLint("NewApi")
	public void askForCameraPermission() {
		if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Permission access needed");
				builder.setPositiveButton(android.R.string.ok, null);
				builder.setMessage("Please Camera access");
				builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@TargetApi(23)
					@Override
					public void onDismiss(DialogInterface dialog) {
						requestPermissions(new String[]
								{Manifest.permission.CAMERA}
						, 1);
					}
				});
				builder.show();
			} else {
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
			}
		}
	}

	/**
	 * Only request code 1 is examined, and only its first result is read into a local. Nothing
	 * else in this class reads that value.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode,String permissions[], int[] grantResults) {
		switch (requestCode) {
		case 1:
		{
			if (grantResults.length > 0)
			{
				int grantResult = grantResults[0];
			}
		}
		}
	}

	/**
	 * Shows a title-less dialog with the Camera/Gallery list and assigns the listview field, which
	 * callers then give a PopupListAdapter1. Row 0 launches the camera and row 1 the gallery
	 * picker. Both clear the shared capture state first and close the dialog whether or not the
	 * launch succeeded. cameraPhotos and galleryPhotos keep the values the caller set, so the
	 * result lands in that caller's slot.
	 */
	void AttachedDisplayDialogBox() {
		dialog= new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_listview);
		listview=(ListView)dialog.findViewById(R.id.listcity);
		dialog.show();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position==0) {
					try { 
						mBitmap=null;
						convertBase64String="";
						captureImagePath = null;
						imageName = null;
						// Marks the camera as the pending source. The launch below passes
						// REQUEST_CAMERA, which is now 1.
						REQUEST_CAMERA = 1;
						SELECT_FILE = 0;
						Intent cameraIntent = new Intent(
								MediaStore.ACTION_IMAGE_CAPTURE);
						// The camera writes to a fixed file name in the external storage root, and
						// onActivityResult finds that file again by name. The camera receives a
						// FileProvider content Uri under this package's authority, and the
						// write-grant flag lets the camera app write through that Uri.
						File f = new File(android.os.Environment.getExternalStorageDirectory(), "Raylabs.jpg");
						if (Build.VERSION.SDK_INT > 23) {
							Uri photoUri = FileProvider.getUriForFile(getApplication(), "com.jalbeto.jalbeto", f );
							cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
						} else {
							Uri photoUri = FileProvider.getUriForFile(getApplication(), "com.jalbeto.jalbeto", f );
							cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
						}
						cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						startActivityForResult(cameraIntent, REQUEST_CAMERA);
					} catch(Exception ex) {
						Toast.makeText(getApplicationContext(), "Please Enable Camera Permission" + ex, Toast.LENGTH_LONG).show();
					}
					dialog.dismiss();
				} else if (position==1) {
					try { 
						mBitmap=null;
						convertBase64String="";
						captureImagePath = null;
						imageName = null;
						// Marks the gallery as the pending source. The picker also launches with
						// request code 1, which is now the value of SELECT_FILE.
						REQUEST_CAMERA = 0;
						SELECT_FILE = 1;
						Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						intent.setType("image/*");
						startActivityForResult(Intent.createChooser(intent,"Select File"),SELECT_FILE);

					}catch (Exception ex) {
						Toast.makeText(getApplicationContext(),"Please Enable Extenal Storage Permission" + ex.toString(), Toast.LENGTH_LONG).show();
					}
					dialog.dismiss();
				}
			}

		});

	}

	/**
	 * Routes a result first by comparing its request code with the static source fields, then by
	 * the slot code chosen by the upload label. Camera results decode the fixed capture file, and
	 * gallery results read the picked image's path. Either way the image ends up as Base64 in the
	 * slot's string and in its preview. A request code that matches neither field shows "Picture
	 * was not taken".
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) { 
		if (requestCode == REQUEST_CAMERA) {
			try {
				if (resultCode == RESULT_OK){
					if(cameraPhotos.equals("11")){
						File f = new File(Environment.getExternalStorageDirectory().toString());
						// The camera writes to one fixed file in the external storage root, and
						// this scan finds it by name. If the file is absent, f stays the
						// directory, decodeFile returns null, and the compress call throws into
						// the inner catch, leaving the target Base64 string unchanged. If
						// listFiles returns null, the outer catch shows the storage toast.
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("Raylabs.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							// Downsamples on decode. Example: a 4000 x 3000 capture with
							// inSampleSize 4 decodes at 1000 x 750, and compressing at JPEG
							// quality 50 keeps the Base64 text small.
							bitmapOptions.inSampleSize = 4; 
							bitmapOptions.inJustDecodeBounds = false; 

							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(),bitmapOptions);  
							mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							aadharFrontBase64String = android.util.Base64.encodeToString(imageBytes, Base64.DEFAULT);
							// The capture file is deleted once it has been encoded, so a later
							// capture that writes nothing finds no file to reuse. That later
							// capture then fails in the inner catch instead of resending this
							// photo.
							f.delete();
							Log.v("Base64", ""+aadharFrontBase64String);
							// The preview is decoded back from the Base64 text, so it shows
							// exactly the bytes that will be sent.
							imageBytes = android.util.Base64.decode(aadharFrontBase64String, Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
							showImgAadhar1.setVisibility(View.VISIBLE);
							showImgAadhar1.setImageBitmap(decodedImage);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}else if(cameraPhotos.equals("33")){
						File f = new File(Environment.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("Raylabs.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4; 
							bitmapOptions.inJustDecodeBounds = false; 
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap2 = BitmapFactory.decodeFile(f.getAbsolutePath(),bitmapOptions);  
							mBitmap2.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							aadharBackBase64String = android.util.Base64.encodeToString(imageBytes, Base64.DEFAULT);
							f.delete();
							Log.v("Base64", ""+aadharBackBase64String);
							imageBytes = android.util.Base64.decode(aadharBackBase64String, Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
							showImgAadhar2.setVisibility(View.VISIBLE);
							showImgAadhar2.setImageBitmap(decodedImage);
						} catch (Exception e) {
							e.printStackTrace();
						}		
					} else if(cameraPhotos.equals("55")){
						File f = new File(Environment.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("Raylabs.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4; 
							bitmapOptions.inJustDecodeBounds = false; 
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap3 = BitmapFactory.decodeFile(f.getAbsolutePath(),bitmapOptions);  
							mBitmap3.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							billBase64String = android.util.Base64.encodeToString(imageBytes, Base64.DEFAULT);
							f.delete();
							Log.v("Base64", ""+billBase64String);
							imageBytes = android.util.Base64.decode(billBase64String, Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
							showImgBill.setVisibility(View.VISIBLE);
							showImgBill.setImageBitmap(decodedImage);
						} catch (Exception e) {
							e.printStackTrace();
						}		
					}else if(cameraPhotos.equals("77")){
						File f = new File(Environment.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("Raylabs.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4; 
							bitmapOptions.inJustDecodeBounds = false; 
							ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap4 = BitmapFactory.decodeFile(f.getAbsolutePath(),bitmapOptions);  
							mBitmap4.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							photosBase64String = android.util.Base64.encodeToString(imageBytes, Base64.DEFAULT);
							f.delete();
							Log.v("Base64", ""+photosBase64String);
							imageBytes = android.util.Base64.decode(photosBase64String, Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
							showImg.setVisibility(View.VISIBLE);
							showImg.setImageBitmap(decodedImage);

						} catch (Exception e) {
							e.printStackTrace();
						}		
					}		
				}
				else {
					// A cancelled or failed capture leaves the slot's existing Base64 string and
					// preview unchanged.
					Toast.makeText(this, "Picture not taken", Toast.LENGTH_SHORT)
					.show();
				}
			} catch (Exception e) {
				// Anything thrown outside the inner try, such as listFiles returning null for the
				// storage root, ends here with the storage toast.
				Toast.makeText(getApplicationContext(),"Please confirm External storage access", Toast.LENGTH_LONG).show();
			}
		} else if (requestCode == SELECT_FILE) {
			// A gallery result that is not RESULT_OK does nothing, with no toast, unlike the
			// camera branch.
			if (resultCode == RESULT_OK){
				try {
					if(galleryPhotos.equals("22")){
						// 400 * 1024 = 409600 bytes is the size limit the recompression loop below
						// must get under.
						int MAX_IMAGE_SIZE = 400*1024; //max final file size in bytes

						Uri selectedImageUri = data.getData();
						String[] projection = { MediaStore.Images.Media.DATA };
						// The DATA column gives a filesystem path, which decodeFile below needs.
						Cursor cursor = managedQuery(selectedImageUri, projection, null, null,null);
						int column_index = cursor .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						captureImagePath1 = cursor.getString(column_index);
						Log.v("Image Path : ", ""+captureImagePath1);
						// The preview receives this full-size decode. The downsampling below
						// replaces only the field, not the bitmap already handed to the view.
						mBitmap1 = BitmapFactory.decodeFile(captureImagePath1);
						showImgAadhar1.setVisibility(View.VISIBLE);
						showImgAadhar1.setImageBitmap(mBitmap1);
						// Downsamples only while both sides are at least 1024. inSampleSize starts
						// at 1 and rises by one per pass, and the decoder rounds it down to a
						// power of two. Example, 4000 x 3000: a value of 2 gives 2000 x 1500, 3 is
						// treated as 2, and 4 gives 1000 x 750, which ends the loop and logs 4. A
						// 4000 x 900 image is left at full size because one side is under 1024.
						if(mBitmap1.getWidth()>=1024 && mBitmap1.getHeight()>=1024){     
							BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
							int sampleSize = 1;
							bmpOptions.inSampleSize = sampleSize;
							while(mBitmap1.getWidth()>=1024 && mBitmap1.getHeight()>=1024){
								bmpOptions.inSampleSize++;
								mBitmap1 = BitmapFactory.decodeFile(captureImagePath1, bmpOptions);
							}
							Log.d("Resize: ", ""+bmpOptions.inSampleSize);
						}

						// Starting at 104 makes the first pass compress at quality 99, then 94, 89
						// and so on, until the output is under 409600 bytes. Example: 600000, then
						// 450000, then 380000 bytes stops at 89, and compressQuality keeps 89 for
						// the file write and the Base64 encoding below. Each pass uses a fresh
						// stream, so the lengths do not accumulate.
						int compressQuality = 104; //first encoding quality
						int streamLength = MAX_IMAGE_SIZE;
						while(streamLength >= MAX_IMAGE_SIZE){
							ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
							compressQuality -= 5;
							Log.d("Quality: ", ""+compressQuality);
							mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
							byte[] bmpPicByteArray = bmpStream.toByteArray();
							streamLength = bmpPicByteArray.length;
							Log.d("Size: ", ""+streamLength);
						}
						// The cache file name includes the slot code, for example gallery22.jpg,
						// so each slot has its own copy and picking again for the same slot
						// overwrites it.
						captureImagePath1 = new File(getCacheDir(), "gallery" + galleryPhotos + ".jpg").getPath();
						try{
							// This writes the recompressed JPEG to a copy in the app's cache, so
							// the picked gallery file stays as it was.
							FileOutputStream bmpFile = new FileOutputStream(captureImagePath1);                 // write new optimized byte array data to file
							mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
							bmpFile.flush();
							bmpFile.close();
						} catch (Exception e){
							e.printStackTrace();
							Log.i("Error on saving file", ""+e);
						}

						Bitmap myImg = BitmapFactory.decodeFile(captureImagePath1);

						ByteArrayOutputStream bao = new ByteArrayOutputStream();
						// Re-encodes at the quality the loop settled on, so this output has the
						// size just measured. Base64 grows it by about a third: 380000 bytes
						// become 506668 characters, plus the line breaks that Base64.DEFAULT
						// inserts.
						mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
						byte[] ba = bao.toByteArray();
						aadharFrontBase64String = android.util.Base64.encodeToString(ba, Base64.DEFAULT);
						Log.v("Image Path : ", ""+aadharFrontBase64String);
						
						System.out.println("Image Path : " + captureImagePath1);
					} else if(galleryPhotos.equals("44")){
						int MAX_IMAGE_SIZE = 400*1024; //max final file size in bytes

						Uri selectedImageUri = data.getData();
						String[] projection = { MediaStore.Images.Media.DATA };

						Cursor cursor = managedQuery(selectedImageUri, projection, null, null,null);
						int column_index = cursor .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						captureImagePath2 = cursor.getString(column_index);
						Log.v("Image Path : ", ""+captureImagePath2);
						mBitmap2 = BitmapFactory.decodeFile(captureImagePath2);
						showImgAadhar2.setVisibility(View.VISIBLE);
						showImgAadhar2.setImageBitmap(mBitmap2);
						if(mBitmap2.getWidth()>=1024 && mBitmap2.getHeight()>=1024){     
							BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
							int sampleSize = 1;
							bmpOptions.inSampleSize = sampleSize;
							while(mBitmap2.getWidth()>=1024 && mBitmap2.getHeight()>=1024){
								bmpOptions.inSampleSize++;
								mBitmap2 = BitmapFactory.decodeFile(captureImagePath2, bmpOptions);
							}
							Log.d("Resize: ", ""+bmpOptions.inSampleSize);
						}

						int compressQuality = 104; //first encoding quality
						int streamLength = MAX_IMAGE_SIZE;
						while(streamLength >= MAX_IMAGE_SIZE){
							ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
							compressQuality -= 5;
							Log.d("Quality: ", ""+compressQuality);
							mBitmap2.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
							byte[] bmpPicByteArray = bmpStream.toByteArray();
							streamLength = bmpPicByteArray.length;
							Log.d("Size: ", ""+streamLength);
						}
						captureImagePath2 = new File(getCacheDir(), "gallery" + galleryPhotos + ".jpg").getPath();
						try{
							FileOutputStream bmpFile = new FileOutputStream(captureImagePath2);                 // write new optimized byte array data to file
							mBitmap2.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
							bmpFile.flush();
							bmpFile.close();
						} catch (Exception e){
							e.printStackTrace();
							Log.i("Error on saving file", ""+e);
						}

						Bitmap myImg = BitmapFactory.decodeFile(captureImagePath2);

						ByteArrayOutputStream bao = new ByteArrayOutputStream();
						mBitmap2.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
						byte[] ba = bao.toByteArray();
						aadharBackBase64String = android.util.Base64.encodeToString(ba, Base64.DEFAULT);
						Log.v("Image Path : ", ""+aadharBackBase64String);
						System.out.println("Image Path : " + captureImagePath2);

					}else if (galleryPhotos.equals("66")){
						int MAX_IMAGE_SIZE = 400*1024; //max final file size in bytes

						Uri selectedImageUri = data.getData();
						String[] projection = { MediaStore.Images.Media.DATA };

						Cursor cursor = managedQuery(selectedImageUri, projection, null, null,null);
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						captureImagePath3 = cursor.getString(column_index);
						Log.v("Image Path : ", ""+captureImagePath3);
						mBitmap3 = BitmapFactory.decodeFile(captureImagePath3);
						showImgBill.setVisibility(View.VISIBLE);
						showImgBill.setImageBitmap(mBitmap3);

						if(mBitmap3.getWidth()>=1024 && mBitmap3.getHeight()>=1024){     
							BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
							int sampleSize = 1;
							bmpOptions.inSampleSize = sampleSize;
							while(mBitmap3.getWidth()>=1024 && mBitmap3.getHeight()>=1024){
								bmpOptions.inSampleSize++;
								mBitmap3 = BitmapFactory.decodeFile(captureImagePath3, bmpOptions);
							}
							Log.d("Resize: ", ""+bmpOptions.inSampleSize);
						}

						int compressQuality = 104; //first encoding quality
						int streamLength = MAX_IMAGE_SIZE;
						while(streamLength >= MAX_IMAGE_SIZE){
							ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
							compressQuality -= 5;
							Log.d("Quality: ", ""+compressQuality);
							mBitmap3.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
							byte[] bmpPicByteArray = bmpStream.toByteArray();
							streamLength = bmpPicByteArray.length;
							Log.d("Size: ", ""+streamLength);
						}
						captureImagePath3 = new File(getCacheDir(), "gallery" + galleryPhotos + ".jpg").getPath();
						try{
							FileOutputStream bmpFile = new FileOutputStream(captureImagePath3);                 // write new optimized byte array data to file
							mBitmap3.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
							bmpFile.flush();
							bmpFile.close();
						} catch (Exception e){
							e.printStackTrace();
							Log.i("Error on saving file", ""+e);
						}

						Bitmap myImg = BitmapFactory.decodeFile(captureImagePath3);

						ByteArrayOutputStream bao = new ByteArrayOutputStream();
						mBitmap3.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
						byte[] ba = bao.toByteArray();
						billBase64String = android.util.Base64.encodeToString(ba, Base64.DEFAULT);
						Log.v("Image Path : ", ""+billBase64String);
						System.out.println("Image Path : " + captureImagePath3);

					}else if (galleryPhotos.equals("88")){
						int MAX_IMAGE_SIZE = 400*1024; //max final file size in bytes

						Uri selectedImageUri = data.getData();
						String[] projection = { MediaStore.Images.Media.DATA };

						Cursor cursor = managedQuery(selectedImageUri, projection, null, null,null);
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						captureImagePath4 = cursor.getString(column_index);
						Log.v("Image Path : ", ""+captureImagePath4);
						mBitmap4 = BitmapFactory.decodeFile(captureImagePath4);
						showImg.setVisibility(View.VISIBLE);
						showImg.setImageBitmap(mBitmap4);

						if(mBitmap4.getWidth()>=1024 && mBitmap4.getHeight()>=1024){     
							BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
							int sampleSize = 1;
							bmpOptions.inSampleSize = sampleSize;
							while(mBitmap4.getWidth()>=1024 && mBitmap4.getHeight()>=1024){
								bmpOptions.inSampleSize++;
								mBitmap4 = BitmapFactory.decodeFile(captureImagePath4, bmpOptions);
							}
							Log.d("Resize: ", ""+bmpOptions.inSampleSize);
						}

						int compressQuality = 104; //first encoding quality
						int streamLength = MAX_IMAGE_SIZE;
						while(streamLength >= MAX_IMAGE_SIZE){
							ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
							compressQuality -= 5;
							Log.d("Quality: ", ""+compressQuality);
							mBitmap4.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
							byte[] bmpPicByteArray = bmpStream.toByteArray();
							streamLength = bmpPicByteArray.length;
							Log.d("Size: ", ""+streamLength);
						}
						captureImagePath4 = new File(getCacheDir(), "gallery" + galleryPhotos + ".jpg").getPath();
						try{
							FileOutputStream bmpFile = new FileOutputStream(captureImagePath4);                 // write new optimized byte array data to file
							mBitmap4.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
							bmpFile.flush();
							bmpFile.close();
						} catch (Exception e){
							e.printStackTrace();
							Log.i("Error on saving file", ""+e);
						}

						Bitmap myImg = BitmapFactory.decodeFile(captureImagePath4);

						ByteArrayOutputStream bao = new ByteArrayOutputStream();
						mBitmap4.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
						byte[] ba = bao.toByteArray();
						photosBase64String = android.util.Base64.encodeToString(ba, Base64.DEFAULT);
						Log.v("Image Path : ", ""+photosBase64String );
						System.out.println("Image Path : " + captureImagePath4);

					}
				} catch(Exception e){
					// A null cursor, a path that decodes to a null bitmap, or a failed compression
					// ends here with the storage toast. The slot's Base64 string is assigned last,
					// so it keeps its previous value in these cases.
					Toast.makeText(getApplicationContext(),"Please confirm External storage access", Toast.LENGTH_LONG).show();
				}
			}
		} else {
			Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT)
			.show();
		}
	}

	/**
	 * Compresses at JPEG quality 100 and returns Base64 text with the default line breaks. It
	 * changes no fields.
	 */
	private String encodeImage(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); 
		String encImage = Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT);
		return encImage;
	}

	/**
	 * Queries every image in external media with no sort order and moves to the last row, so which
	 * image is returned depends on the provider's default order. The DATA path is also stored in
	 * mImageCaptureUri. On an empty result moveToLast fails and the getString call throws.
	 */
	public String getOriginalImagePath() {  
		String[] imgs = { MediaStore.Images.Media.DATA };  
		Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,imgs, null, null, null);  
		int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToLast();  
		mImageCaptureUri = cursor.getString(column_index_data);
		return cursor.getString(column_index_data);  
	}  	

	/**
	 * Scales to exactly 500 x 500 without keeping the aspect ratio, encodes as PNG and, as a side
	 * effect, stores the Base64 text in aadharFrontBase64String. It then returns that Base64 text
	 * parsed as a Uri.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		Bitmap bitmap = Bitmap.createScaledBitmap(inImage, 500, 500, true);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);

		aadharFrontBase64String = android.util.Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
		Log.v("Image Path : ", ""+aadharFrontBase64String);
		return Uri.parse(aadharFrontBase64String);
	}

	/**
	 * Queries all columns for the given Uri, moves to the first row and returns its DATA column.
	 * getColumnIndex returns -1 when that column is absent, and the index is logged as text before
	 * it is used.
	 */
	public String getRealPathFromURI(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		String filepath =Integer.toString(idx);
		Log.d("filepath",""+filepath);
		return cursor.getString(idx); 
	}

	/**
	 * Encodes at JPEG quality 99 for the address proof's Base64 string and separately inserts the
	 * bitmap into MediaStore with the title "Title". captureImagePath2 receives the inserted
	 * item's Uri string, so the Base64 reflects the quality-99 bytes, not the stored copy.
	 */
	public Uri getImageUri1(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);

		String path = MediaStore.Images.Media
				.insertImage(inContext.getContentResolver(), inImage,
						"Title", null);
		captureImagePath2 = path;
		aadharBackBase64String = android.util.Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
		Log.v("Image Path : ", ""+aadharBackBase64String);
		Log.d("path",""+captureImagePath2);
		return Uri.parse(captureImagePath2);
	}

	/**
	 * Same lookup as getRealPathFromURI: the first row's DATA column for the given Uri.
	 */
	public String getRealPathFromURI1(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		String filepath =Integer.toString(idx);
		Log.d("filepath",""+filepath);
		return cursor.getString(idx); 
	}

	/**
	 * Same as getImageUri1 for the voter ID slot, filling captureImagePath3 and billBase64String.
	 */
	public Uri getImageUri2(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);

		String path = MediaStore.Images.Media
				.insertImage(inContext.getContentResolver(), inImage,
						"Title", null);
		captureImagePath3 = path;
		billBase64String = android.util.Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
		Log.v("Image Path : ", ""+billBase64String);
		Log.d("path",""+captureImagePath3);
		return Uri.parse(captureImagePath3);
	}

	/**
	 * Same lookup as getRealPathFromURI.
	 */
	public String getRealPathFromURI2(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		String filepath =Integer.toString(idx);
		Log.d("filepath",""+filepath);
		return cursor.getString(idx); 
	}

	/**
	 * Same as getImageUri1 for the photo slot, filling captureImagePath4 and photosBase64String.
	 */
	public Uri getImageUri3(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);

		String path = MediaStore.Images.Media
				.insertImage(inContext.getContentResolver(), inImage,
						"Title", null);
		captureImagePath4 = path;
		photosBase64String = android.util.Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
		Log.v("Image Path : ", ""+photosBase64String);
		Log.d("path",""+captureImagePath4);
		return Uri.parse(captureImagePath4);
	}

	/**
	 * Same lookup as getRealPathFromURI.
	 */
	public String getRealPathFromURI3(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		String filepath =Integer.toString(idx);
		Log.d("filepath",""+filepath);
		return cursor.getString(idx); 
	}

	/**
	 * Reads the file into an array sized from File.length() with one read call and then closes the
	 * stream. IOExceptions reach the caller.
	 */
	public static byte[] fileToByteArray(String path) throws IOException {
		File imagefile = new File(path);
		byte[] data = new byte[(int) imagefile.length()];
		FileInputStream fis = new FileInputStream(imagefile);
		fis.read(data);
		fis.close();
		return data;
	}

	/**
	 * Requests states with TypeId 9 and FilterId 0, sending strLanguage as the UserID value, after
	 * clearing the shared state list. A fresh progress dialog replaces pDialog before the request
	 * is queued; the callbacks run later on the main thread and hide whichever dialog pDialog
	 * points to at that moment. On success each entry of objresult.state becomes a map with
	 * stateID and stateName, and a new adapter is set. A non-success reply keeps the spinner's
	 * previous adapter and shows the message.
	 */
	public void getSpinnerStateUT() {
		ReportingForm.mSpinneReason.clear();
		String url = "https://api.service.example/api/Admin/GetMasters" + "?FilterId=" + "0" + "&TypeId="+ "9" +  "&UserID="
				+ this.strLanguage;
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>()
				{
			@Override
			public void onResponse(JSONObject response) {
				Log.v("Response======!", "" + response);
				pDialog.hide();
				if (response.optString("message").equalsIgnoreCase("Success")) {
					try {
						JSONObject jsonObject = response.getJSONObject("objresult");
						JSONArray info = jsonObject.getJSONArray("state");
						Log.d("stateID", info.toString());
						for (int i = 0; i < info.length(); i++) {
							JSONObject mObj = info.getJSONObject(i);
							HashMap<String, String> mMap = new HashMap<String, String>();
							mMap.put("stateID", mObj.getString("stateID"));
							mMap.put("stateName", mObj.getString("stateName"));
							ReportingForm.mSpinneReason.add(mMap);

							Log.d("stateID", mObj.getString("stateID"));
							Log.d("stateName", mObj.getString("stateName"));
						}

						MyAdapterGetCategory adapter_spinner = new MyAdapterGetCategory(ReportingForm.mSpinneReason);
						adapter_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner_StateUT.setAdapter(adapter_spinner);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(CorrectionApplyForVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();
				}
			}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.hide();
				CommonUtilities.ShowToastMessage(CorrectionApplyForVoters.this, getResources().getString(R.string.internet_connection));
			}
		});
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);
		pDialog = new ProgressDialog(this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		Volley.newRequestQueue(this).add(jsonObjReq);
	}

	/**
	 * Requests constituencies with TypeId 11, filtered by State_ID. The reply array is also under
	 * "state", with entries keyed pcid and pcName. Unlike the state fetch, a non-success reply
	 * still installs a fresh adapter over the now-empty list, so constituencies from an earlier
	 * state disappear.
	 */
	public void getSpinnerParlimentary() {
		mSpinneParliamentary.clear();
		String url = "https://api.service.example/api/Admin/GetMasters" + "?FilterId=" + State_ID+ "&TypeId="+ "11" +  "&UserID="
				+ this.strLanguage;
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>()
				{
			@Override
			public void onResponse(JSONObject response) {
				Log.v("Response======!", "" + response);
				pDialog.hide();
				if (response.optString("message").equalsIgnoreCase("Success")) {
					try {
						JSONObject jsonObject = response.getJSONObject("objresult");
						JSONArray info = jsonObject.getJSONArray("state");
						Log.d("pcid", info.toString());
						for (int i = 0; i < info.length(); i++) {
							JSONObject mObj = info.getJSONObject(i);
							HashMap<String, String> mMap = new HashMap<String, String>();
							mMap.put("pcid", mObj.getString("pcid"));
							mMap.put("pcName", mObj.getString("pcName"));
							mSpinneParliamentary.add(mMap);

							Log.d("pcid", mObj.getString("pcid"));
							Log.d("pcName", mObj.getString("pcName"));
						}

						MyAdapterParlimentary adapter_spinner_parliment = new MyAdapterParlimentary(mSpinneParliamentary);
						adapter_spinner_parliment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner_parliamentary.setAdapter(adapter_spinner_parliment);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					MyAdapterParlimentary adapter_spinner_parliment = new MyAdapterParlimentary(mSpinneParliamentary);
					adapter_spinner_parliment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_parliamentary.setAdapter(adapter_spinner_parliment);
					Toast.makeText(CorrectionApplyForVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();
				}
			}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.hide();
				CommonUtilities.ShowToastMessage(CorrectionApplyForVoters.this, getResources().getString(R.string.internet_connection));
			}
		});
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);
		pDialog = new ProgressDialog(this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		Volley.newRequestQueue(this).add(jsonObjReq);
	}

	/**
	 * Requests assemblies with TypeId 10, filtered by Parliamentary_ID, and reads entries keyed
	 * assemblyId and assemblyName. A non-success reply installs an adapter over the emptied list,
	 * as the constituency fetch does.
	 */
	public void getSpinnerAssembly() {
		mSpinneAssembly.clear();
		String url = "https://api.service.example/api/Admin/GetMasters" + "?FilterId=" + Parliamentary_ID+ "&TypeId="+ "10" +  "&UserID="
				+ this.strLanguage;
		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null, new Response.Listener<JSONObject>()
				{
			@Override
			public void onResponse(JSONObject response) {
				Log.v("Response======!", "" + response);
				pDialog.hide();
				if (response.optString("message").equalsIgnoreCase("Success")) {
					try {
						JSONObject jsonObject = response.getJSONObject("objresult");
						JSONArray info = jsonObject.getJSONArray("state");
						Log.d("assemblyId", info.toString());
						for (int i = 0; i < info.length(); i++) {
							JSONObject mObj = info.getJSONObject(i);
							HashMap<String, String> mMap = new HashMap<String, String>();
							mMap.put("assemblyId", mObj.getString("assemblyId"));
							mMap.put("assemblyName", mObj.getString("assemblyName"));
							mSpinneAssembly.add(mMap);

							Log.d("assemblyId", mObj.getString("assemblyId"));
							Log.d("assemblyName", mObj.getString("assemblyName"));
						}

						MyAdapterAssembly adapter_spinner_assembly = new MyAdapterAssembly(mSpinneAssembly);
						adapter_spinner_assembly.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						spinner_Assembly.setAdapter(adapter_spinner_assembly);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					MyAdapterAssembly adapter_spinner_assembly = new MyAdapterAssembly(mSpinneAssembly);
					adapter_spinner_assembly.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					spinner_Assembly.setAdapter(adapter_spinner_assembly);
					Toast.makeText(CorrectionApplyForVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();
				}
			}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.hide();
				CommonUtilities.ShowToastMessage(CorrectionApplyForVoters.this, getResources().getString(R.string.internet_connection));
			}
		});
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);
		pDialog = new ProgressDialog(this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		Volley.newRequestQueue(this).add(jsonObjReq);
	}

	/**
	 * SpinnerAdapter over the list reference passed in, so it reads the shared static list
	 * directly. The observer methods are empty, so the Spinner is never told when the list
	 * changes, and the fetch methods install a new adapter after each reload.
	 * setDropDownViewResource is empty, and drop-down rows are built by getView as well.
	 */
	private class MyAdapterGetCategory implements SpinnerAdapter {
		ArrayList<HashMap<String, String>> data;

		public MyAdapterGetCategory(ArrayList<HashMap<String, String>> data) {
			this.data = data;	
		}
		
		public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		/**
		 * Inflates a fresh spinner_radio row on every call without reusing convertView and points
		 * the activity field txtView at its label, which the state listener compares with the
		 * selected entry. A missing name leaves the row blank. getDropDownView goes through here
		 * too, so opening the drop-down also moves txtView.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.spinner_radio, null);
			txtView = (TextView)v.findViewById(R.id.txtBusiness);
			try{
				txtView.setText(data.get(position).get("stateName").toString());
			}catch (Exception e){

			}
			return v;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		/**
		 * Reports the adapter as non-empty even when the list has no items.
		 */
		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public View getDropDownView(int position, View convertView,ViewGroup parent) {
			return getView(position, convertView, parent);
		}

	}

	/**
	 * Same design as MyAdapterGetCategory, for constituencies.
	 */
	private class MyAdapterParlimentary implements SpinnerAdapter {
		ArrayList<HashMap<String, String>> data;

		public MyAdapterParlimentary(ArrayList<HashMap<String, String>> data) {
			this.data = data;	
		}
		
		public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		/**
		 * Each built row points txtViewPC at its label, which the parliamentary listener reads.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.spinner_radio, null);
			txtViewPC = (TextView)v.findViewById(R.id.txtBusiness);
			try{
				txtViewPC.setText(data.get(position).get("pcName").toString());
			}catch (Exception e){

			}
			return v;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public View getDropDownView(int position, View convertView,ViewGroup parent) {
			return getView(position, convertView, parent);
		}

	}

	/**
	 * Same design as MyAdapterGetCategory, for assemblies. Each built row points txtViewAssembly
	 * at its label.
	 */
	private class MyAdapterAssembly implements SpinnerAdapter {
		ArrayList<HashMap<String, String>> data;

		public MyAdapterAssembly(ArrayList<HashMap<String, String>> data) {
			this.data = data;	
		}
		
		public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View v = inflater.inflate(R.layout.spinner_radio, null);
			txtViewAssembly = (TextView)v.findViewById(R.id.txtBusiness);
			try{
				txtViewAssembly.setText(data.get(position).get("assemblyName").toString());
			}catch (Exception e){

			}
			return v;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {

		}

		@Override
		public View getDropDownView(int position, View convertView,ViewGroup parent) {
			return getView(position, convertView, parent);
		}

	}

	/**
	 * Fixed two-row list for the source dialog. The row order must stay Camera then Gallery,
	 * because the dialog's click listener acts on positions 0 and 1. getItem returns the position
	 * itself, and rows reuse convertView when one is offered.
	 */
	private class PopupListAdapter1 extends BaseAdapter {
		private String[] mIncidents = { "Camera" , "Gallery"};

		@Override
		public int getCount() {
			return mIncidents.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			if (v == null) { 
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = inflater.inflate(R.layout.popup_list_display, null);
			}
			TextView tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			tvnincidents.setText(mIncidents[position]);
			return v;
		}
	}

	/**
	 * Serves both radio groups. The if-chain tests every ID, so one call sets at most one field:
	 * relationship IDs set radioButton and gender IDs set radioButtonGender, each to the button's
	 * displayed text, and a toast echoes the choice. Example: with English texts, ticking Father
	 * stores "Father".
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		if ( checkedId == R.id.rbSurveyFather) {
			Toast.makeText(getApplicationContext(), "" + rb_father.getText().toString(), Toast.LENGTH_SHORT).show();
			radioButton = rb_father.getText().toString();
		}
		if ( checkedId == R.id.rbSurveyMother) {
			Toast.makeText(getApplicationContext(), "" + rb_mother.getText().toString(), Toast.LENGTH_SHORT).show();
			radioButton = rb_mother.getText().toString();
		}
		if ( checkedId == R.id.rbSurveyWife) {
			Toast.makeText(getApplicationContext(), "" + rb_wife.getText().toString(), Toast.LENGTH_SHORT).show();
			radioButton = rb_wife.getText().toString();
		}
		if ( checkedId == R.id.rbSurveyHusband) {
			Toast.makeText(getApplicationContext(), "" + rb_husband.getText().toString(), Toast.LENGTH_SHORT).show();
			radioButton = rb_husband.getText().toString();
		}
		if ( checkedId == R.id.rbSurveyOther) {
			Toast.makeText(getApplicationContext(), "" + rb_other.getText().toString(), Toast.LENGTH_SHORT).show();
			radioButton = rb_other.getText().toString();
		}
		if ( checkedId == R.id.rbSurveyMale) {
			Toast.makeText(getApplicationContext(), "" + rb_male.getText().toString(), Toast.LENGTH_SHORT).show();
			radioButtonGender = rb_male.getText().toString();
		}
		if ( checkedId == R.id.rbSurveyFemale) {
			Toast.makeText(getApplicationContext(), "" + rb_female.getText().toString(), Toast.LENGTH_SHORT).show();
			radioButtonGender = rb_female.getText().toString();
		}
		if ( checkedId == R.id.rbOther) {
			Toast.makeText(getApplicationContext(), "" + rb_gender_other.getText().toString(), Toast.LENGTH_SHORT).show();
			radioButtonGender = rb_gender_other.getText().toString();
		}
	}

	/**
	 * Only the submit button is handled. The order is: rebuild CheckType, run Validate, check
	 * connectivity, then show a non-cancelable dialog before sending, so the response callback's
	 * hide closes this dialog. With no connection a toast shows and nothing is sent.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.comp_submit:

			// rebuild the list of correction types from the current checkbox state
			names.clear();
			if (checkName.isChecked()){
				names.add("CName");
			}
			if (checkGName.isChecked()){
				names.add("CGuardianName");
			}
			if (checkGender.isChecked()){
				names.add("CGender");
			}
			if (checkAge.isChecked()){
				names.add("CAge");
			}
			if (checkAddress.isChecked()){
				names.add("CAddress");
			}
			if (checkPhoto.isChecked()){
				names.add("CPhoto");
			}
			if (checkRelation.isChecked()){
				names.add("CRelationship");
			}
			// List.toString gives text such as "[CName, CPhoto]", or "[]" when nothing is ticked.
			// The codes follow the fixed order of the checks above, not the order in which the
			// boxes were ticked.
			CheckType = names.toString();

			if (Validate()) {
				if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
					pDialog = new ProgressDialog(this);
					pDialog.setMessage(getResources().getString(R.string.loading));
					pDialog.setCancelable(false);
					pDialog.show();
					complaintsSaveUser();
				} else {
					CommonUtilities.ShowToastMessage(this, getResources().getString(R.string.internet_connection));
				}
			}
			break;
		}
	}

	/**
	 * Calls finish() and then the default back handling, both of which close this activity.
	 */
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}


}
