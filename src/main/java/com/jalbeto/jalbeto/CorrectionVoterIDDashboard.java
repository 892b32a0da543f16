/*
 * Shows a two-tile menu for voter ID correction, with text localized from a language code kept in
 * shared preferences. onCreate tints the status bar and reads the "Language" value from
 * "CommonPrefs". It then sets the action bar title and both tile labels, and calls gridViewClass.
 * gridViewClass pairs those labels with the imageId icons through ListViewAdapter and routes taps
 * by position: tile 0 opens CorrectionApplyForVoters, and tile 1 opens CorrectionStatusList with a
 * "Type" extra of "1". CustomGrid is a second adapter variant that takes label string resource IDs
 * instead of strings.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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

public class CorrectionVoterIDDashboard extends Activity{

    /**
     * Numeric form of the chosen language: "1" for en, "2" for hin, "3" for urd, "4" for ben and
     * "5" for tel.
     */
    String strLanguage;
    String language;
    /**
     * Localized labels for the two tiles, filled by onCreate and read by gridViewClass.
     */
    String applycorrection,statuscorrection;
    private Locale myLocale;
    //Get image and text from String
    private String[] image_text = {
            "Correction Voter ID",
            "Status of Applied Correction Voter ID"
    };

    SharedPreferences prefs;
    /**
     * Icons in tile order, so index 0 goes with the apply label and index 1 with the status label;
     * its length must be at least the label count, or getView indexes past its end.
     */
    private int[] imageId = {
            R.mipmap.apply_voters,
            R.mipmap.status_app,
    };
    private GridView grid;


    @Override
    @SuppressLint("NewApi")
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ActionBar ab = getActionBar();


        // setStatusBarColor only exists from Lollipop on, and the color only shows once the window
        // draws its own system bar backgrounds, so the flag is added first.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));

        }
        // Mode 0 is MODE_PRIVATE.
        prefs = getSharedPreferences("CommonPrefs", 0);
        language = prefs.getString("Language", language);
        // Each branch sets the title and both labels together; a language code matching no branch
        // leaves the title unchanged and both labels unset.
        if (language.equals("en")) {
            strLanguage = "1";
            ab.setTitle("Correction Voter ID");
            applycorrection = "Correction Voter ID";
            statuscorrection ="Status of Applied Correction Voter ID";
        }else if (language.equals("hin")){

            strLanguage = "2";
            ab.setTitle("सुधार मतदाता पहचान पत्र");
            applycorrection = "सुधार मतदाता पहचान पत्र";
            statuscorrection ="एप्लाइड करेक्शन की स्थिति वोटर आईडी";

        }else if (language.equals("urd")) {

            strLanguage = "3";
            ab.setTitle("اصلاحی ووٹر کی شناخت");
            applycorrection = "اصلاحی ووٹر کی شناخت";
            statuscorrection = "لاگو اصلاحی رائے دہندگان کی حیثیت";

        }else if (language.equals("ben")){

            strLanguage = "4";
            ab.setTitle("সংশোধন ভোটার আইডি");
            applycorrection = "সংশোধন ভোটার আইডি";
            statuscorrection ="ফলিত সংশোধন ভোটার আইডির স্থিতি";

        }else if (language.equals("tel")){
            strLanguage = "5";
            ab.setTitle("దిద్దుబాటు ఓటరు ఐడి");
            applycorrection = "దిద్దుబాటు ఓటరు ఐడి";
            statuscorrection ="అప్లైడ్ దిద్దుబాటు ఓటరు ఐడి యొక్క స్థితి";
        }
        // Must run after the labels are assigned, because gridViewClass copies their current
        // values into the adapter's array.
        gridViewClass();
    }
    private void gridViewClass(){
        // This local array shadows the field of the same name and holds the localized labels
        // rather than the fixed English ones.
        String[] image_text = {
                applycorrection,
                statuscorrection
        };
        ListViewAdapter adapter_grid = new ListViewAdapter(this, image_text, imageId);
        grid = (GridView) findViewById(R.id.grid_view);
        grid.setAdapter(adapter_grid);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions follow the adapter's array order, so 0 is the apply tile and 1 is the
                // status tile; any other position does nothing.
                if (position == 0) {

                    final Intent applied_intent = new Intent(CorrectionVoterIDDashboard.this, CorrectionApplyForVoters.class);
                    // Together with NEW_TASK, CLEAR_TOP finishes any activities above an existing
                    // instance of the target in its task instead of stacking a second copy.
                    applied_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    applied_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(applied_intent);
                }
                if(position==1){
                    final Intent state_intent = new Intent(CorrectionVoterIDDashboard.this, CorrectionStatusList.class);
                    state_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    state_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    state_intent.putExtra("Type","1");
                    startActivity(state_intent);
                }
            }
        });

    }
    /**
     * Adapter whose labels are int values passed to TextView.setText(int), so they are read as
     * string resource IDs.
     */
    public class CustomGrid extends BaseAdapter {
        private Context mContext;
        private final int[] imageText;
        private final int[] Imageid;

        public CustomGrid(Context c, int[] imageText, int[] Imageid) {
            mContext = c;
            this.Imageid = Imageid;
            this.imageText = imageText;

        }

        @Override
        public int getCount() {
            // The count comes from the label array, so Imageid must have at least as many entries.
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
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View grid;
            // Children are bound only when a new view is inflated; a recycled convertView is
            // returned as it is.
            if (convertView == null) {
                // get layout from grid_single_1.xml
                grid = new View(mContext);
                grid = inflater.inflate(R.layout.grid_single_1, null);


                TextView textView = (TextView) grid.findViewById(R.id.txtItemName);


                ImageView imageView = (ImageView) grid
                        .findViewById(R.id.img_icon);


                textView.setText(imageText[position]);
                // set image based on position

                imageView.setImageResource(Imageid[position]);

            } else {
                grid = convertView;
            }

            return grid;
        }
    }
    /**
     * Grid adapter that pairs string labels with icon resources by index and caches each tile's
     * child views in a ViewHolder.
     */
    public class ListViewAdapter extends BaseAdapter {
        private final Context ctx;
        private final int[] Imageid;
        private final String[] imageText;
        private final LayoutInflater inflater;
        private Context mContext;


        public ListViewAdapter(Context con, String[] imageText, int[] Imageid) {
            ctx = con;
            inflater = LayoutInflater.from(ctx);
            this.Imageid = Imageid;
            this.imageText = imageText;
        }

        /**
         * Only title, image and view_line are filled in by getView; the other fields stay at their
         * defaults.
         */
        public class ViewHolder {
            TextView title;
            TextView description;
            ImageView image;
            TextView date;
            View view_line;

            Bitmap bimage = null;
        }

        public int getCount() {
            return imageText.length;
        }

        public Object getItem(int position) {
            return imageText.length;
        }

        public long getItemId(int position) {
            // The position itself serves as the stable item ID.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A fresh view is inflated once and its holder stored as the tag; a recycled view gets
            // its holder back from the tag, and both cases are rebound below so no old label or
            // icon remains.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.grid_single_1, null);
                holder.title = (TextView) convertView.findViewById(R.id.txtItemName);
                holder.image = (ImageView) convertView.findViewById(R.id.img_icon);
                holder.view_line=convertView.findViewById(R.id.ll_line);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.title.setText(imageText[position]);
            holder.image.setImageResource(Imageid[position]);
            // Positions 0, 1, 4 and 5 get the first line color and every other position gets the
            // second. With the two tiles here, position 0 and position 1 both take the first
            // color.
            if (position == 0  || position == 1 || position == 4 || position == 5) {

                holder.view_line.setBackgroundColor(Color.parseColor("#37b34a"));

            } else {
                holder.view_line.setBackgroundColor(Color.parseColor("#f6921e"));
            }

            return convertView;
        }
    }

}
