/*
 * Builds a voter-search screen. The user picks a State/UT, then a parliamentary constituency, then
 * an assembly, from chained spinners filled by the master-data web API. The user also picks one or
 * two voter columns with keywords joined by NONE, AND or OR. onCreate reads the saved language to
 * set the labels and a numeric language code that goes into each location request. Choosing a
 * state calls getSpinnerParlimentary, whose rows let a choice call getSpinnerAssembly. The rows
 * live in static lists that the adapters read by reference. The submit button checks that all
 * three IDs are set and then opens SearchVoterIdDetaitsActivity with the chosen columns, keywords,
 * condition, state and assembly as extras.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.norratec.utils.CommonUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own RadioGroup listener, so onCheckedChanged below keeps the radioButton
 * token in step with the checked AND/NONE/OR button.
 */
public class SearchVoters extends Activity implements RadioGroup.OnCheckedChangeListener
{
    Button btnSubmit;
    /**
     * Holds the searchable voter columns. Each row has "aliasname", the text shown, and
     * "systemcolumn", the value sent on. Both column spinners read this one list by position.
     * Because it is static it lives beyond a single activity instance, so it is cleared before
     * each reload.
     */
    public static ArrayList<HashMap<String, String>> mArticlesList = new ArrayList<HashMap<String, String>>();
    public static ArrayList<HashMap<String, String>> mComplaintsList = new ArrayList<HashMap<String, String>>();
    /**
     * Holds assembly rows keyed "assemblyId"/"assemblyName". It is cleared whenever the state or
     * constituency changes, so rows from an earlier choice never stay under a new parent.
     */
    public static ArrayList<HashMap<String, String>> mSpinneAssembly = new ArrayList<HashMap<String, String>>();
    /**
     * Holds constituency rows keyed "pcid"/"pcName". The state listener clears it before each
     * refetch, as does onCreate before the first state request.
     */
    public static ArrayList<HashMap<String, String>> mSpinneParliamentary = new ArrayList<HashMap<String, String>>();
    EditText edtSearch,edtSearchSecond;
    Spinner spinner,spinner1,spinner_StateUT,spinner_parliamentary,spinner_Assembly;
    /**
     * txtView, txtViewPC and txtViewAssembly are not bound in onCreate. The adapters' getView
     * methods reassign them to the TextView of the row inflated most recently, and the location
     * listeners read their text.
     */
    TextView txtView,txtViewPC,txtViewAssembly,txtViewServicingTeam,textSpinner1,txtState,txtAssembly,txtParliamentary,txtVoterDetails;
    SharedPreferences prefs;
    private ProgressDialog pDialog;
    /**
     * Holds the "systemcolumn" values picked in the first and second column spinners. They are
     * sent as the "column" and "column_second" extras.
     */
    String strVoterName,strVoterNameSecond;
    /**
     * language is the saved code such as "en" or "hin". strLanguage is the matching number "1" to
     * "5" that the location requests send as their UserID query value.
     */
    String language,strLanguage;
    private Locale myLocale;
    /**
     * The per-attempt socket timeout for every request, in milliseconds: 300000 ms is five
     * minutes.
     */
    private static final int MY_SOCKET_TIMEOUT_MS = 300000;
    /**
     * The location IDs are kept as strings taken from the JSON rows. A null, an empty string or
     * the literal text "null" all count as not chosen, both in Validate and in the submit check.
     */
    String UserID,State_ID,Assembly_ID,Parliamentary_ID,Search,Search_Second;
    LinearLayout llSpinner1;
    /**
     * Localized labels chosen in onCreate. Of these, None, And and OR are applied to the radio
     * buttons.
     */
    String UserMobileNo,VoterName,GuardianName,VoterID,VoterNameEng,GuardianNameEng,BoothNumber,None,OR,And;
    /**
     * Holds the untranslated token "NONE", "AND" or "OR". It is sent as the "condition" extra, so
     * it stays the same whatever language the radio labels are in.
     */
    String radioButton="";
    private RadioGroup rg_Checked;
    private RadioButton rb_and,rb_none,rb_or;
    /**
     * Binds the views, applies the language texts, sets the default condition, wires every
     * listener, and starts the state and column requests. The state request goes first and the
     * column request last, and both run asynchronously. The listeners are attached before any
     * adapter arrives, so the first adapter set on each spinner already reaches its listener.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_voters);
        ActionBar ab = getActionBar();
        // Colouring the status bar needs API 21 or higher, so older devices keep the theme's
        // default colour.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#808184"));
        }

        txtState = (TextView)findViewById(R.id.txtState);
        txtAssembly = (TextView)findViewById(R.id.txtAssembly);
        txtParliamentary = (TextView)findViewById(R.id.txtParliamentary);
        txtVoterDetails = (TextView)findViewById(R.id.txtVotersDetails);
        btnSubmit = (Button)findViewById(R.id.voter_submit);
        edtSearch = (EditText)findViewById(R.id.edt_Search);
        edtSearchSecond = (EditText)findViewById(R.id.edt_Search_name);
        spinner = (Spinner) findViewById(R.id.spinnerVoterDetials);
        spinner1 = (Spinner) findViewById(R.id.spinnerVoterDetialsName);
        spinner_StateUT = (Spinner) findViewById(R.id.spinnerStateUT);
        spinner_parliamentary = (Spinner) findViewById(R.id.spinnerParliamentary);
        spinner_Assembly = (Spinner) findViewById(R.id.spinnerAssembly);

        rg_Checked = (RadioGroup)findViewById(R.id.rgChecked);
        rb_and = (RadioButton)findViewById(R.id.rbAnd);
        rb_none = (RadioButton)findViewById(R.id.rbNONE);
        rb_or = (RadioButton)findViewById(R.id.rbOr);

        /**
         *  Texts for the language saved in the preferences
         */
        prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        // When "Language" has never been saved, the fallback passed is the current value of the
        // language field.
        language = prefs.getString("Language", language);
        // Each branch sets strLanguage and hard-coded texts for one language. A code matching none
        // of the five branches leaves strLanguage and the layout's own texts as they are.
        if (language.equals("en")){
            // English is "1". The branches below continue the numbering: Hindi "2", Urdu "3",
            // Bengali "4" and Telugu "5".
            strLanguage = "1";
            ab.setTitle("Search Voters");
            edtSearch.setHint("Search");
            edtSearchSecond.setHint("Search");
            btnSubmit.setText("SEARCH");

            VoterID = "Voters id/EPIC No";
            VoterName = " Voter Name Regional Language";
            GuardianName = " Guardian Name Regional Language";
            VoterNameEng = "Voters Name in English";
            GuardianNameEng = "Guardian Name in English";
            BoothNumber = "Booth Number e.g PB001";
            None = "NONE";
            And = "AND";
            OR = "OR";

            txtState.setText("State/UT");
            txtParliamentary.setText("Parliamentary Constituency");
            txtAssembly.setText("Assembly");
            txtVoterDetails.setText("Select Voters Details");

            rb_and.setText(And);
            rb_none.setText(None);
            rb_or.setText(OR);
        }
        else if (language.equals("hin")){
            strLanguage = "2";
            ab.setTitle("मतदाता खोजें");
            edtSearch.setHint("खोज");
            edtSearchSecond.setHint("खोज");
            btnSubmit.setText("खोज");

            VoterID = "मतदाता आईडी / ईपीआईसी सं";
            VoterName = "मतदाता नाम क्षेत्रीय भाषा";
            GuardianName = "संरक्षक का नाम क्षेत्रीय भाषा";
            VoterNameEng = "मतदाता का नाम अंग्रेजी में";
            GuardianNameEng = "अभिभावक का नाम अंग्रेजी में";
            BoothNumber = "बूथ संख्या जैसे PB001";
            None = "कोई नहीं";
            And = "तथा";
            OR = "या";

            txtState.setText("राज्य / केन्द्र शासित प्रदेशों");
            txtParliamentary.setText("संसदीय क्षेत्र");
            txtAssembly.setText("सभा");
            txtVoterDetails.setText("मतदाता विवरण का चयन करें");

            rb_and.setText(And);
            rb_none.setText(None);
            rb_or.setText(OR);

        }
        else if (language.equals("urd")){
            strLanguage = "3";
            ab.setTitle("ووٹرز تلاش کریں");
            edtSearch.setHint("تلاش کریں");
            edtSearchSecond.setHint("تلاش کریں");
            btnSubmit.setText("تلاش کریں");

            VoterID = "ووٹرز کی شناختی نمبر / ای پی آئی سی نمبر";
            VoterName = "ووٹر کا نام علاقائی زبان";
            GuardianName = "سرپرست کا نام علاقائی زبان";
            VoterNameEng = "انگریزی میں ووٹرز کا نام";
            GuardianNameEng = "انگریزی میں گارڈین کا نام";
            BoothNumber = "بوتھ نمبر جیسے PB001";
            None = "کوئی نہیں";
            And = "اور";
            OR = "یا";

            txtState.setText("ریاست / UT");
            txtParliamentary.setText("پارلیمانی حلقہ بندہ");
            txtAssembly.setText("اسمبلی");
            txtVoterDetails.setText("ووٹرز کی تفصیلات منتخب کریں");

            rb_and.setText(And);
            rb_none.setText(None);
            rb_or.setText(OR);

        }
        else if (language.equals("ben")){
            strLanguage = "4";
            ab.setTitle("ভোটারদের অনুসন্ধান করুন");
            edtSearch.setHint("অনুসন্ধান");
            edtSearchSecond.setHint("অনুসন্ধান");
            btnSubmit.setText("অনুসন্ধান");

            VoterID = "ভোটার আইডি / ইপিক নং";
            VoterName = "ভোটারের নাম আঞ্চলিক ভাষা";
            GuardianName = "অভিভাবকের নাম আঞ্চলিক ভাষা";
            VoterNameEng = "ভোটারদের নাম ইংরেজিতে";
            GuardianNameEng = "ইংরেজিতে অভিভাবকের নাম";
            BoothNumber = "বুথ নম্বর যেমন পিবি 1001";
            None = "না";
            And = "এবং";
            OR = "\u06cc\u0985\u09a5\u09ac\u09be";

            txtState.setText("রাজ্য / কেন্দ্রশাসিত অঞ্চল");
            txtParliamentary.setText("\u09b8\u0982\u09b8\u09a6\u09c0\u09af\u09bc নির্বাচনী এলাকা");
            txtAssembly.setText("সমাবেশ");
            txtVoterDetails.setText("ভোটারদের বিশদ নির্বাচন করুন");

            rb_and.setText(And);
            rb_none.setText(None);
            rb_or.setText(OR);

        }
        else if (language.equals("tel")){
            strLanguage = "5";
            ab.setTitle("ఓటర్లను శోధించండి");
            edtSearch.setHint("వెతకండి");
            edtSearchSecond.setHint("వెతకండి");
            btnSubmit.setText("వెతకండి");

            VoterID = "ఓటర్లు ఐడి / ఇపిఐసి నం";
            VoterName = "ఓటరు పేరు ప్రాంతీయ భాష";
            GuardianName = "గార్డియన్ పేరు ప్రాంతీయ భాష";
            VoterNameEng = "ఆంగ్లంలో ఓటర్ల పేరు";
            GuardianNameEng = "ఆంగ్లంలో గార్డియన్ పేరు";
            BoothNumber = "బూత్ సంఖ్య ఉదా. PB001";
            None = "ఎవరూ";
            And = "మరియు";
            OR = "లేదా";

            txtState.setText("రాష్ట్రం / UT");
            txtParliamentary.setText("పార్లమెంటరీ నియోజకవర్గం");
            txtAssembly.setText("అసెంబ్లీ");
            txtVoterDetails.setText("ఓటర్ల వివరాలను ఎంచుకోండి");

            rb_and.setText(And);
            rb_none.setText(None);
            rb_or.setText(OR);

        }
        // The labels above are literal strings, so this locale change affects later resource
        // lookups such as R.string.loading and R.string.internet_connection, not those labels.
        setLocale(language);

        SharedPreferences user_id = getSharedPreferences("seqId", Activity.MODE_PRIVATE);
        // The stored user sequence ID falls back to "0" when the "seq_Id" key is missing.
        UserID = user_id.getString("seq_Id", "0");

        // NONE is checked before the listener is attached on the next lines, so onCheckedChanged
        // does not run for it. That is why radioButton is also set by hand.
        rb_none.setChecked(true);
        radioButton = "NONE";
        rg_Checked.setOnCheckedChangeListener(this);
        
        // These lists are static and may still hold rows from an earlier visit. Clearing them
        // before the state request starts the chain from an empty state.
        mSpinneParliamentary.clear();
        mSpinneAssembly.clear();
        getSpinnerStateUT();

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    // position indexes mArticlesList directly. The catch covers a selection
                    // arriving while the list is cleared or reloading. The keyword box is emptied
                    // so a keyword typed for one column is not sent with another.
                    strVoterName = mArticlesList.get(position).get("systemcolumn");
                    edtSearch.setText("");
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    Log.i("Error", "" + ex);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Mirrors the first column spinner, but feeds strVoterNameSecond and the second keyword
        // box. Both spinners index the same mArticlesList.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
            {
                try
                {
                    strVoterNameSecond = mArticlesList.get(position).get("systemcolumn");
                    edtSearchSecond.setText("");
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    Log.i("Error", "" + ex);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_StateUT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
            {
                try
                {
                    // The ID is taken only when the text of txtView, the row last inflated by the
                    // state adapter, equals stateName at pos. For example, if the user picks the
                    // second state, the spinner inflates that row, the texts match, and State_ID
                    // becomes its stateID. Setting a new adapter also selects position 0, which
                    // runs this path for the first state.
                    if (txtView.getText().toString().trim().equalsIgnoreCase(ReportingForm.mSpinneReason.get(pos).get("stateName"))) {
                        State_ID = ReportingForm.mSpinneReason.get(pos).get("stateID").toString();
                        // The adapters hold these same list objects. Clearing them before the
                        // refetch empties the lower spinners' data too, so no constituency or
                        // assembly from the old state can be matched.
                        mSpinneParliamentary.clear();
                        mSpinneAssembly.clear();
                        getSpinnerParlimentary();
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    Log.i("Error", "" + ex);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_parliamentary.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
            {
                try
                {
                    // Applies the same text-match rule to constituencies, using the last row
                    // inflated by MyAdapterParlimentary. A match stores the pcid, clears the
                    // assemblies, and requests the assemblies of that constituency.
                    if (txtViewPC.getText().toString().trim().equalsIgnoreCase(mSpinneParliamentary.get(pos).get("pcName"))) {
                        Parliamentary_ID = mSpinneParliamentary.get(pos).get("pcid").toString();
                        mSpinneAssembly.clear();
                        getSpinnerAssembly();
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    Log.i("Error", "" + ex);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_Assembly.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id)
            {
                try
                {
                    // Assembly is the last level, so a match only records assemblyId and starts no
                    // further request.
                    if (txtViewAssembly.getText().toString().trim().equalsIgnoreCase(mSpinneAssembly.get(pos).get("assemblyName"))) {
                        Assembly_ID = mSpinneAssembly.get(pos).get("assemblyId").toString();
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    Log.i("Error", "" + ex);
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The keywords are read when the button is pressed, not when a column is picked.
                // Edits made after choosing a column are therefore included.
                Search = edtSearch.getText().toString();
                Search_Second = edtSearchSecond.getText().toString();
                // Validate shows a toast naming the first missing level and returns false. In that
                // case nothing is sent.
                if (Validate())
                {
                    if ((State_ID != null && !State_ID.isEmpty() && !State_ID.equals("null"))
                            || (Parliamentary_ID != null && !Parliamentary_ID.isEmpty() && !Parliamentary_ID.equals("null"))
                            || (Assembly_ID != null && !Assembly_ID.isEmpty() && !Assembly_ID.equals("null")))
                    {
                        // With NONE chosen, the second column and keyword are sent as empty
                        // strings, so the destination receives only the first pair.
                        if (radioButton.equalsIgnoreCase("NONE")){
                            strVoterNameSecond = "";
                            Search_Second ="";
                        }
                        // Extra keys: "column"/"keyword" for the first column,
                        // "column_second"/"keyword_second" for the second, "condition" for the
                        // NONE/AND/OR token, and "state" and "assembly" for the chosen IDs.
                        Intent i = new Intent(getApplicationContext(), SearchVoterIdDetaitsActivity.class);
                        i.putExtra("column", strVoterName);
                        i.putExtra("column_second", strVoterNameSecond);
                        i.putExtra("keyword", Search);
                        i.putExtra("keyword_second", Search_Second);
                        i.putExtra("condition", radioButton);
                        i.putExtra("state", State_ID);
                        i.putExtra("assembly", Assembly_ID);
                        startActivity(i);
                    }

                }
            }
        });
        // The column list is cleared and its request started after all listeners are wired.
        // getHowtoReports clears the list again itself.
        mArticlesList.clear();
        getHowtoReports();

    }
    /**
     * Sets both the JVM default locale and the base context's resource configuration to the given
     * language code. A failure is printed and ignored, so the screen keeps its previous locale.
     */
    public void setLocale(String lang) {
        try {
            myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Checks the levels in order, state, then constituency, then assembly, and stops at the first
     * one missing, so at most one toast appears. For example, with a state chosen and no
     * constituency, it shows "Select Parliamentary" and returns false. A value counts as missing
     * when it is null, empty or the text "null".
     */
    private boolean Validate() {
        boolean bProceed = true;
        if ((State_ID == null || State_ID.isEmpty() || State_ID.equals("null")) )
        {
            Toast.makeText(getApplicationContext(),"Select State/UT", Toast.LENGTH_LONG).show();
            bProceed = false;
        }
        else if ((Parliamentary_ID == null || Parliamentary_ID.isEmpty() || Parliamentary_ID.equals("null")) )
        {
            Toast.makeText(getApplicationContext(),"Select Parliamentary", Toast.LENGTH_LONG).show();
            bProceed = false;
        }
        else if ((Assembly_ID == null || Assembly_ID.isEmpty() || Assembly_ID.equals("null")) )
        {
            Toast.makeText(getApplicationContext(),"Select Assembly", Toast.LENGTH_LONG).show();
            bProceed = false;
        }
        return bProceed;
    }

    /**
     * Posts a TypeId=26 master-data request with FilterId=0 and UserID=0. No language code is
     * added here, unlike the location requests. The voterCloumns array becomes mArticlesList rows.
     * Unlike the location fetches, this one shows no progress dialog.
     */
    public void getHowtoReports() {
        mArticlesList.clear();
        String url = "https://api.masterdata.example/api/Admin/GetMasters?FilterId=0&TypeId=26&UserID=0";
        System.out.println("URLLLLLL"+url);
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        // This endpoint is judged by the "status" field, which optString turns
                        // into text, so a numeric 200 also passes. The location fetches check the
                        // "message" field instead.
                        if (response.optString("status").equalsIgnoreCase("200")) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = response.getJSONObject("objresult");
                                JSONArray info = jsonObject.getJSONArray("voterCloumns");
                                Log.d("aliasname", info.toString());
                                // Each JSON object becomes one row holding aliasname and
                                // systemcolumn. getString throws if either key is missing, which
                                // ends the loop at that element.
                                for (int i = 0; i < info.length(); i++) {
                                    JSONObject mObj = info.getJSONObject(i);
                                    HashMap<String, String> mMap = new HashMap<String, String>();
                                    mMap.put("aliasname", mObj.getString("aliasname"));
                                    mMap.put("systemcolumn", mObj.getString("systemcolumn"));
                                    mArticlesList.add(mMap);
                                    Log.d("aliasname", mObj.getString("aliasname"));
                                    Log.d("systemcolumn", mObj.getString("systemcolumn"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The two spinners get separate adapter objects over the one shared
                            // list. Each spinner then keeps its own selection while indexing the
                            // same rows.
                            SearchVoters.MyAdapterSpinner adapter = new SearchVoters.MyAdapterSpinner(mArticlesList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner.setAdapter(adapter);
                            SearchVoters.MyAdapterSpinner adapter1 = new SearchVoters.MyAdapterSpinner(mArticlesList);
                            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner1.setAdapter(adapter1);
                        } else {
                            // When the status is not 200, only the server message is shown, and
                            // the column spinners keep whatever adapters they had.
                            Toast.makeText(SearchVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, network or HTTP, shows the same generic connection
                        // message from resources.
                        CommonUtilities.ShowToastMessage(SearchVoters.this, getResources().getString(R.string.internet_connection));
                    }
                });
        // Uses the five-minute timeout with Volley's default retry count and backoff multiplier.
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // Each fetch builds and starts its own RequestQueue through Volley.newRequestQueue, and
        // the request is queued there.
        RequestQueue requestQueue = Volley.newRequestQueue(SearchVoters.this);
        requestQueue.add(jsonObjReq);
    }
    /**
     * Requests the constituencies of State_ID with TypeId=11, passing strLanguage as UserID. For
     * example, State_ID "7" with English gives FilterId=7&TypeId=11&UserID=1. Rows come from
     * objresult.state and use the pcid/pcName keys.
     */
    public void getSpinnerParlimentary() {

        mSpinneParliamentary.clear();
        String url = "https://api.masterdata.example/api/Admin/GetMasters?FilterId=" + State_ID + "&TypeId=11&UserID="+strLanguage+"";
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        // pDialog is one field shared by the three location fetches, and each call
                        // replaces it with a new dialog. A response therefore hides whichever
                        // dialog was created last.
                        pDialog.hide();
                        // The location endpoints signal success through the "message" text
                        // "Success", compared without regard to case.
                        if (response.optString("message").equalsIgnoreCase("Success")) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = response.getJSONObject("objresult");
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
                                // A new adapter is set after filling the list. It ignores data
                                // observers, so setting a fresh adapter is what makes the spinner
                                // show the new rows and select position 0.
                                SearchVoters.MyAdapterParlimentary adapter_spinner_parliment = new SearchVoters.MyAdapterParlimentary(mSpinneParliamentary);
                                adapter_spinner_parliment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_parliamentary.setAdapter(adapter_spinner_parliment);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // On a non-success message, an adapter is still set over the list
                            // cleared at the start. The spinner then shows no constituencies from
                            // a previous state before the message is toasted.
                            SearchVoters.MyAdapterParlimentary adapter_spinner_parliment = new SearchVoters.MyAdapterParlimentary(mSpinneParliamentary);
                            adapter_spinner_parliment.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_parliamentary.setAdapter(adapter_spinner_parliment);
                            Toast.makeText(SearchVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.hide();
                        CommonUtilities.ShowToastMessage(SearchVoters.this, getResources().getString(R.string.internet_connection));
                    }
                });
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        // The dialog is created and shown before the request is queued. The listener runs later on
        // the main thread and hides it.
        pDialog = new ProgressDialog(SearchVoters.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        RequestQueue requestQueue = Volley.newRequestQueue(SearchVoters.this);
        requestQueue.add(jsonObjReq);
    }
    /**
     * Requests the states and union territories with TypeId=9 and FilterId=0, passing the language
     * code as UserID. The rows go into ReportingForm.mSpinneReason, a static list owned by
     * ReportingForm, which both screens read and rewrite.
     */
    public void getSpinnerStateUT() {

        ReportingForm.mSpinneReason.clear();
        String url = "https://api.masterdata.example/api/Admin/GetMasters?FilterId=0&TypeId=9&UserID="+strLanguage+"";
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        pDialog.hide();
                        // Unlike the constituency and assembly fetches, a non-success message here
                        // sets no new adapter. The state spinner keeps its previous contents.
                        if (response.optString("message").equalsIgnoreCase("Success")) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = response.getJSONObject("objresult");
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
                                SearchVoters.MyAdapterGetCategory adapter_spinner = new SearchVoters.MyAdapterGetCategory(ReportingForm.mSpinneReason);
                                adapter_spinner.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_StateUT.setAdapter(adapter_spinner);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Toast.makeText(SearchVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.hide();
                        CommonUtilities.ShowToastMessage(SearchVoters.this, getResources().getString(R.string.internet_connection));
                    }
                });
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        pDialog = new ProgressDialog(SearchVoters.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        RequestQueue requestQueue = Volley.newRequestQueue(SearchVoters.this);
        requestQueue.add(jsonObjReq);
    }
    /**
     * Requests the assemblies of Parliamentary_ID with TypeId=10, passing the language code as
     * UserID. For example, a pcid of "12" in Hindi gives FilterId=12&TypeId=10&UserID=2.
     */
    public void getSpinnerAssembly() {
        mSpinneAssembly.clear();
        String url = "https://api.masterdata.example/api/Admin/GetMasters?FilterId=" + Parliamentary_ID + "&TypeId=10&UserID="+strLanguage+"";
        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.v("Response======!", "" + response);
                        pDialog.hide();
                        if (response.optString("message").equalsIgnoreCase("Success")) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = response.getJSONObject("objresult");
                                // This endpoint also returns its rows under the key "state", even
                                // for assemblies. Only the inner keys differ: assemblyId and
                                // assemblyName.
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
                                SearchVoters.MyAdapterAssembly adapter_spinner_assembly = new SearchVoters.MyAdapterAssembly(mSpinneAssembly);
                                adapter_spinner_assembly.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                spinner_Assembly.setAdapter(adapter_spinner_assembly);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // As with constituencies, a failure rebinds an adapter over the
                            // just-cleared list, so no assemblies from an earlier constituency
                            // remain selectable.
                            SearchVoters.MyAdapterAssembly adapter_spinner_assembly = new SearchVoters.MyAdapterAssembly(mSpinneAssembly);
                            adapter_spinner_assembly.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            spinner_Assembly.setAdapter(adapter_spinner_assembly);
                            Toast.makeText(SearchVoters.this, response.optString("message"), Toast.LENGTH_SHORT).show();
                        }
                    }
                },
                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        pDialog.hide();
                        CommonUtilities.ShowToastMessage(SearchVoters.this, getResources().getString(R.string.internet_connection));
                    }
                });
        RetryPolicy policy = new DefaultRetryPolicy(MY_SOCKET_TIMEOUT_MS, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        jsonObjReq.setRetryPolicy(policy);
        pDialog = new ProgressDialog(SearchVoters.this);
        pDialog.setMessage(getResources().getString(R.string.loading));
        pDialog.show();
        RequestQueue requestQueue = Volley.newRequestQueue(SearchVoters.this);
        requestQueue.add(jsonObjReq);
    }

    /**
     * Maps the checked button to the untranslated token. Choosing NONE also empties the second
     * keyword box. The second column spinner keeps its selection, and submit blanks that column
     * for NONE anyway.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.rbAnd){
            radioButton = "AND";
        }
        if (checkedId == R.id.rbOr){
            radioButton = "OR";
        }
        if (checkedId == R.id.rbNONE){
            radioButton = "NONE";
            edtSearchSecond.setText("");
        }

    }

    /**
     * A minimal SpinnerAdapter for constituency rows. It keeps a reference to the list it was
     * given, not a copy, so clearing or filling that list changes what this adapter reports.
     */
    private class MyAdapterParlimentary implements SpinnerAdapter {

        ArrayList<HashMap<String,String>> data;

        public MyAdapterParlimentary(ArrayList<HashMap<String,String>> data){
            this.data = data;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            // Dropdown rows reuse the same inflated layout and text as the closed spinner view.
            return getView(position, convertView, parent);
        }

        /**
         * Observers are never stored or notified. A changed list shows only when a new adapter is
         * set or the spinner lays out again.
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
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just its position, so ids change whenever the list is rebuilt.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        /**
         * Inflates a new spinner_radio row on every call, without reusing convertView, and stores
         * its TextView in txtViewPC for the selection listener. If pcName is missing at that
         * position, the exception is swallowed and the row stays blank.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.spinner_radio, null);
            txtViewPC = (TextView) v.findViewById(R.id.txtBusiness);
            try {
                txtViewPC.setText(data.get(position).get("pcName").toString());
            }
            catch (Exception jk){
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

        /**
         * This does nothing, so the setDropDownViewResource calls after each fetch have no effect.
         * Dropdown rows come from getDropDownView instead.
         */
        public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
        }
    }
    /**
     * Same pattern as the constituency adapter, for assembly rows. Each getView writes the new
     * row's TextView into txtViewAssembly and shows assemblyName.
     */
    private class MyAdapterAssembly implements SpinnerAdapter {

        ArrayList<HashMap<String,String>> data;

        public MyAdapterAssembly(ArrayList<HashMap<String,String>> data){
            this.data = data;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            return getView(position, convertView, parent);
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
         * The assembly listener compares the selected row's assemblyName with the text of the view
         * this method produced last.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.spinner_radio, null);
            txtViewAssembly = (TextView) v.findViewById(R.id.txtBusiness);
            try {
                txtViewAssembly.setText(data.get(position).get("assemblyName").toString());
            }
            catch (Exception jk){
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

        public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
        }
    }
    /**
     * Same pattern, for the state rows held in ReportingForm.mSpinneReason. Each getView writes
     * the new row's TextView into txtView, which the state listener compares against stateName.
     */
    private class MyAdapterGetCategory implements SpinnerAdapter {

        ArrayList<HashMap<String,String>> data;

        public MyAdapterGetCategory(ArrayList<HashMap<String,String>> data){
            this.data = data;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            return getView(position, convertView, parent);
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
         * Each call inflates a fresh row and shows stateName, leaving the text blank if the key is
         * missing at that position.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.spinner_radio, null);
            txtView = (TextView) v.findViewById(R.id.txtBusiness);
            try {
                txtView.setText(data.get(position).get("stateName").toString());
            }
            catch (Exception jk){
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

        public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
        }
    }

    /**
     * The adapter used by both column spinners. It shows each row's aliasname. The column
     * listeners read mArticlesList by position rather than comparing text, so this view's text is
     * not used for selection.
     */
    private class MyAdapterSpinner implements SpinnerAdapter {

        ArrayList<HashMap<String,String>> data;

        public MyAdapterSpinner(ArrayList<HashMap<String,String>> data){
            this.data = data;
        }

        @Override
        public View getDropDownView(int position, View convertView, ViewGroup parent) {

            return getView(position, convertView, parent);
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
         * Unlike the other three adapters, this getView has no try/catch around reading the row,
         * so a position past the end of the list is not caught here.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.spinner_radio, null);
            txtViewServicingTeam = (TextView) v.findViewById(R.id.txtBusiness);
            txtViewServicingTeam.setText(data.get(position).get("aliasname"));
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

        public void setDropDownViewResource(int simpleSpinnerDropdownItem) {
        }
    }

}
