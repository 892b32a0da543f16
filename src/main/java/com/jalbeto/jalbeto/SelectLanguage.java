/*
 * Lets the user pick an app language, saves it in the "CommonPrefs" preferences under "Language",
 * applies it as the default locale and resource configuration, and then opens SplashScreen. On
 * creation it reapplies the saved language. When a connection is available it also shows a
 * progress dialog, reads the installed versionName and starts VersionChecker, which scrapes the
 * store listing on a background thread. onPostExecute compares the scraped text with the installed
 * version and offers an update dialog whose Cancel finishes the activity. Back must be pressed
 * twice within two seconds to leave, and the hint text follows the last chosen language.
 */
package com.jalbeto.jalbeto;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.norratec.utils.CommonUtilities;

import java.io.IOException;
import java.util.Locale;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class SelectLanguage extends Activity implements View.OnClickListener {
	
	/**
	 * Reassigned to the same "CommonPrefs" file before each write in onCreate and onClick.
	 */
	SharedPreferences prefs;
	
	private Locale myLocale;

	Button txtEnglish, txtHindi, txtUrdu, txtBengali, txtTelugu;
	ProgressDialog progressDialog;

	/**
	 * True only during the two seconds after a first back press; the Handler in onBackPressed
	 * resets it.
	 */
	boolean doubleBackToExitPressedOnce = false;

	String currentVersion, latestVersion;
	/**
	 * Static, and set in onCreate before VersionChecker and the update dialog use it to build
	 * store URLs.
	 */
	public static String PACKAGE_NAME;

	Dialog dialog;

	/**
	 * language starts as "en", which is the fallback when nothing is saved; onClick replaces
	 * Please_click_BACK with the chosen language's message.
	 */
	String language = "en", Please_click_BACK = "Please click BACK again to exit";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_language);

		txtEnglish = (Button) findViewById(R.id.txtEnglish);
		txtHindi = (Button) findViewById(R.id.txtHindi);
		txtUrdu = (Button) findViewById(R.id.txtUrdu);
		txtBengali = (Button) findViewById(R.id.txtBengali);
		txtTelugu = (Button) findViewById(R.id.txtTelugu);
		
		prefs = getSharedPreferences("CommonPrefs",0);
		// Reads the saved code, falling back to the field's current value "en", then writes it
		// back so the key exists afterwards and applies it with setLocale.
		language = prefs.getString("Language", language);
		if(language!=null)
		{
			prefs = getSharedPreferences("CommonPrefs",0);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("Language", language);
			edit.commit();
			setLocale();
			Log.i("lang", language);
		}
		else
		{
			// Resets to English when the stored value is null, then saves and applies it the same
			// way.
			language = "en";
			prefs = getSharedPreferences("CommonPrefs",0);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("Language", language);
			edit.commit();
			setLocale();
			Log.i("lang", language);
		}

		// Set before getCurrentVersion so the background request URL and the market link include
		// this package.
		PACKAGE_NAME = getApplicationContext().getPackageName();

		if (CommonUtilities.isConnectionAvailable(this)) {

			// Indeterminate and stays up until VersionChecker dismisses it; the offline branch
			// never shows it.
			progressDialog = ProgressDialog.show(SelectLanguage.this, "",
					getString(R.string.please_wait), true);

			getCurrentVersion();

		} else {
			CommonUtilities.ShowToastMessage(SelectLanguage.this, getResources()
					.getString(R.string.internet_connection));

		}

		txtEnglish.setOnClickListener(this);
		txtHindi.setOnClickListener(this);
		txtUrdu.setOnClickListener(this);
		txtBengali.setOnClickListener(this);
		txtTelugu.setOnClickListener(this);
	}

	private void showUpdateDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SelectLanguage.this);
		builder.setTitle("A New Update is Available");

		builder.setPositiveButton("Update",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						startActivity(new Intent(Intent.ACTION_VIEW, Uri
								.parse("market://details?id=" + PACKAGE_NAME)));
						dialog.dismiss();
					}
				});

		// Cancel closes the whole activity, so declining the update leaves this screen.
		builder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});

		// Not cancelable, so back or an outside tap cannot dismiss it; one of the two buttons must
		// be chosen.
		builder.setCancelable(false);

		dialog = builder.show();
	}

	/**
	 * Builds a Locale from the language code, makes it the JVM default and updates the base
	 * context's resources, so later string lookups and activities started afterwards use it; any
	 * exception is printed and the previous locale stays.
	 */
	public void setLocale() {
		try {
			myLocale = new Locale(language);
			Locale.setDefault(myLocale);
			Configuration config = new Configuration();
			config.locale = myLocale;
			getBaseContext()
					.getResources()
					.updateConfiguration(config,
							getBaseContext().getResources().getDisplayMetrics());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stores the installed versionName in currentVersion, which must be set before VersionChecker
	 * runs because onPostExecute compares against it.
	 */
	private void getCurrentVersion() {
		PackageManager pm = this.getPackageManager();
		PackageInfo pInfo = null;

		try {
			pInfo = pm.getPackageInfo(this.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}

		currentVersion = pInfo.versionName;

		new VersionChecker().execute();
	}

	/**
	 * Fetches the store page off the main thread and returns the scraped version, or
	 * currentVersion when the fetch throws an IOException.
	 */
	class VersionChecker extends AsyncTask<String, String, String> {

		@Override
		protected String doInBackground(String... params) {

			// HTTP errors are ignored, so an error page is parsed instead of throwing; the timeout
			// is 10000 ms, with a desktop browser user agent and a referrer.
			try {
				Document document = Jsoup
						.connect(
								"https://play.google.com/store/apps/details?id="
										+ PACKAGE_NAME + "&hl=en")
						.ignoreHttpErrors(true).timeout(10000).userAgent(
								"Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
						.referrer("http://www.google.com").get();

				progressDialog.dismiss();

				if (document != null) {

					// The store page lists the version next to the "Current Version" label
					Elements element = document
							.getElementsContainingOwnText("Current Version");

					// Each sibling overwrites latestVersion, so the value kept is the text of the
					// last sibling of the last matching element; if nothing matches, latestVersion
					// keeps its earlier value, which is null on the first run.
					for (Element ele : element) {

						if (ele.siblingElements() != null) {

							Elements sibElemets = ele.siblingElements();

							for (Element sibElemet : sibElemets) {
								latestVersion = sibElemet.text();
							}
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
				// Falling back to the installed version makes both strings equal, so no dialog
				// appears.
				latestVersion = currentVersion;
			}

			return latestVersion;
		}

		@Override
		protected void onPostExecute(String xNewVersion) {

			super.onPostExecute(xNewVersion);

			try {
				progressDialog.dismiss();

				// A null result, for example when no label matched, shows nothing; otherwise any
				// case-insensitive difference, such as "1.2" against "1.3", triggers the dialog,
				// with no check of which version is newer.
				if (xNewVersion != null) {

					if (!currentVersion.equalsIgnoreCase(xNewVersion)) {

						// Avoids showing a dialog on an activity that is already closing.
						if (!isFinishing()) {
							showUpdateDialog();
						}
					}
				}
			} catch (Exception e) {
			}
		}
	}

	@Override
	public void onBackPressed() {
		// A second press inside the two-second window performs the normal back action.
		if (doubleBackToExitPressedOnce) {
			super.onBackPressed();
			return;
		}

		doubleBackToExitPressedOnce = true;
		Toast.makeText(SelectLanguage.this, "" + Please_click_BACK,
				Toast.LENGTH_SHORT).show();

		// Clears the flag after 2000 ms, so a later single press again only shows the hint.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				doubleBackToExitPressedOnce = false;
			}
		}, 2000);

	}

	@Override
	public void onClick(View v) {

		// Each branch stores its language code, applies it through setLocale, sets the back hint
		// to that language and opens SplashScreen; this activity is not finished, so it stays on
		// the back stack.
		if (v.getId() == R.id.txtEnglish) {
			language = "en";
			prefs = getSharedPreferences("CommonPrefs",0);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("Language", language);
			edit.commit();
			setLocale();
			Log.i("lang", language);
			Please_click_BACK = "Please click BACK again to exit";
			Intent intent = new Intent(SelectLanguage.this, SplashScreen.class);
			startActivity(intent);

		} else if (v.getId() == R.id.txtHindi) {
			language = "hin";
			prefs = getSharedPreferences("CommonPrefs",0);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("Language", language);
			edit.commit();
			setLocale();
			Log.i("lang", language);
			Please_click_BACK = "बाहर निकलने के लिए कृपया फिर से क्लिक करें";
			Intent intent = new Intent(SelectLanguage.this, SplashScreen.class);
			startActivity(intent);

		} else if (v.getId() == R.id.txtUrdu) {
			language = "urd";
			prefs = getSharedPreferences("CommonPrefs",0);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("Language", language);
			edit.commit();
			setLocale();
			Log.i("lang", language);
			Please_click_BACK = "باہر نکلنے کے لئے براہ کرم واپس پر کلک کریں";
			Intent intent = new Intent(SelectLanguage.this, SplashScreen.class);
			startActivity(intent);

		} else if (v.getId() == R.id.txtBengali) {
			language = "ben";
			prefs = getSharedPreferences("CommonPrefs",0);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("Language", language);
			edit.commit();
			setLocale();
			Log.i("lang", language);
			Please_click_BACK = "প্রস্থান করতে আবার ফিরে ক্লিক করুন";
			Intent intent = new Intent(SelectLanguage.this, SplashScreen.class);
			startActivity(intent);

		} else if (v.getId() == R.id.txtTelugu) {
			language = "tel";
			prefs = getSharedPreferences("CommonPrefs",0);
			SharedPreferences.Editor edit = prefs.edit();
			edit.putString("Language", language);
			edit.commit();
			setLocale();
			Log.i("lang", language);
			Please_click_BACK ="నిష్క్రమించడానికి దయచేసి మళ్లీ తిరిగి క్లిక్ చేయండి";
			Intent intent = new Intent(SelectLanguage.this, SplashScreen.class);
			startActivity(intent);

		}
	}
}
