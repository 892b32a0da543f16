/*
 * Exercises LoginActivity, reached fresh in each test through Screens.toLoginScreen after
 * StandIn.ensureRunning. The tests reuse FirstScreensTest's helpers to pick from the language
 * dialog, take the last Intent sent and check the call permission. forgotPassword and message
 * handle the two dialogs of the forgot-password flow: one asks for the number, and the other shows
 * the reply and appears only after the first one closes.
 */
package com.jalbeto.jalbeto;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalbeto.jalbeto.Screens.text;

/** The login screen's own jobs: language button, remember-me, empty fields, forgot password, share, call and video links. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

	@Before
	public void standIn() throws Exception {
		StandIn.ensureRunning();
	}

	@Test
	public void bengaliChosenOnTheLanguageButtonIsShownAndKept() throws Exception {
		LoginActivity login = Screens.toLoginScreen();
		login.findViewById(R.id.language_btn).performClick();
		// Position 3 of the same list of names is the fourth row, Bengali.
		FirstScreensTest.pick(ShadowDialog.getLatestDialog(), 3);
		assertEquals("বাংলা", text(login, R.id.language_btn));
		assertEquals(Screens.string("ben", R.string.sign_in), text(login, R.id.login));
		assertEquals(Screens.string("ben", R.string.sign_up), text(login, R.id.register));
		assertEquals(Screens.string("ben", R.string.remember_me), text(login, R.id.remember_me));
		assertEquals(Screens.string("ben", R.string.forgot_password), text(login, R.id.txtForgotpassword));
		// The choice made on the login screen is saved to the same preference as the one made on
		// the splash screen.
		assertEquals("ben", RuntimeEnvironment.getApplication().getSharedPreferences("CommonPrefs", 0)
				.getString("Language", null));
	}

	@Test
	public void rememberMeRefillsTheFieldsNextTime() throws Exception {
		LoginActivity login = Screens.toLoginScreen();
		((EditText) login.findViewById(R.id.login_variable)).setText("9988776655");
		((EditText) login.findViewById(R.id.password)).setText("Anjali@123");
		((CheckBox) login.findViewById(R.id.remember_me)).setChecked(true);
		// Login must succeed and reach MainDashboard, because the remember-me values are expected
		// to be saved by a login with the box checked.
		login.findViewById(R.id.login).performClick();
		Screens.follow(login, MainDashboard.class);

		// A new login screen must refill both fields and the box from what was saved.
		LoginActivity again = Screens.toLoginScreen();
		assertEquals("9988776655", text(again, R.id.login_variable));
		assertEquals("Anjali@123", text(again, R.id.password));
		assertTrue(((CheckBox) again.findViewById(R.id.remember_me)).isChecked());
	}

	@Test
	public void anEmptyMobileOrPasswordIsRefusedWithTheFieldsMessage() throws Exception {
		LoginActivity login = Screens.toLoginScreen();
		EditText mobile = (EditText) login.findViewById(R.id.login_variable);
		EditText password = (EditText) login.findViewById(R.id.password);
		// With both fields empty, only the mobile error is checked first; the password error is
		// checked only once the mobile has a value.
		login.findViewById(R.id.login).performClick();
		assertEquals(Screens.string("en", R.string.enter_mobile_register), mobile.getError().toString());
		mobile.setText("9876543210");
		login.findViewById(R.id.login).performClick();
		assertEquals(Screens.string("en", R.string.enter_password), password.getError().toString());
		// Refusal shows only as field errors: no toast appears, and no Intent names a component,
		// so no screen was opened.
		assertNull(ShadowToast.getLatestToast());
		for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null;)
			assertNull(next.getComponent());
	}

	@Test
	public void forgotPasswordIsSentToARegisteredNumber() throws Exception {
		Dialog answer = forgotPassword(Screens.toLoginScreen(), "9123456780");
		assertEquals(Screens.string("en", R.string.password_sent_registered_number), message(answer));
		// StandIn writes the SMS it would send to its LOG file, so the test reads the file line by
		// line and looks for the exact message.
		assertTrue(Files.readAllLines(StandIn.LOG.toPath(), StandardCharsets.UTF_8)
				.contains("SMS to 9123456780: Your password is Suresh@123"));
		answer.findViewById(R.id.btnisOk).performClick();
		// OK must close the reply dialog.
		assertTrue(!answer.isShowing());
	}

	@Test
	public void forgotPasswordTellsAnUnknownNumberSo() throws Exception {
		// Builds a ten-digit number starting with 7; for example, nextInt giving 4213 is padded by
		// %09d to 000004213, which gives 7000004213. A random number is unlikely to be registered.
		String unknown = "7" + String.format("%09d", new Random().nextInt(1000000000));
		Dialog answer = forgotPassword(Screens.toLoginScreen(), unknown);
		assertEquals(Screens.string("en", R.string.mobile_num_invalid), message(answer));
	}

	@Test
	public void shareChooserCarriesTheShareTextAndTheLinksOpen() throws Exception {
		LoginActivity login = Screens.toLoginScreen();
		login.findViewById(R.id.share).performClick();
		Intent chooser = FirstScreensTest.lastStarted(login);
		// The share button sends a chooser that wraps the real SEND Intent as its EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("12 Crore people are missing from Electoral List"));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://www.youtube.com/watch?v=mGMnYT96PoQ"));

		login.findViewById(R.id.imgyoutube).performClick();
		assertEquals("https://www.youtube.com/watch?v=kQqs8JyAAak", FirstScreensTest.lastStarted(login).getDataString());
		login.findViewById(R.id.imgtraining).performClick();
		assertEquals("https://www.youtube.com/watch?v=mGMnYT96PoQ", FirstScreensTest.lastStarted(login).getDataString());
		// The login screen must handle the phone number exactly as the first screen does.
		FirstScreensTest.callsOnlyOnceAllowed(login);
	}

	/** Taps "Forgot password", types the number, sends it and returns the dialog with the answer. */
	private static Dialog forgotPassword(LoginActivity login, String mobile) throws Exception {
		login.findViewById(R.id.txtForgotpassword).performClick();
		// Kept in a final variable so the wait below can tell this asking dialog apart from the
		// reply.
		final Dialog ask = ShadowDialog.getLatestDialog();
		((EditText) ask.findViewById(R.id.edtMobileNo)).setText(mobile);
		ask.findViewById(R.id.btnisNotVoter).performClick();
		// Sending closes the asking dialog at once, before any reply comes.
		assertTrue(!ask.isShowing());
		// The reply comes later, so this waits until a different dialog holding a txtMassege view
		// is the latest one shown.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != ask
				&& ShadowDialog.getLatestDialog().findViewById(R.id.txtMassege) != null);
		return ShadowDialog.getLatestDialog();
	}

	private static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.txtMassege)).getText().toString();
	}
}
