/*
 * Shows a grid of four report entries in the saved language and opens the matching report screen
 * when one is tapped. onCreate reads "Language" from the "CommonPrefs" preferences, picks the
 * action-bar title and four labels for that language, applies the locale, then builds the grid.
 * gridViewClass pairs those labels with the icon array by index in ListViewAdapter and routes taps
 * by position, passing a "Type" extra to the rank screen. The labels must be set before
 * gridViewClass runs, because it copies them into the adapter's array when it builds it.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import java.util.Locale;

public class ReportActivity extends Activity{

    /**
     * String resource ids for the four entries, in the same order as imageId; the grid is built
     * from the localized strings set in onCreate instead.
     */
    private int[] image_text = {

            R.string.report_1,
            R.string.report_4,
            R.string.report_5,
            R.string.report_6

    };

    /**
     * Icon for each entry; index i here is drawn beside label i, so reordering this array means
     * reordering the labels and the click routing too.
     */
    private int[] imageId = {  // image records


            R.mipmap.my_app_report,
            R.mipmap.state_vol_rank,
            R.mipmap.pc_vol_rank,
            R.mipmap.assembly_vol_rank

    };

    private Locale myLocale;
    SharedPreferences prefs;
    String language;
    /**
     * Labels filled by onCreate and read later by gridViewClass.
     */
    String report_1,report_4,report_5,report_6;
    /**
     * Numeric code for the chosen language: "1" en, "2" hin, "3" urd, "4" ben, "5" tel.
     */
    String strLanguage;
    private GridView grid;

    @SuppressLint("NewApi")
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
        ActionBar ab = getActionBar();
        ab.setTitle("Reports");
        // setStatusBarColor needs API 21; the flag lets the window draw the bar background so the
        // colour is shown.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }

        prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        // The field's current value is the default when no preference is stored.
        language = prefs.getString("Language",language);

        // Each branch sets the title and all four labels; a code outside these five keeps the
        // title "Reports" and leaves the labels null.
        if(language.equals("en"))
        {
            strLanguage="1";
            ab.setTitle("Reports");
            report_1="1.My Applied Applications Report";
            report_4="2. State Volunteer Rank";
            report_5="3.PC Volunteer Rank";
            report_6="4.Assembly Volunteer Rank";
        }
        else if(language.equals("hin"))
        {
            strLanguage="2";
            ab.setTitle("रिपोर्ट");
            report_1="1.मेरी अनुप्रयुक्त आवेदन रिपोर्ट";
            report_4="2.स्टेट वालंटियर रैंक";
            report_5="3.लोक सभा स्वयंसेवक रैंक";
            report_6="4.विधान सभा स्वयंसेवक रैंक";
        }
        else if(language.equals("urd"))
        {
            strLanguage="3";
            ab.setTitle("رپورٹیں");
            report_1="1. میری لاگو درخواستوں کی رپورٹ";
            report_4="2. ریاستی رضاکارانہ درجہ";
            report_5="3.PC رضاکارانہ درجہ";
            report_6="4. آسانی سے رضاکارانہ درجہ";
        }
        else if(language.equals("ben"))
        {
            strLanguage="4";
            ab.setTitle("প্রতিবেদন");
            report_1="1.আমার প্রয়োগিত অ্যাপ্লিকেশন রিপোর্ট";
            report_4="2. রাষ্ট্রীয় স্বেচ্ছাসেবীর পদমর্যাদা";
            report_5="3.পিসি স্বেচ্ছাসেবীর স্থান";
            report_6="4.অসাধারণ স্বেচ্ছাসেবীর স্থান";
        }
        else if(language.equals("tel"))
        {
            strLanguage="5";
            ab.setTitle("నివేదికలు");
            report_1="1. నా అప్లైడ్ అప్లికేషన్స్ రిపోర్ట్";
            report_4="2. రాష్ట్ర వాలంటీర్ ర్యాంక్";
            report_5="3.పిసి వాలంటీర్ ర్యాంక్";
            report_6="4.అసెంబ్లీ వాలంటీర్ ర్యాంక్";
        }


        // The labels are literal strings, so the locale does not change them; it affects resources
        // loaded after this call.
        setLocale(language);
        gridViewClass();


    }

    /**
     * Sets the default locale, then pushes a configuration with it into the base context's
     * resources so later lookups use that language; any exception is only printed.
     */
    public void setLocale(String lang) {
        try{
            myLocale = new Locale(lang);
            Locale.setDefault(myLocale);

            Configuration config = new Configuration();
            config.locale = myLocale;
            getBaseContext().getResources().updateConfiguration(config,
                    getBaseContext().getResources().getDisplayMetrics());
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    private void gridViewClass() {

        // This local array hides the field of the same name; its order decides grid positions,
        // which the click handler maps to screens.
        String[] image_text = {

                report_1,
                report_4,
                report_5,
                report_6

        };
        ListViewAdapter adapter_grid = new ListViewAdapter(ReportActivity.this,image_text,imageId );

         grid = (GridView)findViewById(R.id.grid_view);
        grid.setAdapter(adapter_grid);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions follow label order; every target is started with CLEAR_TOP and
                // NEW_TASK flags.
                if(position==0)  {

                    Intent applied_intent = new Intent(ReportActivity.this, MyDateWiseReportsActivity.class);
                    applied_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    applied_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(applied_intent);
                }
                if(position==1)  {

                    Intent state_intent = new Intent(ReportActivity.this, VolunteerRankReportsActivity.class);
                    state_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    state_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Type codes: position 1 sends "1", position 2 sends "3", position 3 sends
                    // "2", so the code is not the position; the rank screen reads this extra.
                    state_intent.putExtra("Type","1");

                    startActivity(state_intent);
                }

                if(position==2)  {

                    Intent pc_intent = new Intent(ReportActivity.this, VolunteerRankReportsActivity.class);
                    pc_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    pc_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    pc_intent.putExtra("Type","3");
                    startActivity(pc_intent);
                }

                if(position==3)  {

                    Intent assembly_intent = new Intent(ReportActivity.this, VolunteerRankReportsActivity.class);
                    assembly_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    assembly_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    assembly_intent.putExtra("Type","2");
                    startActivity(assembly_intent);
                }



            }
        });

    }


    /**
     * Adapter over resource ids; text and icon are set only when a new cell is inflated, and a
     * recycled convertView is returned unchanged.
     */
    public class CustomGrid extends BaseAdapter {
        private Context mContext;
        private final int[] Imageid;
        private final int[] imageText;

        public CustomGrid(Context c, int[] imageText, int[] Imageid) {
            mContext = c;
            this.Imageid = Imageid;
            this.imageText = imageText;
        }

        @Override
        public int getCount() {
            return imageText.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View grid;
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (convertView == null) {

                grid = new View(mContext);
                grid = inflater.inflate(R.layout.grid_single_1, null);
                TextView textView = (TextView) grid.findViewById(R.id.txtItemName);
                ImageView imageView = (ImageView) grid.findViewById(R.id.img_icon);
                textView.setText(imageText[position]);
                imageView.setImageResource(Imageid[position]);


            } else {
                grid = convertView;
            }

            return grid;
        }
    }

    /**
     * The grid's adapter; labels and icons are matched by index and the count comes from the
     * labels, so the icon array needs at least that many entries.
     */
    public class ListViewAdapter extends BaseAdapter {
        private final int[] Imageid;
        private final Context ctx;
        private final String[] imageText;
        private final LayoutInflater inflater;
        private Context mContext;

        public ListViewAdapter(Context con, String[] imageText, int[] Imageid) {
            this.ctx = con;
            this.inflater = LayoutInflater.from(ctx);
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

            // Views are found once per inflated cell and kept in its tag; every call then rebinds
            // text, icon and line colour, so a recycled cell shows its new position.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.grid_single_1,
                        null);
                holder.title = (TextView) convertView.findViewById(R.id.txtItemName);
                holder.image = (ImageView) convertView.findViewById(R.id.img_icon);
                holder.view_line = convertView.findViewById(R.id.ll_line);



                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.title.setText(imageText[position]);
            holder.image.setImageResource(Imageid[position]);

            // green line for the listed positions, orange for the rest
            if(position == (0) || position == 1 || position == 4 || position == 5) {
                // With the four entries built in gridViewClass, positions 0 and 1 get this colour
                // and positions 2 and 3 fall to the else branch.
                holder.view_line.setBackgroundColor(Color.parseColor("#37b34a"));

            }
            else {
                holder.view_line.setBackgroundColor(Color.parseColor("#f6921e"));
            }


            return convertView;
        }

        /**
         * Per-cell cache stored with setTag; getView fills title, image and view_line from it.
         */
        public class ViewHolder {
            TextView title;
            TextView date;
            TextView description;
            ImageView image ;
            Bitmap bimage = null;
            View view_line;


        }

    }

}
