/*
 * Checks the team screens: the member list with its counts, accepting and rejecting a new member,
 * picking a lead by name search, and each screen's offline behaviour. Each test logs in through
 * the dashboard and then starts the screen under test directly with Screens.start. The position
 * helper polls a list until a drawn row shows the wanted name, and row and tapRow rely on it. Taps
 * open a dialog whose buttons are clicked, and the Intent or restarted screen that follows is
 * inspected.
 */
package com.jalbeto.jalbeto;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalbeto.jalbeto.Screens.text;

@RunWith(RobolectricTestRunner.class)
public class TeamTest {

	@Before
	public void standIn() throws Exception {
		StandIn.ensureRunning();
		// Grants the call permission so the call buttons can be checked by the ACTION_CALL Intent
		// they queue.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
	}

	@Test
	public void teamActivityShowsMembersCountsAndCallsOne() throws Exception {
		// Logging in only sets up the session; the dashboard it returns is not used.
		Screens.toDashboard("9876543210", "Ravi@1234");
		TeamActivityList team = Screens.start(TeamActivityList.class);
		View fatima = row(team, "Fatima Begum");
		assertEquals("9849012345", text(fatima, R.id.txt_number));
		assertEquals("2", text(fatima, R.id.txt_date));
		assertEquals("1", text(fatima, R.id.txt_votermet));
		assertEquals("1", text(fatima, R.id.txt_jalbeto));
		assertEquals("1", text(fatima, R.id.txt_voterapplied));
		assertEquals("0", text(fatima, R.id.txt_teamsize));
		row(team, "Suresh Yadav");

		tapRow(team, "Fatima Begum");
		Dialog dialog = ShadowDialog.getLatestDialog();
		// For a team member the dialog hides the accept and reject buttons, leaving the call
		// button.
		assertEquals(View.GONE, dialog.findViewById(R.id.btnisVoters).getVisibility());
		assertEquals(View.GONE, dialog.findViewById(R.id.btnisNotVoter).getVisibility());
		dialog.findViewById(R.id.btnCalling).performClick();
		Intent call = shadowOf(team).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:9849012345", call.getDataString());
	}

	@Test
	public void volunteerWithoutTeamIsToldSo() throws Exception {
		Screens.toDashboard("9849012345", "Fatima@123");
		Screens.start(TeamActivityList.class);
		Screens.waitFor(() -> "No team members yet".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void newMemberAcceptedThenRejectedAndCalled() throws Exception {
		Screens.toDashboard("9876543210", "Ravi@1234");
		NewUesrsTeam team = Screens.start(NewUesrsTeam.class);

		tapRow(team, "Suresh Yadav");
		ShadowDialog.getLatestDialog().findViewById(R.id.btnisVoters).performClick();
		// Accepting restarts NewUesrsTeam, so the fresh instance started by follow is the one
		// whose list is read.
		team = Screens.follow(team, NewUesrsTeam.class);
		assertEquals("Success", ShadowToast.getTextOfLatestToast());
		assertTrue(StandIn.secure("UpdateUserStatus"));
		// tick reports which drawable resource built the check image: the green check after
		// accepting, the silver one after rejecting.
		assertEquals(R.drawable.img_green_check, tick(row(team, "Suresh Yadav")));

		tapRow(team, "Suresh Yadav");
		ShadowDialog.getLatestDialog().findViewById(R.id.btnisNotVoter).performClick();
		team = Screens.follow(team, NewUesrsTeam.class);
		assertEquals(R.drawable.img_sliver_check, tick(row(team, "Suresh Yadav")));

		tapRow(team, "Suresh Yadav");
		ShadowDialog.getLatestDialog().findViewById(R.id.btnCalling).performClick();
		Intent call = shadowOf(team).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:9123456780", call.getDataString());
	}

	@Test
	public void selectedLeadGetsTheVolunteerAsNewMember() throws Exception {
		Screens.toDashboard("9988776655", "Anjali@123");
		SelectLeadActivity select = Screens.start(SelectLeadActivity.class);
		search(select, "Irf");
		View irfan = row(select, "Mohd Irfan Qureshi");
		// The candidate's mobile number is shown masked except for its last four digits.
		assertEquals("XXXXXX5678", text(irfan, R.id.txtMobNo));
		assertEquals("Lucknow Central", text(irfan, R.id.txtPlaceLoc));

		tapRow(select, "Mohd Irfan Qureshi");
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertTrue(text(confirm.getWindow().getDecorView(), R.id.dialogText).contains("Mohd Irfan Qureshi"));
		confirm.findViewById(R.id.btnOk).performClick();
		final String updated = Screens.string("en", R.string.lead_updated);
		Screens.waitFor(() -> updated.equals(ShadowToast.getTextOfLatestToast()));

		// Logging in as the chosen lead and finding the searcher among that lead's new members
		// proves the server stored the change.
		Screens.toDashboard("9012345678", "Irfan@123");
		row(Screens.start(NewUesrsTeam.class), "Anjali Sharma");
	}

	@Test
	public void leadSearchNeedsThreeLettersAndSaysWhenNoneFound() throws Exception {
		Screens.toDashboard("9988776655", "Anjali@123");
		SelectLeadActivity select = Screens.start(SelectLeadActivity.class);
		EditText name = (EditText) select.findViewById(R.id.editTextSearch);
		name.setText("Ir");
		// Counts shown dialogs: a two-letter search must not start, so no Loading dialog is added.
		int dialogs = ShadowDialog.getShownDialogs().size();
		select.findViewById(R.id.btnSearch).performClick();
		assertEquals("no search, so no Loading dialog", dialogs, ShadowDialog.getShownDialogs().size());
		name.setText("Nobody Such");
		select.findViewById(R.id.btnSearch).performClick();
		Screens.waitFor(() -> "No volunteer found with that name".equals(ShadowToast.getTextOfLatestToast()));
		// A search that finds nobody leaves the list without an adapter.
		assertNull(((ListView) select.findViewById(R.id.listviewArticle)).getAdapter());
	}

	@Test
	public void leadSearchFindingNoneAfterOneFindingSomeShowsNoRows() throws Exception {
		Screens.toDashboard("9988776655", "Anjali@123");
		SelectLeadActivity select = Screens.start(SelectLeadActivity.class);
		search(select, "Irf");
		row(select, "Mohd Irfan Qureshi");
		// The list is drawn while it shows a row, so that after the empty search a tap where that
		// row lay can prove the row is gone.
		Screens.draw(select);
		search(select, "Nobody Such");
		Screens.waitFor(() -> "No volunteer found with that name".equals(ShadowToast.getTextOfLatestToast()));
		tapTopOfListOpensNothing(select);
	}

	@Test
	public void teamScreensOfflineSayNoConnection() throws Exception {
		Screens.toDashboard("9876543210", "Ravi@1234");
		Screens.toldOffline(() -> Screens.start(TeamActivityList.class));
		Screens.toldOffline(() -> Screens.start(NewUesrsTeam.class));
		// After the two offline starts, the screen is started online to get a row and its dialog,
		// then the lead search is loaded as well.
		final NewUesrsTeam team = Screens.start(NewUesrsTeam.class);
		tapRow(team, "Suresh Yadav");
		final Dialog accept = ShadowDialog.getLatestDialog();
		final SelectLeadActivity select = Screens.start(SelectLeadActivity.class);
		search(select, "Irf");
		row(select, "Mohd Irfan Qureshi");
		// Both lists are laid out so that the touch coordinates used below fall on real rows.
		Screens.draw(team);
		Screens.draw(select);
		// The accept request fails offline, and afterwards the top of the list must not open a
		// dialog.
		Screens.toldOffline(() -> accept.findViewById(R.id.btnisVoters).performClick());
		tapTopOfListOpensNothing(team);
		Screens.toldOffline(() -> select.findViewById(R.id.btnSearch).performClick());
		tapTopOfListOpensNothing(select);
	}

	/** A finger's tap near the top of the drawn list, where its first row was, opens no dialog. */
	private static void tapTopOfListOpensNothing(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.listviewArticle);
		long now = SystemClock.uptimeMillis();
		// A down and an up 50 ms apart at the list's middle, 10 px from its top, make one tap.
		// idleMainLooper then runs the click it posts.
		list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.getWidth() / 2f, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, list.getWidth() / 2f, 10, 0));
		ShadowLooper.idleMainLooper();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	private static void search(SelectLeadActivity select, String name) {
		((EditText) select.findViewById(R.id.editTextSearch)).setText(name);
		select.findViewById(R.id.btnSearch).performClick();
	}

	/** Waits for the screen's list to show a row whose name is {@code name} and returns that row. */
	private static View row(Activity screen, String name) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.listviewArticle);
		int at = position(list, name);
		return list.getAdapter().getView(at, null, list);
	}

	private static void tapRow(Activity screen, String name) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.listviewArticle);
		int at = position(list, name);
		list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
	}

	private static int position(final ListView list, final String name) throws Exception {
		final int[] at = {-1};
		Screens.waitFor(() -> {
			for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
				View row = list.getAdapter().getView(i, null, list);
				// The two screens' row layouts name the view differently, so txt_Team is used when
				// present and textViewName otherwise.
				TextView shown = (TextView) row.findViewById(row.findViewById(R.id.txt_Team) != null ? R.id.txt_Team : R.id.textViewName);
				if (name.equals(shown.getText().toString()))
					at[0] = i;
			}
			return at[0] >= 0;
		});
		return at[0];
	}

	private static int tick(View row) {
		// The id comes from the shadow of the background drawable, which records the resource it
		// was created from.
		return shadowOf(((ImageView) row.findViewById(R.id.image_check)).getBackground()).getCreatedFromResId();
	}
}
