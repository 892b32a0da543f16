/*
 * Logs in through Screens.logIn, with StandIn running before each test, and checks both outcomes.
 * Correct credentials reach MainDashboard and leave the returned ids in preferences. A wrong
 * password shows the server's text as a toast and opens no screen.
 */
package com.jalbeto.jalbeto;

import android.content.Context;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

	@Before
	public void standIn() throws Exception {
		StandIn.ensureRunning();
	}

	@Test
	public void registeredVolunteerReachesTheDashboard() throws Exception {
		final LoginActivity login = Screens.logIn("9876543210", "Ravi@1234");
		Screens.follow(login, MainDashboard.class);
		assertTrue(StandIn.secure("ValidateUser"));
		Context app = RuntimeEnvironment.getApplication();
		// Login keeps seq_Id, assembly_Id and the mobile number in three separate preference
		// files, and each is read back under its own file and key.
		assertEquals("1", app.getSharedPreferences("seqId", 0).getString("seq_Id", null));
		assertEquals("1001", app.getSharedPreferences("assemblyId", 0).getString("assembly_Id", null));
		assertEquals("9876543210", app.getSharedPreferences("UserMobile", 0).getString("User_Mobile", null));
	}

	@Test
	public void wrongPasswordShowsTheServersMessageAndStays() throws Exception {
		final LoginActivity login = Screens.logIn("9876543210", "not-the-password");
		// The toast appears only after the server replies, so the test waits for it before reading
		// its text.
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("Invalid mobile number or password", ShadowToast.getTextOfLatestToast());
		// Every Intent sent must name no component, meaning the app opened none of its own
		// screens.
		for (Intent next; (next = shadowOf(login).getNextStartedActivity()) != null;)
			assertNull(next.getComponent());
	}
}
