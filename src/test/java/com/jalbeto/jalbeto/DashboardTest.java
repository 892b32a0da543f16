/*
 * Each test logs in first. The tile test reads every label through the grid's adapter, then taps
 * tiles in turn and checks the screen, web link, toast or share chooser that each leads to. Back
 * and Logout are checked for what the dashboard shows and whether it starts a screen.
 */
package com.jalbeto.jalbeto;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The dashboard after login: its 13 tiles, Back, and Logout. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

	/**
	 * Exact labels in grid order, stray spaces included, since they are compared with equals.
	 */
	private static final String[] TILES = { " 1.Articles", "2.Apply For VoterId", "3.Missing Voters by Polling Booth",
			"4.Apply For Pension", "5.Missing Old Aged Pensioners", "6. Correction Voter ID", "7.Search Voter ID in App",
			"8.Search Voter ID in Election Commission site", "9.My Earnings", "10.About Us", "11.Reports",
			"12.Share App ", "13.Logout" };

	@Before
	public void standIn() throws Exception {
		StandIn.ensureRunning();
	}

	@Test
	public void eachTileDoesWhatItSays() throws Exception {
		MainDashboard dashboard = Screens.toDashboard("9876543210", "Ravi@1234");
		assertEquals("Dashboard", dashboard.getActionBar().getTitle());
		GridView grid = (GridView) dashboard.findViewById(R.id.grid_view);
		// Thirteen tiles, the last being Logout at position 12.
		assertEquals(13, grid.getAdapter().getCount());
		for (int i = 0; i < 13; i++)
			assertEquals(TILES[i], ((TextView) tile(grid, i).findViewById(R.id.txtItemName)).getText().toString());

		// Entry i is the screen that tile i opens, for tiles 0 to 6.
		Class<?>[] screens = { ArticlesListDisplay.class, ApplyForVoterIdDashboard.class, SurveyPollingBooths.class,
				PensionActivityDashboard.class, PensionSurveyPollingBooths.class, CorrectionVoterIDDashboard.class,
				SearchVoters.class };
		for (int i = 0; i < screens.length; i++) {
			tap(grid, i);
			Screens.follow(dashboard, screens[i].asSubclass(Activity.class));
		}
		// Tile 7 starts a web link rather than an app screen.
		tap(grid, 7);
		Intent site = FirstScreensTest.lastStarted(dashboard);
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals("https://electoralsearch.in/", site.getDataString());
		// Tile 8 answers with a toast.
		tap(grid, 8);
		assertEquals("Coming Soon", ShadowToast.getTextOfLatestToast());
		tap(grid, 9);
		Screens.follow(dashboard, AboutUsDashboard.class);
		tap(grid, 10);
		Screens.follow(dashboard, ReportActivity.class);
		tap(grid, 11);
		// Tile 11 wraps a plain-text send in a chooser, so the send intent is read from the
		// chooser's extra.
		Intent chooser = FirstScreensTest.lastStarted(dashboard);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("12 Crore people are missing from Electoral List"));
	}

	@Test
	public void backShowsTheLogOutMessageAndStays() throws Exception {
		MainDashboard dashboard = Screens.toDashboard("9876543210", "Ravi@1234");
		// A full key press, down then up, as the system delivers Back.
		dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dashboard.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals("Please Logout", ShadowToast.getTextOfLatestToast());
		// Back must not close the dashboard.
		assertFalse(dashboard.isFinishing());
	}

	@Test
	public void logoutAsksAndOnYesReturnsToLogin() throws Exception {
		MainDashboard dashboard = Screens.toDashboard("9876543210", "Ravi@1234");
		GridView grid = (GridView) dashboard.findViewById(R.id.grid_view);
		tap(grid, 12);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit ?", shadowOf(ask).getMessage().toString());
		assertEquals("No", ask.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Runs the pending main-thread work so the dismissal has taken effect.
		ShadowLooper.idleMainLooper();
		assertFalse(ask.isShowing());
		// Pressing No starts nothing.
		assertNull(shadowOf(dashboard).getNextStartedActivity());

		tap(grid, 12);
		ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Exit", shadowOf(ask).getTitle().toString());
		// Yes leads to the login screen.
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Screens.follow(dashboard, LoginActivity.class);
	}

	/** The tile as the grid draws it at that position. */
	private static View tile(GridView grid, int position) {
		// Built with no view to reuse, so each call makes a new row.
		return grid.getAdapter().getView(position, null, grid);
	}

	private static void tap(GridView grid, int position) {
		// The position doubles as the item id.
		grid.performItemClick(tile(grid, position), position, position);
	}
}
