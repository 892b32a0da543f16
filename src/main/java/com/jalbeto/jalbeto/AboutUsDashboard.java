/*
 * Shows a localized "About Us" menu as a seven-cell grid and opens a screen for each cell.
 * onCreate reads the saved language code from the CommonPrefs shared preferences. It picks that
 * language's action bar title and seven labels, then calls gridViewClass. gridViewClass pairs the
 * labels with the icons in imageId through ListViewAdapter and sets a click listener that maps
 * each grid position to a screen, an Intent extra or a toast. Label order, icon order and the
 * position numbers in the click listener must stay in step.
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
import android.widget.Toast;

import java.util.Locale;

public class AboutUsDashboard extends Activity {
	String language;
	String about_us,private_policy,other_app,video,sponsors,about_founder,contact_info;
	private Locale myLocale;
	SharedPreferences prefs;
	String strLanguage;
	private GridView grid;
	String url = "https://electoralsearch.in/";
	/**
	 * String resource ids in the same order as the grid cells; gridViewClass builds its own String
	 * array from the language-specific fields rather than reading this one.
	 */
	private int[] image_text = {
			R.string.about_us, R.string.private_policy, R.string.other_app, R.string.video, R.string.sponsors,R.string.about_founder,R.string.contact_info
	};
	/**
	 * Icon per grid position, seven entries to match the seven labels; index i is drawn beside
	 * label i.
	 */
	private int[] imageId = {
			R.mipmap.about_us, R.mipmap.privacy, R.mipmap.how_to_apply, R.mipmap.what_to_expect, R.mipmap.why_this_app, R.mipmap.what_to_expect, R.mipmap.why_this_app
	};
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		ActionBar ab =  getActionBar();
		// setStatusBarColor only exists from API 21, so older devices keep the default status bar;
		// the NewApi suppression relies on this guard.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#A52A2A"));
		}
		// The language code comes from the "Language" key of the app-private CommonPrefs file.
		prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
		language = prefs.getString("Language", language);
		// Only the codes en, hin, urd, ben and tel set labels; each branch also sets strLanguage
		// to "1" through "5" in that order. Hindi labels carry no "1."-style number prefix, while
		// the other four languages number their labels.
		if (language.equals("en")){
			strLanguage="1";
			ab.setTitle("About Us");
			about_us="1.About Us";
			private_policy = "2.Privacy Policy";
			other_app = "3.Other Apps";
			video = "4.Videos";
			sponsors="5.Sponsors";
			about_founder="6.About Founder";
			contact_info="7.Contact Info";
		}
		else if (language.equals("hin")){
			strLanguage="2";
			ab.setTitle("हमारे बारे में");
			about_us="हमारे बारे में";
			private_policy = "गोपनीयता नीति";
			other_app = "दूसरे एप्लिकेशन";
			video = "वीडियो";
			sponsors="प्रायोजक";
			about_founder="संस्थापक के बारे में";
			contact_info="संपर्क सूचना";
		}
		else if (language.equals("urd")){
			strLanguage="3";
			ab.setTitle("ہمارے بارے میں");
			about_us="1. ہمارے بارے میں";
			private_policy = "2. پرائیویسی پالیسی";
			other_app = "3. دیگر اطلاقات";
			video = "4. ویڈیوز";
			sponsors="5. سپانسرز";
			about_founder="6. بانی کے بارے میں";
			contact_info="7.معلوماتی معلومات";
		}
		else if (language.equals("ben")){
			strLanguage="4";
			ab.setTitle("আমাদের সম্পর্কে");
			about_us="1.আমাদের সম্পর্কে";
			private_policy = "2. \u0997\u09cb\u09aa\u09a8\u09c0\u09af\u09bc\u09a4\u09be \u09a8\u09c0\u09a4\u09bf";
			other_app = "3.অন্য অ্যাপস";
			video = "4. ভিডিও";
			sponsors="5. স্পনসর";
			about_founder="6. প্রতিষ্ঠাতা সম্পর্কে";
			contact_info="7. যোগাযোগের তথ্য";
		}
		else if (language.equals("tel")){
			strLanguage="5";
			ab.setTitle("మా గురించి");
			about_us="1.మా గురించి";
			private_policy = "2. ప్రైవసీ పాలసీ";
			other_app = "3.ఇతర అనువర్తనాలు";
			video = "4. వీడియోలు";
			sponsors="5. స్పాన్సర్లు";
			about_founder="6. వ్యవస్థాపకుడు గురించి";
			contact_info="7. సంప్రదింపు సమాచారం";
		}
		// Must run after the branch above, because gridViewClass copies the current label fields
		// into a new array.
		gridViewClass();
	}

	/**
	 * Label positions 0 to 6 here fix the positions that onItemClick tests below.
	 */
	private void gridViewClass() {
		String[] image_text = {about_us,private_policy,other_app,video,sponsors,about_founder,contact_info};
		ListViewAdapter adapter_grid= new ListViewAdapter(this, image_text, imageId);
		grid=(GridView)findViewById(R.id.grid_view);
		grid.setAdapter(adapter_grid);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			// Positions 0 to 4 all open HowToReports with CLEAR_TOP and NEW_TASK and differ only
			// in the FilterId extra: 0 gives "5", 1 gives "4", 2 gives "1", 3 gives "2", 4 gives
			// "3". For example, tapping the third cell ("3.Other Apps" in English) sends FilterId
			// "1".
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				if(position==0) {
					Intent i6 = new Intent(getApplicationContext(), HowToReports.class);
					i6.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i6.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i6.putExtra("FilterId","5");
					startActivity(i6);
				}
				if(position==1) {
					Intent i5 = new Intent(getApplicationContext(), HowToReports.class);
					i5.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i5.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i5.putExtra("FilterId","4");
					startActivity(i5);
				}

				if(position==2) {
					Intent i9 = new Intent(getApplicationContext(), HowToReports.class);
					i9.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i9.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i9.putExtra("FilterId","1");
					startActivity(i9);
				}

				if(position==3) {
					Intent i10= new Intent(getApplicationContext(),HowToReports.class);
					i10.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i10.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i10.putExtra("FilterId","2");
					startActivity(i10);
				}


				if(position==4)
				{

					Intent i11 = new Intent(getApplicationContext(), HowToReports.class);
					i11.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					i11.putExtra("FilterId","3");
					startActivity(i11);
				}

				// The sixth cell opens nothing and only shows a short toast.
				if(position==5) {
					Toast.makeText(AboutUsDashboard.this,"Coming Soon",Toast.LENGTH_SHORT).show();
				}

				if(position==6)
				{

					Intent i11 = new Intent(getApplicationContext(), ContactInfoActivity.class);
					i11.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					i11.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(i11);
				}

			}
		});
	}

	/**
	 * Grid adapter that shows one cell per label, with the icon at the same index in Imageid;
	 * getItemId returns the position itself.
	 */
	public class ListViewAdapter  extends BaseAdapter {
		private Context mContext, ctx;
		private final LayoutInflater inflater;

		private final int[] Imageid;
		private final String[] imageText;

		public ListViewAdapter(Context con,String[] imageText,int[] Imageid) {

			this.ctx = con;
			inflater = LayoutInflater.from(ctx);
			this.Imageid = Imageid;
			this.imageText=imageText;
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
			if (convertView == null) {
				holder = new ViewHolder();

				convertView = inflater.inflate(R.layout.grid_single_1, null);
				holder.title = (TextView) convertView
						.findViewById(R.id.txtItemName);
				holder.image = (ImageView) convertView
						.findViewById(R.id.img_icon);
				holder.view_line = convertView.findViewById(R.id.ll_line);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.title.setText(imageText[position]);
			holder.image.setImageResource(Imageid[position]);
			// Colour of the line under each cell is chosen by position: 0, 1, 4 and 5 are green
			// and 2, 3 and 6 are orange. For example, position 3 ("4.Videos") gets orange.
			if(position==0||position==1||position==4||position==5)
			{
				holder.view_line.setBackgroundColor(Color.parseColor("#37b34a"));
			}
			else
			{
				holder.view_line.setBackgroundColor(Color.parseColor("#f6921e"));
			}

			return convertView;
		}

			/**
			 * Per-cell view cache; getView fills only title, image and view_line.
			 */
			public class ViewHolder {

			TextView title;
			TextView description;
			TextView date;
			ImageView image;
			Bitmap bimage = null;
			View view_line;
		}

	}
}
