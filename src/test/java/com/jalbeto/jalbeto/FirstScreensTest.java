/*
 * Drives the app from the language screen through the splash screen to the first screen, checking
 * the localized texts, the saved Language preference in CommonPrefs and the Intents each tap
 * sends. Each test starts SelectLanguage with Screens.start and then moves on with Screens.follow,
 * so the click that opens the next activity must come before each follow. The static helpers pick,
 * lastStarted and callsOnlyOnceAllowed are also used by LoginScreenTest, which runs the same
 * language dialog, Intent draining and call-permission check on the login screen.
 */
package com.jalbeto.jalbeto;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalbeto.jalbeto.Screens.text;

/** The launch, splash and first screens: language from the splash button, Continue, the first screen's rows and links. */
@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {

	@Before
	public void standIn() throws Exception {
		// Runs before each test, because every test here opens screens that rely on StandIn being
		// up.
		StandIn.ensureRunning();
	}

	@Test
	public void teluguChosenOnTheSplashButtonIsShownAndKept() throws Exception {
		SelectLanguage launch = Screens.start(SelectLanguage.class);
		// Tapping a language on the launch screen is what opens the splash screen, which is why
		// follow can pick up SplashScreen next.
		launch.findViewById(R.id.txtEnglish).performClick();
		SplashScreen splash = Screens.follow(launch, SplashScreen.class);
		Button language = (Button) splash.findViewById(R.id.language_btn);
		// The button starts as English because English was tapped at launch.
		assertEquals("English", language.getText().toString());

		language.performClick();
		// The tap opens a dialog, and its list is read from the latest dialog shown.
		ListView names = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listcity);
		// The rows must appear in this order, so index 4 used below is the fifth and last name.
		String[] shown = { "English", "हिंदी", "اردو", "বাংলা", "తెలుగు" };
		for (int i = 0; i < shown.length; i++)
			assertEquals(shown[i], ((TextView) names.getAdapter().getView(i, null, names)
					.findViewById(R.id.txtIncidentsName)).getText().toString());
		pick(ShadowDialog.getLatestDialog(), 4);
		assertEquals("తెలుగు", language.getText().toString());
		// A choice must relabel the other views in the chosen locale, not just the button.
		assertEquals(Screens.string("tel", R.string.continue_btn), text(splash, R.id.btnContinue));
		assertEquals(Screens.string("tel", R.string.app_contants), text(splash, R.id.txtData));
		// The choice is saved as the three-letter code under CommonPrefs/Language, and the login
		// screen below shows that later screens honour it.
		assertEquals("tel", RuntimeEnvironment.getApplication().getSharedPreferences("CommonPrefs", 0)
				.getString("Language", null));

		splash.findViewById(R.id.btnContinue).performClick();
		FirstActivity first = Screens.follow(splash, FirstActivity.class);
		first.findViewById(R.id.login).performClick();
		LoginActivity login = Screens.follow(first, LoginActivity.class);
		// LoginActivity is a new activity, so a Telugu label here shows the choice carried over
		// through the preference, not only through the splash screen's views.
		assertEquals(Screens.string("tel", R.string.sign_in), text(login, R.id.login));
	}

	@Test
	public void firstScreenRowsLinksCallAndButtons() throws Exception {
		SelectLanguage launch = Screens.start(SelectLanguage.class);
		launch.findViewById(R.id.txtEnglish).performClick();
		SplashScreen splash = Screens.follow(launch, SplashScreen.class);
		assertEquals(Screens.string("en", R.string.app_contants), text(splash, R.id.txtData));
		splash.findViewById(R.id.btnContinue).performClick();
		FirstActivity first = Screens.follow(splash, FirstActivity.class);
		assertEquals(Screens.string("en", R.string.missing_voter_app), first.getActionBar().getTitle());

		ListView rows = (ListView) first.findViewById(R.id.listviewArticle);
		// The first screen lists exactly 24 rows, and the loop below relies on that count.
		assertEquals(24, rows.getAdapter().getCount());
		Set<String> links = new HashSet<>();
		for (int i = 0; i < 24; i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			assertFalse(((TextView) row.findViewById(R.id.txt_Name)).getText().toString().isEmpty());
			assertNotNull(((ImageView) row.findViewById(R.id.img_thumbnil)).getBackground());
			// Each tap must send a VIEW Intent to an https link, and lastStarted drains the queue
			// so the next pass sees only its own Intent.
			rows.performItemClick(row, i, i);
			Intent view = lastStarted(first);
			assertEquals(Intent.ACTION_VIEW, view.getAction());
			assertTrue(view.getDataString().startsWith("https://"));
			links.add(view.getDataString());
		}
		// A set of 24 means no two rows share a link.
		assertEquals(24, links.size());
		// After the loop, row 0 is tapped again to pin down its exact link.
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		assertEquals("https://youtu.be/a9re6xR-F1Q", lastStarted(first).getDataString());

		first.findViewById(R.id.imgyoutube).performClick();
		assertEquals("https://www.youtube.com/watch?v=kQqs8JyAAak", lastStarted(first).getDataString());
		first.findViewById(R.id.imgtraining).performClick();
		assertEquals("https://www.youtube.com/watch?v=mGMnYT96PoQ", lastStarted(first).getDataString());
		// Shares the permission check with the login screen, which has the same number view.
		callsOnlyOnceAllowed(first);

		first.findViewById(R.id.register).performClick();
		Screens.follow(first, MobileNumberVerification.class);
		first.findViewById(R.id.login).performClick();
		Screens.follow(first, LoginActivity.class);
	}

	/** Taps the screen's phone number: without the call permission it asks for it and places no call; once allowed, it calls. */
	static void callsOnlyOnceAllowed(Activity screen) {
		// Denying first forces the first tap onto the permission-request path.
		shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
		screen.findViewById(R.id.txtNumber).performClick();
		// Drains every Intent the tap sent and checks that none of them places a call.
		for (Intent sent; (sent = shadowOf(screen).getNextStartedActivity()) != null;)
			assertNotEquals(Intent.ACTION_CALL, sent.getAction());
		assertEquals(Manifest.permission.CALL_PHONE, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

		// Once the permission is granted, the same tap must now call.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
		screen.findViewById(R.id.txtNumber).performClick();
		Intent call = lastStarted(screen);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call's data is tel: followed by exactly the text shown in txtNumber.
		assertEquals("tel:" + text(screen, R.id.txtNumber), call.getDataString());
	}

	/** Taps the row of the language dialog's list at that position. */
	static void pick(Dialog dialog, int position) {
		ListView list = (ListView) dialog.findViewById(R.id.listcity);
		// The position is also passed as the row id.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	/** The last Intent the screen sent (Robolectric hands out the latest first); earlier ones, such as permission requests, are passed over. */
	static Intent lastStarted(Activity screen) {
		Intent last = shadowOf(screen).getNextStartedActivity();
		// Fails the test if the tap started nothing at all.
		assertNotNull(last);
		// Empties the rest of the queue, so the next lastStarted call sees only Intents sent after
		// this one.
		while (shadowOf(screen).getNextStartedActivity() != null)
			;
		return last;
	}
}
