/*
 * Drives the app under Robolectric from launch and login to the reports screen, then checks what
 * each report lists. Each test logs in through Screens, taps tile 10 of the dashboard, and follows
 * the Intent to ReportActivity. It then taps a report tile and follows that screen's Intent. The
 * rows helper waits for the loaded list and reads each row's texts in order. The names, dates and
 * counts asserted come from the data of the local web service that StandIn.ensureRunning starts
 * before each test.
 */
package com.jalbeto.jalbeto;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.jalbeto.jalbeto.Screens.text;

@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

	@Before
	public void standIn() throws Exception {
		// Besides starting the service, this installs the proxy selector that records requests and
		// lets Screens.toldOffline cut the network, so it must run before any screen sends a
		// request.
		StandIn.ensureRunning();
	}

	@Test
	public void myApplicationsPerDayAndVolunteerRanks() throws Exception {
		ReportActivity reports = toReports("9876543210", "Ravi@1234");
		GridView grid = (GridView) reports.findViewById(R.id.grid_view);
		// Tile 0 opens the per-day list, and tiles 1 to 3 open the rank list at state,
		// constituency and assembly level.
		assertEquals(4, grid.getAdapter().getCount());

		Screens.tapTile(reports, 0);
		MyDateWiseReportsActivity mine = Screens.follow(reports, MyDateWiseReportsActivity.class);
		Map<String, String> perDay = rows(mine, R.id.txtDate, R.id.txtCount);
		assertEquals("1", perDay.get("2024-03-12"));
		assertFalse(perDay.containsKey("2024-04-08"));

		// state, constituency (PC), assembly: Suresh Yadav is in Ravi's state and PC, not his assembly
		boolean[] withSuresh = {true, true, false};
		// Tile and array index differ by one: for tile 3, the assembly level, withSuresh[2] is
		// false, so that volunteer must be absent.
		for (int tile = 1; tile <= 3; tile++) {
			Screens.tapTile(reports, tile);
			VolunteerRankReportsActivity rank = Screens.follow(reports, VolunteerRankReportsActivity.class);
			Map<String, String> counts = rows(rank, R.id.txtName, R.id.txtCount);
			assertTrue(counts.containsKey("Ravi Kumar Reddy") && counts.containsKey("Fatima Begum"));
			assertEquals(withSuresh[tile - 1], counts.containsKey("Suresh Yadav"));
			assertFalse(counts.containsKey("Anjali Sharma"));
			// Starting from Integer.MAX_VALUE lets the first count pass. Because rows uses a
			// LinkedHashMap, values() comes back in list order, so this checks a descending order,
			// e.g. 3, 1, 1.
			int previous = Integer.MAX_VALUE;
			for (String count : counts.values()) {
				assertTrue("most applications first: " + counts, Integer.parseInt(count) <= previous);
				previous = Integer.parseInt(count);
			}
			// rows keeps only name and count, so the first row is built again here to read its
			// address.
			View first = listOf(rank).getAdapter().getView(0, null, listOf(rank));
			assertTrue(text(first, R.id.txtAddress).length() > 0);
		}
	}

	@Test
	public void volunteerWithoutApplicationsIsToldSo() throws Exception {
		ReportActivity reports = toReports("9123456780", "Suresh@123");
		Screens.tapTile(reports, 0);
		Screens.follow(reports, MyDateWiseReportsActivity.class);
		// The answer arrives later on the main looper, so the toast is polled rather than read
		// once.
		Screens.waitFor(() -> "You have not applied for any voter yet".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void reportsOfflineSayNoConnection() throws Exception {
		final ReportActivity reports = toReports("9876543210", "Ravi@1234");
		// Each step runs with every request sent to a closed port. toldOffline waits for the
		// no-connection toast and then requires the loading dialog to be closed, covering both
		// report screens.
		Screens.toldOffline(() -> Screens.follow(Screens.tapTile(reports, 0), MyDateWiseReportsActivity.class));
		Screens.toldOffline(() -> Screens.follow(Screens.tapTile(reports, 1), VolunteerRankReportsActivity.class));
	}

	private static ReportActivity toReports(String mobile, String password) throws Exception {
		MainDashboard dashboard = Screens.toDashboard(mobile, password);
		// follow asserts that the Intent this tap sends names ReportActivity, so a different tile
		// would fail here.
		Screens.tapTile(dashboard, 10);
		return Screens.follow(dashboard, ReportActivity.class);
	}

	private static ListView listOf(Activity screen) {
		return (ListView) screen.findViewById(R.id.listviewArticle);
	}

	/** Waits for the report's list and returns what each row shows: key view text -> value view text. */
	private static Map<String, String> rows(Activity screen, int key, int value) throws Exception {
		final ListView list = listOf(screen);
		// The adapter stays null until the server's answer is shown. Rows are built with a null
		// convertView, so each is fresh. If two rows have the same key text, the later one
		// overwrites the earlier.
		Screens.waitFor(() -> list.getAdapter() != null);
		Map<String, String> shown = new LinkedHashMap<String, String>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			shown.put(text(row, key), text(row, value));
		}
		return shown;
	}
}
