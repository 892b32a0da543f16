/*
 * Logs in, opens About Us from dashboard tile 9 and checks its seven tiles. The first five open a
 * page whose HTML starts with the matching heading, tile 5 answers with a toast, and tile 6 opens
 * contact details whose video icon starts a view intent. A second test checks that a page opened
 * offline reports it.
 */
package com.jalbeto.jalbeto;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AboutUsTest {

	@Before
	public void standIn() throws Exception {
		StandIn.ensureRunning();
	}

	@Test
	public void aboutUsPagesFounderAndContactInfo() throws Exception {
		AboutUsDashboard about = toAboutUs();
		GridView grid = (GridView) about.findViewById(R.id.grid_view);
		assertEquals(7, grid.getAdapter().getCount());

		// Entry i is the heading that tile i's page must start with.
		String[] pages = {"<h3>About Us</h3>", "<h3>Privacy Policy</h3>", "<h3>How to report a missing voter</h3>",
				"<h3>What to expect</h3>", "<h3>Why this app</h3>"};
		for (int i = 0; i < pages.length; i++) {
			Screens.tapTile(about, i);
			HowToReports page = Screens.follow(about, HowToReports.class);
			final WebView text = (WebView) page.findViewById(R.id.textDetails);
			// The page text loads after the screen opens, so wait until the web view has been
			// given data.
			Screens.waitFor(() -> shadowOf(text).getLastLoadData() != null);
			String html = shadowOf(text).getLastLoadData().data;
			assertTrue(html, html.startsWith(pages[i]));
		}

		Screens.tapTile(about, 5);
		assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
		// Nothing was started: the toast is all that tile 5 does.
		assertNull(shadowOf(about).getNextStartedActivity());

		Screens.tapTile(about, 6);
		ContactInfoActivity contact = Screens.follow(about, ContactInfoActivity.class);
		contact.findViewById(R.id.imgyoutube).performClick();
		Intent video = shadowOf(contact).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		assertTrue(video.getDataString().startsWith("https://www.youtube.com/watch?v="));
		FirstScreensTest.callsOnlyOnceAllowed(contact);
	}

	@Test
	public void pageOfflineSaysNoConnection() throws Exception {
		final AboutUsDashboard about = toAboutUs();
		Screens.toldOffline(() -> Screens.follow(Screens.tapTile(about, 2), HowToReports.class));
	}

	private static AboutUsDashboard toAboutUs() throws Exception {
		// Logs in on the way to the dashboard, so every caller starts signed in.
		MainDashboard dashboard = Screens.toDashboard("9876543210", "Ravi@1234");
		Screens.tapTile(dashboard, 9);
		return Screens.follow(dashboard, AboutUsDashboard.class);
	}
}
