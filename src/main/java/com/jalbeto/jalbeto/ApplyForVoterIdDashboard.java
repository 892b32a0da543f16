/*
 * Shows a localized two-cell grid for applying for a voter ID and checking an application's
 * status. onCreate reads the saved language code from CommonPrefs and sets the action bar title
 * and both labels for that language. It then calls gridViewClass, which binds the labels and the
 * two icons through ListViewAdapter. Tapping a cell starts either ApplyForVotersId or
 * StatusActivity. CustomGrid is a second adapter kept alongside; it takes string resource ids
 * instead of strings, and this class never creates it.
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

public class ApplyForVoterIdDashboard extends Activity {
	String applyvoterid, statusvoterid;
	/**
	 * English defaults in grid order; gridViewClass uses the localized applyvoterid and
	 * statusvoterid fields instead.
	 */
	private String[] image_text = {
			"Apply For VoterId","Status of Application"
	};
	/**
	 * Icons for cell 0 (apply) and cell 1 (status), in the same order as the labels.
	 */
	private int[] imageId = {
			R.mipmap.apply_voters,R.mipmap.status_app
	};
	private Locale myLocale;
	SharedPreferences prefs;
	String strLanguage;
	String language;
	private GridView grid;
	@SuppressLint("NewApi")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_report);
		ActionBar ab =  getActionBar();
		// The status bar colour is applied only from API 21, the first level with
		// setStatusBarColor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#A52A2A"));
		}
		prefs = getSharedPreferences("CommonPrefs", Activity.MODE_PRIVATE);
		language = prefs.getString("Language", language);

		// Each recognised code (en, hin, urd, ben, tel) sets strLanguage to "1" through "5", the
		// action bar title, and the two labels; the title always matches the apply label.
		if (language.equals("en")){
			strLanguage="1";
			ab.setTitle("Apply For VoterId");
			applyvoterid="Apply For VoterId";
			statusvoterid="Status of Application";
		}
		else if (language.equals("hin")){
			strLanguage="2";
			ab.setTitle("वोटर आईडी के लिए आवेदन करें");
			applyvoterid="वोटर आईडी के लिए आवेदन करें";
			statusvoterid="आवेदन की स्थिति";
		}

		else if (language.equals("urd")){
			strLanguage="3";
			ab.setTitle("ووٹر آئی ڈی کے لئے درخواست دیں");
			applyvoterid="ووٹر آئی ڈی کے لئے درخواست دیں";
			statusvoterid="درخواست کی حیثیت";
		}
		else if (language.equals("ben")){
			strLanguage="4";
			ab.setTitle("ভোটার আইডির জন্য আবেদন করুন");
			applyvoterid="ভোটার আইডির জন্য আবেদন করুন";
			statusvoterid="আবেদনের অবস্থা";
		}

		else if (language.equals("tel")){
			strLanguage="5";
			ab.setTitle("ఓటరు ఐడి కోసం దరఖాస్తు చేసుకోండి");
			applyvoterid="ఓటరు ఐడి కోసం దరఖాస్తు చేసుకోండి";
			statusvoterid="అప్లికేషన్ యొక్క స్థితి";
		}

		// Runs after the branch above, because the grid copies whichever label values are set at
		// this point.
		gridViewClass();
	}

	private void gridViewClass() {
		String[] image_text = {applyvoterid,statusvoterid};
		ListViewAdapter adapter_grid= new ListViewAdapter(this, image_text, imageId);
		grid=(GridView)findViewById(R.id.grid_view);
		grid.setAdapter(adapter_grid);
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			// Position 0 opens ApplyForVotersId. Position 1 opens StatusActivity with extra Type
			// set to "1". Both use CLEAR_TOP and NEW_TASK.
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if(position==0)
				{

					Intent applied_intent = new Intent(ApplyForVoterIdDashboard.this, ApplyForVotersId.class);
					applied_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					applied_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(applied_intent);
				}

				if(position==1)
				{
					Intent state_intent = new Intent(ApplyForVoterIdDashboard.this, StatusActivity.class);
					state_intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					state_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					state_intent.putExtra("Type","1");
					startActivity(state_intent);
				}
			}
		});
	}


	/**
	 * Same adapter as in the About Us screen: one cell per label, with its icon from Imageid at
	 * the same index and a ViewHolder cached in the view tag.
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
			// With the two cells built by gridViewClass, only positions 0 and 1 occur, so both
			// lines are green.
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

		public class ViewHolder {

			TextView title;
			TextView description;
			TextView date;
			ImageView image;
			Bitmap bimage = null;
			View view_line;
		}
	}
	/**
	 * Adapter that takes string resource ids for labels. It fills text and icon only when it
	 * inflates a new cell; a recycled convertView is returned unchanged and keeps the content it
	 * was first given. getItem returns null and getItemId returns 0 for every position.
	 */
	public class CustomGrid extends BaseAdapter {

	    private Context mContext;
	    private final int[] Imageid;
		private final int[] imageText;

	    public CustomGrid(Context c,int[] imageText, int[] Imageid ) {
	        mContext = c;
	        this.Imageid = Imageid;
			this.imageText=imageText;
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
	    	LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    	View gridView;
		      if (convertView == null) {

	            gridView = new View(mContext);

	            gridView = inflater.inflate(R.layout.grid_single_1, null);

	            // set value into textview
	            TextView textView = (TextView) gridView
	                    .findViewById(R.id.txtItemName);
	            // Passing an int resolves it as a string resource id, not as literal text.
	            textView.setText(imageText[position]);

	            // set image for this position
	            ImageView imageView = (ImageView) gridView
	                    .findViewById(R.id.img_icon);

	           
	        				imageView.setImageResource(Imageid[position]);
	        			
	     

	        } else {
	            gridView = convertView;
	        }

	        return gridView;
	    }
	}
}
