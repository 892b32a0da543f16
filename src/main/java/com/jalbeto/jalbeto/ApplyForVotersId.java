/*
 * Collects a voter-ID application in a localized form, with a guardian relation, a state,
 * constituency and assembly chosen from master-data requests, and up to four document images, then
 * posts it all as one JSON request. onCreate chooses label strings from the stored language code,
 * wires the listeners and starts the state fetch. Each matching state selection fetches
 * constituencies, and each matching constituency selection fetches assemblies, storing the chosen
 * IDs in fields. Tapping an upload label stores a slot code pair and opens a Camera/Gallery
 * chooser, and onActivityResult uses that pair to pick the Base64 field and preview to fill.
 * Submit runs Validate, then complaintsSaveUser posts everything, and a Success reply opens
 * MainDashboard.
 */
package com.jalbeto.jalbeto;

import static android.Manifest.permission.CAMERA;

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
import android.text.Editable;
import android.text.TextWatcher;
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
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as its own RadioGroup listener for the guardian relation and its own click listener for
 * the submit button. All form state lives in instance fields that the listeners, dialog callbacks
 * and Volley responses read and write. Volley delivers its responses on the main thread, so none
 * of this state is touched concurrently.
 */
public class ApplyForVotersId extends Activity implements
		RadioGroup.OnCheckedChangeListener, View.OnClickListener {

	String Select_All_Images;
	String Select_dropdown;
	String photoData, HNoId;
	/**
	 * The request keys in complaintsSaveUser follow what these fields hold, not their names.
	 * edt_ComplaintName is hinted as the guardian name and sent as guardianname. edt_EmailAddress
	 * is hinted as the nearest post office and sent as emailaddress.
	 */
	EditText edt_ComplaintName, edt_EmailAddress, edt_Location, edt_Breifly,
			edt_PhoneNumber, edt_fullname, edt_familymember;
	/**
	 * Localized label strings, each assigned in one language branch of onCreate. For a language
	 * code outside the five handled, they all stay null.
	 */
	String Enter_Full_Name, Enter_Guardian_Name, Enter_Mobile, Nearest_Post,
			Mobile_Number, Family_Member, Select_Age_proof, Birth_Cerf,
			Marksheet, Passport, PanCard, Driving_Lice, AadharCard,
			Select_Address_proof, Indian_Pass, Bank_Book, RationCard,
			IncomeTax, WaterBill, Telephone, Electricity, GasBill,
			Indian_Postal;
	String Father, Mother, Husband, Other;
	public static ArrayList<HashMap<String, String>> mSpinneReason = new ArrayList<HashMap<String, String>>();
	String Picture_not_taken, Camera, Gallery;
	/**
	 * The four Base64 image fields start as empty strings because Validate treats an empty string
	 * as "no image attached". cameraPhotos and galleryPhotos hold the two-digit slot codes set by
	 * the upload labels. radioButton holds the localized text of the checked relation button, and
	 * that text is sent verbatim.
	 */
	String EmailAddress, Address, MobileNo, GFullName, language, cameraPhotos,
			galleryPhotos, convertBase64String = "", captureImagePath = "",
			photosBase64String = "", UserID,
			strTime, radioButton, imageString, Category_ID,
			aadharFrontBase64String = "",
			aadharBackBase64String = "", billBase64String = "",
			captureImagePath1 = "",captureImagePath2 = "",captureImagePath3 = "",captureImagePath4 = "",
			mImageCaptureUri, strDate, strLanguage, please_image = "Please upload image..",
			camerapathfile;

	
	/**
	 * The gallery path fills mBitmap1 to mBitmap4 for the age proof, address proof, bill and
	 * passport photo slots. The camera path fills mBitmap, mBitmap2, mBitmap3 and mBitmap4 for the
	 * same four slots.
	 */
	Bitmap mBitmap1;
	Bitmap mBitmap2;
	Bitmap mBitmap3;
	Bitmap mBitmap4;
	int ImageAttachment;
	private int hour, min;

	private RadioGroup rg_Survey;
	private RadioButton rb_father, rb_mother, rb_husband, rb_other;

	/**
	 * Spinners for the three location levels. The age-proof and address-proof spinners are locals
	 * in onCreate.
	 */
	Spinner spinner_Category, spinner_StateUT, spinner_Assembly,
			spinner_parliamentary;
	/**
	 * txtView, txtViewPC and txtViewAssembly are assigned by the adapters' getView, not from the
	 * layout. Each stays null until its spinner draws its first row.
	 */
	TextView txtView,txtViewPC,txtViewAssembly, txtView2, txtAssembly,txtGuardianRelation;

	/**
	 * uploadedFiles, uploadedAadharFront, uploadedAadharback and uploadedBill are tappable labels
	 * that open the Camera/Gallery chooser for their slot.
	 */
	TextView uploadedFiles, uploadedAadharFront, uploadedAadharback,
			uploadedBill, txtFileName,txtState,txtParliamentary;

	Button btn_submit;
	LinearLayout llattached;
	SharedPreferences prefs;
	/**
	 * 5 × 60 × 1000 = 300000 ms, the five-minute per-attempt timeout passed to every Volley
	 * request in this class through DefaultRetryPolicy.
	 */
	private static final int MY_SOCKET_TIMEOUT_MS = 5 * 60 * 1000;
	/**
	 * Both request codes start at 0 and are set to 1/0 or 0/1 just before the camera or gallery
	 * intent is launched. onActivityResult compares the incoming code against them, so they must
	 * not change between launch and result. They are static, so every instance shares them.
	 */
	private static int REQUEST_CAMERA;
	private static int SELECT_FILE;
	/**
	 * Preview views for the four slots. Each is made visible only once an image for its slot has
	 * been decoded.
	 */
	private ImageView showImgAadhar1 = null, showImgAadhar2 = null,
			showImgBill = null, showImg = null;
	boolean atpref;
	/**
	 * One field is shared by all four requests. Each fetch or submit replaces it with a new
	 * dialog, and each reply hides whichever dialog the field holds when the reply arrives.
	 */
	private ProgressDialog pDialog;
	Object data = "Select Process";
	private Object imageName = null;
	Bitmap mBitmap;
	String picture_not_taken = "Picture was not taken";
	ListView listview;
	/**
	 * Holds the latest chooser dialog so the list click listener can dismiss it.
	 */
	Dialog dialog;
	ImageButton submit;
	/**
	 * The three location IDs start empty and are filled only by the spinner selection callbacks.
	 * Validate blocks submission while any of them is still empty.
	 */
	String filepath, State_ID = "", Parliamentary_ID = "", Assembly_ID = "";
	ReportingForm.GPSTracker gps;
	private Locale myLocale;
	/**
	 * Static lists backing the constituency and assembly spinners. Each adapter keeps a reference
	 * to the same list object, so clearing a list empties whatever spinner shows it. Being static,
	 * the lists outlive the activity, which is why onCreate clears them before the first fetch.
	 */
	public static ArrayList<HashMap<String, String>> mSpinneParliamentary = new ArrayList<HashMap<String, String>>();
	public static ArrayList<HashMap<String, String>> mSpinneAssembly = new ArrayList<HashMap<String, String>>();
	String MobilePattern = "[0-9]{10}";

	/**
	 * Returns the save_Path list object itself, not a copy.
	 */
	public ArrayList getSave_Path() {
		return save_Path;

	}

	private ArrayList save_Path = new ArrayList();

	/**
	 * Builds the form in a fixed order. It binds views, reads the user sequence id and language
	 * from preferences, applies the matching label set and switches the locale. It then wires the
	 * text, spinner, upload and radio listeners, and finally clears the static lists and starts
	 * the state fetch. The default relation is checked before the radio listener is attached, so
	 * that first check shows no toast.
	 */
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_apply_for_voters_id);

		// The theme must provide an action bar, because the result is used without a null check.
		// The resource title set here is replaced by whichever language branch runs below.
		ActionBar ab = getActionBar();
		ab.setTitle(getResources().getString(R.string.apply_for_voters));
		// setStatusBarColor exists from API 21 on. The colour only takes effect once the window
		// draws system bar backgrounds, so the flag is added before the colour is set.
		if (Build.VERSION.SDK_INT >= 21) {

			Window window = this.getWindow();

			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#A52A2A"));

		}

		
		txtState = (TextView) findViewById(R.id.txtState);
		txtAssembly = (TextView) findViewById(R.id.txtAssembly);
		txtParliamentary = (TextView) findViewById(R.id.txtParliamentary);
		txtGuardianRelation = (TextView) findViewById(R.id.txtGuardian_Relation);
		edt_ComplaintName = (EditText) findViewById(R.id.comp_name);
		edt_fullname = (EditText) findViewById(R.id.full_name);
		edt_EmailAddress = (EditText) findViewById(R.id.comp_email_address);
		edt_PhoneNumber = (EditText) findViewById(R.id.comp_phonenumber);
		edt_familymember = (EditText) findViewById(R.id.comp_family_member);
		btn_submit = (Button) findViewById(R.id.comp_submit);
		uploadedFiles = (TextView) findViewById(R.id.uploadedFiles);
		uploadedAadharFront = (TextView) findViewById(R.id.uploadedAadharFront);
		uploadedAadharback = (TextView) findViewById(R.id.uploadedAadharBack);
		uploadedBill = (TextView) findViewById(R.id.uploadedBill);
		showImgAadhar1 = (ImageView) findViewById(R.id.imgShowAadharFrnt);
		showImgAadhar2 = (ImageView) findViewById(R.id.imgShowAadharBack);
		showImgBill = (ImageView) findViewById(R.id.imgShowBill);
		showImg = (ImageView) findViewById(R.id.imgShow);
		rg_Survey = (RadioGroup) findViewById(R.id.rgSurvey);
		rb_father = (RadioButton) findViewById(R.id.rbSurveyFather);
		rb_mother = (RadioButton) findViewById(R.id.rbSurveyMother);
		rb_husband = (RadioButton) findViewById(R.id.rbSurveyHusband);
		rb_other = (RadioButton) findViewById(R.id.rbSurveyOther);

	
		spinner_StateUT = (Spinner) findViewById(R.id.spinnerStateUT);

		spinner_parliamentary = (Spinner) findViewById(R.id.spinnerParliamentary);
		spinner_Assembly = (Spinner) findViewById(R.id.spinnerAssembly);

		// UserID falls back to "0" when no sequence id was stored. It is sent as createdby in the
		// application request.
		UserID = getSharedPreferences("seqId", 0)
				.getString("seq_Id", "0");
		prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
		// The stored language must be present. The fallback passed here is the field's own current
		// value, still null at this point, and the equals calls below dereference the result.
		language = prefs.getString("Language", language);
		// Each branch sets strLanguage to a numeric code (en 1, hin 2, urd 3, ben 4, tel 5), which
		// the master-data URLs pass as their UserID parameter. It then fills the labels, hints,
		// radio texts and the Camera/Gallery menu words in that language. If no branch matches,
		// strLanguage and these strings stay null.
		if (language.equals("en")) {
			strLanguage = "1";
			Enter_Full_Name="Enter Full Name";
			Enter_Guardian_Name="Enter Guardian Full Name";
			Enter_Mobile="Please enter valid 10 digit phone number";
			Nearest_Post="Nearest Post Office Name";
			Mobile_Number="Phone Number";
			Family_Member="Family Member or Neighbours Voter ID";
			uploadedFiles.setText("Passport Size Photo");
			uploadedAadharFront.setText("Upload Age Proof");
			uploadedAadharback.setText("Upload Address Proof");
			Select_All_Images="Select all the three Images";
			Select_dropdown="Please select all the values.";
			ab.setTitle("Apply For Voters");
			Select_Age_proof = "Select Age Proof Document Type";
			Birth_Cerf = "Birth Certificate";
			Marksheet = "5 or 8 or 10th Marksheet";
			Passport = "Passport";
			PanCard = "PAN Card";
			Driving_Lice = "Driving License";
			AadharCard = "Aadhar Card";
			Select_Address_proof = "Select Address Proof Document Type";
			Indian_Pass = "Indian Passport";
			Driving_Lice = "Driving License";
			Bank_Book = "Bank/Post Office Pass Book";
			RationCard = "Ration Card";
			IncomeTax = "Income Tax Assessment";
			WaterBill = "Water Bill";
			Telephone = "Telephone Bill";
			Electricity = "Electricity Bill";
			GasBill = "Gas Connection Bill";
			Indian_Postal ="Post/Letter/Delivered through Indian Postal Department";
			txtState.setText("State/UT");
			txtParliamentary.setText("Parliamentary Constituency");
			txtAssembly.setText("Assembly");
			txtGuardianRelation.setText("Guardian Relation");
			
			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_familymember.setHint(Family_Member);
			
			edt_ComplaintName.setHint(Enter_Guardian_Name);
			edt_EmailAddress.setHint(Nearest_Post);
			rb_father.setText("Father");
			rb_mother.setText("Mother");
			rb_husband.setText("Husband");
			rb_other.setText("Other");
			Camera="Camera";
			Gallery="Gallery";
			btn_submit.setText("SUBMIT");
		} else if (language.equals("hin")) {
			strLanguage = "2";
			Enter_Full_Name="पूरा नाम दर्ज करें";
			Enter_Guardian_Name="संरक्षक का पूरा नाम दर्ज करें";
			Enter_Mobile="कृपया मान्य 10 अंकों वाला फ़ोन नंबर दर्ज करें";
			Nearest_Post="निकटतम डाकघर का नाम";
			Mobile_Number="फ़ोन नंबर";
			Family_Member="परिवार का सदस्य या पड़ोसी वोटर आईडी";
			Select_All_Images="सभी तीन छवियों का चयन करें";
			Select_dropdown="कृपया सभी मान चुनें।";
			uploadedFiles.setText("पासपोर्ट साइज फोटो");
			uploadedAadharFront.setText("आयु प्रमाण अपलोड करें");
			uploadedAadharback.setText("एड्रेस प्रूफ अपलोड करें");
			ab.setTitle("मतदाताओं के लिए आवेदन करें");
			Select_Age_proof = "आयु प्रमाण पत्र दस्तावेज़ प्रकार का चयन करें";
			Birth_Cerf = "जन्म प्रमाणपत्र";
			Marksheet = "5 या 8 या 10 वीं मार्कशीट";
			Passport = "पासपोर्ट";
			PanCard = "पैन कार्ड";
			Driving_Lice = "ड्राइविंग लाइसेंस";
			AadharCard = "आधार कार्ड";
			Camera = "कैमरा";
			Gallery = "गेलरी";
			Select_Address_proof = "पता प्रूफ दस्तावेज़ प्रकार का चयन करें";
			Indian_Pass = "भारतीय पासपोर्ट";
			Bank_Book = "बैंक / डाकघर पासबुक";
			RationCard = "राशन पत्रिका";
			IncomeTax = "आयकर निर्धारण";
			WaterBill = "पानी का बिल";
			Telephone = "टेलीफ़ोन बिल";
			Electricity = "बिजली का बिल";
			GasBill = "गैस कनेक्शन बिल";
			Indian_Postal ="पोस्ट / पत्र / भारतीय डाक विभाग के माध्यम से दिया गया";
			txtState.setText("राज्य / केन्द्र शासित प्रदेशों");
			txtParliamentary.setText("संसदीय क्षेत्र");
			txtAssembly.setText("सभा");
			txtGuardianRelation.setText("संरक्षक संबंध");
			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_familymember.setHint(Family_Member);
			
			edt_ComplaintName.setHint(Enter_Guardian_Name);
			edt_EmailAddress.setHint(Nearest_Post);
			rb_father.setText("पिता");
			rb_mother.setText("\u092e\u093e\u0902");
			rb_husband.setText("पति");
			rb_other.setText("अन्य");
			btn_submit.setText("प्रस्तुत");
		} else if (language.equals("urd")) {
			strLanguage = "3";
			ab.setTitle("ووٹرز کے لئے درخواست دیں");
			Enter_Full_Name="پورا نام درج کریں";
			Enter_Guardian_Name="گارڈین کا پورا نام درج کریں";
			Enter_Mobile="براہ کرم 10 عدد فون کا درست نمبر درج کریں";
			Nearest_Post="قریب قریب پوسٹ آفس کا نام";
			Mobile_Number="فون نمبر";
			Family_Member="قریب قریب پوسٹ آفس کا نام";
			uploadedFiles.setText("پاسپورٹ سائز کی تصویر");
			uploadedAadharFront.setText("عمر کا ثبوت اپ لوڈ کریں");
			uploadedAadharback.setText("ایڈریس کا ثبوت اپ لوڈ کریں");
			Select_All_Images="تینوں امیجز کو منتخب کریں";
			Select_dropdown="براہ کرم تمام اقدار کو منتخب کریں۔";
			Select_Age_proof = "عمر کا ثبوت دستاویز کی قسم منتخب کریں";
			Birth_Cerf = "پیدائش کا سرٹیفکیٹ";
			Marksheet = "5 یا 8 یا 10 ویں مارکشیٹ";
			Passport = "پاسپورٹ";
			PanCard = "پین کارڈ";
			Driving_Lice = "ڈرائیونگ لائسنس";
			AadharCard = "آدھار کارڈ";
			Camera = "کیمرہ";
			Gallery = "گیلری";
			Select_Address_proof = "ایڈریس پروف دستاویز کی قسم منتخب کریں";
			Indian_Pass = "ہندوستانی پاسپورٹ";
			Bank_Book = "بینک / پوسٹ آفس پاس بک";
			RationCard = "راشن کارڈ";
			IncomeTax = "انکم ٹیکس کی تشخیص";
			WaterBill = "پانی کا بل";
			Telephone = "ٹیلی فون کا بل";
			Electricity = "بجلی کا بل";
			GasBill = "گیس کنکشن بل";
			Indian_Postal ="پوسٹل / لیٹر / ہندوستانی محکمہ ڈاک کے ذریعہ پہنچایا گیا";
			txtState.setText("ریاست / UT");
			txtParliamentary.setText("پارلیمانی حلقہ بندہ");
			txtAssembly.setText("اسمبلی");
			txtGuardianRelation.setText("گارڈین ریلیشنشن");
			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_familymember.setHint(Family_Member);
			
			edt_ComplaintName.setHint(Enter_Guardian_Name);
			edt_EmailAddress.setHint(Nearest_Post);
			rb_father.setText("باپ");
			rb_mother.setText("ماں");
			rb_husband.setText("شوہر");
			rb_other.setText("دیگر");
			btn_submit.setText("جمع کرائیں");
		
		} else if (language.equals("ben")) {
			strLanguage = "4";
			ab.setTitle("ভোটারদের জন্য আবেদন করুন");
			Enter_Full_Name="পুরো নাম লিখুন";
			Enter_Guardian_Name="অভিভাবকের পুরো নাম প্রবেশ করান";
			Enter_Mobile="দয়া করে বৈধ 10 ডিজিটের ফোন নম্বর লিখুন";
			Nearest_Post="নিকটতম ডাকঘর নাম";
			Mobile_Number="ফোন নম্বর";
			Family_Member="পরিবারের সদস্য বা প্রতিবেশী ভোটার আইডি";
			uploadedFiles.setText("পাসপোর্ট সাইজের ছবি");
			uploadedAadharFront.setText("বয়স প্রমাণ");
			uploadedAadharback.setText("ঠিকানা প্রমাণ আপলোড করুন");
			Select_All_Images="তিনটি চিত্র নির্বাচন করুন";
			Select_dropdown="সমস্ত মান নির্বাচন করুন।";
			Select_Age_proof = "বয়স প্রুফ নথি প্রকার নির্বাচন করুন";
			Birth_Cerf = "জন্ম সনদ";
			Marksheet = "5 বা 8 বা দশম মার্কশিট";
			Passport = "পাসপোর্ট";
			PanCard = "প্যান কার্ড";
			Driving_Lice = "ড্রাইভিং লাইসেন্স";
			AadharCard = "আধার কার্ড";
			Camera = "ক্যামেরা";
			Gallery = "দরদালান";
			Select_Address_proof = "ঠিকানা প্রুফ নথি প্রকার নির্বাচন করুন";
			Indian_Pass = "ভারতীয় পাসপোর্ট";
			Driving_Lice = "ড্রাইভিং লাইসেন্স";
			Bank_Book = "ব্যাংক / পোস্ট অফিস পাস বই";
			RationCard = "রেশন কার্ড";
			IncomeTax = "আয়কর মূল্যায়ন";
			WaterBill = "পানি বিল";
			Telephone = "টেলিফোন বিল";
			Electricity = "বিদ্যুৎ বিল";
			GasBill = "গ্যাস সংযোগ বিল";
			Indian_Postal ="ভারতীয় ডাক বিভাগের মাধ্যমে পোস্ট / চিঠি / বিতরণ করা হয়েছে";
			txtState.setText("রাজ্য / কেন্দ্রশাসিত অঞ্চল");
			txtParliamentary.setText("সংসদীয় নির্বাচনী এলাকা");
			txtAssembly.setText("সমাবেশ");
			txtGuardianRelation.setText("অভিভাবক সম্পর্কিত");
			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_familymember.setHint(Family_Member);
			
			edt_ComplaintName.setHint(Enter_Guardian_Name);
			edt_EmailAddress.setHint(Nearest_Post);
			rb_father.setText("পিতা");
			rb_mother.setText("মা");
			rb_husband.setText("স্বামী");
			rb_other.setText("অন্যান্য");
			btn_submit.setText("জমা");
		
		} else if (language.equals("tel")) {
			strLanguage = "5";
			ab.setTitle("ఓటర్ల కోసం దరఖాస్తు చేసుకోండి");
			Enter_Full_Name="పూర్తి పేరు నమోదు చేయండి";
			Enter_Guardian_Name="గార్డియన్ పూర్తి పేరు నమోదు చేయండి";
			Enter_Mobile="దయచేసి చెల్లుబాటు అయ్యే 10 అంకెల ఫోన్ నంబర్\u200cను నమోదు చేయండి";
			Nearest_Post="సమీప పోస్ట్ ఆఫీస్ పేరు";
			Mobile_Number="ఫోను నంబరు";
			Family_Member="కుటుంబ సభ్యుడు లేదా పొరుగువారి ఓటరు ID";
			uploadedFiles.setText("పాస్పోర్ట్ సైజు ఫోటో");
			uploadedAadharFront.setText("అప్‌లోడ్ వయస్సు రుజువు");
			uploadedAadharback.setText("చిరునామా ప్రూఫ్‌ను అప్‌లోడ్ చేయండి");
			Select_All_Images="మూడు చిత్రాలను ఎంచుకోండి";
			Select_dropdown="దయచేసి అన్ని విలువలను ఎంచుకోండి.";
			Select_Age_proof = "వయసు రుజువు పత్ర రకాన్ని ఎంచుకోండి";
			Birth_Cerf = "జనన ధృవీకరణ పత్రం";
			Marksheet = "5 లేదా 8 లేదా 10 వ మార్క్\u200cషీట్";
			Passport = "పాస్పోర్ట్";
			PanCard = "పాన్ కార్డ్";
			Driving_Lice = "వాహనం నడపడానికి చట్టబద్ధమెైన అర్హత";
			AadharCard = "ఆధార్ కార్డు";
			Select_Address_proof = "చిరునామా ప్రూఫ్ డాక్యుమెంట్ రకాన్ని ఎంచుకోండి";
			Indian_Pass = "ఇండియన్ పాస్పోర్ట్";
			Bank_Book = "బ్యాంక్ / పోస్ట్ ఆఫీస్ పాస్‌బుక్";
			RationCard = "రేషన్ కార్డ్";
			IncomeTax = "ఆదాయపు పన్ను అంచనా";
			WaterBill = "నీటి బిల్లు";
			Telephone = "టెలిఫోన్ బిల్లు";
			Electricity = "విద్యుత్ బిల్లు";
			GasBill = "గ్యాస్ కనెక్షన్ బిల్లు";
			Indian_Postal ="భారతీయ పోస్టల్ విభాగం ద్వారా పోస్ట్ / లెటర్ / డెలివరీ చేయబడింది";
			txtState.setText("రాష్ట్రం / UT");
			txtParliamentary.setText("పార్లమెంటరీ నియోజకవర్గం");
			txtAssembly.setText("అసెంబ్లీ");
			txtGuardianRelation.setText("గార్డియన్ రిలేషన్");
			Camera = "కెమెరా";
			Gallery = "గ్యాలరీ";
			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_familymember.setHint(Family_Member);
			
			edt_ComplaintName.setHint(Enter_Guardian_Name);
			edt_EmailAddress.setHint(Nearest_Post);
			rb_father.setText("తండ్రి");
			rb_mother.setText("తల్లి");
			rb_husband.setText("భర్త");
			rb_other.setText("ఇతర");
			btn_submit.setText("సమర్పించు");
		}

		// The locale is switched after the labels are assigned. It changes the JVM default locale
		// and the base resources' configuration, so later getResources lookups, such as the
		// loading and connection messages, resolve against the chosen locale.
		setLocale(language);
		// HNoId comes from the launching intent's honid extra and is sent as LINKEDVOTERID. If the
		// extra is absent it is null, and JSONObject.put with a null value leaves that key out of
		// the request body.
		HNoId = getIntent().getStringExtra("honid");

		// Other is checked before rg_Survey gets its listener, so no toast fires. radioButton is
		// seeded with the localized text, so a user who never touches the group still submits a
		// relation.
		rb_other.setChecked(true);
		radioButton = rb_other.getText().toString();

		
		edt_PhoneNumber.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			// Every edit re-runs filter with the whole current text, so the length error is set
			// again on each keystroke while fewer than ten characters are present.
			@Override
			public void afterTextChanged(Editable s) {
				String text = edt_PhoneNumber.getText().toString()
						.toLowerCase(Locale.getDefault());
				filter(text);
			}
		});

		askForCameraPermission();
		String[] ss = { Birth_Cerf, Marksheet, Passport, PanCard,
				Driving_Lice, AadharCard };
		String[] address = { Select_Address_proof, Indian_Pass, Driving_Lice,
				Bank_Book, RationCard, IncomeTax, WaterBill, Telephone,
				Electricity, GasBill, Indian_Postal };

		Spinner spinner = (Spinner) findViewById(R.id.spinnerAgeProof);
		Spinner spinnerAddress = (Spinner) findViewById(R.id.spinnerAddressProof);

		// Position 0 of both proof spinners holds the localized prompt (Select_Age_proof here,
		// Select_Address_proof at the head of the address array). Each spinner therefore opens
		// showing the instruction rather than a document type.
		ArrayList<String> spinnerArray = new ArrayList<String>();
		spinnerArray.add(Select_Age_proof);
		spinnerArray.add(Birth_Cerf);
		spinnerArray.add(Marksheet);
		spinnerArray.add(Passport);
		spinnerArray.add(PanCard);
		spinnerArray.add(Driving_Lice);
		spinnerArray.add(AadharCard);

		ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_dropdown_item,
				spinnerArray);

		spinner.setAdapter(spinnerArrayAdapter);

		ArrayAdapter<String> spinnerArrayAddress = new ArrayAdapter<String>(
				this, android.R.layout.simple_spinner_dropdown_item, address);

		spinnerAddress.setAdapter(spinnerArrayAddress);
		if (radioButton.equalsIgnoreCase("Other")) {
			radioButton = rb_other.getText().toString();
		}
		
		// A state selection compares the selected entry's stateName with txtView, the text view
		// the state adapter inflated most recently. Only on a match does it store State_ID, empty
		// both child lists and fetch constituencies. Any lookup failure, such as pos past the end
		// of the list or txtView still null, is caught and logged.
		spinner_StateUT
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
					@Override
					public void onItemSelected(AdapterView<?> parent,
							View v, int pos, long id) {
						try {
							if (txtView.getText().toString().trim().equalsIgnoreCase(ReportingForm.mSpinneReason.get(pos).get("stateName"))) {
			
							String State_String_ID = ReportingForm.mSpinneReason.get(pos).get("stateID").toString();
							State_ID = State_String_ID;
								mSpinneParliamentary.clear();
								mSpinneAssembly.clear();
								getSpinnerParlimentary();
						}
						} catch (Exception ex) {
							ex.printStackTrace();
							Log.i("Error", ex + "");
						}
					}

					@Override
					public void onNothingSelected(AdapterView<?> arg0) {
					}
				});
		// The same gate applies to constituencies, comparing against txtViewPC. A match stores
		// Parliamentary_ID, empties the assembly list and fetches assemblies for that
		// constituency.
		spinner_parliamentary
		.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent,
					View v, int pos, long id) {
				try {
					if (txtViewPC.getText().toString().trim().equalsIgnoreCase(mSpinneParliamentary.get(pos).get("pcName"))) {
					String Parliamentary_String_ID = mSpinneParliamentary.get(pos).get("pcid").toString();
					Parliamentary_ID = Parliamentary_String_ID;
						mSpinneAssembly.clear();
						getSpinnerAssembly();
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.i("Error", ex + "");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// The assembly spinner ends the cascade. A matching selection only records Assembly_ID.
		spinner_Assembly
		.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent,
					View v, int pos, long id) {
				try {
					if (txtViewAssembly.getText().toString().trim().equalsIgnoreCase(mSpinneAssembly.get(pos).get("assemblyName"))) {
					String Assembly_String_ID = mSpinneAssembly.get(pos).get("assemblyId").toString();
					Assembly_ID = Assembly_String_ID;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					Log.i("Error", ex + "");
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});
		// Clearing both static lists before the state fetch drops entries left from an earlier
		// visit. The state list itself is cleared inside getSpinnerStateUT.
		mSpinneParliamentary.clear();
		mSpinneAssembly.clear();
		getSpinnerStateUT();
		
		
		// Each upload label stores its camera/gallery code pair before opening the chooser. The
		// pairs are 11/22 for age proof (the aadharFront fields), 33/44 for address proof (the
		// aadharBack fields), 55/66 for the bill and 77/88 for the passport photo. The adapter is
		// set only after AttachedDisplayDialogBox returns, because that call is what assigns
		// listview.
		uploadedAadharFront.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				cameraPhotos = "11";
				galleryPhotos = "22";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});
		uploadedAadharback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				cameraPhotos = "33";
				galleryPhotos = "44";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});
		uploadedBill.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				cameraPhotos = "55";
				galleryPhotos = "66";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});
		uploadedFiles.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				cameraPhotos = "77";
				galleryPhotos = "88";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});
		rg_Survey.setOnCheckedChangeListener(this);
		btn_submit.setOnClickListener(this);

		// All four image strings leave onCreate empty, which Validate reads as "no image
		// attached".
		aadharFrontBase64String = "";
		aadharBackBase64String = "";
		billBase64String = "";
		photosBase64String = "";

	}

	/**
	 * Replaces the JVM default locale and pushes a configuration carrying that locale into the
	 * base context's resources. The stored code (en, hin, urd, ben, tel) is used directly as the
	 * language tag. Any exception is only printed.
	 */
	public void setLocale(String lang) {
		try {
			myLocale = new Locale(lang);
			Locale.setDefault(myLocale);
			android.content.res.Configuration config = new android.content.res.Configuration();
			config.locale = myLocale;
			getBaseContext().getResources().updateConfiguration(config,
					getBaseContext().getResources().getDisplayMetrics());

		} catch (Exception e) {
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
	 * Checks run in a fixed order, and only the first failure is reported, either as an inline
	 * error on the field or as a toast. For example, an empty full name with no images shows just
	 * the full-name error and returns false. The required image strings are the passport photo,
	 * the address proof and the age proof; the bill string is not checked. The phone needs only
	 * ten or more characters here.
	 */
	private boolean Validate() {

		boolean flag = false;
		if (edt_fullname.getText().length() == 0) {
			edt_fullname.setError(Enter_Full_Name);
		}  else if (edt_ComplaintName.getText().length() == 0) {
			edt_ComplaintName.setError(Enter_Guardian_Name);
		} else if (edt_PhoneNumber.getText().length() < 10) {
			edt_PhoneNumber.setError(Enter_Mobile);
		} else if (photosBase64String.isEmpty() || aadharBackBase64String.isEmpty() || aadharFrontBase64String.isEmpty()) {
			CommonUtilities.ShowToastMessage(ApplyForVotersId.this, Select_All_Images);
		} else if(Assembly_ID.isEmpty() || Parliamentary_ID.isEmpty() || State_ID.isEmpty()){
			CommonUtilities.ShowToastMessage(ApplyForVotersId.this, Select_dropdown);
		}  else {
			flag = true;
		}
		return flag;
	}
	
		/**
		 * Sets the localized phone error whenever the text is under ten characters; "98765", at 5
		 * characters, triggers it. At ten or more characters nothing is set or cleared.
		 * Lowercasing does not change digits.
		 */
		public void filter(String charText) {
			charText = charText.toLowerCase(Locale.getDefault());
			if (charText.length() < 10) {
				edt_PhoneNumber.setError(Enter_Mobile);
			}
		}

	/**
	 * Reads the trimmed field texts and builds one JSON body with them, the four Base64 images,
	 * the relation text and the three location IDs, then posts it. The caller must already have
	 * created and shown pDialog, since both listeners hide it. The relation text is sent twice, as
	 * relation and as grelation, and DeviceType is always A.
	 */
	private void complaintsSaveUser() {

		final String fullname = edt_fullname.getText().toString().trim();
		final String complaintName = edt_ComplaintName.getText().toString().trim();
		final String emailAddress = edt_EmailAddress.getText().toString().trim();
		final String phoneNumber = edt_PhoneNumber.getText().toString().trim();
		final String neighboursVoterId = edt_familymember.getText().toString().trim();

		// AppConstants.APPLYVOTERS supplies the endpoint name appended to the admin API path.
		String url = "https://api.registry.example/api/Admin/" + AppConstants.APPLYVOTERS;

		JSONObject postDataParams = new JSONObject();
		try {

			postDataParams.put("createdby", UserID);
			postDataParams.put("fullname",  fullname);
			postDataParams.put("guardianname", complaintName);
			postDataParams.put("relation", radioButton);
			postDataParams.put("aadharfrntpath", aadharFrontBase64String);
			postDataParams.put("aadharbacktpath", aadharBackBase64String);
			postDataParams.put("currentbill", billBase64String);
			postDataParams.put("profilepic", photosBase64String);
			postDataParams.put("grelation", radioButton);
			postDataParams.put("mobileno",phoneNumber);
			postDataParams.put("NEIGHBOURVOTERID",neighboursVoterId);
			postDataParams.put("emailaddress", emailAddress);
			postDataParams.put("LINKEDVOTERID", HNoId);
			postDataParams.put("ASSEMBLYID",Assembly_ID);
			postDataParams.put("PCID",Parliamentary_ID);
			postDataParams.put("STATEID",State_ID);
			postDataParams.put("DeviceType","A");
			


		} catch (JSONException e) {
			e.printStackTrace();
		}

		// postDataParams becomes the request body, and the reply is parsed as a JSON object.
		// Volley calls both listeners on the main thread, which is why they touch views and the
		// dialog directly.
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postDataParams,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						// The dialog is hidden before the message is inspected, so it closes on
						// every reply, Success or not.
						pDialog.hide();
						Log.v("response", ""+response);
						// Success is decided by the message text alone, compared
						// case-insensitively. The dashboard opens only if objresult is also
						// present; a missing objresult throws before startActivity, and the
						// exception is only printed. Any other message is shown to the user as
						// returned.
						if (response.optString("message").equalsIgnoreCase(
								"Success")) {
							try {
								JSONObject objResult = response
										.getJSONObject("objresult");
								startActivity(new Intent(ApplyForVotersId.this,MainDashboard.class));
								Toast.makeText(ApplyForVotersId.this,"Thank you, Your application is submitted.",Toast.LENGTH_SHORT).show();
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(ApplyForVotersId.this,
									response.optString("message"),
									Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// Network and HTTP failures hide the dialog and show the Volley error text after a
				// fixed prefix. The user stays on the form with all inputs intact.
				pDialog.hide();
				Toast.makeText(ApplyForVotersId.this,
						"Authentication Failed !!!" + error.toString(),
						Toast.LENGTH_LONG).show();
				Log.d("login",
						"Authentication Failed ====>" + error.toString());
			}
		}) {

			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<String, String>();
				params.put("Content-Type", "application/json; charset=utf-8");
				return params;
			}
		};

		// DEFAULT_MAX_RETRIES and DEFAULT_BACKOFF_MULT keep Volley's standard retry count and
		// backoff. Only the per-attempt timeout is raised, to five minutes.
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjectRequest.setRetryPolicy(policy);

		// A fresh request queue is created for each call, as in the three master-data fetches.
		Volley.newRequestQueue(this).add(jsonObjectRequest);
	}

	/**
	 * Runs only on API 23 and later, where camera access is granted at runtime. When the system
	 * says a rationale should be shown, it shows a dialog and requests the permission once that
	 * dialog is dismissed; otherwise it requests at once. Both paths use request code 1, which
	 * onRequestPermissionsResult receives.
	 */
	@SuppressLint("NewApi")
	public void askForCameraPermission() {

		if (Build.VERSION.SDK_INT >= 23) {

			if (ContextCompat.checkSelfPermission(this, CAMERA) != PackageManager.PERMISSION_GRANTED) {

				if (ActivityCompat.shouldShowRequestPermissionRationale(this,
						CAMERA)) {

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Permission access needed");
					builder.setPositiveButton(android.R.string.ok, null);
					builder.setMessage("Please Camera access");
					// The request is made from the dismiss callback, so it happens whether the
					// user taps OK or closes the dialog another way.
					builder.setOnDismissListener(new DialogInterface.OnDismissListener() {

						@TargetApi(23)
						@Override
						public void onDismiss(DialogInterface dialog) {
							requestPermissions(
									new String[] { CAMERA }, 1);
						}
					});
					builder.show();

				} else {
					// No explanation needed, we can request the permission.
					ActivityCompat.requestPermissions(this,
							new String[] { CAMERA }, 1);
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 1: {
			// The result is not acted upon.
			return;
		}
		}
	}

	/**
	 * Creates a new untitled dialog with the list layout, assigns listview from it and shows it,
	 * leaving the adapter for the caller to set. Row 0 starts the camera and row 1 the gallery,
	 * matching the Camera, Gallery order in PopupListAdapter1. Either row dismisses the dialog
	 * after the launch, whether the launch succeeded or failed.
	 */
	void AttachedDisplayDialogBox() {
		dialog = new Dialog(ApplyForVotersId.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_listview);
		listview = (ListView) dialog.findViewById(R.id.listcity);
		dialog.show();

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int pos,
					long id) {
				if (pos == 0) {

					try {
						{
							// Clears the shared image state before capturing. Which slot receives
							// the result is decided later from cameraPhotos, which the tapped
							// label has already set.
							mBitmap = null;
							convertBase64String = "";
							captureImagePath = null;
							imageName = null;

							// The active source gets request code 1 so onActivityResult can tell camera from gallery.
							REQUEST_CAMERA = 1;
							SELECT_FILE = 0;

							Intent intent = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// The camera writes to one fixed file name at the external storage
							// root, so each capture replaces the previous file, and
							// onActivityResult searches for that same name. The FileProvider
							// authority string must match the provider registered for this
							// package.
							File f = new File(
									android.os.Environment.getExternalStorageDirectory(),
									"CapturePhoto.jpg");	
							if (Build.VERSION.SDK_INT>23) {
					        	 Uri photoUri = FileProvider.getUriForFile(ApplyForVotersId.this.getApplication(), "com.jalbeto.jalbeto", f);
					             intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
							}
							else {

								Uri photoUri = FileProvider.getUriForFile(ApplyForVotersId.this.getApplication(), "com.jalbeto.jalbeto", f);

								intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
							}
					        // Lets the camera app write to the content URI it was given.
					        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
							startActivityForResult(intent, REQUEST_CAMERA);
						}
					} catch (Exception ex) {
						// Any failure building the URI or launching the capture, such as no
						// installed app handling the capture intent, ends in this toast with the
						// exception text.
						Toast.makeText(getApplicationContext(),
								"Please Enable Camera Permission" + ex,
								Toast.LENGTH_LONG).show();
					}
					dialog.dismiss();

				} else if (pos == 1) {

					try {
						{
							mBitmap = null;
							convertBase64String = "";
							captureImagePath = null;
							imageName = null;

							// For the gallery, SELECT_FILE becomes 1 and REQUEST_CAMERA becomes 0.
							// The result arriving with code 1 then fails the camera test and
							// enters the gallery branch.
							REQUEST_CAMERA = 0;
							SELECT_FILE = 1;

							Intent intent = new Intent(
									Intent.ACTION_PICK,
									android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
							// ACTION_PICK on the external images collection, wrapped in a chooser.
							// The picked item's URI comes back as the result's data.
							intent.setType("image/*");
							startActivityForResult(Intent.createChooser(intent,
									"Select File"), SELECT_FILE);

						}
					} catch (Exception ex) {
						Toast.makeText(getApplicationContext(),
								"Please Enable Extenal Storage Permission"
										+ ex.toString(), Toast.LENGTH_LONG)
								.show();
					}
					dialog.dismiss();
				}
			}
		});
	}

	/**
	 * Routes a result by comparing requestCode with the two static codes. Code 1 enters the camera
	 * branch when REQUEST_CAMERA is 1 and the gallery branch when SELECT_FILE is 1. Within a
	 * branch, the slot code picks the Base64 field and preview to fill. A result other than
	 * RESULT_OK changes nothing, and the not-taken toast appears only when the code matches
	 * neither stored value.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      
		if (requestCode == REQUEST_CAMERA) {
			if (resultCode == RESULT_OK) {
				try {
					// The four camera blocks are separate if statements, but cameraPhotos holds
					// one code at a time, so at most one of them runs.
					if (cameraPhotos.equals("11")) {

						File f = new File(Environment
								.getExternalStorageDirectory().toString());
						// listFiles returns null if the directory cannot be listed; the loop then
						// throws, and the outer storage toast appears. If no CapturePhoto.jpg is
						// found, f stays the directory, decodeFile returns null, and the inner
						// catch leaves aadharFrontBase64String unchanged.
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("CapturePhoto.jpg")) {
								f = temp;
								break;
							}
						}

						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							// inSampleSize 4 decodes at a quarter of the width and height, so a
							// 4000×3000 capture becomes 1000×750 before the quality-50 JPEG
							// compression.
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds =false;
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap = BitmapFactory.decodeFile(
									f.getAbsolutePath(), bitmapOptions);
							mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
					byte[] imageBytes = baos.toByteArray();
				
				
							// Flag 0 is Base64.DEFAULT, which wraps the text with line breaks. The
							// temporary capture file is deleted once encoded. The preview is
							// decoded from this same Base64, so it shows exactly the bytes that
							// will be uploaded.
							aadharFrontBase64String = Base64.encodeToString(imageBytes, 0);
							f.delete();
							Log.v("Base64", ""+aadharFrontBase64String);
				
					  imageBytes = Base64.decode(aadharFrontBase64String, 0);
                Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                showImgAadhar1.setVisibility(View.VISIBLE);
				showImgAadhar1.setImageBitmap(decodedImage);
					
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Address-proof capture: the same decode, compress and preview steps, filling
					// aadharBackBase64String and showImgAadhar2.
					if (cameraPhotos.equals("33")) {

						File f = new File(Environment
								.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("CapturePhoto.jpg")) {
								f = temp;
								break;
							}
						}

						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds =false;
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap2 = BitmapFactory.decodeFile(
									f.getAbsolutePath(), bitmapOptions);
							mBitmap2.compress(Bitmap.CompressFormat.JPEG, 50, baos);
					byte[] imageBytes = baos.toByteArray();
					

		        		
		        aadharBackBase64String = Base64.encodeToString(imageBytes, 0);
		        f.delete();
			    Log.v("Base64", ""+aadharBackBase64String);
			   imageBytes = Base64.decode(aadharBackBase64String, 0);
	               Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                showImgAadhar2.setVisibility(View.VISIBLE);
				showImgAadhar2.setImageBitmap(decodedImage); 
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// Bill capture: fills billBase64String and showImgBill.
					if (cameraPhotos.equals("55")) {

						File f = new File(Environment
								.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("CapturePhoto.jpg")) {
								f = temp;
								break;
							}
						}

						try {

							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds =false;
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap3 = BitmapFactory.decodeFile(
									f.getAbsolutePath(), bitmapOptions);
							mBitmap3.compress(Bitmap.CompressFormat.JPEG, 50, baos);
					byte[] imageBytes = baos.toByteArray();
					

		        		
		        billBase64String= Base64.encodeToString(imageBytes, 0);
		        f.delete();
			    Log.v("Base64", ""+billBase64String);
			   imageBytes = Base64.decode(billBase64String, 0);
	               Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                showImgBill.setVisibility(View.VISIBLE);
				showImgBill.setImageBitmap(decodedImage); 
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				
					// Passport-photo capture: fills photosBase64String and showImg.
					if (cameraPhotos.equals("77")) {

						File f = new File(Environment
								.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("CapturePhoto.jpg")) {
								f = temp;
								break;
							}
						}

						try {

							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds =false;
						ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap4 = BitmapFactory.decodeFile(
									f.getAbsolutePath(), bitmapOptions);
							mBitmap4.compress(Bitmap.CompressFormat.JPEG, 50, baos);
					byte[] imageBytes = baos.toByteArray();
					

		        		
		        photosBase64String = Base64.encodeToString(imageBytes, 0);
		        f.delete();
			    Log.v("Base64", ""+photosBase64String);
			   imageBytes = Base64.decode(photosBase64String, 0);
	               Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                                showImg.setVisibility(View.VISIBLE);
				showImg.setImageBitmap(decodedImage); 
						} catch (Exception e) {
							e.printStackTrace();
						}
					}	
				
				} catch (Exception e) {
					// Any failure outside the inner try blocks ends here, including an unreadable
					// storage root.
					Toast.makeText(getApplicationContext(),
							"Please confirm External storage access",
							Toast.LENGTH_LONG).show();
				}
			}
		} else if (requestCode == SELECT_FILE) {
			// For a gallery result, each slot resolves the picked URI to a file path through the
			// DATA column and decodes it. It then downsizes the image, finds a JPEG quality under
			// the size ceiling, writes a cache copy and Base64-encodes the same compression.
			if (resultCode == RESULT_OK) {
				try {
					if (galleryPhotos.equals("22")) {
                                              // 400 × 1024 = 409600 bytes, the ceiling the quality
                                              // loop aims to get under.
                                              int MAX_IMAGE_SIZE = 400*1024;
						Uri selectedImageUri = data.getData();

						String[] projection = { MediaStore.Images.Media.DATA };
						// managedQuery ties the cursor to the activity's lifecycle. A null data
						// URI, or a provider without the DATA column, throws here and ends in the
						// outer storage toast.
						Cursor cursor = managedQuery(selectedImageUri,
								projection, null, null, null);
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						// captureImagePath1 first holds the picked file's path, which the
						// re-decodes below read. It is then overwritten with the cache copy's
						// path.
						captureImagePath1 = cursor.getString(column_index);
						Log.v("Image Path : ", "" + captureImagePath1);
						// The full-size decode goes into the preview before any downsizing, so the
						// preview shows the full resolution.
						mBitmap1 = BitmapFactory.decodeFile(captureImagePath1);
                                                showImgAadhar1.setVisibility(View.VISIBLE);
						showImgAadhar1.setImageBitmap(mBitmap1);
                                                // Downsampling runs only while both sides are at
                                                // least 1024, re-decoding from the file with an
                                                // inSampleSize one larger on each pass. Android
                                                // rounds inSampleSize down to a power of two. For a
                                                // 4000×3000 image, size 2 gives 2000×1500, size 3
                                                // decodes the same, and size 4 gives 1000×750, which
                                                // ends the loop. A 3000×800 image has a side under
                                                // 1024 and is kept at full size.
                                                if(mBitmap1.getWidth() >=1024 && mBitmap1.getHeight() >=1024){
						BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
						bmpOptions.inSampleSize = 1;
						while (mBitmap1.getWidth() >=1024 && mBitmap1.getHeight() >=1024){
							bmpOptions.inSampleSize++;
							mBitmap1= BitmapFactory.decodeFile(captureImagePath1, bmpOptions);
						}
						Log.d("Resize: ", ""+bmpOptions.inSampleSize);
                                                }
			// Quality starts at 104, so the first pass, after subtracting 5, compresses at 99.
			// Each later pass drops 5 more (94, 89, …) until the output is under 409600 bytes. For
			// example, 520000 bytes at 99 followed by 390000 at 94 stops at 94. After 4 the next
			// value is -1, which compress rejects with an exception that ends in the storage
			// toast.
			int compressQuality = 104; 
			int streamLength = MAX_IMAGE_SIZE;
			while (streamLength >= MAX_IMAGE_SIZE){
				ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
				compressQuality -= 5;
				Log.d("Quality: ", ""+compressQuality);
				mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
				byte[] bmpPicByteArray = bmpStream.toByteArray();
				streamLength = bmpPicByteArray.length;
				Log.d("Size: ", ""+streamLength);
			}
		        	   // The cache copy is named after the gallery code, for example
		        	   // gallery22.jpg, so each slot overwrites only its own file. A write failure
		        	   // is logged and does not stop the Base64 step.
		        	   captureImagePath1 = new File(getCacheDir(), "gallery" + galleryPhotos + ".jpg").getPath();
		        	   try{
					   FileOutputStream bmpFile = new FileOutputStream(captureImagePath1);
				   mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
				   bmpFile.flush();
				   bmpFile.close();
		        	   } catch (Exception e) {
				   e.printStackTrace();
				   Log.i("Error on saving file",""+e);
			      }

						BitmapFactory.decodeFile(captureImagePath1);

						ByteArrayOutputStream bao = new ByteArrayOutputStream();
			    // Recompressing at the loop's final quality reproduces the measured stream, so
			    // these JPEG bytes are under 409600 before Base64 adds about a third.
			    mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);

                        // Stored in the age-proof field that Validate requires; flag 0 is
                        // Base64.DEFAULT.
                        aadharFrontBase64String = Base64.encodeToString(bao.toByteArray(),0);
						Log.v("Image Path : ", "" + aadharFrontBase64String);

						System.out
								.println("Image Path : " + captureImagePath1);

					}
					else if (galleryPhotos.equals("44")) {
                                              // Address-proof pick: the same path as the age-proof
                                              // slot, using mBitmap2, captureImagePath2 and a
                                              // gallery44.jpg cache copy, and filling
                                              // aadharBackBase64String and showImgAadhar2.
                                              int MAX_IMAGE_SIZE = 400*1024;
						Uri selectedImageUri = data.getData();

						String[] projection = { MediaStore.Images.Media.DATA };
						Cursor cursor = managedQuery(selectedImageUri,
								projection, null, null, null);
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						captureImagePath2= cursor.getString(column_index);
						Log.v("Image Path : ", "" + captureImagePath2);
						mBitmap2 = BitmapFactory.decodeFile(captureImagePath2);
                                                showImgAadhar2.setVisibility(View.VISIBLE);
						showImgAadhar2.setImageBitmap(mBitmap2);
                                                if(mBitmap2.getWidth() >=1024 && mBitmap2.getHeight() >=1024){
						BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
						bmpOptions.inSampleSize = 1;
						while (mBitmap2.getWidth() >=1024 && mBitmap2.getHeight() >=1024){
							bmpOptions.inSampleSize++;
							mBitmap2= BitmapFactory.decodeFile(captureImagePath2, bmpOptions);
						}
						Log.d("Resize: ", ""+bmpOptions.inSampleSize);
                                                }
			int compressQuality = 104; 
			int streamLength = MAX_IMAGE_SIZE;
			while (streamLength >= MAX_IMAGE_SIZE){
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
					   FileOutputStream bmpFile = new FileOutputStream(captureImagePath2);
				   mBitmap2.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
				   bmpFile.flush();
				   bmpFile.close();
		        	   } catch (Exception e) {
				   e.printStackTrace();
				   Log.i("Error on saving file",""+e);
			      }

						BitmapFactory.decodeFile(captureImagePath2);

						ByteArrayOutputStream bao = new ByteArrayOutputStream();
			    mBitmap2.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);

          aadharBackBase64String = Base64.encodeToString(bao.toByteArray(),0);
						Log.v("Image Path : ", "" + aadharBackBase64String);

						System.out
								.println("Image Path : " + captureImagePath2);

					}
					
					else if (galleryPhotos.equals("66")) {
                                              // Bill pick: uses mBitmap3, captureImagePath3 and
                                              // gallery66.jpg, filling billBase64String and
                                              // showImgBill.
                                              int MAX_IMAGE_SIZE = 400*1024;
						Uri selectedImageUri = data.getData();

						String[] projection = { MediaStore.Images.Media.DATA };
						Cursor cursor = managedQuery(selectedImageUri,
								projection, null, null, null);
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						captureImagePath3= cursor.getString(column_index);
						Log.v("Image Path : ", "" + captureImagePath3);
						mBitmap3 = BitmapFactory.decodeFile(captureImagePath3);
                                                showImgBill.setVisibility(View.VISIBLE);
						showImgBill.setImageBitmap(mBitmap3);
                                                if(mBitmap3.getWidth() >=1024 && mBitmap3.getHeight() >=1024){
						BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
						bmpOptions.inSampleSize = 1;
						while (mBitmap3.getWidth() >=1024 && mBitmap3.getHeight() >=1024){
							bmpOptions.inSampleSize++;
							mBitmap3= BitmapFactory.decodeFile(captureImagePath3, bmpOptions);
						}
						Log.d("Resize: ", ""+bmpOptions.inSampleSize);
                                                }
			int compressQuality = 104; 
			int streamLength = MAX_IMAGE_SIZE;
			while (streamLength >= MAX_IMAGE_SIZE){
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
					   FileOutputStream bmpFile = new FileOutputStream(captureImagePath3);
				   mBitmap3.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
				   bmpFile.flush();
				   bmpFile.close();
		        	   } catch (Exception e) {
				   e.printStackTrace();
				   Log.i("Error on saving file",""+e);
			      }

						BitmapFactory.decodeFile(captureImagePath3);

						ByteArrayOutputStream bao = new ByteArrayOutputStream();
			    mBitmap3.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);

         billBase64String = Base64.encodeToString(bao.toByteArray(),0);
						Log.v("Image Path : ", "" + billBase64String);

						System.out
								.println("Image Path : " + captureImagePath3);

					}
					
					else if (galleryPhotos.equals("88")) {
                                              // Passport-photo pick: uses mBitmap4,
                                              // captureImagePath4 and gallery88.jpg, filling
                                              // photosBase64String and showImg.
                                              int MAX_IMAGE_SIZE = 400*1024;
						Uri selectedImageUri = data.getData();

						String[] projection = { MediaStore.Images.Media.DATA };
						Cursor cursor = managedQuery(selectedImageUri,
								projection, null, null, null);
						int column_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						captureImagePath4= cursor.getString(column_index);
						Log.v("Image Path : ", "" + captureImagePath4);
						mBitmap4 = BitmapFactory.decodeFile(captureImagePath4);
                                                showImg.setVisibility(View.VISIBLE);
						showImg.setImageBitmap(mBitmap4);
                                                if(mBitmap4.getWidth() >=1024 && mBitmap4.getHeight() >=1024){
						BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
						bmpOptions.inSampleSize = 1;
						while (mBitmap4.getWidth() >=1024 && mBitmap4.getHeight() >=1024){
							bmpOptions.inSampleSize++;
							mBitmap4= BitmapFactory.decodeFile(captureImagePath4, bmpOptions);
						}
						Log.d("Resize: ", ""+bmpOptions.inSampleSize);
                                                }
			int compressQuality = 104; 
			int streamLength = MAX_IMAGE_SIZE;
			while (streamLength >= MAX_IMAGE_SIZE){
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
					   FileOutputStream bmpFile = new FileOutputStream(captureImagePath4);
				   mBitmap4.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
				   bmpFile.flush();
				   bmpFile.close();
		        	   } catch (Exception e) {
				   e.printStackTrace();
				   Log.i("Error on saving file",""+e);
			      }

						BitmapFactory.decodeFile(captureImagePath4);

						ByteArrayOutputStream bao = new ByteArrayOutputStream();
			    mBitmap4.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);

          photosBase64String = Base64.encodeToString(bao.toByteArray(),0);
						Log.v("Image Path : ", "" + photosBase64String);

						System.out
								.println("Image Path : " + captureImagePath4);

					}

					
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(),
							"Please confirm External storage access",
							Toast.LENGTH_LONG).show();
				}
			}
		}

		else {
			// Reached only for a request code equal to neither stored code.
			Toast.makeText(ApplyForVotersId.this, picture_not_taken,
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Compresses to JPEG at quality 100 and encodes it with Base64.DEFAULT line wrapping. bm must
	 * be non-null.
	 */
	private String encodeImage(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		String encImage = Base64.encodeToString(baos.toByteArray(),
				Base64.DEFAULT);
		return encImage;
	}

	/**
	 * Queries the DATA column of every external image and returns the path in the last row of the
	 * provider's default order, also storing it in mImageCaptureUri. With no images, moveToLast
	 * finds no row and getString throws.
	 */
	public String getOriginalImagePath() {
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null,
				null, null);
		int column_index_data = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToLast();

		mImageCaptureUri = cursor.getString(column_index_data);

		return cursor.getString(column_index_data);
	}

	/**
	 * Scales inImage to exactly 500×500, whatever its aspect ratio, encodes it as PNG and stores
	 * the Base64 in aadharFrontBase64String. The returned Uri is parsed from that Base64 text.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		Bitmap bitmap = Bitmap.createScaledBitmap(inImage, 500, 500, true);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        
		aadharFrontBase64String = Base64.encodeToString(bytes.toByteArray(), 0);
		Log.v("Image Path : ", "" + aadharFrontBase64String);

		return Uri.parse(aadharFrontBase64String);

	}

	/**
	 * Returns the DATA column of the first row for uri. getColumnIndex gives -1 when the column is
	 * absent, and the local filepath only logs that index as text.
	 */
	public String getRealPathFromURI(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		String filepath = Integer.toString(idx);
		Log.d("filepath", "" + filepath);
		return cursor.getString(idx);
	}

	/**
	 * Encodes inImage as quality-99 JPEG into aadharBackBase64String and separately inserts the
	 * bitmap into the media store, keeping the returned URI string in captureImagePath2.
	 * insertImage returns null on failure, and Uri.parse(null) then throws.
	 */
	public Uri getImageUri1(Context inContext, Bitmap inImage) {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);

		captureImagePath2 = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "Title", null);
		

		aadharBackBase64String = Base64.encodeToString(bytes.toByteArray(), 0);
		Log.v("Image Path : ", "" + aadharBackBase64String);
		Log.d("path", "" + captureImagePath2);

		return Uri.parse(captureImagePath2);

	}

	/**
	 * Same first-row DATA lookup as getRealPathFromURI.
	 */
	public String getRealPathFromURI1(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		String filepath = Integer.toString(idx);
		Log.d("filepath", "" + filepath);
		return cursor.getString(idx);
	}
	
	
	/**
	 * Same steps as getImageUri1, but fills billBase64String and captureImagePath3.
	 */
	public Uri getImageUri2(Context inContext, Bitmap inImage) {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);

		captureImagePath3 = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "Title", null);
		

		billBase64String = Base64.encodeToString(bytes.toByteArray(), 0);
		Log.v("Image Path : ", "" + billBase64String);
		Log.d("path", "" + captureImagePath3);

		return Uri.parse(captureImagePath3);

	}

	/**
	 * Same first-row DATA lookup as getRealPathFromURI.
	 */
	public String getRealPathFromURI2(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		String filepath = Integer.toString(idx);
		Log.d("filepath", "" + filepath);
		return cursor.getString(idx);
	}
	
/**
 * Same steps as getImageUri1, but fills photosBase64String and captureImagePath4.
 */
public Uri getImageUri3(Context inContext, Bitmap inImage) {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);

		captureImagePath4 = MediaStore.Images.Media.insertImage(
				inContext.getContentResolver(), inImage, "Title", null);
		

		photosBase64String = Base64.encodeToString(bytes.toByteArray(), 0);
		Log.v("Image Path : ", "" + photosBase64String);
		Log.d("path", "" + captureImagePath4);

		return Uri.parse(captureImagePath4);

	}

	/**
	 * Same first-row DATA lookup as getRealPathFromURI.
	 */
	public String getRealPathFromURI3(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
		String filepath = Integer.toString(idx);
		Log.d("filepath", "" + filepath);
		return cursor.getString(idx);
	}
	
	/**
	 * Sizes the array from the file length cast to int, so a length above Integer.MAX_VALUE
	 * becomes a bad size. It reads once, so the array holds only as many bytes as that single read
	 * delivered. A missing file throws FileNotFoundException when the stream is opened.
	 */
	public static byte[] fileToByteArray(String path) throws IOException {
		File imagefile = new File(path);
		// create array
		byte[] data = new byte[(int) imagefile.length()];
		FileInputStream fis = new FileInputStream(imagefile);
		// read the data
		fis.read(data);
		fis.close();

		return data;
	}
	/**
	 * Clears the state list shared with ReportingForm and requests TypeId 9 masters with FilterId
	 * 0. On a Success reply it fills that list with stateID/stateName maps and gives the state
	 * spinner a new adapter over it. The progress dialog is created and shown before the request
	 * is queued, so the listeners always find a pDialog to hide.
	 */
	public void getSpinnerStateUT() {

		ReportingForm.mSpinneReason.clear();

		// The language code travels in the UserID query parameter. When no language branch
		// matched, it is the text null.
		String url = "https://api.registry.example/api/Admin/GetMasters?FilterId=" + 0 + "&TypeId=9&UserID="+strLanguage;

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", ""+response);
						pDialog.hide();
						if (response.optString("message").equalsIgnoreCase("Success")) {
							try {

								// A missing objresult, state array or field throws JSONException,
								// which is printed. No new adapter is set, and entries added
								// before the failure stay in the shared list.
								JSONObject obj = response.getJSONObject("objresult");
								JSONArray info = obj.getJSONArray("state");
								Log.d("stateID",info.toString());

								// Array order is kept, so spinner position i is array index i. The
								// selection listener relies on this when it indexes the list with
								// pos.
								for (int i = 0; i < info.length(); i++) {

									JSONObject mObj = info.getJSONObject(i);
									HashMap<String, String> mMap = new HashMap<String, String>();
									mMap.put("stateID", mObj.getString("stateID"));
									mMap.put("stateName", mObj.getString("stateName"));

									ReportingForm.mSpinneReason.add(mMap);

									Log.d("stateID",mObj.getString("stateID"));
									Log.d("stateName", mObj.getString("stateName"));


								}

								// A new adapter is set instead of notifying the old one, because
								// this adapter's observer methods are empty and would not pass
								// changes to the spinner.
								MyAdapterGetCategory adapter_spinner = new MyAdapterGetCategory(ReportingForm.mSpinneReason);
								adapter_spinner
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_StateUT.setAdapter(adapter_spinner);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else {
							Toast.makeText(ApplyForVotersId.this,
									response.optString("message"),
									Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.hide();
				CommonUtilities.ShowToastMessage(ApplyForVotersId.this, getResources().getString(R.string.internet_connection));
			}

		});
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);

		pDialog = new ProgressDialog(ApplyForVotersId.this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		Volley.newRequestQueue(this).add(jsonObjReq);

	}

	

	/**
	 * Requests TypeId 11 filtered by State_ID and fills mSpinneParliamentary with pcid/pcName
	 * maps. Unlike the state fetch, a non-Success reply still sets an adapter over the
	 * already-cleared list, so the spinner then shows no constituencies.
	 */
	public void getSpinnerParlimentary() {
		
	    mSpinneParliamentary.clear();
	    
		String url = "https://api.registry.example/api/Admin/GetMasters?FilterId=" + State_ID + "&TypeId=11&UserID="+strLanguage;

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", ""+response);
						pDialog.hide();
						if (response.optString("message").equalsIgnoreCase("Success")) {
							try {

								JSONObject obj = response.getJSONObject("objresult");
								// This reply's array is also read from the state key, but its
								// entries carry pcid and pcName.
								JSONArray info = obj.getJSONArray("state");
								Log.d("pcid",info.toString());

								for (int i = 0; i < info.length(); i++) {

									JSONObject mObj = info.getJSONObject(i);
									HashMap<String, String> mMap = new HashMap<String, String>();
									mMap.put("pcid", mObj.getString("pcid"));
									mMap.put("pcName", mObj.getString("pcName"));

									mSpinneParliamentary.add(mMap);

									Log.d("pcid",mObj.getString("pcid"));
									Log.d("pcName", mObj.getString("pcName"));


								}

								MyAdapterParlimentary adapter_spinner_parliment = new MyAdapterParlimentary(mSpinneParliamentary);
								adapter_spinner_parliment
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_parliamentary.setAdapter(adapter_spinner_parliment);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else {
							
							MyAdapterParlimentary adapter_spinner_parliment = new MyAdapterParlimentary(mSpinneParliamentary);
							adapter_spinner_parliment
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_parliamentary.setAdapter(adapter_spinner_parliment);
							Toast.makeText(ApplyForVotersId.this,
									response.optString("message"),
									Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.hide();
				CommonUtilities.ShowToastMessage(ApplyForVotersId.this, getResources().getString(R.string.internet_connection));
			}

		});
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);

		pDialog = new ProgressDialog(ApplyForVotersId.this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		Volley.newRequestQueue(this).add(jsonObjReq);

	}
	
	/**
	 * Requests TypeId 10 filtered by Parliamentary_ID and fills mSpinneAssembly with
	 * assemblyId/assemblyName maps. A non-Success reply sets an adapter over the emptied list and
	 * shows the message.
	 */
	public void getSpinnerAssembly() {
		
	    mSpinneAssembly.clear();
	    
		String url = "https://api.registry.example/api/Admin/GetMasters?FilterId=" + Parliamentary_ID + "&TypeId=10&UserID="+strLanguage;

		JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url,null,
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", ""+response);
						pDialog.hide();
						if (response.optString("message").equalsIgnoreCase("Success")) {
							try {

								JSONObject obj = response.getJSONObject("objresult");
								JSONArray info = obj.getJSONArray("state");
								Log.d("assemblyId",info.toString());

								for (int i = 0; i < info.length(); i++) {

									JSONObject mObj = info.getJSONObject(i);
									HashMap<String, String> mMap = new HashMap<String, String>();
									mMap.put("assemblyId", mObj.getString("assemblyId"));
									mMap.put("assemblyName", mObj.getString("assemblyName"));

									mSpinneAssembly.add(mMap);

									Log.d("assemblyId",mObj.getString("assemblyId"));
									Log.d("assemblyName", mObj.getString("assemblyName"));


								}

								MyAdapterAssembly adapter_spinner_assembly = new MyAdapterAssembly(mSpinneAssembly);
								adapter_spinner_assembly
										.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_Assembly.setAdapter(adapter_spinner_assembly);
							} catch (JSONException e) {
								e.printStackTrace();
							}

						} else {
							
							MyAdapterAssembly adapter_spinner_assembly = new MyAdapterAssembly(mSpinneAssembly);
							adapter_spinner_assembly
									.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_Assembly.setAdapter(adapter_spinner_assembly);
							
							Toast.makeText(ApplyForVotersId.this,
									response.optString("message"),
									Toast.LENGTH_SHORT).show();
						}

					}
				}, new Response.ErrorListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.hide();
				CommonUtilities.ShowToastMessage(ApplyForVotersId.this, getResources().getString(R.string.internet_connection));
			}

		});
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS,
				DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);

		pDialog = new ProgressDialog(ApplyForVotersId.this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		Volley.newRequestQueue(this).add(jsonObjReq);

	}
	
	/**
	 * Minimal SpinnerAdapter over the state maps: the count and items come straight from the
	 * shared list, ids are positions, and each row is a fresh spinner_radio view showing
	 * stateName. getView also stores the row's text view in txtView, which the state selection
	 * listener compares against.
	 */
	private class MyAdapterGetCategory implements SpinnerAdapter {

		ArrayList<HashMap<String, String>> data;

		public MyAdapterGetCategory(
				ArrayList<HashMap<String, String>> category_data) {
			data = category_data;
		}

		/**
		 * Observer registration is ignored, so the spinner sees list changes only when a new
		 * adapter is set.
		 */
		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int arg0) {
			return data.get(arg0);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View arg1, ViewGroup arg2) {

			// convertView is ignored, so every call inflates a new row. A missing stateName throws
			// inside the try, and the row keeps whatever text its layout gives it.
			View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.spinner_radio, null);
			txtView =(TextView) v.findViewById(R.id.txtBusiness);
			try{
			txtView.setText(data.get(pos).get("stateName").toString());
			} catch(Exception ex){}
			return v;

		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			// Dropdown rows go through getView, so opening the dropdown also moves txtView to the
			// last row drawn.
			return getView(position, convertView, parent);
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public int getItemViewType(int pos) {

			return  android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			// Always reports non-empty, even for a zero-length list.
			return false;
		}

		/**
		 * Takes a dropdown layout id and leaves it unused; rows always use spinner_radio.
		 */
		public void setDropDownViewResource(int simpleSpinnerDropdownItem) {

		}
	}
	
	/**
	 * Same adapter shape over the constituency maps, showing pcName and keeping the last inflated
	 * row's text view in txtViewPC for the constituency listener.
	 */
	private class MyAdapterParlimentary implements SpinnerAdapter {

		ArrayList<HashMap<String, String>> data;

		public MyAdapterParlimentary(
				ArrayList<HashMap<String, String>> category_data) {
			data = category_data;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int arg0) {
			return data.get(arg0);
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View arg1, ViewGroup arg2) {

			View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
					.inflate(R.layout.spinner_radio, null);
			txtViewPC =(TextView) v.findViewById(R.id.txtBusiness);
			try{
			txtViewPC.setText(data.get(pos).get("pcName").toString());
			} catch(Exception ex){}
			return v;

		}

		@Override
		public View getDropDownView(int position, View convertView,
				ViewGroup parent) {

			return getView(position, convertView, parent);
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public int getItemViewType(int pos) {

			return  android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}

		public void setDropDownViewResource(int simpleSpinnerDropdownItem) {

		}
	}

/**
 * Same adapter shape over the assembly maps, showing assemblyName and keeping the last inflated
 * row's text view in txtViewAssembly for the assembly listener.
 */
private class MyAdapterAssembly implements SpinnerAdapter {

	ArrayList<HashMap<String, String>> data;

	public MyAdapterAssembly(
			ArrayList<HashMap<String, String>> category_data) {
		data = category_data;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int arg0) {
		return data.get(arg0);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View arg1, ViewGroup arg2) {

		View v = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.spinner_radio, null);
		txtViewAssembly =(TextView) v.findViewById(R.id.txtBusiness);
		try{
		txtViewAssembly.setText(data.get(pos).get("assemblyName").toString());
		} catch(Exception ex){}
		return v;

	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {

		return getView(position, convertView, parent);
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public int getItemViewType(int pos) {

		return  android.R.layout.simple_spinner_dropdown_item;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean isEmpty() {
		return false;
	}

	public void setDropDownViewResource(int simpleSpinnerDropdownItem) {

	}
}
	
	/**
	 * Two-row list for the chooser dialog. Positions 0 and 1 are what the dialog's click listener
	 * maps to camera and gallery.
	 */
	private class PopupListAdapter1 extends BaseAdapter {
		/**
		 * Copies the Camera and Gallery labels when the adapter is constructed, after onCreate has
		 * set them for the current language. For an unhandled language both entries are null.
		 */
		private String mIncidents[] = { Camera, Gallery };

		public PopupListAdapter1() {

		}

		public int getCount() {
			return mIncidents.length;
		}

		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// Reuses convertView when the list offers one, and only rebinds the label.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.popup_list_display, null);
			}
			TextView tvnincidents = (TextView) v
					.findViewById(R.id.txtIncidentsName);
			tvnincidents.setText(mIncidents[position]);
			return v;
		}

	}

	/**
	 * Shows the checked button's text as a toast and stores that text in radioButton.
	 * complaintsSaveUser sends it as both relation fields, so the server receives the label in the
	 * chosen language rather than a fixed code.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {

		if (checkedId == R.id.rbSurveyFather) {
			Toast.makeText(getApplicationContext(),
					"" + rb_father.getText().toString(), Toast.LENGTH_SHORT)
					.show();
			radioButton = rb_father.getText().toString();

		}
		if (checkedId == R.id.rbSurveyMother) {
			Toast.makeText(getApplicationContext(),
					"" + rb_mother.getText().toString(), Toast.LENGTH_SHORT)
					.show();
			radioButton = rb_mother.getText().toString();

		}
		if (checkedId == R.id.rbSurveyHusband) {
			Toast.makeText(getApplicationContext(),
					"" + rb_husband.getText().toString(), Toast.LENGTH_SHORT)
					.show();
			radioButton = rb_husband.getText().toString();
		}
		if (checkedId == R.id.rbSurveyOther) {
			Toast.makeText(getApplicationContext(),
					"" + rb_other.getText().toString(), Toast.LENGTH_SHORT)
					.show();
			radioButton = rb_other.getText().toString();

		}
	}

	/**
	 * Handles only the submit button. Once Validate passes, a non-cancelable progress dialog is
	 * shown before complaintsSaveUser runs, and that request's listeners hide it. With no
	 * connection, only a toast appears and nothing is sent.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.comp_submit:

			if (Validate()) {



				if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
					pDialog = new ProgressDialog(ApplyForVotersId.this);
					pDialog.setMessage(getResources().getString(R.string.loading));
					pDialog.setCancelable(false);
					pDialog.show();
					complaintsSaveUser();

				} else {
					CommonUtilities.ShowToastMessage(ApplyForVotersId.this, getResources()
							.getString(R.string.internet_connection));
				}
				
			}

			break;

		}

	}

	/**
	 * finish runs before the default back handling, so the activity closes. The static location
	 * lists keep their contents until the next onCreate clears them.
	 */
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
}
