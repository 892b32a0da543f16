/*
 * Shows a two-tile grid menu for pensions, with its title and tile labels in the language code
 * saved under "Language" in the "CommonPrefs" preferences. onCreate picks the translated strings
 * for one of five language codes, and only then calls gridViewClass, which puts those labels,
 * paired by index with the icons in imageId, into a ListViewAdapter. Tapping tile 0 opens
 * ApplyForPension, and tapping tile 1 opens PensionListActivity. CustomGrid is a second grid
 * adapter that takes its labels as an int array.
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

public class PensionActivityDashboard extends Activity {
    /**
     * Default English labels. gridViewClass builds its own local array from the translated labels,
     * so the grid takes its text from that array and not from this field.
     */
    private String[] image_text = {"Apply For Pension", "Status of Applied Pensions"};

    /**
     * Icon for each tile, in the same order as the labels: index 0 is the apply tile and index 1
     * is the status tile.
     */
    private int[] imageId = {
            R.mipmap.apply_voters, R.mipmap.status_app};
    SharedPreferences prefs;
    String strLanguage;
    private GridView grid;
    String language;
    String  applypension, statuspension;
    private Locale myLocale;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_report);
        ActionBar ab = getActionBar();
        // setStatusBarColor exists only from API 21, so older devices keep the default status bar.
        if (Build.VERSION.SDK_INT >= 21)
        {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#A52A2A"));
        }
        prefs = getSharedPreferences("CommonPrefs", MODE_PRIVATE);
        language = prefs.getString("Language", language);
        // Each branch sets a numeric code (en 1, hin 2, urd 3, ben 4, tel 5), the action bar title
        // and both tile labels. If the code matches none of the five, the title is left unchanged
        // and both labels stay null.
        if (language.equals("en")) {
            strLanguage = "1";

            ab.setTitle("Apply For Pension");

            applypension = "Apply For Pension";
            statuspension = "Status of Applied Pensions";


        } else if (language.equals("hin")) {
            strLanguage = "2";

            ab.setTitle("पेंशन के लिए आवेदन करें");

            applypension = "पेंशन के लिए आवेदन करें";
            statuspension = "एप्लाइड पेंशन की स्थिति";

        } else if (language.equals("urd")) {
            strLanguage = "3";
            ab.setTitle("پنشن کے لئے درخواست دیں");

            applypension = "پنشن کے لئے درخواست دیں";
            statuspension = "درخواست شدہ پنشنوں کی حیثیت";


        } else if (language.equals("ben")) {
            strLanguage = "4";
            ab.setTitle("পেনশনের জন্য আবেদন করুন");

            applypension = "পেনশনের জন্য আবেদন করুন";
            statuspension = "প্রয়োগকৃত পেনশনের স্থিতি";


        } else if (language.equals("tel")) {
            strLanguage = "5";
            ab.setTitle("పెన్షన్ కోసం దరఖాస్తు చేసుకోండి");

            applypension = "పెన్షన్ కోసం దరఖాస్తు చేసుకోండి";
            statuspension = "అప్లైడ్ పెన్షన్ల స్థితి";


        }

       // Must run after the language branch, because gridViewClass copies applypension and
       // statuspension into the adapter's label array at this moment.
       gridViewClass();
    }
    private void gridViewClass() {
        // The order here has to match imageId and the position checks in the click listener: label
        // 0 is apply and label 1 is status.
        String[] image_text = {applypension,statuspension};

        ListViewAdapter adapter_grid = new ListViewAdapter(PensionActivityDashboard.this, image_text, imageId);

        grid = (GridView) findViewById(R.id.grid_view);
        grid.setAdapter(adapter_grid);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // Both targets are started with CLEAR_TOP and NEW_TASK. The status screen also
                // gets Type "1".
                if (position == 0) {
                    Intent applied_intent = new Intent(PensionActivityDashboard.this, ApplyForPension.class);
                    applied_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    applied_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(applied_intent);
                }
                if (position == 1) {
                    Intent state_intent = new Intent(PensionActivityDashboard.this, PensionListActivity.class);
                    state_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    state_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    state_intent.putExtra("Type", "1");
                    startActivity(state_intent);
                }

            }
        });
    }

    /**
     * Pairs labels and icons by index. The count comes from the label array, so the icon array
     * must be at least as long.
     */
    public class ListViewAdapter extends BaseAdapter {
        private final Context ctx;

        private final LayoutInflater inflater;

        private final int[] Imageid;
        private final String[] imageText;
        private Context mContext;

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

        /**
         * Caches the child views that getView looks up. Only title, image and view_line are ever
         * filled.
         */
        public class ViewHolder {

            TextView title;
            TextView date;
            TextView description;
            ImageView image;
            View view_line;
            Bitmap bimage = null;

        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            final ViewHolder holder;
            // A new cell is inflated once and its holder is stored in the tag. A recycled cell
            // gets its holder back from the tag, so findViewById does not run again for it.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = inflater.inflate(R.layout.grid_single_1, null);
                holder.title = ((TextView) convertView.findViewById(R.id.txtItemName));
                holder.image = ((ImageView) convertView.findViewById(R.id.img_icon));
                holder.view_line = convertView.findViewById(R.id.ll_line);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();

            }


            holder.title.setText(imageText[position]);
            holder.image.setImageResource(Imageid[position]);
            // Positions 0, 1, 4 and 5 get the first line color, and all others get the second.
            // With the two labels this screen passes, both tiles take the first color.
            if(position == 0 || position == 1 || position == 4 || position == 5)
            {
                holder.view_line.setBackgroundColor(Color.parseColor("#37b34a"));
            }
            else
            {
                holder.view_line.setBackgroundColor(Color.parseColor("#f6921e"));

            }


            return convertView;

        }
    }

    /**
     * Unlike ListViewAdapter, this adapter sets text and icon only when it inflates a new view. A
     * recycled convertView is returned unchanged. Labels are ints, so setText receives them as
     * string resource ids.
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

}
