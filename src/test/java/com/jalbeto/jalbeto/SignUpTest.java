/*
 * Walks the whole sign-up path: the number screen sends an OTP, and the OTP is read from
 * StandIn.LOG and typed in. Next comes the form with three server-filled spinners, then the leader
 * list page, and finally a login with the new password. The other tests start single screens
 * directly with the Intent extras the previous screen would pass. They check the refusals: an
 * already registered number, a wrong OTP, form validation, a registration the server rejects,
 * spinners that cannot load while offline, and an assembly with no volunteers. freshMobile draws a
 * random number so that runs seldom collide with numbers already registered.
 */
package com.jalbeto.jalbeto;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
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
import java.util.Map;
import java.util.Random;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest {

	@Before
	public void standIn() throws Exception {
		StandIn.ensureRunning();
	}

	@Test
	public void newVolunteerSignsUpWithALeaderAndLogsIn() throws Exception {
		// A random number makes it unlikely that a rerun meets an already-registered number and
		// gets the refusal dialog instead.
		String mobile = freshMobile();
		MobileNumberVerification numberScreen = toNumberScreen();
		Dialog sent = sendOtp(numberScreen, mobile);
		assertEquals(Screens.string("en", R.string.opt_sent_message), message(sent));
		// secure looks at the last recorded URI whose path ends in /SendOTP and requires the https
		// scheme.
		assertTrue(StandIn.secure("SendOTP"));
		sent.findViewById(R.id.btnisOk).performClick();
		// Only after OK on the dialog does the number screen send its Intent, so follow would time
		// out if it were called earlier.
		OTPVerification otpScreen = Screens.follow(numberScreen, OTPVerification.class);
		((EditText) otpScreen.findViewById(R.id.edtMobileNo)).setText(otpSentTo(mobile));
		otpScreen.findViewById(R.id.btnisNotVoter).performClick();
		// The OTP screen's verify button takes the typed code, and a correct code sends the user
		// on to the form.
		RegistrationActivity form = Screens.follow(otpScreen, RegistrationActivity.class);
		// The form must arrive already holding the verified number.
		assertEquals(mobile, ((EditText) form.findViewById(R.id.reg_mobile)).getText().toString());

		// The order matters. Each later spinner's list holds the chosen names only after the
		// earlier choice has loaded it. choose keeps re-selecting until its choice has held
		// through five polls, because a late answer can replace the list.
		Screens.choose(form, R.id.spinnerStateUT, "Telangana");
		Screens.choose(form, R.id.spinnerParliamentary, "Hyderabad");
		Screens.choose(form, R.id.spinnerAssembly, "Malakpet");
		((EditText) form.findViewById(R.id.reg_username)).setText("Signup Tester " + mobile);
		((EditText) form.findViewById(R.id.reg_email_address)).setText("tester@example.in");
		((EditText) form.findViewById(R.id.reg_password)).setText("Tester@123");
		((EditText) form.findViewById(R.id.reg_cnfrm_password)).setText("Tester@123");
		form.findViewById(R.id.register).performClick();

		RegistrationSecondPage leaders = Screens.follow(form, RegistrationSecondPage.class);
		final ListView list = (ListView) leaders.findViewById(R.id.listviewArticle);
		Screens.waitFor(() -> list.getAdapter() != null);
		assertTrue(((TextView) leaders.findViewById(R.id.text1)).getText().toString().startsWith("Below people are working"));
		// row searches the adapter's data maps, not drawn rows, so the position is right even for
		// rows not yet laid out. The same position is then drawn to check the name view.
		int suresh = row(list, "Suresh Yadav");
		View sureshsRow = list.getAdapter().getView(suresh, null, list);
		assertEquals("Suresh Yadav", ((TextView) sureshsRow.findViewById(R.id.txt_Team)).getText().toString());
		list.performItemClick(sureshsRow, suresh, suresh);
		assertEquals("3", ShadowToast.getTextOfLatestToast());
		leaders.findViewById(R.id.register).performClick();
		// After the server accepts the registration, the app returns to FirstActivity and shows
		// the success toast.
		Screens.follow(leaders, FirstActivity.class);
		assertEquals("Registration Successful", ShadowToast.getTextOfLatestToast());
		assertTrue(StandIn.secure("RegisterUser"));

		// toDashboard fails unless login with the new password opens MainDashboard, which proves
		// the account now exists.
		Screens.toDashboard(mobile, "Tester@123");
	}

	@Test
	public void registeredNumberIsToldSoAndStays() throws Exception {
		MobileNumberVerification numberScreen = toNumberScreen();
		Dialog told = sendOtp(numberScreen, "9876543210");
		assertEquals(Screens.string("en", R.string.mobile_num_already_registered), message(told));
		told.findViewById(R.id.btnisOk).performClick();
		// OK only closes the refusal dialog, and the number screen must not queue any Intent.
		assertTrue(!told.isShowing());
		assertNull(shadowOf(numberScreen).getNextStartedActivity());
	}

	@Test
	public void wrongOtpIsRefused() throws Exception {
		String mobile = freshMobile();
		MobileNumberVerification numberScreen = toNumberScreen();
		sendOtp(numberScreen, mobile).findViewById(R.id.btnisOk).performClick();
		OTPVerification otpScreen = Screens.follow(numberScreen, OTPVerification.class);
		String otp = otpSentTo(mobile);
		EditText typed = (EditText) otpScreen.findViewById(R.id.edtMobileNo);
		// The typed code always differs from the one sent: if the real code is 000000, 111111 is
		// typed, and otherwise 000000.
		typed.setText(otp.equals("000000") ? "111111" : "000000");
		otpScreen.findViewById(R.id.btnisNotVoter).performClick();
		assertEquals(Screens.string("en", R.string.otp_invalid), typed.getError().toString());
		assertNull(shadowOf(otpScreen).getNextStartedActivity());
	}

	@Test
	public void formRefusesAnEmptyNameAndUnequalPasswords() throws Exception {
		// Chooses English first, then starts the form directly with the number the OTP screen
		// would pass in NewNumber.
		Screens.start(SelectLanguage.class).findViewById(R.id.txtEnglish).performClick();
		RegistrationActivity form = Screens.start(RegistrationActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class).putExtra("NewNumber", freshMobile()));
		Screens.choose(form, R.id.spinnerAssembly, "Charminar");
		EditText name = (EditText) form.findViewById(R.id.reg_username);
		EditText password = (EditText) form.findViewById(R.id.reg_password);
		EditText again = (EditText) form.findViewById(R.id.reg_cnfrm_password);
		password.setText("Tester@123");
		again.setText("Tester@123");
		form.findViewById(R.id.register).performClick();
		// With only the passwords filled, the empty name is reported first, before any password
		// check.
		assertEquals(Screens.string("en", R.string.enter_full_name), name.getError().toString());

		name.setText("Signup Tester");
		again.setText("Tester@124");
		form.findViewById(R.id.register).performClick();
		assertEquals(Screens.string("en", R.string.enter_password_same), again.getError().toString());
		// Drains every queued Intent. Intents without a component are allowed, but none may open
		// RegistrationSecondPage.
		for (Intent next; (next = shadowOf(form).getNextStartedActivity()) != null;)
			assertTrue(next.getComponent() == null || !next.getComponent().getClassName().endsWith("RegistrationSecondPage"));
	}

	@Test
	public void aRegistrationTheServerRefusesIsNotCalledSuccessful() throws Exception {
		Screens.start(SelectLanguage.class).findViewById(R.id.txtEnglish).performClick();
		// The extras describe a number the service already has, so its register call refuses and
		// the app must show the server's message.
		RegistrationSecondPage leaders = Screens.start(RegistrationSecondPage.class,
				new Intent(RuntimeEnvironment.getApplication(), RegistrationSecondPage.class).putExtra("name", "Second Ravi")
						.putExtra("password", "Ravi@1234").putExtra("mobile", "9876543210").putExtra("email", "")
						.putExtra("State", "1").putExtra("Parliamentary", "101").putExtra("Assembly", "1001"));
		leaders.findViewById(R.id.register).performClick();
		Screens.waitFor(() -> "This mobile number is already registered".equals(ShadowToast.getTextOfLatestToast()));
		// showedToast searches every toast shown so far, so a success toast before or after the
		// refusal would also fail the test.
		assertTrue(!ShadowToast.showedToast("Registration Successful"));
		for (Intent next; (next = shadowOf(leaders).getNextStartedActivity()) != null;)
			assertTrue(next.getComponent() == null || !next.getComponent().getClassName().endsWith("FirstActivity"));
	}

	@Test
	public void constituenciesAndAssembliesThatCannotLoadSaySo() throws Exception {
		Screens.start(SelectLanguage.class).findViewById(R.id.txtEnglish).performClick();
		final RegistrationActivity form = Screens.start(RegistrationActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), RegistrationActivity.class).putExtra("NewNumber", freshMobile()));
		// Telangana is chosen online first so that switching to another state offline must send a
		// new constituency request. That request has to end in at least one no-connection toast.
		Screens.choose(form, R.id.spinnerStateUT, "Telangana");
		Screens.toldOffline(() -> {
			Screens.choose(form, R.id.spinnerStateUT, "Uttar Pradesh");
			return null;
		});
		// Choosing Telangana again online reloads its constituencies before Hyderabad can be
		// picked. The same offline check is then repeated for assemblies.
		Screens.choose(form, R.id.spinnerStateUT, "Telangana");
		Screens.choose(form, R.id.spinnerParliamentary, "Hyderabad");
		Screens.toldOffline(() -> {
			Screens.choose(form, R.id.spinnerParliamentary, "Secunderabad");
			return null;
		});
	}

	@Test
	public void anAssemblyWithNoVolunteersSaysYouAreTheFirst() throws Exception {
		Screens.start(SelectLanguage.class).findViewById(R.id.txtEnglish).performClick();
		// Only location ids are passed; the service's data for this assembly lists no volunteers.
		final RegistrationSecondPage leaders = Screens.start(RegistrationSecondPage.class,
				new Intent(RuntimeEnvironment.getApplication(), RegistrationSecondPage.class).putExtra("State", "3")
						.putExtra("Parliamentary", "301").putExtra("Assembly", "3001"));
		final TextView text = (TextView) leaders.findViewById(R.id.text1);
		Screens.waitFor(() -> text.getText().length() > 0);
		assertEquals("Congratulations, You are the first person to join this constituency.", text.getText().toString());
		// With no volunteers returned, the screen shows the message and never sets an adapter.
		assertNull(((ListView) leaders.findViewById(R.id.listviewArticle)).getAdapter());
	}

	private static MobileNumberVerification toNumberScreen() throws Exception {
		SelectLanguage launch = Screens.start(SelectLanguage.class);
		launch.findViewById(R.id.txtEnglish).performClick();
		SplashScreen splash = Screens.follow(launch, SplashScreen.class);
		splash.findViewById(R.id.btnContinue).performClick();
		FirstActivity first = Screens.follow(splash, FirstActivity.class);
		first.findViewById(R.id.register).performClick();
		return Screens.follow(first, MobileNumberVerification.class);
	}

	private static Dialog sendOtp(MobileNumberVerification screen, String mobile) throws Exception {
		// The previous dialog is captured so that the wait ends only on a new dialog that holds
		// the message view.
		final Dialog before = ShadowDialog.getLatestDialog();
		((EditText) screen.findViewById(R.id.edtMobileNo)).setText(mobile);
		screen.findViewById(R.id.btnisNotVoter).performClick();
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != before
				&& ShadowDialog.getLatestDialog().findViewById(R.id.txtMassege) != null);
		return ShadowDialog.getLatestDialog();
	}

	private static String message(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.txtMassege)).getText().toString();
	}

	/** The OTP from the stand-in's SMS line to this number. */
	private static String otpSentTo(String mobile) throws Exception {
		String otp = null;
		// The last matching line wins, so a later SMS to the same number replaces an earlier one.
		// The OTP is the first space-separated word after the prefix.
		for (String line : Files.readAllLines(StandIn.LOG.toPath(), StandardCharsets.UTF_8))
			if (line.startsWith("SMS to " + mobile + ": "))
				otp = line.substring(("SMS to " + mobile + ": ").length()).split(" ")[0];
		assertTrue("no OTP for " + mobile + " in " + StandIn.LOG, otp != null);
		return otp;
	}

	/** The position of the server's row with that name (read from the data, not from drawn rows). */
	private static int row(AdapterView<?> list, String name) {
		Adapter adapter = list.getAdapter();
		// Items are maps from the server's data, and containsValue matches the name in any field.
		for (int i = 0; i < adapter.getCount(); i++)
			if (((Map<?, ?>) adapter.getItem(i)).containsValue(name))
				return i;
		throw new AssertionError(name + " not listed");
	}

	private static String freshMobile() {
		// %09d zero-pads, so the number always has ten digits beginning with 7, e.g. nextInt 42
		// gives 7000000042.
		return "7" + String.format("%09d", new Random().nextInt(1000000000));
	}
}
