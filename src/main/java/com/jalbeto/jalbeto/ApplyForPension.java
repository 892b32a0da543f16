/*
 * Collects a pension application on one screen and posts it as JSON to a remote service. onCreate
 * reads the stored language code and fills every label, hint and option list for that language. It
 * then starts a chain of master-data requests: state, then parliamentary constituency, then
 * assembly, each filtered by the id picked in the spinner before it. Nine document slots each take
 * a picture from the camera or the gallery through a small chooser dialog. Before launching, the
 * code stores which slot was tapped in cameraPhotos and galleryPhotos, and onActivityResult reads
 * those codes to decide which base64 field and preview receive the image. On submit, the text
 * fields are validated, the base64 strings and the selected codes are placed into one JSON body,
 * and the result decides whether the app moves to the dashboard.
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
import android.provider.MediaStore.Images.ImageColumns;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Editable;
import android.text.TextWatcher;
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
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for the guardian radio group and for the submit button.
 * onCreate registers it for both only after it has set the default values, so those defaults do
 * not fire the handlers.
 */
public class ApplyForPension extends Activity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
	/**
	 * Timeout for each attempt of all four network requests in this class: 300000 ms is 300 s, or
	 * five minutes. Large base64 image bodies on slow links are given time to finish before Volley
	 * gives up.
	 */
	private static final int MY_SOCKET_TIMEOUT_MS = 300000;
	private ProgressDialog pDialog;
	TextView txtFileName;
	EditText edt_ComplaintName, edt_EmailAddress, edt_PhoneNumber,edt_fullname;
	EditText edt_Breifly, edt_Location;
	ReportingForm.GPSTracker gps;
	Dialog dialog;
	ImageButton submit;
	EditText edt_familymember;
	ListView listview;
	/**
	 * These lists are static, so every instance of this activity shares them and they survive
	 * after the screen closes. The parliamentary and assembly lists are cleared before each fetch
	 * and refilled from the response. The state list used by this screen is
	 * ReportingForm.mSpinneReason, not the list declared here.
	 */
	public static ArrayList<HashMap<String, String>> mSpinneReason = new ArrayList<HashMap<String, String>>();
	public static ArrayList<HashMap<String, String>> mSpinneAssembly = new ArrayList<HashMap<String, String>>();
	public static ArrayList<HashMap<String, String>> mSpinneParliamentary = new ArrayList<HashMap<String, String>>();

	/**
	 * One base64 JPEG string per document slot. A slot the user never fills stays "", and that
	 * empty string is what complaintsSaveUser sends for it. onCreate sets them to "" again at its
	 * end.
	 */
	String convertBase64String = "";
	String aadharFrontBase64String = "";
	String aadharBackBase64String = "";
	String billBase64String = "";
	String photosBase64String = "";
	String pensionTypeBase64String = "";
	String rationFrontBase64String = "";
	String rationBackBase64String = "";
	String bankBookBase64String = "";
	String presentAddressBase64String = "";
	String photoData;
	String imageString;

	// File Pick from gallery
	private static int SELECT_FILE;
	/**
	 * Request codes shared between the chooser dialog and onActivityResult. Choosing the camera
	 * sets REQUEST_CAMERA to 1 and SELECT_FILE to 0; choosing the gallery swaps them. Both start
	 * at 0. Example: after a gallery launch with code 1, REQUEST_CAMERA is 0, so the camera branch
	 * is skipped and the SELECT_FILE branch matches.
	 */
	private static int REQUEST_CAMERA;
	String mImageCaptureUri;
	String captureImagePath = "";

	/**
	 * Gallery paths for slots 2 to 18, one per slot. Each first holds the media-store file path of
	 * the picked image. It is then replaced by the path of the recompressed copy in the cache
	 * directory.
	 */
	String captureImagePath1 = "";
	String captureImagePath2 = "";
	String captureImagePath3 = "";
	String captureImagePath4 = "";
	String captureImagePath5 = "";
	String captureImagePath6 = "";
	String captureImagePath7 = "";
	String captureImagePath8 = "";
	String captureImagePath9 = "";

	/**
	 * Decoded bitmaps for the nine slots. The camera capture for slot 1 uses mBitmap while the
	 * gallery pick for slot 2 uses mBitmap1. From slots 3 and 4 onward, the camera and gallery
	 * codes of a pair share the same mBitmap2 to mBitmap9.
	 */
	Bitmap mBitmap, mBitmap1, mBitmap2, mBitmap3, mBitmap4, mBitmap5, mBitmap6, mBitmap7, mBitmap8, mBitmap9;

	private ImageView showImgAadhar1 = null;
	private ImageView showImgAadhar2 = null;
	private ImageView showImgBill = null;
	private ImageView showImg = null;
	private ImageView showImgPension = null;
	private ImageView showImgRationFront = null;
	private ImageView showImgRationBack = null;
	private ImageView showImgBankBook = null;
	private ImageView showImgPresentAddress = null;

	LinearLayout llattached;
	/**
	 * Slot codes set by the upload label that was tapped. Camera codes are odd ("1" to "17") and
	 * gallery codes are even ("2" to "18"). onActivityResult branches on them to pick the target
	 * base64 field and preview.
	 */
	String cameraPhotos;
	String galleryPhotos;
	String camerapathfile;
	String filepath;
	int ImageAttachment;
	private Object imageName = null;
	Object data = "Select Process";
	private int hour;
	private int min;
	String strTime, strDate;

	String Enter_Full_Name,Enter_Guardian_Name,Enter_Mobile,
			Select_All_Images,Select_dropdown,Select_Age_proof,Nearest_Post,Family_Member,Mobile_Number;
	String Birth_Cerf,Marksheet,Passport,PanCard,Driving_Lice,AadharCard;
	String Select_Address_proof,Indian_Pass,Bank_Book,RationCard,IncomeTax,
			WaterBill,Telephone,Electricity,GasBill,Indian_Postal;
	String Address, EmailAddress, GFullName, MobileNo, Father, Mother, Husband, Other;
	String Picture_not_taken;
	String picture_not_taken = "Picture was not taken";
	String please_image = "Please upload image..";

	private RadioButton rb_father, rb_mother, rb_other,rb_husband;
	private RadioGroup rg_Survey;
	/**
	 * Holds the on-screen, localized label of the checked guardian radio button. It is sent as
	 * GUARDIANTYPE, so the value depends on the active language.
	 */
	String radioButton;

	TextView txtState,txtParliamentary,txtAssembly,txtGuardianRelation;
	Spinner spinner_StateUT;
	/**
	 * Set by the three spinner adapters to the TextView of the row they inflated most recently.
	 * The selection listeners compare its text with the name at the selected position before they
	 * act.
	 */
	TextView txtView,txtViewPC,txtViewAssembly,txtView2;
	TextView uploadedFiles, uploadedAadharFront, uploadedAadharback, uploadedBill,uploadedPensionType,
	uploadedRationFront,uploadedRationBack,uploadedPresentAddresss,uploadedBankbook;
	TextView txtPensionType,txtAdharCard,txtRationCard,txtBankBook,txtAddressProof,txtProfilePicture;
	TextView txtPensionLable;
	/**
	 * Pension type code chosen from spinnerPensionType: "O", "W", "SW", "DW", "DD" or "DB". It
	 * stays null until the spinner reports a selection.
	 */
	String strPensionType;
	String OldAge,Widow,SingleWoman,DesertedWoman,Divorcee,Disability,Camera,Gallery;
	String widowCertificate, singleWomanCertificate, desertedCertificate,divorceeCertificate, disabilityCertificate;

	LinearLayout llPensionHide;
	Spinner spinner_parliamentary,spinner_Assembly,spinner_Category;
	/**
	 * Ids picked in the cascading spinners. State_ID is the FilterId of the parliamentary fetch,
	 * and Parliamentary_ID is the FilterId of the assembly fetch.
	 */
	String State_ID = "";
	String Parliamentary_ID = "";
	String Assembly_ID = "";
	/**
	 * Read from the "seqId" preferences under "seq_Id", with "0" as the fallback, and sent as
	 * CREATEDBY.
	 */
	String UserID;
	SharedPreferences prefs;
	boolean atpref;
	String  language, Category_ID;
	private Locale myLocale;
	String MobilePattern = "[0-9]{10}";
	Button btn_submit;
	private ArrayList save_Path = new ArrayList();
	String HNoId;
	/**
	 * Numeric language code, "1" to "5", set by the language branches in onCreate. It is passed as
	 * the UserID query parameter of every master-data request.
	 */
	String strLanguage;

	/**
	 * Returns the same list object the activity holds, so a caller that changes it changes the
	 * activity's list.
	 */
	public ArrayList getSave_Path() {
		return this.save_Path;
	}

	@Override
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.apply_for_pension);

		ActionBar ab = getActionBar();
		// This title is replaced inside whichever language branch runs below.
		ab.setTitle(getResources().getString(R.string.apply_for_voters));
		// setStatusBarColor exists only from API 21. The FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag
		// must be set for the colour to be drawn.
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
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
		uploadedPensionType = (TextView) findViewById(R.id.uploadedPensionType);
		uploadedRationFront = (TextView) findViewById(R.id.uploadedRationFront);
		uploadedRationBack = (TextView) findViewById(R.id.uploadedRationBack);
		uploadedPresentAddresss = (TextView) findViewById(R.id.uploadedPresentAddress);
		uploadedBankbook = (TextView) findViewById(R.id.uploadedBankBook);

		showImgAadhar1 = (ImageView) findViewById(R.id.imgShowAadharFrnt);
		showImgAadhar2 = (ImageView) findViewById(R.id.imgShowAadharBack);
		showImgBill = (ImageView) findViewById(R.id.imgShowBill);
		showImg = (ImageView) findViewById(R.id.imgShow);
		showImgPension = (ImageView) findViewById(R.id.imgShowPensionType);
		showImgRationFront = (ImageView) findViewById(R.id.imgShowRationFrnt);
		showImgRationBack = (ImageView) findViewById(R.id.imgShowRationBack);
		showImgBankBook = (ImageView) findViewById(R.id.imgShowBankBook);
		showImgPresentAddress = (ImageView) findViewById(R.id.imgShowPresentAddress);

		rg_Survey = (RadioGroup) findViewById(R.id.rgSurvey);
		rb_father = (RadioButton) findViewById(R.id.rbSurveyFather);
		rb_mother = (RadioButton) findViewById(R.id.rbSurveyMother);
		rb_husband = (RadioButton) findViewById(R.id.rbSurveyHusband);
		rb_other = (RadioButton) findViewById(R.id.rbSurveyOther);
		spinner_StateUT = (Spinner) findViewById(R.id.spinnerStateUT);
		spinner_parliamentary = (Spinner) findViewById(R.id.spinnerParliamentary);
		spinner_Assembly = (Spinner) findViewById(R.id.spinnerAssembly);

		txtPensionType = (TextView) findViewById(R.id.txtPensionType);
		txtAdharCard = (TextView) findViewById(R.id.txtAadharUpload);
		txtRationCard = (TextView) findViewById(R.id.txtRationCard);
		txtBankBook = (TextView) findViewById(R.id.txtBankBook);
		txtAddressProof = (TextView) findViewById(R.id.txtPresentAddress);
		txtProfilePicture = (TextView) findViewById(R.id.txtProfilePicture);

		llPensionHide = (LinearLayout) findViewById(R.id.llPensionTypeHide);
		txtPensionLable = (TextView)findViewById(R.id.txtPensionLable);
		// The certificate upload section starts hidden. The pension-type listener shows it for
		// every type except the first.
		llPensionHide.setVisibility(View.GONE);

		SharedPreferences pref = getSharedPreferences("seqId", Context.MODE_PRIVATE);
		// The fallback "0" is what CREATEDBY carries when no id has been saved.
		UserID = pref.getString("seq_Id", "0");
		prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
		// The fallback passed here is the field's own current value, which is null in a fresh
		// activity. The equals calls below therefore rely on a "Language" entry having been stored
		// earlier.
		language = prefs.getString("Language", language);

		// Each language branch sets strLanguage and every localized string and view text used
		// later. The option lists, certificate labels and chooser labels built after this point
		// read these fields. A code outside the five handled here leaves all of them unset.
		if (language.equals("en")) {
			strLanguage = "1";
			Enter_Full_Name = "Guardian Full Name";
			Enter_Guardian_Name = "Annul Income";
			Enter_Mobile = "Please enter valid 10 digit phone number";
			Nearest_Post = "Caste";
			Mobile_Number = "Mobile";
			Family_Member = "Created By";
			Select_All_Images = "Select all the three Images";
			Select_dropdown = "Please select all the values.";

			ab.setTitle("Apply For Pension");
			OldAge = "Old Age";
			Widow = "Widow";
			SingleWoman = "Single Woman";
			DesertedWoman = "Deserted Woman";
			Divorcee = "Divorcee";
			Disability = "Disability";

			widowCertificate = "Widow Certificate";
			singleWomanCertificate = "Single Woman Certificate";
			desertedCertificate = "Deserted Certificate";
			divorceeCertificate = "Divorcee Certificate";
			disabilityCertificate = "Disability Certificate";

			txtPensionType.setText("Pension Type");
			txtAdharCard.setText("Aadhar Card");
			txtRationCard.setText("Ration Card");
			txtProfilePicture.setText("Profile Picture");
			txtBankBook.setText("Bank Passbook With Account No");
			txtAddressProof.setText("Present Address");
			uploadedPensionType.setText("Upload Document");
			uploadedFiles.setText("Passport Size Photo");
			uploadedAadharFront.setText("Aadhar Front");
			uploadedAadharback.setText("Aadhar Back");
			uploadedRationFront.setText("Ration Card Front");
			uploadedRationBack.setText("Ration Card Back");
			uploadedBankbook.setText("Bank PassBook");
			uploadedPresentAddresss.setText("Address Proof");

			Select_Age_proof = "Select Age Proof Document Type";
			Birth_Cerf = "Birth Certificate";
			Marksheet = "5 or 8 or 10th Marksheet";
			Passport = "Passport";
			PanCard = "PAN Card";
			Driving_Lice = "Driving License";
			AadharCard = "Aadhar Card";
			Camera = "Camera";
			Gallery = "Gallery";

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
			Indian_Postal = "Post/Letter/Delivered through Indian Postal Department";

			txtState.setText("State/UT");
			txtParliamentary.setText("Parliamentary Constituency");
			txtAssembly.setText("Assembly");
			txtGuardianRelation.setText("Guardian Type");

			// Hints follow the payload mapping in complaintsSaveUser. edt_fullname is sent as the
			// guardian name, edt_ComplaintName as ANNUALINCOME and edt_EmailAddress as CASTE.
			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_familymember.setHint(Family_Member);
			edt_ComplaintName.setHint(Enter_Guardian_Name);
			edt_EmailAddress.setHint(Nearest_Post);

			rb_father.setText("Father");
			rb_mother.setText("Mother");
			rb_husband.setText("Husband");
			rb_other.setText("Other");

			btn_submit.setText("SUBMIT");

		}
		else if (language.equals("hin")) {
			// Same set of assignments as the "en" branch, with strLanguage "2".
			strLanguage = "2";

			OldAge = "बुढ़ापा";
			Widow = "विधवा";
			SingleWoman = "अकेली महिला";
			DesertedWoman = "निर्जन स्त्री";
			Divorcee = "त्याग किया हुआ स्री";
			Disability = "विकलांगताविकलांगता";
			Camera = "कैमरा";
			Gallery = "गेलरी";

			txtPensionType.setText("पेंशन का प्रकार");
			txtAdharCard.setText("आधार कार्ड");
			txtRationCard.setText("राशन पत्रिका");
			txtProfilePicture.setText("प्रोफ़ाइल फोटो");
			txtBankBook.setText("खाता संख्या के साथ बैंक पासबुक");
			txtAddressProof.setText("वर्तमान पता");
			widowCertificate = "विधवा प्रमाणपत्र";
			singleWomanCertificate = "एकल महिला प्रमाण पत्र";
			desertedCertificate = "सुनसान प्रमाण पत्र";
			divorceeCertificate = "तलाक प्रमाण पत्र";
			disabilityCertificate = "विकलांगता प्रमाण पत्र";

			uploadedPensionType.setText("दस्तावेज़ अपलोड करें");
			uploadedFiles.setText("पासपोर्ट साइज फोटो");
			uploadedAadharFront.setText("आधार मोर्चा");
			uploadedAadharback.setText("आधार बैक");
			uploadedRationFront.setText("राशन कार्ड मोर्चा");
			uploadedRationBack.setText("राशन कार्ड वापस");
			uploadedBankbook.setText("बैंक पासबुक");
			uploadedPresentAddresss.setText("पते का सबूत");

			Enter_Full_Name = "पूरा नाम दर्ज करें";
			Enter_Guardian_Name = "संरक्षक का पूरा नाम दर्ज करें";
			Enter_Mobile = "कृपया मान्य 10 अंकों वाला फ़ोन नंबर दर्ज करें";
			Nearest_Post = "निकटतम डाकघर का नाम";
			Mobile_Number = "फ़ोन नंबर";
			Family_Member = "परिवार का सदस्य या पड़ोसी वोटर आईडी";
			Select_All_Images = "सभी तीन छवियों का चयन करें";
			Select_dropdown = "कृपया सभी मान चुनें।";

			ab.setTitle("पेंशन के लिए आवेदन करें");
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

			edt_fullname.setHint(Enter_Full_Name);
			edt_PhoneNumber.setHint(Mobile_Number);
			edt_familymember.setHint(Family_Member);
			edt_ComplaintName.setHint(Enter_Guardian_Name);
			edt_EmailAddress.setHint(Nearest_Post);

			rb_father.setText("पिता");
			rb_mother.setText("मां");
			rb_husband.setText("पति");
			rb_other.setText("अन्य");

			btn_submit.setText("प्रस्तुत");
		}
		/// -------- Urdu Language ----///

		else if (language.equals("urd")) {
			// Same set of assignments, with strLanguage "3" sent on master-data requests.
			strLanguage = "3";

			ab.setTitle("پنشن کے لئے درخواست دیں");
			OldAge = "بڑھاپا";
			Widow = "بیوہ";
			SingleWoman = "سنگل ویمن";
			DesertedWoman = "ویران عورت";
			Divorcee = "طلاق دینا";
			Disability = "معذوری";
			Camera = "کیمرہ";
			Gallery = "گیلری";

			txtPensionType.setText("پنشن کی قسم");
			txtAdharCard.setText("آدھار کارڈ");
			txtRationCard.setText("راشن کارڈ");
			txtProfilePicture.setText("پروفائل تصویر");
			txtBankBook.setText("اکاؤنٹ نمبر کے ساتھ بینک پاس بک");
			txtAddressProof.setText("موجودہ پتہ");
			widowCertificate = "بیوہ سرٹیفکیٹ";
			singleWomanCertificate = "سنگل وومن سرٹیفکیٹ";
			desertedCertificate = "ویران سرٹیفکیٹ";
			divorceeCertificate = "طلاق نامہ";
			disabilityCertificate = "معذوری کا سرٹیفکیٹ";

			uploadedPensionType.setText("دستاویز اپ لوڈ کریں");
			uploadedFiles.setText("پاسپورٹ سائز کی تصویر");
			uploadedAadharFront.setText("آدھار فرنٹ");
			uploadedAadharback.setText("واپس پیچھے");
			uploadedRationFront.setText("راشن کارڈ فرنٹ");
			uploadedRationBack.setText("راشن کارڈ بیک");
			uploadedBankbook.setText("بینک پاس بوک");
			uploadedPresentAddresss.setText("ایڈریس پروف");

			Enter_Full_Name = "پورا نام درج کریں";
			Enter_Guardian_Name = "گارڈین کا پورا نام درج کریں";
			Enter_Mobile = "براہ کرم 10 عدد فون کا درست نمبر درج کریں";
			Nearest_Post = "قریب قریب پوسٹ آفس کا نام";
			Mobile_Number = "فون نمبر";
			Family_Member = "قریب قریب پوسٹ آفس کا نام";
			Select_All_Images = "تینوں امیجز کو منتخب کریں";
			Select_dropdown = "براہ کرم تمام اقدار کو منتخب کریں۔";

			Select_Age_proof = "عمر کا ثبوت دستاویز کی قسم منتخب کریں";
			Birth_Cerf = "پیدائش کا سرٹیفکیٹ";
			Marksheet = "5 یا 8 یا 10 ویں مارکشیٹ";
			Passport = "پاسپورٹ";
			PanCard = "پین کارڈ";
			Driving_Lice = "ڈرائیونگ لائسنس";
			AadharCard = "آدھار کارڈ";

			Select_Address_proof = "ایڈریس پروف دستاویز کی قسم منتخب کریں";
			Indian_Pass = "ہندوستانی پاسپورٹ";
			Bank_Book = "بینک / پوسٹ آفس پاس بک";
			RationCard = "راشن کارڈ";
			IncomeTax = "انکم ٹیکس کی تشخیص";
			WaterBill = "پانی کا بل";
			Telephone = "ٹیلی فون کا بل";
			Electricity = "بجلی کا بل";
			GasBill = "گیس کنکشن بل";
			Indian_Postal = "پوسٹل / لیٹر / ہندوستانی محکمہ ڈاک کے ذریعہ پہنچایا گیا";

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
		}
		else if (language.equals("ben")) {

			// Same set of assignments, with strLanguage "4".
			strLanguage = "4";

			ab.setTitle("পেনশনের জন্য আবেদন করুন");
			OldAge = "বার্ধক্য";
			Widow = "বিধবা";
			SingleWoman = "অবিবাহিত মহিলা";
			DesertedWoman = "নির্জন মহিলা";
			Divorcee = "বিবাহ বিচ্ছিন্ন";
			Disability = "অক্ষমতা";
			Camera = "ক্যামেরা";
			Gallery = "দরদালান";

			txtPensionType.setText("পেনশনের ধরণ");
			txtAdharCard.setText("আধার কার্ড");
			txtRationCard.setText("রেশন কার্ড");
			txtProfilePicture.setText("প্রোফাইল ছবি");
			txtBankBook.setText("অ্যাকাউন্ট নং সহ ব্যাংক পাসবুক");
			txtAddressProof.setText("বর্তমান ঠিকানা");

			widowCertificate  = "বিধবা শংসাপত্র";
			singleWomanCertificate = "একক মহিলা শংসাপত্র";
			desertedCertificate  = "নির্জন শংসাপত্র";
			divorceeCertificate  = "ডিভোর্সি শংসাপত্র";
			disabilityCertificate   = "অক্ষমতা শংসাপত্র";

			uploadedPensionType.setText("দস্তাবেজ আপলোড করুন");
			uploadedFiles.setText("পাসপোর্ট সাইজের ছবি");
			uploadedAadharFront.setText("আধার ফ্রন্ট");
			uploadedAadharback.setText("বেস ফিরে");
			uploadedRationFront.setText("রেশন কার্ড ফ্রন্ট");
			uploadedRationBack.setText("রেশন কার্ড ফিরে");
			uploadedBankbook.setText("ব্যাংক পাসবুক");
			uploadedPresentAddresss.setText("ঠিকানা প্রমাণ");

			Enter_Full_Name = "পুরো নাম লিখুন";
			Enter_Guardian_Name = "অভিভাবকের পুরো নাম প্রবেশ করান";
			Enter_Mobile = "দয়া করে বৈধ 10 ডিজিটের ফোন নম্বর লিখুন";
			Nearest_Post = "নিকটতম ডাকঘর নাম";
			Mobile_Number = "ফোন নম্বর";
			Family_Member = "পরিবারের সদস্য বা প্রতিবেশী ভোটার আইডি";
			Select_All_Images = "তিনটি চিত্র নির্বাচন করুন";
			Select_dropdown = "সমস্ত মান নির্বাচন করুন।";

			Select_Age_proof = "বয়স প্রুফ নথি প্রকার নির্বাচন করুন";
			Birth_Cerf = "জন্ম সনদ";
			Marksheet = "5 বা 8 বা দশম মার্কশিট";
			Passport = "পাসপোর্ট";
			PanCard = "প্যান কার্ড";
			Driving_Lice = "ড্রাইভিং লাইসেন্স";
			AadharCard = "আধার কার্ড";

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
			Indian_Postal = "ভারতীয় ডাক বিভাগের মাধ্যমে পোস্ট / চিঠি / বিতরণ করা হয়েছে";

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
		}
		// !!TELUGU
		else if (language.equals("tel")) {
			// Same set of assignments, with strLanguage "5".
			strLanguage = "5";

			ab.setTitle("పెన్షన్ కోసం దరఖాస్తు");
			OldAge = "పెద్ద వయస్సు";
			Widow = "భార్య జీవించి లేరు";
			SingleWoman = "ఒంటరి మహిళ";
			DesertedWoman = "నిర్జన మహిళ";
			Divorcee = "విడాకులు తీసుకున్న";
			Disability = "వె\u0c56కల్యం";
			Camera = "కెమెరా";
			Gallery = "గ్యాలరీ";

			txtPensionType.setText("పెన్షన్ రకం");
			txtAdharCard.setText("ఆధార్ కార్డు");
			txtRationCard.setText("రేషన్ కార్డ్");
			txtProfilePicture.setText("ప్రొఫైల్ చిత్రం");
			txtBankBook.setText("ఖాతా సంఖ్యతో బ్యాంక్ పాస్బుక్");
			txtAddressProof.setText("ప్రస్తుత చిరునామా");
			uploadedPensionType.setText("పత్రాన్ని అప్\u200cలోడ్ చేయండి");
			uploadedFiles.setText("పాస్పోర్ట్ సైజు ఫోటో");
			uploadedAadharFront.setText("ఆధార్ ఫ్రంట్");
			uploadedAadharback.setText("బేస్ తిరిగి");
			uploadedRationFront.setText("రేషన్ కార్డ్ ఫ్రంట్");
			uploadedRationBack.setText("రేషన్ కార్డ్ తిరిగి");
			uploadedBankbook.setText("బ్యాంక్ పాస్\u200cబుక్");
			uploadedPresentAddresss.setText("చిరునామా రుజువు");
			widowCertificate = "వితంతు సర్టిఫికేట్";
			singleWomanCertificate = "సింగిల్ ఉమెన్ సర్టిఫికేట్";
			desertedCertificate = "ఎడారి సర్టిఫికేట్";
			divorceeCertificate = "విడాకుల సర్టిఫికేట్";
			disabilityCertificate = "వైకల్యం సర్టిఫికేట్";

			Enter_Full_Name = "పూర్తి పేరు నమోదు చేయండి";
			Enter_Guardian_Name = "గార్డియన్ పూర్తి పేరు నమోదు చేయండి";
			Enter_Mobile = "దయచేసి చెల్లుబాటు అయ్యే 10 అంకెల ఫోన్ నంబర్\u200cను నమోదు చేయండి";
			Nearest_Post = "సమీప పోస్ట్ ఆఫీస్ పేరు";
			Mobile_Number = "ఫోను నంబరు";
			Family_Member = "కుటుంబ సభ్యుడు లేదా పొరుగువారి ఓటరు ID";
			Select_All_Images = "మూడు చిత్రాలను ఎంచుకోండి";
			Select_dropdown = "దయచేసి అన్ని విలువలను ఎంచుకోండి.";

			Select_Age_proof = "వయసు రుజువు పత్ర రకాన్ని ఎంచుకోండి";
			Birth_Cerf = "జనన ధృవీకరణ పత్రం";
			Marksheet = "5 లేదా 8 లేదా 10 వ మార్క్\u200cషీట్";
			Passport = "పాస్పోర్ట్";
			PanCard = "పాన్ కార్డ్";
			Driving_Lice = "వాహనం నడపడానికి చట్టబద్ధమె\u0c56న అర్హత";
			AadharCard = "ఆధార్ కార్డు";
			Select_Address_proof = "చిరునామా ప్రూఫ్ డాక్యుమెంట్ రకాన్ని ఎంచుకోండి";
			Indian_Pass = "ఇండియన్ పాస్పోర్ట్";
			Bank_Book = "బ్యాంక్ / పోస్ట్ ఆఫీస్ పాస్\u200cబుక్";
			RationCard = "రేషన్ కార్డ్";
			IncomeTax = "ఆదాయపు పన్ను అంచనా";
			WaterBill = "నీటి బిల్లు";
			Telephone = "టెలిఫోన్ బిల్లు";
			Electricity = "విద్యుత్ బిల్లు";
			GasBill = "గ్యాస్ కనెక్షన్ బిల్లు";
			Indian_Postal = "భారతీయ పోస్టల్ విభాగం ద్వారా పోస్ట్ / లెటర్ / డెలివరీ చేయబడింది";

			txtState.setText("రాష్ట్రం / UT");
			txtParliamentary.setText("పార్లమెంటరీ నియోజకవర్గం");
			txtAssembly.setText("అసెంబ్లీ");
			txtGuardianRelation.setText("గార్డియన్ రిలేషన్");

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

		// This runs after all the literal texts above, so it affects only resources loaded
		// afterwards, such as R.string.loading and R.string.internet_connection. It also changes
		// Locale.getDefault, which the lowercase calls in filter use.
		setLocale(language);

		Intent mInHNoId = getIntent();
		// Holds null when the launching intent carries no "honid" extra.
		HNoId = mInHNoId.getStringExtra("honid");
		// Checking "Other" before rg_Survey gets its listener means onCheckedChanged does not run
		// for this default. radioButton is therefore seeded directly from the localized label.
		rb_other.setChecked(true);
		radioButton = rb_other.getText().toString();

		// Only afterTextChanged does any work: it re-runs the ten-digit check after each edit.
		edt_PhoneNumber.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void afterTextChanged(Editable s) {
				// Lowercasing leaves digits unchanged, so only the character count reaches filter.
				String text = edt_PhoneNumber.getText().toString().toLowerCase(Locale.getDefault());
				filter(text);
			}
		});

		// Asked at screen start so that the camera option in the chooser dialog can work later.
		askForCameraPermission();
		String[] ss = {Birth_Cerf, Marksheet, Passport, PanCard, Driving_Lice, AadharCard};
		// Index 0 is a prompt string, not a document type. The Driving_Lice value appears in both
		// this list and the age-proof list.
		String[] address = {Select_Address_proof, Indian_Pass, Driving_Lice, Bank_Book, RationCard,
				IncomeTax, WaterBill, Telephone, Electricity, GasBill, Indian_Postal};
		final Spinner spinner = (Spinner) findViewById(R.id.spinnerAgeProof);
		final Spinner spinnerAddress = (Spinner) findViewById(R.id.spinnerAddressProof);
		Spinner spinnerPensionType = (Spinner) findViewById(R.id.spinnerPensionType);
		final ArrayList<String> spinnerArray = new ArrayList<String>();

		// The prompt goes first so that position 0 of the age-proof spinner is not a real choice.
		spinnerArray.add(Select_Age_proof);
		spinnerArray.add(Birth_Cerf);
		spinnerArray.add(Marksheet);
		spinnerArray.add(Passport);
		spinnerArray.add(PanCard);
		spinnerArray.add(Driving_Lice);
		spinnerArray.add(AadharCard);

		final ArrayList<String> spinnerPension = new ArrayList<String>();
		// This order fixes the position-to-code mapping in the listener below: 0 "O", 1 "W", 2
		// "SW", 3 "DW", 4 "DD", 5 "DB". Reordering these adds means changing that mapping too.
		spinnerPension.add(OldAge);
		spinnerPension.add(Widow);
		spinnerPension.add(SingleWoman);
		spinnerPension.add(DesertedWoman);
		spinnerPension.add(Divorcee);
		spinnerPension.add(Disability);

		final ArrayAdapter<String> spinnerAdapterPension = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, spinnerPension);
		spinnerPensionType.setAdapter(spinnerAdapterPension);

		final ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, spinnerArray);
		spinner.setAdapter(spinnerArrayAdapter);

		final ArrayAdapter<String> spinnerArrayAddress = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, address);
		spinnerAddress.setAdapter(spinnerArrayAddress);

		if (radioButton.equalsIgnoreCase("Other")) {
			radioButton  = rb_other.getText().toString();
		}

		spinnerPensionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			// Maps the selected position to strPensionType and toggles the certificate section.
			// The Spinner reports its first selection on its own, so strPensionType is normally
			// "O" before the user touches it.
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				try{
					// Old-age pension needs no extra certificate, so the section is hidden and its
					// label cleared.
					if (pos == 0) {
						strPensionType = "O";
						llPensionHide.setVisibility(View.GONE);
						txtPensionLable.setText("");
					} else if (pos == 1) {
						strPensionType = "W";
						llPensionHide.setVisibility(View.VISIBLE);
						// Every language test assigns the same field, which onCreate already
						// localized. The label is therefore correct for any of the five codes, and
						// any other code leaves it unchanged.
						if (language.equals("en")) {
							txtPensionLable.setText(widowCertificate);
						}
						else if (language.equals("hin")) {
							txtPensionLable.setText(widowCertificate);
						}
						else if (language.equals("urd")) {
							txtPensionLable.setText(widowCertificate);
						}
						else if (language.equals("ben")) {
							txtPensionLable.setText(widowCertificate);
						}
						else if (language.equals("tel")) {
							txtPensionLable.setText(widowCertificate);
						}
					} else if (pos == 2) {
						strPensionType = "SW";
						llPensionHide.setVisibility(View.VISIBLE);
						if (language.equals("en")) {
							txtPensionLable.setText(singleWomanCertificate);
						}
						else if (language.equals("hin")) {
							txtPensionLable.setText(singleWomanCertificate);
						}
						else if (language.equals("urd")) {
							txtPensionLable.setText(singleWomanCertificate);
						}
						else if (language.equals("ben")) {
							txtPensionLable.setText(singleWomanCertificate);
						}
						else if (language.equals("tel")) {
							txtPensionLable.setText(singleWomanCertificate);
						}
					} else if (pos == 3) {
						strPensionType = "DW";
						llPensionHide.setVisibility(View.VISIBLE);
						if (language.equals("en")) {
							txtPensionLable.setText(desertedCertificate);
						}
						else if (language.equals("hin")) {
							txtPensionLable.setText(desertedCertificate);
						}
						else if (language.equals("urd")) {
							txtPensionLable.setText(desertedCertificate);
						}
						else if (language.equals("ben")) {
							txtPensionLable.setText(desertedCertificate);
						}
						else if (language.equals("tel")) {
							txtPensionLable.setText(desertedCertificate);
						}
					} else if (pos == 4) {
						strPensionType = "DD";
						llPensionHide.setVisibility(View.VISIBLE);
						if (language.equals("en")) {
							txtPensionLable.setText(divorceeCertificate);
						}
						else if (language.equals("hin")) {
							txtPensionLable.setText(divorceeCertificate);
						}
						else if (language.equals("urd")) {
							txtPensionLable.setText(divorceeCertificate);
						}
						else if (language.equals("ben")) {
							txtPensionLable.setText(divorceeCertificate);
						}
						else if (language.equals("tel")) {
							txtPensionLable.setText(divorceeCertificate);
						}

					} else if (pos == 5) {
						strPensionType = "DB";
						llPensionHide.setVisibility(View.VISIBLE);
						if (language.equals("en")) {
							txtPensionLable.setText(disabilityCertificate);
						}
						else if (language.equals("hin")) {
							txtPensionLable.setText(disabilityCertificate);
						}
						else if (language.equals("urd")) {
							txtPensionLable.setText(disabilityCertificate);
						}
						else if (language.equals("ben")) {
							txtPensionLable.setText(disabilityCertificate);
						}
						else if (language.equals("tel")) {
							txtPensionLable.setText(disabilityCertificate);
						}
					}
				}catch (Exception ex){
					// Any exception in the mapping is printed and logged, and the previous
					// selection state is kept.
					ex.printStackTrace();
					Log.i("Error",""+ex);
				}
			}

			public void onNothingSelected(AdapterView<?> parent) {

			}
		});

		spinner_StateUT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				try{
					// Acts only when the most recently rendered row's text equals the name at pos.
					// Example: with state rows A and B, selecting B while txtView shows "B"
					// proceeds. If txtView is still null, the resulting exception lands in the
					// catch and is logged.
					if (txtView.getText().toString().trim().equalsIgnoreCase(ReportingForm.mSpinneReason.get(pos).get("stateName"))) {
						State_ID = ReportingForm.mSpinneReason.get(pos).get("stateID").toString();
						// Both child lists are emptied before the refetch, so an assembly list
						// left over from the previous state cannot be matched against a new
						// selection.
						mSpinneParliamentary.clear();
						mSpinneAssembly.clear();
						getSpinnerParlimentary();
					}
				}catch (Exception ex){
					ex.printStackTrace();
					Log.i("Error",""+ex);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spinner_parliamentary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				try{
					if (txtViewPC.getText().toString().trim().equalsIgnoreCase(mSpinneParliamentary.get(pos).get("pcName"))) {
						Parliamentary_ID = mSpinneParliamentary.get(pos).get("pcid").toString();
						mSpinneAssembly.clear();
						getSpinnerAssembly();
					}
				}catch (Exception ex){
					ex.printStackTrace();
					Log.i("Error",""+ex);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spinner_Assembly.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
				try{
					if (txtViewAssembly.getText().toString().trim().equalsIgnoreCase(mSpinneAssembly.get(pos).get("assemblyName"))) {
						Assembly_ID = mSpinneAssembly.get(pos).get("assemblyId").toString();
					}
				}catch (Exception ex){
					ex.printStackTrace();
					Log.i("Error",""+ex);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// The static lists may still hold entries from an earlier instance, so they are emptied
		// before the first state fetch.
		mSpinneParliamentary.clear();
		mSpinneAssembly.clear();
		getSpinnerStateUT();

		uploadedAadharFront.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cameraPhotos = "1";
				galleryPhotos = "2";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});

		uploadedAadharback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cameraPhotos = "3";
				galleryPhotos = "4";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});

		uploadedBill.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cameraPhotos = "5";
				galleryPhotos = "6";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});

		uploadedFiles.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cameraPhotos = "7";
				galleryPhotos = "8";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});

		uploadedPensionType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cameraPhotos = "9";
				galleryPhotos = "10";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});

		uploadedRationFront.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cameraPhotos = "11";
				galleryPhotos = "12";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});

		uploadedRationBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cameraPhotos = "13";
				galleryPhotos = "14";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});

		uploadedBankbook.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cameraPhotos = "15";
				galleryPhotos = "16";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});

		uploadedPresentAddresss.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cameraPhotos = "17";
				galleryPhotos = "18";
				AttachedDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter1());
			}
		});

		// Both listeners are registered only now, after the defaults above have been applied.
		rg_Survey.setOnCheckedChangeListener(this);
		btn_submit.setOnClickListener(this);
		// A fresh screen starts with every document slot empty, so an unfilled slot goes out as
		// "".
		aadharFrontBase64String = "";
		aadharBackBase64String = "";
		billBase64String = "";
		photosBase64String = "";
		pensionTypeBase64String = "";
		rationFrontBase64String = "";
		rationBackBase64String = "";
		bankBookBase64String = "";
		presentAddressBase64String = "";
	}

	/**
	 * Builds a Locale straight from the stored code and applies it as the process default and to
	 * the base context's resources. Any exception is printed and the current configuration is left
	 * in place.
	 */
	public void setLocale(String lang) {

		try {
			myLocale = new Locale(lang);
			Locale.setDefault(myLocale);
			Configuration config = new Configuration();
			config.locale = myLocale;
			// updateConfiguration changes the resources object that later getResources lookups in
			// this activity read from.
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	private boolean isValidEmail(String email) {
		String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

		Pattern pattern = Pattern.compile(EMAIL_PATTERN);

		Matcher matcher = pattern.matcher(email);
		return matcher.matches();
	}

	/**
	 * Checks the three fields in order and stops at the first failure, so only one error marker
	 * appears per tap. It returns true only when all three checks pass.
	 */
	private boolean Validate() {
		boolean valid = false;
		if (edt_fullname.getText().length() == 0) {
			edt_fullname.setError(Enter_Full_Name);
		} else if (edt_ComplaintName.getText().length() == 0) {
			edt_ComplaintName.setError(Enter_Guardian_Name);
		} else if (edt_PhoneNumber.getText().length() < 10) {
			edt_PhoneNumber.setError(Enter_Mobile);
		} else {
			valid = true;
		}
		return valid;
	}

	/**
	 * Called after every edit of the phone field. The framework clears a field's error when its
	 * text changes, so this sets the error again while the length is below 10. Example: after
	 * typing "98765", the error shows; after the tenth digit, it stays cleared.
	 */
	public void filter(final String charText) {
		if (charText.toLowerCase(Locale.getDefault()).length() < 10) {
			edt_PhoneNumber.setError(Enter_Mobile);
		}
	}

	/**
	 * Reads the form fields and builds the JSON body from them plus the base64 fields. It then
	 * queues a POST whose callbacks hide the progress dialog that onClick opened. It must be
	 * called after onClick has created pDialog, because both callbacks hide it.
	 */
	private void complaintsSaveUser() {
		final String fullname = edt_fullname.getText().toString().trim();
		final String annualincome = edt_ComplaintName.getText().toString().trim();
		final String caste = edt_EmailAddress.getText().toString().trim();
		final String phoneNumber = edt_PhoneNumber.getText().toString().trim();
		final String familyMember = edt_familymember.getText().toString().trim();
		// The endpoint is a fixed base address plus the path held in AppConstants.APPLYPENSION.
		String url = "https://api.pension.example/api/Admin/" + AppConstants.APPLYPENSION;

		// Several keys are sent with fixed values: PENSIONID is 0, DEVICETYPE is "A", and
		// FULLNAME, RELATION, AGEPROOFTYPE, ADDRESSPROOFTYPE and EMAILADDRESS are "". The
		// full-name field fills both "guardianname" and "GUARDIANNAME".
		JSONObject postDataParams = new JSONObject();
		try {
			// If the pension spinner never reported a selection, strPensionType is null, and
			// JSONObject.put with a null value leaves PENSIONTYPE out of the body.
			postDataParams.put("PENSIONTYPE", strPensionType);
			postDataParams.put("ANNUALINCOME", annualincome);
			postDataParams.put("guardianname", fullname);
			// Each image key carries one base64 JPEG string, or "" for a slot the user left empty.
			postDataParams.put("PROFILEPIC", photosBase64String);
			postDataParams.put("CREATEDBY", UserID);
			postDataParams.put("DEVICETYPE", "A");
			postDataParams.put("PENSIONID", 0);
			postDataParams.put("AGEPROOFTYPE", "");
			postDataParams.put("ADDRESSPROOFTYPE", "");
			postDataParams.put("FULLNAME", "");
			postDataParams.put("GUARDIANNAME", fullname);
			postDataParams.put("RELATION", "");
			postDataParams.put("AADHARFRNTPATH", aadharFrontBase64String);
			postDataParams.put("RATIONCARDFRNTPATH", rationFrontBase64String);
			postDataParams.put("RATIONCARDBACKPATH", rationBackBase64String);
			postDataParams.put("PASSBOOKWITHPATH", bankBookBase64String);
			postDataParams.put("PENSIONTYPEPATH", pensionTypeBase64String);
			postDataParams.put("PRESENTADDRESSPATH", presentAddressBase64String);
			postDataParams.put("MOBILENO", phoneNumber);
			// Sends the localized label of the checked radio button, so the same choice arrives as
			// different text in each language.
			postDataParams.put("GUARDIANTYPE", radioButton);

			postDataParams.put("AADHARBACKTPATH", aadharBackBase64String);
			postDataParams.put("CASTE", caste);
			postDataParams.put("EMAILADDRESS", "");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, postDataParams, new Response.Listener<JSONObject>()

		{
			@Override
			public void onResponse(JSONObject response) {
				// Hides the dialog that onClick created just before calling this method.
				pDialog.hide();
				Log.v("response", "" + response);
				// optString returns "" when "message" is missing. Such a response goes to the else
				// branch and shows an empty toast.
				if (response.optString("message").equalsIgnoreCase("Success")) {
					try {
						// getJSONObject throws if "objresult" is missing or is not an object. The
						// catch then skips both the navigation and the thank-you toast.
						JSONObject jsonObject = response.getJSONObject("objresult");
						// Opens the dashboard without finishing this activity, so this screen
						// stays on the back stack.
						startActivity(new Intent(ApplyForPension.this, MainDashboard.class));
						Toast.makeText(ApplyForPension.this, "Thank you, Your application is submitted.", Toast.LENGTH_SHORT).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					Toast.makeText(ApplyForPension.this, response.optString("message"), Toast.LENGTH_SHORT).show();
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Covers timeouts, HTTP errors and parse failures alike. The toast includes the
				// Volley error text.
				pDialog.hide();
				Toast.makeText(ApplyForPension.this, "Authentication Failed !!!" + error.toString(), Toast.LENGTH_LONG).show();
				Log.d("login", "Authentication Failed ====>" + error.toString());
			}
		}) {
			// Returns a single Content-Type entry as request parameters. The JSON body itself is
			// the postDataParams object given to the constructor.
			@Override
			protected Map<String, String> getParams() {
				Map<String, String> params = new HashMap<>();
				params.put("Content-Type", "application/json; charset=utf-8");

				return params;
			}

		};

		// Each attempt may wait up to MY_SOCKET_TIMEOUT_MS. The retry count and the backoff come
		// from Volley's defaults.
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
				DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjectRequest.setRetryPolicy(policy);
		// A new request queue is created for each submission instead of reusing one.
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(jsonObjectRequest);
	}

	@SuppressLint("NewApi")
	public void askForCameraPermission() {
		if (Build.VERSION.SDK_INT >= 23) {
			int hasWriteContactsPermission = ContextCompat.checkSelfPermission(this,
					Manifest.permission.CAMERA);
			if (hasWriteContactsPermission != PackageManager.PERMISSION_GRANTED) {
				// This returns true after the user has denied the permission once. In that case an
				// explanation dialog is shown before the request.
				if (ActivityCompat.shouldShowRequestPermissionRationale(this,
						Manifest.permission.CAMERA)) {
					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle("Permission access needed");
					builder.setPositiveButton(android.R.string.ok, null);
					builder.setMessage("Please Camera access");
					// The request is sent when the dialog closes, so the explanation is always
					// seen before the system prompt.
					builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
						@TargetApi(23)
						@Override
						public void onDismiss(DialogInterface dialog) {
							requestPermissions(new String[]
											{android.Manifest.permission.CAMERA},
									1);
						}
					});
					builder.show();
				} else {
					ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, 1);
				}
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 1: {
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				}

			}
		}
	}

	/**
	 * Builds and shows the two-row chooser and assigns the listview field. Callers set the adapter
	 * on listview right after this returns, so this method must run first. Row 0 launches the
	 * camera and row 1 launches the gallery, matching the order of the PopupListAdapter1 labels.
	 */
	void AttachedDisplayDialogBox() {
		dialog = new Dialog(ApplyForPension.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.popup_listview);
		listview = (ListView) dialog.findViewById(R.id.listcity);
		dialog.show();
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if (position == 0) {
					try {
						// Clears state left over from an earlier pick before a new capture starts.
						mBitmap = null;
						convertBase64String = "";
						captureImagePath = null;
						imageName = null;
						// Marks the camera as the launched source so that onActivityResult enters
						// its camera branch.
						REQUEST_CAMERA = 1;
						SELECT_FILE = 0;
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// The capture target is a fixed file in the external storage root.
						// onActivityResult later searches that directory for this same file name.
						File f = new File(Environment.getExternalStorageDirectory(), "CapturedImage.jpg");
						if (Build.VERSION.SDK_INT > 23) {
							// The authority string has to match a FileProvider declared for the
							// app, or getUriForFile throws and the catch below shows the toast.
							Uri photoUri = FileProvider.getUriForFile(getApplication(), "com.jalbeto.jalbeto", f);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
						} else {
							Uri photoUri = FileProvider.getUriForFile(getApplication(), "com.jalbeto.jalbeto", f);
							intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
						}
						// Lets the camera app write to the content URI it was handed.
						intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
						startActivityForResult(intent, REQUEST_CAMERA);
					} catch (Exception ex) {
						Toast.makeText(getApplicationContext(), "Please Enable Camera Permission" + ex, Toast.LENGTH_LONG).show();
					}
					// The chooser closes whether or not the launch succeeded.
					dialog.dismiss();
				} else if (position == 1) {
					try {
						mBitmap = null;
						convertBase64String = "";
						captureImagePath = null;
						imageName = null;
						// Marks the gallery as the launched source, so the result is routed to the
						// SELECT_FILE branch.
						REQUEST_CAMERA = 0;
						SELECT_FILE = 1;
						// Uses a picker over external images wrapped in a chooser. The returned
						// data carries the picked content URI.
						Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
						intent.setType("image/*");
						startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
					} catch (Exception ex) {
						Toast.makeText(getApplicationContext(), "Please Enable Extenal Storage Permission" + ex.toString(), Toast.LENGTH_LONG).show();
					}
					dialog.dismiss();

				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Compared with the static code set when the chooser row was tapped.
		if (requestCode == REQUEST_CAMERA) {

			// A cancelled capture or pick does nothing, so the slot keeps its earlier image and
			// base64 value.
			if (resultCode == RESULT_OK) {
				try {
					// Slot code 1 fills aadharFrontBase64String and showImgAadhar1 from the
					// captured file.
					if (cameraPhotos.equals("1")) {
						File f = new File(Environment.getExternalStorageDirectory().toString());
						// listFiles returns null when the directory cannot be read, and the outer
						// catch then shows the storage toast. If the file is absent, f stays the
						// directory, decodeFile returns null, and the inner catch swallows the
						// failure.
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("CapturedImage.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							// A sample size of 4 decodes one pixel in four along each side.
							// Example: a 4000x3000 capture becomes 1000x750, one sixteenth of the
							// pixels.
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							// down sizing image as it throws OutOfMemory Exception for larger images
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds = false;
							final ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
							// Quality 50 JPEG keeps the base64 body small. The same value is used
							// for every camera slot.
							mBitmap.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							aadharFrontBase64String = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
							// The temporary capture is removed once its bytes are in memory, so
							// the next search only finds a new capture.
							f.delete();
							Log.v("Base64", "" + aadharFrontBase64String);
							// The preview is decoded back from the base64 string, so it shows
							// exactly the compressed image that will be sent.
							imageBytes = android.util.Base64.decode(aadharFrontBase64String, android.util.Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
							showImgAadhar1.setVisibility(View.VISIBLE);
							showImgAadhar1.setImageBitmap(decodedImage);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					else if (cameraPhotos.equals("3")) {
						// Slot code 3 repeats the slot-1 steps into mBitmap2,
						// aadharBackBase64String and showImgAadhar2.
						File f = new File(Environment.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("CapturedImage.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds = false;
							final ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap2 = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
							mBitmap2.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							aadharBackBase64String = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
							f.delete();
							Log.v("Base64", "" + aadharBackBase64String);
							imageBytes = android.util.Base64.decode(aadharBackBase64String, android.util.Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
							showImgAadhar2.setVisibility(View.VISIBLE);
							showImgAadhar2.setImageBitmap(decodedImage);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}

					else if (cameraPhotos.equals("5")) {
						// Slot code 5 repeats the same steps into mBitmap3, billBase64String and
						// showImgBill.
						File f = new File(Environment.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("CapturedImage.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds = false;
							final ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap3 = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
							mBitmap3.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							billBase64String = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
							f.delete();
							Log.v("Base64", "" + billBase64String);
							imageBytes = android.util.Base64.decode(billBase64String, android.util.Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
							showImgBill.setVisibility(View.VISIBLE);
							showImgBill.setImageBitmap(decodedImage);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					else if (cameraPhotos.equals("7")) {
						// Slot code 7 repeats the same steps into mBitmap4, photosBase64String and
						// showImg.
						File f = new File(Environment.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("CapturedImage.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds = false;
							final ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap4 = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
							mBitmap4.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							photosBase64String = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
							f.delete();
							Log.v("Base64", "" + photosBase64String);
							imageBytes = android.util.Base64.decode(photosBase64String, android.util.Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
							showImg.setVisibility(View.VISIBLE);
							showImg.setImageBitmap(decodedImage);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					else if (cameraPhotos.equals("9")) {
						// Slot code 9 repeats the same steps into mBitmap5,
						// pensionTypeBase64String and showImgPension.
						File f = new File(Environment.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("CapturedImage.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds = false;
							final ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap5 = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
							mBitmap5.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							pensionTypeBase64String = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
							f.delete();
							Log.v("Base64", "" + pensionTypeBase64String);
							imageBytes = android.util.Base64.decode(pensionTypeBase64String, android.util.Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
							showImgPension.setVisibility(View.VISIBLE);
							showImgPension.setImageBitmap(decodedImage);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					else if (cameraPhotos.equals("11")) {
						// Slot code 11 repeats the same steps into mBitmap6,
						// rationFrontBase64String and showImgRationFront.
						File f = new File(Environment.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("CapturedImage.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds = false;
							final ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap6 = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
							mBitmap6.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							rationFrontBase64String = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
							f.delete();
							Log.v("Base64", "" + rationFrontBase64String);
							imageBytes = android.util.Base64.decode(rationFrontBase64String, android.util.Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
							showImgRationFront.setVisibility(View.VISIBLE);
							showImgRationFront.setImageBitmap(decodedImage);
						} catch (Exception e) {
							e.printStackTrace();
						}


					}

					else if (cameraPhotos.equals("13")) {
						// Slot code 13 repeats the same steps into mBitmap7,
						// rationBackBase64String and showImgRationBack.
						File f = new File(Environment.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("CapturedImage.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds = false;
							final ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap7 = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
							mBitmap7.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							rationBackBase64String = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
							f.delete();
							Log.v("Base64", "" + rationBackBase64String);
							imageBytes = android.util.Base64.decode(rationBackBase64String, android.util.Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
							showImgRationBack.setVisibility(View.VISIBLE);
							showImgRationBack.setImageBitmap(decodedImage);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
					else if (cameraPhotos.equals("15")) {
						// Slot code 15 repeats the same steps into mBitmap8, bankBookBase64String
						// and showImgBankBook.
						File f = new File(Environment.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("CapturedImage.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds = false;
							final ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap8 = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
							mBitmap8.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							bankBookBase64String = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
							f.delete();
							Log.v("Base64", "" + bankBookBase64String);
							imageBytes = android.util.Base64.decode(bankBookBase64String, android.util.Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
							showImgBankBook.setVisibility(View.VISIBLE);
							showImgBankBook.setImageBitmap(decodedImage);
						} catch (Exception e) {
							e.printStackTrace();
						}


					}

					else if (cameraPhotos.equals("17")) {
						// Slot code 17 repeats the same steps into mBitmap9,
						// presentAddressBase64String and showImgPresentAddress.
						File f = new File(Environment.getExternalStorageDirectory().toString());
						for (File temp : f.listFiles()) {
							if (temp.getName().equals("CapturedImage.jpg")) {
								f = temp;
								break;
							}
						}
						try {
							BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();
							bitmapOptions.inSampleSize = 4;
							bitmapOptions.inJustDecodeBounds = false;
							final ByteArrayOutputStream baos = new ByteArrayOutputStream();
							mBitmap9 = BitmapFactory.decodeFile(f.getAbsolutePath(), bitmapOptions);
							mBitmap9.compress(Bitmap.CompressFormat.JPEG, 50, baos);
							byte[] imageBytes = baos.toByteArray();
							presentAddressBase64String = android.util.Base64.encodeToString(imageBytes, android.util.Base64.DEFAULT);
							f.delete();
							Log.v("Base64", "" + presentAddressBase64String);
							imageBytes = android.util.Base64.decode(presentAddressBase64String, android.util.Base64.DEFAULT);
							Bitmap decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
							showImgPresentAddress.setVisibility(View.VISIBLE);
							showImgPresentAddress.setImageBitmap(decodedImage);
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				} catch (Exception e) {
					// Reached for failures outside the inner try, such as an unreadable storage
					// directory or a null slot code.
					Toast.makeText(getApplicationContext(), "Please confirm External storage access", Toast.LENGTH_LONG).show();
				}
			}

		} else if (requestCode == SELECT_FILE) {
			if (resultCode == RESULT_OK) {
				try {
					// Slot code 2 fills aadharFrontBase64String from a gallery pick. The image is
					// downsampled until one side is under 1024 px, then compressed until it is
					// under 409600 bytes, and a copy is written to the cache directory.
					if (galleryPhotos.equals("2")) {
						// Max Size 400kb
						int MAX_IMAGE_SIZE = 1024 * 400;
						// If the result carries no data, data.getData throws. The outer catch then
						// shows the storage toast.
						Uri selectedImageUri = data.getData();
						String[] projection = {MediaStore.MediaColumns.DATA};
						// managedQuery ties the cursor to the activity's lifecycle. The DATA
						// column yields a file path that BitmapFactory can read directly.
						Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
						cursor.moveToFirst();
						captureImagePath1 = cursor.getString(column_index);
						Log.v("Image Path : ", "" + captureImagePath1);
						// The preview is set from the full-size decode, before any downsampling
						// below.
						mBitmap1 = BitmapFactory.decodeFile(captureImagePath1);
						showImgAadhar1.setVisibility(View.VISIBLE);
						showImgAadhar1.setImageBitmap(mBitmap1);
						// Downsampling stops once either side drops below 1024 px, so a 3000x800
						// image is never downsampled. BitmapFactory rounds sample sizes down to a
						// power of two. Example: for a 4000x3000 image, size 2 gives 2000x1500,
						// size 3 acts as 2, and size 4 gives 1000x750 and ends the loop.
						if (mBitmap1.getWidth() >= 1024 && mBitmap1.getHeight() >= 1024) {
							BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
							int sampleSize = 1;
							while (mBitmap1.getWidth() >= 1024 && mBitmap1.getHeight() >= 1024) {
								bmpOptions.inSampleSize = ++sampleSize;
								mBitmap1 = BitmapFactory.decodeFile(captureImagePath1, bmpOptions);
							}
							Log.d("Resize: ", "" + sampleSize);
						}
						// Starting at 104 makes the first attempt 99, because the loop subtracts 5
						// before each compress. Example: if 99 produces 500000 bytes and 94
						// produces 380000, the loop stops at quality 94, below the 409600-byte
						// cap.
						int compressQuality = 104;
						int streamLength = MAX_IMAGE_SIZE;
						while (streamLength >= MAX_IMAGE_SIZE) {
							ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
							compressQuality -= 5;
							Log.d("Quality: ", "" + compressQuality);
							mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
							byte[] bmpPicByteArray = bmpStream.toByteArray();
							streamLength = bmpPicByteArray.length;
							Log.d("Size: ", "" + streamLength);
						}
						// The cache name comes from the slot code, for example "gallery2.jpg", so
						// picking again for the same slot overwrites that file.
						captureImagePath1 = new File(getCacheDir(), "gallery" + galleryPhotos + ".jpg").getPath();
						try {
							FileOutputStream bmpFile = new FileOutputStream(captureImagePath1);
							mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
							bmpFile.flush();
							bmpFile.close();
						} catch (Exception e) {
							e.printStackTrace();
							Log.i("Error on saving file", "" + e);
						}
						Bitmap bm = BitmapFactory.decodeFile(captureImagePath1);
						ByteArrayOutputStream bao = new ByteArrayOutputStream();
						// Re-encodes the bitmap at the quality the loop settled on, so the base64
						// payload matches the size that passed the cap.
						mBitmap1.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
						byte[] ba = bao.toByteArray();
						aadharFrontBase64String = android.util.Base64.encodeToString(ba, android.util.Base64.DEFAULT);
						Log.v("Image Path : ", "" + aadharFrontBase64String);
						System.out.println("Image Path : " + captureImagePath1);
					}

					else if(galleryPhotos.equals("4")) {
						// Max Size 400kb
						int MAX_IMAGE_SIZE = 1024 * 400;
						// Slot code 4 follows the slot-2 steps into captureImagePath2, mBitmap2,
						// aadharBackBase64String and showImgAadhar2.
						Uri selectedImageUri = data.getData();
						String[] projection = {MediaStore.MediaColumns.DATA};
						Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
						cursor.moveToFirst();
						captureImagePath2 = cursor.getString(column_index);
						Log.v("Image Path : ", "" + captureImagePath2);
						mBitmap2 = BitmapFactory.decodeFile(captureImagePath2);
						showImgAadhar2.setVisibility(View.VISIBLE);
						showImgAadhar2.setImageBitmap(mBitmap2);
						if (mBitmap2.getWidth() >= 1024 && mBitmap2.getHeight() >= 1024) {
							BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
							int sampleSize = 1;
							while (mBitmap2.getWidth() >= 1024 && mBitmap2.getHeight() >= 1024) {
								bmpOptions.inSampleSize = ++sampleSize;
								mBitmap2 = BitmapFactory.decodeFile(captureImagePath2, bmpOptions);
							}
							Log.d("Resize: ", "" + sampleSize);
						}
						int compressQuality = 104;
						int streamLength = MAX_IMAGE_SIZE;
						while (streamLength >= MAX_IMAGE_SIZE) {
							ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
							compressQuality -= 5;
							Log.d("Quality: ", "" + compressQuality);
							mBitmap2.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
							byte[] bmpPicByteArray = bmpStream.toByteArray();
							streamLength = bmpPicByteArray.length;
							Log.d("Size: ", "" + streamLength);
						}
						captureImagePath2 = new File(getCacheDir(), "gallery" + galleryPhotos + ".jpg").getPath();
						try {
							FileOutputStream bmpFile = new FileOutputStream(captureImagePath2);
							mBitmap2.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
							bmpFile.flush();
							bmpFile.close();
						} catch (Exception e) {
							e.printStackTrace();
							Log.i("Error on saving file", "" + e);
						}
						Bitmap bm = BitmapFactory.decodeFile(captureImagePath2);
						ByteArrayOutputStream bao = new ByteArrayOutputStream();
						mBitmap2.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
						byte[] ba = bao.toByteArray();
						aadharBackBase64String = android.util.Base64.encodeToString(ba, android.util.Base64.DEFAULT);
						Log.v("Image Path : ", "" + aadharBackBase64String);
						System.out.println("Image Path : " + captureImagePath2);
					}

					else if(galleryPhotos.equals("6")) {
						// Max Size 400kb
						int MAX_IMAGE_SIZE = 1024 * 400;
						// Slot code 6 follows the same steps into captureImagePath3, mBitmap3,
						// billBase64String and showImgBill.
						Uri selectedImageUri = data.getData();
						String[] projection = {MediaStore.MediaColumns.DATA};
						Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
						int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
						cursor.moveToFirst();
						captureImagePath3 = cursor.getString(column_index);
						Log.v("Image Path : ", "" + captureImagePath3);
						mBitmap3 = BitmapFactory.decodeFile(captureImagePath3);
						showImgBill.setVisibility(View.VISIBLE);
						showImgBill.setImageBitmap(mBitmap3);
						if (mBitmap3.getWidth() >= 1024 && mBitmap3.getHeight() >= 1024) {
							BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
							int sampleSize = 1;
							while (mBitmap3.getWidth() >= 1024 && mBitmap3.getHeight() >= 1024) {
								bmpOptions.inSampleSize = ++sampleSize;
								mBitmap3 = BitmapFactory.decodeFile(captureImagePath3, bmpOptions);
							}
							Log.d("Resize: ", "" + sampleSize);
						}
						int compressQuality = 104;
						int streamLength = MAX_IMAGE_SIZE;
						while (streamLength >= MAX_IMAGE_SIZE) {
							ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
							compressQuality -= 5;
							Log.d("Quality: ", "" + compressQuality);
							mBitmap3.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
							byte[] bmpPicByteArray = bmpStream.toByteArray();
							streamLength = bmpPicByteArray.length;
							Log.d("Size: ", "" + streamLength);
						}
						captureImagePath3 = new File(getCacheDir(), "gallery" + galleryPhotos + ".jpg").getPath();
						try {
							FileOutputStream bmpFile = new FileOutputStream(captureImagePath3);
							mBitmap3.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
							bmpFile.flush();
							bmpFile.close();
						} catch (Exception e) {
							e.printStackTrace();
							Log.i("Error on saving file", "" + e);
						}
						Bitmap bm = BitmapFactory.decodeFile(captureImagePath3);
						ByteArrayOutputStream bao = new ByteArrayOutputStream();
						mBitmap3.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
						byte[] ba = bao.toByteArray();
						billBase64String = android.util.Base64.encodeToString(ba, android.util.Base64.DEFAULT);
						Log.v("Image Path : ", "" + billBase64String);
						System.out.println("Image Path : " + captureImagePath3);
					}

					else
						if(galleryPhotos.equals("8")) {
							// Max Size 400kb
							int MAX_IMAGE_SIZE = 1024 * 400;
							// Slot code 8 follows the same steps into captureImagePath4, mBitmap4,
							// photosBase64String and showImg.
							Uri selectedImageUri = data.getData();
							String[] projection = {MediaStore.MediaColumns.DATA};
							Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
							cursor.moveToFirst();
							captureImagePath4 = cursor.getString(column_index);
							Log.v("Image Path : ", "" + captureImagePath4);
							mBitmap4 = BitmapFactory.decodeFile(captureImagePath4);
							showImg.setVisibility(View.VISIBLE);
							showImg.setImageBitmap(mBitmap4);
							if (mBitmap4.getWidth() >= 1024 && mBitmap4.getHeight() >= 1024) {
								BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
								int sampleSize = 1;
								while (mBitmap4.getWidth() >= 1024 && mBitmap4.getHeight() >= 1024) {
									bmpOptions.inSampleSize = ++sampleSize;
									mBitmap4 = BitmapFactory.decodeFile(captureImagePath4, bmpOptions);
								}
								Log.d("Resize: ", "" + sampleSize);
							}
							int compressQuality = 104;
							int streamLength = MAX_IMAGE_SIZE;
							while (streamLength >= MAX_IMAGE_SIZE) {
								ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
								compressQuality -= 5;
								Log.d("Quality: ", "" + compressQuality);
								mBitmap4.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
								byte[] bmpPicByteArray = bmpStream.toByteArray();
								streamLength = bmpPicByteArray.length;
								Log.d("Size: ", "" + streamLength);
							}
							captureImagePath4 = new File(getCacheDir(), "gallery" + galleryPhotos + ".jpg").getPath();
							try {
								FileOutputStream bmpFile = new FileOutputStream(captureImagePath4);
								mBitmap4.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
								bmpFile.flush();
								bmpFile.close();
							} catch (Exception e) {
								e.printStackTrace();
								Log.i("Error on saving file", "" + e);
							}
							Bitmap bm = BitmapFactory.decodeFile(captureImagePath4);
							ByteArrayOutputStream bao = new ByteArrayOutputStream();
							mBitmap4.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
							byte[] ba = bao.toByteArray();
							photosBase64String = android.util.Base64.encodeToString(ba, android.util.Base64.DEFAULT);
							Log.v("Image Path : ", "" + photosBase64String);
							System.out.println("Image Path : " + captureImagePath4);
						}

						else if(galleryPhotos.equals("10")) {
							// Max Size 400kb
							int MAX_IMAGE_SIZE = 1024 * 400;
							// Slot code 10 follows the same steps into captureImagePath5,
							// mBitmap5, pensionTypeBase64String and showImgPension.
							Uri selectedImageUri = data.getData();
							String[] projection = {MediaStore.MediaColumns.DATA};
							Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
							cursor.moveToFirst();
							captureImagePath5 = cursor.getString(column_index);
							Log.v("Image Path : ", "" + captureImagePath5);
							mBitmap5 = BitmapFactory.decodeFile(captureImagePath5);
							showImgPension.setVisibility(View.VISIBLE);
							showImgPension.setImageBitmap(mBitmap5);
							if (mBitmap5.getWidth() >= 1024 && mBitmap5.getHeight() >= 1024) {
								BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
								int sampleSize = 1;
								while (mBitmap5.getWidth() >= 1024 && mBitmap5.getHeight() >= 1024) {
									bmpOptions.inSampleSize = ++sampleSize;
									mBitmap5 = BitmapFactory.decodeFile(captureImagePath5, bmpOptions);
								}
								Log.d("Resize: ", "" + sampleSize);
							}
							int compressQuality = 104;
							int streamLength = MAX_IMAGE_SIZE;
							while (streamLength >= MAX_IMAGE_SIZE) {
								ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
								compressQuality -= 5;
								Log.d("Quality: ", "" + compressQuality);
								mBitmap5.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
								byte[] bmpPicByteArray = bmpStream.toByteArray();
								streamLength = bmpPicByteArray.length;
								Log.d("Size: ", "" + streamLength);
							}
							captureImagePath5 = new File(getCacheDir(), "gallery" + galleryPhotos + ".jpg").getPath();
							try {
								FileOutputStream bmpFile = new FileOutputStream(captureImagePath5);
								mBitmap5.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
								bmpFile.flush();
								bmpFile.close();
							} catch (Exception e) {
								e.printStackTrace();
								Log.i("Error on saving file", "" + e);
							}
							Bitmap bm = BitmapFactory.decodeFile(captureImagePath5);
							ByteArrayOutputStream bao = new ByteArrayOutputStream();
							mBitmap5.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
							byte[] ba = bao.toByteArray();
							pensionTypeBase64String = android.util.Base64.encodeToString(ba, android.util.Base64.DEFAULT);
							Log.v("Image Path : ", "" + pensionTypeBase64String);
							System.out.println("Image Path : " + captureImagePath5);
						}

						else if(galleryPhotos.equals("12"))
						{
							// Max Size 400kb
							int MAX_IMAGE_SIZE = 1024 * 400;
							// Slot code 12 follows the same steps into captureImagePath6,
							// mBitmap6, rationFrontBase64String and showImgRationFront.
							Uri selectedImageUri = data.getData();
							String[] projection = {MediaStore.MediaColumns.DATA};
							Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
							cursor.moveToFirst();
							captureImagePath6 = cursor.getString(column_index);
							Log.v("Image Path : ", "" + captureImagePath6);
							mBitmap6 = BitmapFactory.decodeFile(captureImagePath6);
							showImgRationFront.setVisibility(View.VISIBLE);
							showImgRationFront.setImageBitmap(mBitmap6);
							if (mBitmap6.getWidth() >= 1024 && mBitmap6.getHeight() >= 1024) {
								BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
								int sampleSize = 1;
								while (mBitmap6.getWidth() >= 1024 && mBitmap6.getHeight() >= 1024) {
									bmpOptions.inSampleSize = ++sampleSize;
									mBitmap6 = BitmapFactory.decodeFile(captureImagePath6, bmpOptions);
								}
								Log.d("Resize: ", "" + sampleSize);
							}
							int compressQuality = 104;
							int streamLength = MAX_IMAGE_SIZE;
							while (streamLength >= MAX_IMAGE_SIZE) {
								ByteArrayOutputStream bmpStream = new ByteArrayOutputStream();
								compressQuality -= 5;
								Log.d("Quality: ", "" + compressQuality);
								mBitmap6.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
								byte[] bmpPicByteArray = bmpStream.toByteArray();
								streamLength = bmpPicByteArray.length;
								Log.d("Size: ", "" + streamLength);
							}
							captureImagePath6 = new File(getCacheDir(), "gallery" + galleryPhotos + ".jpg").getPath();
							try {
								FileOutputStream bmpFile = new FileOutputStream(captureImagePath6);
								mBitmap6.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
								bmpFile.flush();
								bmpFile.close();
							} catch (Exception e) {
								e.printStackTrace();
								Log.i("Error on saving file", "" + e);
							}
							Bitmap bm = BitmapFactory.decodeFile(captureImagePath6);
							ByteArrayOutputStream bao = new ByteArrayOutputStream();
							mBitmap6.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
							byte[] ba = bao.toByteArray();
							rationFrontBase64String = android.util.Base64.encodeToString(ba, android.util.Base64.DEFAULT);
							Log.v("Image Path : ", "" + rationFrontBase64String);
							System.out.println("Image Path : " + captureImagePath6);
						}

						else if(galleryPhotos.equals("14")){
							// Max Size 400kb
							int MAX_IMAGE_SIZE = 1024 * 400;
							// Slot code 14 follows the same steps into captureImagePath7,
							// mBitmap7, rationBackBase64String and showImgRationBack. Here the
							// stream variable is declared outside the loop, with the same effect.
							Uri selectedImageUri = data.getData();
							String[] projection = {MediaStore.MediaColumns.DATA};
							Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
							cursor.moveToFirst();
							captureImagePath7 = cursor.getString(column_index);
							Log.v("Image Path : ", "" + captureImagePath7);
							mBitmap7 = BitmapFactory.decodeFile(captureImagePath7);
							showImgRationBack.setVisibility(View.VISIBLE);
							showImgRationBack.setImageBitmap(mBitmap7);
							if (mBitmap7.getWidth() >= 1024 && mBitmap7.getHeight() >= 1024) {
								BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
								int sampleSize = 1;
								while (mBitmap7.getWidth() >= 1024 && mBitmap7.getHeight() >= 1024) {
									bmpOptions.inSampleSize = ++sampleSize;
									mBitmap7 = BitmapFactory.decodeFile(captureImagePath7, bmpOptions);
								}
								Log.d("Resize: ", "" + sampleSize);
							}
							int compressQuality = 104;
							int streamLength = MAX_IMAGE_SIZE;
							ByteArrayOutputStream bmpStream = null;

							while (streamLength >= MAX_IMAGE_SIZE) {
								bmpStream = new ByteArrayOutputStream();
								compressQuality -= 5;
								Log.d("Quality: ", "" + compressQuality);
								mBitmap7.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
								byte[] bmpPicByteArray = bmpStream.toByteArray();
								streamLength = bmpPicByteArray.length;
								Log.d("Size: ", "" + streamLength);
							}
							captureImagePath7 = new File(getCacheDir(), "gallery" + galleryPhotos + ".jpg").getPath();
							try {
								FileOutputStream bmpFile = new FileOutputStream(captureImagePath7);
								mBitmap7.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
								bmpFile.flush();
								bmpFile.close();
							} catch (Exception e) {
								e.printStackTrace();
								Log.i("Error on saving file", "" + e);
							}
							Bitmap bm = BitmapFactory.decodeFile(captureImagePath7);
							ByteArrayOutputStream bao = new ByteArrayOutputStream();
							mBitmap7.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
							byte[] ba = bao.toByteArray();
							rationBackBase64String = android.util.Base64.encodeToString(ba, android.util.Base64.DEFAULT);
							Log.v("Image Path : ", "" + rationBackBase64String);
							System.out.println("Image Path : " + captureImagePath7);
						}

						else if(galleryPhotos.equals("16"))
						{
							// Max Size 400kb
							int MAX_IMAGE_SIZE = 1024 * 400;
							// Slot code 16 follows the same steps into captureImagePath8,
							// mBitmap8, bankBookBase64String and showImgBankBook.
							Uri selectedImageUri = data.getData();
							String[] projection = {MediaStore.MediaColumns.DATA};
							Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
							cursor.moveToFirst();
							captureImagePath8 = cursor.getString(column_index);
							Log.v("Image Path : ", "" + captureImagePath8);
							mBitmap8 = BitmapFactory.decodeFile(captureImagePath8);
							showImgBankBook.setVisibility(View.VISIBLE);
							showImgBankBook.setImageBitmap(mBitmap8);
							if (mBitmap8.getWidth() >= 1024 && mBitmap8.getHeight() >= 1024) {
								BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
								int sampleSize = 1;
								while (mBitmap8.getWidth() >= 1024 && mBitmap8.getHeight() >= 1024) {
									bmpOptions.inSampleSize = ++sampleSize;
									mBitmap8 = BitmapFactory.decodeFile(captureImagePath8, bmpOptions);
								}
								Log.d("Resize: ", "" + sampleSize);
							}
							int compressQuality = 104;
							int streamLength = MAX_IMAGE_SIZE;
							ByteArrayOutputStream bmpStream = null;

							while (streamLength >= MAX_IMAGE_SIZE) {
								bmpStream = new ByteArrayOutputStream();
								compressQuality -= 5;
								Log.d("Quality: ", "" + compressQuality);
								mBitmap8.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
								byte[] bmpPicByteArray = bmpStream.toByteArray();
								streamLength = bmpPicByteArray.length;
								Log.d("Size: ", "" + streamLength);
							}
							captureImagePath8 = new File(getCacheDir(), "gallery" + galleryPhotos + ".jpg").getPath();
							try {
								FileOutputStream bmpFile = new FileOutputStream(captureImagePath8);
								mBitmap8.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
								bmpFile.flush();
								bmpFile.close();
							} catch (Exception e) {
								e.printStackTrace();
								Log.i("Error on saving file", "" + e);
							}
							Bitmap bm = BitmapFactory.decodeFile(captureImagePath8);
							ByteArrayOutputStream bao = new ByteArrayOutputStream();
							mBitmap8.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
							byte[] ba = bao.toByteArray();
							bankBookBase64String = android.util.Base64.encodeToString(ba, android.util.Base64.DEFAULT);
							Log.v("Image Path : ", "" + bankBookBase64String);
							System.out.println("Image Path : " + captureImagePath8);
						}
						else if(galleryPhotos.equals("18"))
						{
							// Max Size 400kb
							int MAX_IMAGE_SIZE = 1024 * 400;
							// Slot code 18 follows the same steps into captureImagePath9,
							// mBitmap9, presentAddressBase64String and showImgPresentAddress.
							Uri selectedImageUri = data.getData();
							String[] projection = {MediaStore.MediaColumns.DATA};
							Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
							cursor.moveToFirst();
							captureImagePath9 = cursor.getString(column_index);
							Log.v("Image Path : ", "" + captureImagePath9);
							mBitmap9= BitmapFactory.decodeFile(captureImagePath9);
							showImgPresentAddress.setVisibility(View.VISIBLE);
							showImgPresentAddress.setImageBitmap(mBitmap9);
							if (mBitmap9.getWidth() >= 1024 && mBitmap9.getHeight() >= 1024) {
								BitmapFactory.Options bmpOptions = new BitmapFactory.Options();
								int sampleSize = 1;
								while (mBitmap9.getWidth() >= 1024 && mBitmap9.getHeight() >= 1024) {
									bmpOptions.inSampleSize = ++sampleSize;
									mBitmap9 = BitmapFactory.decodeFile(captureImagePath9, bmpOptions);
								}
								Log.d("Resize: ", "" + sampleSize);
							}
							int compressQuality = 104;
							int streamLength = MAX_IMAGE_SIZE;
							ByteArrayOutputStream bmpStream = null;

							while (streamLength >= MAX_IMAGE_SIZE) {
								bmpStream = new ByteArrayOutputStream();
								compressQuality -= 5;
								Log.d("Quality: ", "" + compressQuality);
								mBitmap9.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpStream);
								byte[] bmpPicByteArray = bmpStream.toByteArray();
								streamLength = bmpPicByteArray.length;
								Log.d("Size: ", "" + streamLength);
							}
							captureImagePath9 = new File(getCacheDir(), "gallery" + galleryPhotos + ".jpg").getPath();
							try {
								FileOutputStream bmpFile = new FileOutputStream(captureImagePath9);
								mBitmap9.compress(Bitmap.CompressFormat.JPEG, compressQuality, bmpFile);
								bmpFile.flush();
								bmpFile.close();
							} catch (Exception e) {
								e.printStackTrace();
								Log.i("Error on saving file", "" + e);
							}
							Bitmap bm = BitmapFactory.decodeFile(captureImagePath9);
							ByteArrayOutputStream bao = new ByteArrayOutputStream();
							mBitmap9.compress(Bitmap.CompressFormat.JPEG, compressQuality, bao);
							byte[] ba = bao.toByteArray();
							presentAddressBase64String = android.util.Base64.encodeToString(ba, android.util.Base64.DEFAULT);
							Log.v("Image Path : ", "" + presentAddressBase64String);
							System.out.println("Image Path : " + captureImagePath9);
						}

				} catch (Exception e) {
					// A null path, a missing bitmap or a cursor failure in any gallery slot ends
					// here, and the slot keeps its earlier value.
					Toast.makeText(getApplicationContext(), "Please confirm External storage access",
							Toast.LENGTH_LONG).show();
				}

			}
		} else {
			// Reached only when requestCode matches neither stored request code.
			Toast.makeText(this, "Picture was not taken", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Encodes a bitmap as a quality-100 JPEG and returns the result as a base64 string with line
	 * breaks, matching the encoding used by the slot fields.
	 */
	private String encodeImage(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		String encImage = android.util.Base64.encodeToString(baos.toByteArray(), android.util.Base64.DEFAULT);
		return encImage;
	}

	/**
	 * Queries the DATA column of every external image and reads the last row in the provider's
	 * default order. It stores that path in mImageCaptureUri and returns it. An empty result makes
	 * moveToLast fail and getString throw.
	 */
	public String getOriginalImagePath() {
		String[] projection = {MediaStore.MediaColumns.DATA};
		Cursor cursor = managedQuery(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
		int column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
		cursor.moveToLast();
		mImageCaptureUri = cursor.getString(column_index_data);
		return cursor.getString(column_index_data);
	}

	/**
	 * Scales the bitmap to 500x500 and PNG-encodes it into aadharFrontBase64String. It then
	 * returns a Uri parsed from that same base64 text.
	 */
	public Uri getImageUri(Context inContext, Bitmap inImage) {
		Bitmap bitmap = Bitmap.createScaledBitmap(inImage, 500, 500, true);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
		aadharFrontBase64String = android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.DEFAULT);
		Log.v("Image Path : ", "" + aadharFrontBase64String);
		return Uri.parse(aadharFrontBase64String);
	}

	/**
	 * Reads the DATA column of the first row for the given URI. The local filepath holds only the
	 * column index for logging. If the column is missing, the index is -1 and getString throws.
	 */
	public String getRealPathFromURI(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(ImageColumns.DATA);
		String filepath = Integer.toString(idx);
		Log.d("filepath", "" + filepath);
		return cursor.getString(idx);
	}

	/**
	 * Stores a quality-99 JPEG encoding in aadharBackBase64String and inserts the bitmap into the
	 * media store under the title "Title". It returns the Uri of the inserted entry, and
	 * insertImage yields null when the insert fails.
	 */
	public Uri getImageUri1(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);
		captureImagePath2 = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		aadharBackBase64String = android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.DEFAULT);
		Log.v("Image Path : ", "" + aadharBackBase64String);
		Log.d("path", "" + captureImagePath2);
		return Uri.parse(captureImagePath2);

	}

	/**
	 * Same lookup as getRealPathFromURI: the DATA column of the first row for the URI.
	 */
	public String getRealPathFromURI1(Uri uri) {
		Cursor cursor = getContentResolver().query(uri, null, null, null, null);
		cursor.moveToFirst();
		int idx = cursor.getColumnIndex(ImageColumns.DATA);
		String filepath = Integer.toString(idx);
		Log.d("filepath", "" + filepath);
		return cursor.getString(idx);
	}

	/**
	 * Same steps as getImageUri1, but it writes billBase64String and captureImagePath3.
	 */
	public Uri getImageUri2(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);
		captureImagePath3 = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		billBase64String = android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.DEFAULT);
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
		int idx = cursor.getColumnIndex(ImageColumns.DATA);
		String filepath = Integer.toString(idx);
		Log.d("filepath", "" + filepath);
		return cursor.getString(idx);
	}

	/**
	 * Same steps as getImageUri1, but it writes photosBase64String and captureImagePath4.
	 */
	public Uri getImageUri3(Context inContext, Bitmap inImage) {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		inImage.compress(Bitmap.CompressFormat.JPEG, 99, bytes);
		captureImagePath4 = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
		photosBase64String = android.util.Base64.encodeToString(bytes.toByteArray(), android.util.Base64.DEFAULT);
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
		int idx = cursor.getColumnIndex(ImageColumns.DATA);
		String filepath = Integer.toString(idx);
		Log.d("filepath", "" + filepath);
		return cursor.getString(idx);
	}


	/**
	 * Allocates an array sized from the file length, fills it with one read call and closes the
	 * stream. It throws IOException when the path cannot be opened.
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
	 * Chooser rows for the dialog. The localized Camera and Gallery labels are copied when an
	 * adapter is constructed, and their order must match the position checks in
	 * AttachedDisplayDialogBox.
	 */
	private class PopupListAdapter1 extends BaseAdapter {
		private String[] mIncidents = {
				Camera,
				Gallery
		};

		public int getCount() {
			return mIncidents.length;
		}

		/**
		 * Returns the boxed position; no caller needs the label itself from this method.
		 */
		public Object getItem(int postion) {
			return postion;
		}

		public long getItemId(int postion) {
			return postion;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = convertView;

			// A recycled row is reused and only its text is replaced.
			if (v == null) {
				LayoutInflater li =
						(LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = li.inflate(R.layout.popup_list_display, null);
			}
			TextView tvnincidents = (TextView) v.findViewById(R.id.txtIncidentsName);
			tvnincidents.setText(mIncidents[position]);

			return v;
		}
	}

	/**
	 * Fetches the state list, filter 0 and type 9, into ReportingForm's static list, which the
	 * other screen shares. It then installs a new adapter whose rows trigger the state listener.
	 * The progress dialog is shown before the request is queued and hidden in both callbacks.
	 */
	public void getSpinnerStateUT() {
		// The shared list is emptied first, so the response rebuilds it instead of appending
		// duplicates.
		ReportingForm.mSpinneReason.clear();
		String url = "https://api.pension.example/api/Admin/GetMasters?FilterId=0&TypeId=9&UserID=" + strLanguage;
		final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", "" + response);
						pDialog.hide();
						// On a non-success message, no adapter is set, so the spinner keeps any
						// earlier rows.
						if (response.optString("message").equalsIgnoreCase("Success")) {
							try {
								JSONObject jb = response.getJSONObject("objresult");
								JSONArray info = jb.getJSONArray("state");
								Log.d("stateID", info.toString());
								// Each array element becomes a map with the string keys "stateID"
								// and "stateName". The state listener reads exactly these keys.
								for (int i = 0; i < info.length(); i++) {
									JSONObject mObj = info.getJSONObject(i);
									HashMap<String, String> mMap = new HashMap<String, String>();
									mMap.put("stateID", "" + mObj.getString("stateID"));
									mMap.put("stateName", "" + mObj.getString("stateName"));
									ReportingForm.mSpinneReason.add(mMap);
									Log.d("stateID", "" + mObj.getString("stateID"));
									Log.d("stateName", "" + mObj.getString("stateName"));
								}

								// A new adapter is made for each response because these adapters
								// ignore data-set observers.
								MyAdapterGetCategory adapter_spinner = new MyAdapterGetCategory(ReportingForm.mSpinneReason);
								adapter_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_StateUT.setAdapter(adapter_spinner);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							Toast.makeText(ApplyForPension.this, response.optString("message"), Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// Any network or parse error hides the dialog and shows the connection message
				// from resources.
				pDialog.hide();
				CommonUtilities.ShowToastMessage(ApplyForPension.this, getResources().getString(R.string.internet_connection));
			}
		});
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);
		// A new dialog replaces the shared pDialog reference. The callbacks hide whichever dialog
		// that field holds when the response arrives.
		pDialog = new ProgressDialog(this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(jsonObjReq);
	}


	/**
	 * Fetches constituencies for the current State_ID into mSpinneParliamentary and installs a new
	 * adapter. That adapter's selection in turn starts the assembly fetch.
	 */
	public void getSpinnerParlimentary() {
		mSpinneParliamentary.clear();

		// Example: with State_ID "7" and strLanguage "1", the query is
		// FilterId=7&TypeId=11&UserID=1.
		String url = "https://api.pension.example/api/Admin/GetMasters?FilterId=" + State_ID + "&TypeId=" + 11 + "&UserID=" + strLanguage;
		final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", "" + response);
						pDialog.hide();
						if (response.optString("message").equalsIgnoreCase("Success")) {
							try {
								JSONObject jb = response.getJSONObject("objresult");
								// The response array is read from the "state" key here as well,
								// but its elements carry "pcid" and "pcName".
								JSONArray info = jb.getJSONArray("state");
								Log.d("pcid", info.toString());
								for (int i = 0; i < info.length(); i++) {
									JSONObject mObj = info.getJSONObject(i);
									HashMap<String, String> mMap = new HashMap<String, String>();
									mMap.put("pcid", "" + mObj.getString("pcid"));
									mMap.put("pcName", "" + mObj.getString("pcName"));
									mSpinneParliamentary.add(mMap);
									Log.d("pcid", "" + mObj.getString("pcid"));
									Log.d("pcName", "" + mObj.getString("pcName"));
								}

								MyAdapterParlimentary adapter_spinner_parliment = new MyAdapterParlimentary(mSpinneParliamentary);
								adapter_spinner_parliment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_parliamentary.setAdapter(adapter_spinner_parliment);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							// On a non-success message, an adapter over the now-empty list is
							// still set, so rows from the previous state disappear.
							MyAdapterParlimentary adapter_spinner_parliment = new MyAdapterParlimentary(mSpinneParliamentary);
							adapter_spinner_parliment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_parliamentary.setAdapter(adapter_spinner_parliment);
							Toast.makeText(ApplyForPension.this, response.optString("message"), Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.hide();
				CommonUtilities.ShowToastMessage(ApplyForPension.this, getResources().getString(R.string.internet_connection));
			}
		});
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);
		pDialog = new ProgressDialog(this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(jsonObjReq);
	}

	/**
	 * Fetches assemblies for the current Parliamentary_ID, type 10, into mSpinneAssembly. It
	 * follows the same success and failure handling as the parliamentary fetch.
	 */
	public void getSpinnerAssembly() {
		mSpinneAssembly.clear();
		String url = "https://api.pension.example/api/Admin/GetMasters?FilterId=" + Parliamentary_ID
				+ "&TypeId=" + 10 + "&UserID=" + strLanguage;
		final JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
				new Response.Listener<JSONObject>() {
					@Override
					public void onResponse(JSONObject response) {
						Log.v("Response======!", "" + response);
						pDialog.hide();
						if (response.optString("message").equalsIgnoreCase("Success")) {
							try {
								JSONObject jb = response.getJSONObject("objresult");
								JSONArray info = jb.getJSONArray("state");
								Log.d("assemblyId", info.toString());
								for (int i = 0; i < info.length(); i++) {
									JSONObject mObj = info.getJSONObject(i);
									HashMap<String, String> mMap = new HashMap<String, String>();
									// The "assemblyId" and "assemblyName" keys are the ones the
									// assembly listener looks up.
									mMap.put("assemblyId", "" + mObj.getString("assemblyId"));
									mMap.put("assemblyName", "" + mObj.getString("assemblyName"));
									mSpinneAssembly.add(mMap);
									Log.d("assemblyId", "" + mObj.getString("assemblyId"));
									Log.d("assemblyName", "" + mObj.getString("assemblyName"));
								}

								MyAdapterAssembly adapter_spinner_assembly = new MyAdapterAssembly(mSpinneAssembly);
								adapter_spinner_assembly.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
								spinner_Assembly.setAdapter(adapter_spinner_assembly);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						} else {
							// As in the parliamentary fetch, a failed response clears the spinner
							// by setting an adapter over the empty list.
							MyAdapterAssembly adapter_spinner_assembly = new MyAdapterAssembly(mSpinneAssembly);
							adapter_spinner_assembly.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
							spinner_Assembly.setAdapter(adapter_spinner_assembly);
							Toast.makeText(ApplyForPension.this, response.optString("message"), Toast.LENGTH_SHORT).show();
						}
					}
				}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				pDialog.hide();
				CommonUtilities.ShowToastMessage(ApplyForPension.this, getResources().getString(R.string.internet_connection));
			}
		});
		RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		jsonObjReq.setRetryPolicy(policy);
		pDialog = new ProgressDialog(this);
		pDialog.setMessage(getResources().getString(R.string.loading));
		pDialog.show();
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		requestQueue.add(jsonObjReq);
	}

	/**
	 * Stores the localized label of the checked button in radioButton and echoes it in a toast.
	 * Only one branch can match, since checkedId is a single id.
	 */
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.rbSurveyFather) {
			Toast.makeText(getApplicationContext(), "" + rb_father.getText().toString(), Toast.LENGTH_SHORT).show();
			radioButton = rb_father.getText().toString();
		}

		if (checkedId == R.id.rbSurveyMother) {
			Toast.makeText(getApplicationContext(), "" + rb_mother.getText().toString(), Toast.LENGTH_SHORT).show();
			radioButton = rb_mother.getText().toString();
		}

		if (checkedId == R.id.rbSurveyHusband) {
			Toast.makeText(getApplicationContext(), "" + rb_husband.getText().toString(), Toast.LENGTH_SHORT).show();
			radioButton = rb_husband.getText().toString();
		}

		if (checkedId == R.id.rbSurveyOther) {
			Toast.makeText(getApplicationContext(), "" + rb_other.getText().toString(), Toast.LENGTH_SHORT).show();
			radioButton = rb_other.getText().toString();
		}
	}

	/**
	 * Only the submit button is routed here. Validation runs first, then the connectivity check,
	 * then the dialog that complaintsSaveUser will hide.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.comp_submit:
				if (Validate()) {
					// Without a connection, nothing is sent and only a toast appears.
					if (CommonUtilities.isConnectionAvailable(getApplicationContext())) {
						pDialog = new ProgressDialog(ApplyForPension.this);
						pDialog.setMessage(getResources().getString(R.string.loading));
						// The dialog cannot be cancelled, so the form stays blocked until a
						// response or error arrives.
						pDialog.setCancelable(false);
						pDialog.show();
						complaintsSaveUser();

					} else {
						CommonUtilities.ShowToastMessage(this,
								getResources().getString(R.string.internet_connection));
					}
				}
				break;
		}
	}


	/**
	 * Spinner adapter over the state maps. It implements SpinnerAdapter directly, so it never
	 * notifies observers, and a new adapter is installed whenever the list changes.
	 */
	private class MyAdapterGetCategory implements SpinnerAdapter {
		ArrayList<HashMap<String, String>> data;

		public MyAdapterGetCategory(ArrayList<HashMap<String, String>> data2) {
			this.data = data2;
		}


		@Override
		public View getDropDownView(int position, View convertView,
									ViewGroup parent) {
			// Dropdown rows use the same inflation, so opening the dropdown also overwrites
			// txtView.
			return getView(position, convertView, parent);
		}

		/**
		 * Observers are ignored; changing the list in place does not refresh the spinner.
		 */
		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		/**
		 * Has no effect, because getView always inflates R.layout.spinner_radio.
		 */
		public void setDropDownViewResource(int i) {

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
		public boolean hasStableIds() {
			return false;
		}

		/**
		 * Inflates a new row on every call, without reusing convertView, and stores its TextView
		 * in txtView. The state listener compares against that text.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = null;
			LayoutInflater inflater = (LayoutInflater) ApplyForPension.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.spinner_radio, null);
			txtView = (TextView) v.findViewById(R.id.txtBusiness);

			// A row whose map lacks "stateName" keeps the layout's default text.
			try {
				txtView.setText(data.get(position)
						.get("stateName").toString());
			} catch (Exception e) {
			}
			return v;

		}

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		/**
		 * Always reports false, even when the list is empty.
		 */
		@Override
		public boolean isEmpty() {
			return false;
		}
	}

	/**
	 * Same adapter pattern over the constituency maps. It writes txtViewPC and reads "pcName".
	 */
	private class MyAdapterParlimentary implements SpinnerAdapter {
		ArrayList<HashMap<String, String>> data;

		public MyAdapterParlimentary(ArrayList<HashMap<String, String>> data2) {
			this.data = data2;
		}


		@Override
		public View getDropDownView(int position, View convertView,
									ViewGroup parent) {
			return getView(position, convertView, parent);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		public void setDropDownViewResource(int i) {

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
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = null;
			LayoutInflater inflater = (LayoutInflater) ApplyForPension.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.spinner_radio, null);
			// The parliamentary listener compares against this last-inflated row's text.
			txtViewPC = (TextView) v.findViewById(R.id.txtBusiness);

			try {
				txtViewPC.setText(data.get(position)
						.get("pcName").toString());
			} catch (Exception e) {
			}
			return v;

		}

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}
	}

	/**
	 * Same adapter pattern over the assembly maps. It writes txtViewAssembly and reads
	 * "assemblyName".
	 */
	private class MyAdapterAssembly implements SpinnerAdapter {
		ArrayList<HashMap<String, String>> data;

		public MyAdapterAssembly(ArrayList<HashMap<String, String>> data2) {
			this.data = data2;
		}


		@Override
		public View getDropDownView(int position, View convertView,
									ViewGroup parent) {
			return getView(position, convertView, parent);
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
		}

		public void setDropDownViewResource(int i) {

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
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View v = null;
			LayoutInflater inflater = (LayoutInflater) ApplyForPension.this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			v = inflater.inflate(R.layout.spinner_radio, null);
			// The assembly listener compares against this last-inflated row's text.
			txtViewAssembly = (TextView) v.findViewById(R.id.txtBusiness);

			try {
				txtViewAssembly.setText(data.get(position)
						.get("assemblyName").toString());
			} catch (Exception e) {
			}
			return v;

		}

		@Override
		public int getItemViewType(int position) {
			return android.R.layout.simple_spinner_dropdown_item;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public boolean isEmpty() {
			return false;
		}
	}


	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}

}
