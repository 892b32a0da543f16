/*
 * Robolectric tests of the launch screen's version check. Each test starts SelectLanguage through
 * Screens.start, waits until its progress dialog stops showing, and then inspects the latest alert
 * dialog. When the installed versionName is left as built, the progress dialog is still the latest
 * dialog. When it is lowered to "0.9", an update dialog appears, and its positive button opens the
 * store's details page.
 */
package com.jalbeto.jalbeto;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

	@Before
	public void standIn() throws Exception {
		StandIn.ensureRunning();
	}

	private static SelectLanguage launchAndWaitForTheStore() throws Exception {
		SelectLanguage launch = Screens.start(SelectLanguage.class);
		Screens.waitFor(() -> !launch.progressDialog.isShowing());
		return launch;
	}

	@Test
	public void theBuiltVersionIsAskedNothing() throws Exception {
		SelectLanguage launch = launchAndWaitForTheStore();
		// assertSame proves that no later dialog, such as an update prompt, was created after the
		// progress dialog.
		assertSame(launch.progressDialog, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void anOlderInstalledVersionIsOfferedTheUpdate() throws Exception {
		PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
		// Robolectric's own record of the app package is edited in place, so the screen reads
		// "0.9" as its installed version.
		PackageInfo installed = shadowOf(pm).getInternalMutablePackageInfo("com.jalbeto.jalbeto");
		installed.versionName = "0.9";
		SelectLanguage launch = launchAndWaitForTheStore();
		AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("A New Update is Available", shadowOf(update).getTitle().toString());
		update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the work queued by the click before the started activity is
		// read.
		ShadowLooper.idleMainLooper();
		Intent market = shadowOf(launch).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://details?id=com.jalbeto.jalbeto", market.getDataString());
	}
}
