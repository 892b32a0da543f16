/*
 * Shows a localized grid menu and sends each tapped cell to another screen, a web page, a share
 * sheet or a logout prompt. onCreate reads the saved language code from the "CommonPrefs"
 * preferences and fills the title, the dialog strings and the cell labels for that language. It
 * then applies the matching locale and builds the grid. The labels array in gridViewClass, the
 * imageId array and the click listener's position checks share one order, so all three must change
 * together. Pressing back shows a reminder toast instead of closing the screen.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Locale;

public class MainDashboard extends Activity {
    private Locale myLocale;
    /**
     * Dialog and toast texts, set by the language branch in onCreate and read later by
     * LogoutApplication and onBackPressed; language holds the code read from preferences.
     */
    String Exit, Do_You_Exit, No, Yes, Please_Logout, language;
    /**
     * Icon for each grid cell, in the same order as the labels in gridViewClass. The adapter reads
     * Imageid[position] for every position below the label count, so this array needs at least as
     * many entries as there are labels (13 here). Positions 1 and 5 share one icon, as do
     * positions 6 and 7.
     */
    private int[] imageId = {
            R.mipmap.articles,
            R.mipmap.apply_voters,
            R.mipmap.street_name,
            R.mipmap.pension_group_1,
            R.mipmap.polling_booth,
            R.mipmap.apply_voters,
            R.mipmap.search_voter_id,
            R.mipmap.search_voter_id_website,
            R.mipmap.my_earning,
            R.mipmap.about_app,
            R.mipmap.reports_app,
            R.mipmap.share_new,
            R.mipmap.logout_new};

    private GridView grid;
    /**
     * Address opened in an outside viewer when the cell at position 7 is tapped.
     */
    String url = "https://electoralsearch.in/";
    SharedPreferences prefs;
    /**
     * Cell labels and the share text, each filled by the language branch in onCreate before
     * gridViewClass copies them into the adapter.
     */
    String articles, apply, missing_voter_pb, missing_voter_sn, pension_pollingbooth, correction_apply_voter, search_voter_id, search_voter_election, my_earning, about_us, report, share, logout, status_app, share_reminder;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ActionBar ab = getActionBar();
        // setStatusBarColor exists only from API 21, and it takes effect only once
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set; the guard keeps older devices away from both
        // calls.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        // The language code is read under the key "Language"; its value picks which branch below
        // sets the strings.
        prefs = this.getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
        language = prefs.getString("Language", language);
        // Each branch handles one code (en, hin, urd, ben, tel) and sets the action bar title, the
        // four dialog strings and the cell labels for that language.
        if (language.equals("en")) {
            ab.setTitle("Dashboard");
            Exit = "Exit";
            Do_You_Exit = "Do you want to exit ?";
            No = "No";
            Yes = "Yes";
            Please_Logout = "Please Logout";
            articles = " 1.Articles";
            apply = "2.Apply For VoterId";
            missing_voter_pb = "3.Missing Voters by Polling Booth";
            missing_voter_sn = "4.Apply For Pension";
            pension_pollingbooth = "5.Missing Old Aged Pensioners";

            correction_apply_voter = "6. Correction Voter ID";
            search_voter_id = "7.Search Voter ID in App";
            search_voter_election = "8.Search Voter ID in Election Commission site";

            my_earning = "9.My Earnings";
            about_us = "10.About Us";
            report = "11.Reports";
            share = "12.Share App ";
            share_reminder = "13.Remind polling date to your family & friends";
            logout = "13.Logout";
        } else if (language.equals("hin")) {
            Exit = "बाहर जाएं";
            Do_You_Exit = "क्या बाहर जाना चाहते हो ?";
            No = "नहीं";
            Yes = "हाँ";
            Please_Logout = "कृपया लॉगआउट करें";
            ab.setTitle("डैशबोर्ड");

            articles = "1. लेख";
            apply = "2. वोटरआईड के लिए आवेदन करें";
            missing_voter_pb = "3. पोलिंग बूथ द्वारा वोटिंग जारी करना";
            missing_voter_sn = "4. पेंशन के लिए आवेदन करें";
            pension_pollingbooth = "5. पुराने वृद्ध पेंशनरों को याद करना";

            correction_apply_voter = "6. सुधार मतदाता पहचान पत्र";
            search_voter_id = "7. ऐप में वोटर आईडी सर्च करें";
            search_voter_election = "8. चुनाव आयोग की साइट में मतदाता पहचान पत्र";

            my_earning = "9. मेरी कमाई";
            about_us = "10. हमारे बारे में ";
            report = "11. रिपोर्ट";
            share = "12.शेयर ऐप ";
            share_reminder = "13. अपने परिवार और दोस्तों को मतदान की तारीख दें";
            logout = "13. लॉगआउट";
        } else if (language.equals("urd")) {
            Exit = "باہر نکلیں";
            Do_You_Exit = "کیا آپ باہر نکلنا چاہتے ہیں؟";
            No = "نہیں";
            Yes = "جی ہاں";
            Please_Logout = "براہ کرم لاگ آؤٹ کریں";
            ab.setTitle("ڈیش بورڈ");

            articles = "1. آرٹیکلز";
            apply = "2. ووٹر آئی ڈی کے لئے درخواست دیں";
            missing_voter_pb = "پولنگ بوتھ کے ذریعہ ووٹرز کو چھوٹا دینا .3";
            missing_voter_sn = "4. پنشن کے لئے درخواست دیں";
            pension_pollingbooth = "5. پرانے عمر کے پنشنرز لاپتہ ہیں";

            correction_apply_voter = "6. اصلاحی ووٹر کی شناخت";
            search_voter_id = "7. ایپ میں ووٹر کی شناخت تلاش کریں";
            search_voter_election = "8. الیکشن کمیشن سائٹ میں ووٹر کی شناخت تلاش کریں";

            my_earning = "9. میری آمدنی";
            about_us = "10. ہمارے بارے میں";
            report = "11. رپورٹیں";
            share = "12. شیئر کریں ایپ";
            share_reminder = ">13. اپنے خاندان اور دوستوں کو پولنگ کی تاریخ یاد رکھیں";
            logout = "13.لاگ آؤٹ ";
        } else if (language.equals("ben")) {
            Exit = "বাহির";
            Do_You_Exit = "আপনি কি প্রস্থান করতে চান??";
            No = "না";
            Yes = "হ্যাঁ";
            Please_Logout = "দয়া করে লগআউট করুন";
            ab.setTitle("ড্যাশবোর্ড");

            articles = " 1. নিবন্ধ";
            apply = "2. ভোটার আইডির জন্য আবেদন করুন";
            missing_voter_pb = "3. পোলিং বুথের মাধ্যমে ভোটারদের অনুপস্থিত";
            missing_voter_sn = "4. পেনশনের জন্য আবেদন করুন";
            pension_pollingbooth = "5. পুরানো বয়সী পেনশনারদের অনুপস্থিত";

            correction_apply_voter = "6. সংশোধন ভোটার আইডি";
            search_voter_id = "7. App. অ্যাপে ভোটার আইডি অনুসন্ধান করুন";
            search_voter_election = "8. নির্বাচন কমিশনের সাইটে ভোটার আইডি অনুসন্ধান করুন";

            my_earning = "9. আমার উপার্জন";
            about_us = "10. আমাদের সম্পর্কে";
            report = "11. রিপোর্ট";
            share = "12.অ্যাপ শেয়ার করুন ";
            share_reminder = "13. আপনার পরিবার এবং বন্ধুদের কাছে ভোট দেওয়ার তারিখটি মনে করিয়ে দিন";
            logout = "13. লগআউট";
        } else if (language.equals("tel")) {
            Exit = "బయటకి దారి";
            Do_You_Exit = "మీరు నిష్క్రమించాలనుకుంటున్నారా?";
            No = "తోబుట్టువుల";
            Yes = "అవును";
            Please_Logout = "దయచేసి లాగ్ అవుట్ చేయండి";
            ab.setTitle("డాష్బోర్డ్");

            articles = "1. వ్యాసాలు";
            apply = "2. ఓటరుఇడ్ కోసం దరఖాస్తు చేసుకోండి";
            missing_voter_pb = "3. పోలింగ్ బూత్ ద్వారా ఓటర్లను తప్పించడం";
            missing_voter_sn = "4. వీధి పేరు ద్వారా ఓటర్లను తప్పించడం";
            pension_pollingbooth = "5. వృద్ధాప్య పెన్షనర్లు లేరు";

            correction_apply_voter = "6. దిద్దుబాటు ఓటరు ID";
            search_voter_id = "7. అనువర్తనంలో ఓటరు ID ని శోధించండి";
            search_voter_election = "8. ఎన్నికల కమిషన్ సైట్\u200cలో ఓటరు ఐడిని శోధించండి";

            my_earning = "9.నా సంపాదన";
            about_us = "10. మా గురించి";
            report = "11. నివేదికలు";
            share = "12. షేర్ యాప్ ";
            share_reminder = "14. మీ కుటుంబ సభ్యులకు మరియు స్నేహితులకు పోలింగ్ తేదీని గుర్తు చేయండి";
            logout = "13. లాగ్ అవుట్";
        }
        // The locale is applied after the strings are chosen and before the grid is built, so the
        // cell layouts inflated afterwards resolve their resources in the same language.
        setLocale(language);
        gridViewClass();
    }

    /**
     * Builds a Locale from the language code and makes it the JVM default. It then passes a
     * Configuration carrying that locale to the base context's resources, so later resource
     * lookups resolve against it. Any exception is printed and swallowed, which leaves the earlier
     * locale in force.
     */
    public void setLocale(String lang) {

        try {
            myLocale = new Locale(lang);
            Locale.setDefault(myLocale);
            android.content.res.Configuration config = new android.content.res.Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gridViewClass() {
        // The array copies the label fields as they stand now, so it must be built after onCreate
        // has filled them. Its order defines what each position means: the adapter shows
        // imageText[position] beside imageId[position], and the listener below switches on that
        // same position. Inserting a cell means shifting all three.
        String[] image_text = {
                articles,
                apply,
                missing_voter_pb,
                missing_voter_sn,
                pension_pollingbooth,
                correction_apply_voter,
                search_voter_id,
                search_voter_election,
                my_earning,
                about_us,
                report,
                share,
                logout};
        ListViewAdapter adapter_grid = new ListViewAdapter(MainDashboard.this, image_text, imageId);

        grid = (GridView) findViewById(R.id.grid_view);
        grid.setAdapter(adapter_grid);
        // Each position is tested by its own if, and at most one can match a tap. Screens are
        // started with CLEAR_TOP, so if the target already sits in the task, the activities above
        // it are cleared rather than a second copy being stacked.
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    Intent i = new Intent(getApplicationContext(), ArticlesListDisplay.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
                if (position == 1) {
                    Intent i = new Intent(getApplicationContext(), ApplyForVoterIdDashboard.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
                if (position == 2) {
                    Intent i = new Intent(getApplicationContext(), SurveyPollingBooths.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
                if (position == 3) {
                    Intent i = new Intent(getApplicationContext(), PensionActivityDashboard.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
                if (position == 4) {
                    Intent i = new Intent(getApplicationContext(), PensionSurveyPollingBooths.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
                if (position == 5) {
                    Intent i = new Intent(getApplicationContext(), CorrectionVoterIDDashboard.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
                if (position == 6) {
                    Intent i = new Intent(getApplicationContext(), SearchVoters.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
                // Position 7 hands the address to whichever installed app handles ACTION_VIEW for
                // it; no flags are added, so the viewer opens above this screen.
                if (position == 7) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                }
                // Position 8 opens no screen and shows a fixed English toast whatever language is
                // set.
                if (position == 8) {
                    Toast.makeText(MainDashboard.this, "Coming Soon", Toast.LENGTH_SHORT).show();
                }
                if (position == 9) {
                    Intent i = new Intent(getApplicationContext(), AboutUsDashboard.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
                if (position == 10) {
                    Intent i = new Intent(getApplicationContext(), ReportActivity.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(i);
                }
                // Positions 11 and 12 stay on this screen and open the share chooser or the logout
                // dialog.
                if (position == 11) {
                    ShareApp();
                }
                if (position == 12) {
                    LogoutApplication();
                }

            }
        });

    }

    /**
     * Feeds the grid one cell per label. getCount is the label count, so the icon array passed in
     * must be at least that long, or getView fails with an index error at the first missing icon.
     */
    public class ListViewAdapter extends BaseAdapter {
        private final Context ctx;
        private final LayoutInflater inflater;
        private final int[] Imageid;
        private Context mContext;
        private final String[] imageText;


        /**
         * Caches the views found in a cell and stores them as the cell's tag, so a recycled cell
         * skips the findViewById lookups; getView sets only the title, the line and the images.
         */
        public class ViewHolder {
            TextView title;
            ImageView image, image1, image2, image_new;
            TextView date;
            TextView description;
            View view_line;

            Bitmap bimage = null;
        }

        public ListViewAdapter(Context con, String[] imageText, int[] Imageid) {
            ctx = con;

            inflater = LayoutInflater.from(ctx);
            this.Imageid = Imageid;
            this.imageText = imageText;
        }

        @Override
        public int getCount() {
            return imageText.length;
        }

        @Override
        public Object getItem(int position) {
            return imageText.length;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A cell is inflated only when the grid has no recycled view to offer; otherwise its
            // holder is taken back from the tag set below.
            if (convertView == null) {
                holder = new ViewHolder();
                // With a null parent, the layout_ attributes on the layout's root are not applied,
                // and the GridView sizes the cell itself.
                convertView = inflater.inflate(R.layout.grid_single_1, null);
                holder.title = (TextView) convertView.findViewById(R.id.txtItemName);
                holder.view_line = convertView.findViewById(R.id.ll_line);
                holder.image = (ImageView) convertView.findViewById(R.id.img_icon);
                holder.image1 = (ImageView) convertView.findViewById(R.id.img_icon1);
                holder.image2 = (ImageView) convertView.findViewById(R.id.img_icon2);
                holder.image_new = (ImageView) convertView.findViewById(R.id.img_icon_new);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // Only position 3 shows the two extra icons. The else branch hides them on purpose,
            // because a view recycled from position 3 would otherwise keep them visible on another
            // cell.
            if (position == 3) {

                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
            } else {
                holder.image1.setVisibility(View.GONE);
                holder.image2.setVisibility(View.GONE);

            }
            // Title and icon are set on every call, new or recycled, so a reused view never keeps
            // an earlier cell's text or image.
            holder.title.setText(imageText[position]);
            holder.image.setImageResource(Imageid[position]);


            // Sets the stripe colour per position: the positions listed get green, all the rest
            // get orange. For example, position 4 is green and position 2 is orange. The image_new
            // icon is hidden in both branches.
            if (position == 0 || position == 1 || position == 4 || position == 5 || position == 8 || position == 9 || position == 12 || position == 13) {
                holder.view_line.setBackgroundColor(Color.parseColor("#37b34a"));
                holder.image_new.setVisibility(View.GONE);
            } else {
                holder.view_line.setBackgroundColor(Color.parseColor("#f6921e"));
                holder.image_new.setVisibility(View.GONE);
            }

            return convertView;
        }
    }

    /**
     * Asks for confirmation using the localized strings. Yes dismisses the dialog and starts
     * LoginActivity with CLEAR_TOP and NEW_TASK. No only dismisses the dialog, leaving the
     * dashboard as it was.
     */
    void LogoutApplication() {

        AlertDialog.Builder builder = new AlertDialog.Builder(MainDashboard.this);
        builder.setTitle(Exit);
        builder.setMessage(Do_You_Exit);
        builder.setPositiveButton(Yes, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            }

        }).setNegativeButton(No, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * super is not called, so back never closes the dashboard; the user sees the localized
     * Please_Logout text for a long toast instead.
     */
    @Override
    public void onBackPressed() {
        Toast.makeText(getApplicationContext(), Please_Logout, Toast.LENGTH_LONG).show();
    }

    /**
     * Sends a fixed English message through ACTION_SEND as plain text, with a fixed subject. The
     * text is the same whatever language is set.
     */
    void ShareApp() {
        String shareBody = "12 Crore people are missing from Electoral List including 4 Crore Dalits and 3 Crore Muslims. You can help them get enrolled with *Missing Voters App.\n\n" +
                "Click https://youtu.be/kQqs8JyAAak to watch the video by Mr. Arjun Mehta, founder of Missing Voters App to understand the methodology used to identify missing voters. \n\n" +
                "Missing Voter App Links :\n\n" +
                "- Android Users : https://tinyurl.com/ybg4nhtn\n\n" +
                "- Apple Users :http://tinyurl.com/y4kswfxe\n\n" +
                "- App Training Video : https://www.youtube.com/watch?v=mGMnYT96PoQ\n\n" +
                "+91 00000 00000\nsupport@voters-app.example\nwww.voters-app.example";
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "APP NAME : Missing Voters");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        // createChooser shows the app picker on every share, even when the user has set a default
        // app for sending text.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }
}
