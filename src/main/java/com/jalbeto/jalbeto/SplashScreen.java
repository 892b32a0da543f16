/*
 * Startup screen that lets the user choose one of five display languages and asks for fine
 * location permission on launch. onCreate reads the saved language code from the "CommonPrefs"
 * preferences and puts the matching native-script name on the language button. Tapping that button
 * builds a dialog with a list backed by PopupListAdapter. Picking a row stores the chosen code,
 * applies it as the locale with setLocale and reloads the visible strings with updateTexts. The
 * language, dialog, listview and prefs fields are shared between these steps, and the continue
 * button opens FirstActivity.
 */
package com.jalbeto.jalbeto;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.Locale;

public class SplashScreen extends Activity {

	Button btn;
	Button clicklang;
	Dialog dialog;
	ListView listview;
	/**
	 * Fallback code, used when no "Language" value has been saved yet.
	 */
	String language = "en";
	String currentVersion, latestVersion, newVersion;
	SharedPreferences prefs;
	private Locale myLocale;
	public static String PACKAGE_NAME;
	String Data;
	TextView txtData;
	ProgressDialog progressDialog;
	int colorGray;

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_screen);
		// Setting the status bar color needs API 21, and it only shows once the window draws its
		// own system bar backgrounds.
		if (android.os.Build.VERSION.SDK_INT >= 21) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#A52A2A"));
		}
		clicklang = (Button) findViewById(R.id.language_btn);
		btn = (Button) findViewById(R.id.btnContinue);
		txtData = (TextView) findViewById(R.id.txtData);

		//get Previous loaded language
		prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);
		// An unknown stored code matches none of the branches below, so the button keeps its
		// layout text and updateTexts is not called.
		language = prefs.getString("Language", language);

		//Depending on the language set the language name on the Language button and updates the text.
		if (language.equals("en")) {
			clicklang.setText("English");
			// updateTexts reads strings through whatever resource configuration is current; the
			// stored code here only picks the button label.
			updateTexts();
		} else if (language.equals("hin")) {
			clicklang.setText("हिंदी");
			updateTexts();
		} else if (language.equals("urd")) {
			clicklang.setText("اردو");
			updateTexts();
		} else if (language.equals("ben")) {
			clicklang.setText("বাংলা");
			updateTexts();
		} else if (language.equals("tel")) {
			clicklang.setText("తెలుగు");
			updateTexts();
		}

		btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(SplashScreen.this, FirstActivity.class));
			}
		});

		clicklang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The dialog has to be built first, because it assigns listview; setAdapter would
				// dereference a null or stale list otherwise. Each tap creates a new dialog and
				// list, so a new adapter is attached each time.
				AppearPopupDisplayDialogBox();
				listview.setAdapter(new PopupListAdapter());
			}
		});

		// Runs on every creation of the activity, but it only prompts while the permission is not
		// granted.
		askForLocationPermission();
	}

	/**
	 * Row order must match the position branches in the item click listener: 0 is English, 1
	 * Hindi, 2 Urdu, 3 Bengali and 4 Telugu.
	 */
	private class PopupListAdapter extends BaseAdapter {

		private String[] mIncidents = { "English", "हिंदी", "اردو", "বাংলা", "తెలుగు" };

		@Override
		public int getCount() {
			return mIncidents.length;
		}

		@Override
		public Object getItem(int pos) {
			// Returns the position itself, boxed, because the click handler works from positions
			// rather than items.
			return pos;
		}

		@Override
		public long getItemId(int pos) {
			return pos;
		}

		@Override
		public View getView(int pos, View converterView, ViewGroup parent) {
			View view = converterView;
			// A recycled row view already has the right layout, so only a null view is inflated.
			if (view == null) {
				LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.popup_list_display, null);
			}
			TextView tvnincidents = (TextView) view.findViewById(R.id.txtIncidentsName);
			tvnincidents.setText(mIncidents[pos]);
			return view;
		}
	}

	public void setLocale() {
		try {
			// The stored code goes straight into Locale, so a pick of Hindi builds new
			// Locale("hin"). Any exception is printed and ignored, which leaves the previous
			// configuration in place.
			myLocale = new Locale(language);
			Locale.setDefault(myLocale);
			Configuration config = new Configuration();
			config.locale = myLocale;
			// The update is made on the base context's resources, which later getResources()
			// lookups in updateTexts read from.
			getBaseContext().getResources().updateConfiguration(config, getBaseContext().getResources().getDisplayMetrics());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	void AppearPopupDisplayDialogBox() {
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.language_listview);
		listview = (ListView) dialog.findViewById(R.id.listcity);
		dialog.show();
		listview.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
				// For English Language Selection
				if (position == 0) {
					dialog.dismiss();
					clicklang.setText("English");
					language = "en";
					// Writes go to the same file and key that onCreate reads, so the choice comes
					// back on the next launch.
					prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);

					//save set local language for later launches.
					Editor editor1 = prefs.edit();
					editor1.putString("Language", language);
					// commit writes synchronously, so the value is stored before the locale is
					// applied.
					editor1.commit();
					// The locale has to change before updateTexts, or the old language's strings
					// would be reloaded.
					setLocale();
					updateTexts();
					Log.i("lang", language);
				}
				// For Hindi Language Selection
				else if (position == 1) {
					dialog.dismiss();
					clicklang.setText("हिंदी");
					language = "hin";
					prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);

					//save set local language for later launches.
					Editor editor1 = prefs.edit();
					editor1.putString("Language", language);
					editor1.commit();
					setLocale();
					updateTexts();
					Log.i("lang", language);
				}
				// For Urdu Language Selection
				else if (position == 2) {
					dialog.dismiss();
					clicklang.setText("اردو");
					language = "urd";

					prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);

					//save set local language for later launches.
					Editor editor1 = prefs.edit();
					editor1.putString("Language", language);
					editor1.commit();
					setLocale();
					updateTexts();
					Log.i("lang", language);
				}
				// For Bengali Language Selection
				else if (position == 3) {
					dialog.dismiss();
					clicklang.setText("বাংলা");
					language = "ben";
					prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);

					//save set local language for later launches.
					Editor editor1 = prefs.edit();
					editor1.putString("Language", language);
					editor1.commit();
					setLocale();
					updateTexts();
					Log.i("lang", language);
				}
				// For Telugu Language Selection
				else if (position == 4) {
					dialog.dismiss();
					clicklang.setText("తెలుగు");
					language = "tel";
					prefs = getSharedPreferences("CommonPrefs", Context.MODE_PRIVATE);

					//save set local language for later launches.
					Editor editor1 = prefs.edit();
					editor1.putString("Language", language);
					editor1.commit();
					setLocale();
					updateTexts();
					Log.i("lang", language);
				}
			}
		});
	}

	private void updateTexts() {
		// Only these two views are refreshed; the rest of the screen keeps the text it was given.
		btn.setText(getResources().getString(R.string.continue_btn));
		txtData.setText(getResources().getString(R.string.app_contants));
	}

	@SuppressLint("NewApi")
	public void askForLocationPermission() {
		/* >= 23 -> Marshmallow */
		if (android.os.Build.VERSION.SDK_INT >= 23
				&& ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			// When a rationale is due, an explanation dialog is shown first. Dismissing it, by OK
			// or by back, then sends the same request with code 1.
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Permission access needed");
				builder.setPositiveButton(android.R.string.ok, null);
				builder.setMessage("Please Allow Location access");
				builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					@TargetApi(Build.VERSION_CODES.M)
					public void onDismiss(DialogInterface dialog) {
						requestPermissions(
								new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION },
								1);
					}
				});
				builder.show();
			} else {
				ActivityCompat.requestPermissions(this,
						new String[] { android.Manifest.permission.ACCESS_FINE_LOCATION }, 1);
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[],
										   int[] grantResults) {
		switch (requestCode) {
			case 1: {
				// An empty result array means the request was interrupted, so element 0 is read
				// only when there is one.
				if (grantResults.length > 0) {
					int fineLocation = grantResults[0];
				}
			}
		}
	}
}
