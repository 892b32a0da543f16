/*
 * Drives the field survey screens as a volunteer would, through helpers that wait for each list,
 * read rows through the list's adapter, and tap rows or tiles before following the screen started
 * next. Tests log in with a given account, so what the lists show depends on that login's
 * assembly. Several tests also open screens directly with the extras they read, and
 * Screens.toldOffline wraps the actions checked for the no-connection case. The survey test saves
 * an answer, then reopens the survey to see that it was kept.
 */
package com.jalbeto.jalbeto;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.jalbeto.jalbeto.Screens.text;

/**
 * Missing voters by polling booth down to the household and voter surveys,
 * missing old-aged pensioners, the voter search, and the street-wise list.
 */
@RunWith(RobolectricTestRunner.class)
public class FieldSurveyTest {

	@Before
	public void standIn() throws Exception {
		StandIn.ensureRunning();
	}

	/**
	 * Walks booth PB002 to a street, its first household and that household's voter list, then
	 * starts the household survey from the voter dialog. It saves an answer, checks that reopening
	 * shows it, and checks that the household leaves the street's not-surveyed list.
	 */
	@Test
	public void surveyedHouseholdKeepsItsAnswersAndLeavesTheNotSurveyedList() throws Exception {
		MainDashboard dashboard = Screens.toDashboard("9876543210", "Ravi@1234");
		SurveyPollingBooths booths = tile(dashboard, 2, "3.Missing Voters by Polling Booth", SurveyPollingBooths.class);
		ListView list = rows(booths);
		int booth = find(list, R.id.txt_StreetID, "PB002");
		assertEquals("Urdu Primary School, Shalibanda", shown(list, booth, R.id.txt_StreetName));
		assertEquals("3", shown(list, booth, R.id.txt_Address));

		PollingBoothsStreettName streets = tap(booths, booth, PollingBoothsStreettName.class);
		list = rows(streets);
		// Street rows display their values after a colon.
		assertEquals(":Shalibanda Main Road", shown(list, 0, R.id.txt_StreetName));
		assertEquals(":3", shown(list, 0, R.id.txt_TotalHouse));
		assertEquals(":1", shown(list, 0, R.id.txt_Surveyed)); // 20-4-61 is the one single-voter house

		HouseDetailsActivity houses = tap(streets, 0, HouseDetailsActivity.class);
		list = rows(houses);
		// The first household's number, checked against the voter rows and later against the
		// refreshed list.
		String house = shown(list, 0, R.id.txt_StreetName);
		VoterIdDetaitsActivity voters = tap(houses, 0, VoterIdDetaitsActivity.class);
		list = rows(voters);
		assertEquals(house, shown(list, 0, R.id.txt_House_No));

		Dialog dialog = voterDialog(voters, 0);
		// In this list the dialog's btnisVoters button reads House Survey, while on the search
		// results the same id reads Voter Survey, so labels are checked, not just ids.
		assertEquals("House Survey", ((Button) dialog.findViewById(R.id.btnisVoters)).getText().toString());
		assertEquals("Voter Survey", ((Button) dialog.findViewById(R.id.btnisNotVoter)).getText().toString());
		dialog.findViewById(R.id.btnisVoters).performClick();
		// next skips started intents outside the app and returns the survey screen's intent.
		Intent asked = next(voters);
		assertEquals("1", asked.getStringExtra("FilterId"));
		assertEquals("1", asked.getStringExtra("isHouseHold"));

		QuestionsForVoters survey = Screens.start(QuestionsForVoters.class, asked);
		Screens.waitFor(() -> text(survey, R.id.textView2).length() > 0);
		assertEquals("1. Is any adult member of this household missing from the electoral roll?", text(survey, R.id.textView1));
		assertEquals("2. Who is missing, and why? (names, ages, reason)", text(survey, R.id.textView2));
		// A nanoTime suffix makes the answer unique to this run, so finding it on reopening cannot
		// come from an earlier save.
		String answer = "Daughter aged 19 not on the roll " + System.nanoTime();
		survey.findViewById(R.id.radioNo).performClick();
		((EditText) survey.findViewById(R.id.editAnswer2)).setText(answer);
		survey.findViewById(R.id.activity_submit).performClick();
		// Saving finishes the screen once the answer has been handled, so wait for that before
		// reading the toast.
		Screens.waitFor(survey::isFinishing);
		assertEquals("Created Successfully", ShadowToast.getTextOfLatestToast());

		// The same intent opens the survey for the same household again.
		QuestionsForVoters again = Screens.start(QuestionsForVoters.class, asked);
		Screens.waitFor(() -> answer.equals(text(again, R.id.editAnswer2)));
		assertTrue(((RadioButton) again.findViewById(R.id.radioNo)).isChecked());

		HouseDetailsActivity after = Screens.start(HouseDetailsActivity.class, houses.getIntent());
		// Either outcome is accepted: the list without this house, or a toast when no household is
		// left.
		Screens.waitFor(() -> listed(after) || "No households left to survey on this street".equals(ShadowToast.getTextOfLatestToast()));
		if (listed(after))
			assertEquals(-1, find((ListView) after.findViewById(R.id.listviewArticle), R.id.txt_StreetName, house));
	}

	/**
	 * The first login opens the street list first. The second login, of the same assembly, must
	 * then get the list asked for under its own user, as the last GetStreetDetailsByUser query
	 * shows.
	 */
	@Test
	public void streetWiseListOfAnotherVolunteerOfTheSameAssemblyIsAskedForHim() throws Exception {
		Screens.toDashboard("9876543210", "Ravi@1234");
		// The first login's visit to the street list, waited on until rows appear.
		rows(Screens.start(StreetDetailsActivity.class));
		Screens.toDashboard("9849012345", "Fatima@123"); // assembly 1001 too
		StreetDetailsActivity streets = Screens.start(StreetDetailsActivity.class);
		assertTrue(column(rows(streets), R.id.txt_StreetName).contains(":Gulzar Houz Road"));
		assertTrue(StandIn.lastSent("GetStreetDetailsByUser").getQuery().startsWith("Userid=2&AssemblyId=1001"));
	}

	/**
	 * Every survey screen opened offline must say so. Then a login whose assembly has neither
	 * booths nor streets gets a help dialog, and fetching its text offline must say so too.
	 */
	@Test
	public void surveyScreensTellTheVolunteerWhenTheNetworkIsDown() throws Exception {
		Screens.toDashboard("9876543210", "Ravi@1234");
		eachOpenedOfflineSaysSo(SurveyPollingBooths.class, PollingBoothsStreettName.class, StreetDetailsActivity.class,
				HouseDetailsActivity.class, VoterIdDetaitsActivity.class);

		// an assembly without booths or streets: the help text that follows is asked for offline
		Screens.toDashboard("9123456780", "Suresh@123");
		StreetDetailsActivity streets = Screens.start(StreetDetailsActivity.class);
		Screens.waitFor(FieldSurveyTest::helpShown);
		// toldOffline takes a value-returning lambda, so a void call is wrapped and returns null.
		Screens.toldOffline(() -> { streets.getHowtoReports(); return null; });
		SurveyPollingBooths booths = Screens.start(SurveyPollingBooths.class);
		Screens.waitFor(FieldSurveyTest::helpShown);
		Screens.toldOffline(() -> { booths.getHowtoReports(); return null; });
	}

	/** Opens each screen offline for booth PB001, street 501, household 9001: each must say so. */
	@SafeVarargs
	private static void eachOpenedOfflineSaysSo(Class<? extends Activity>... screens) throws Exception {
		// One intent carries the extras that every listed screen reads; each start copies it, so
		// setClass does not change the shared one.
		Intent open = new Intent().putExtra("pbno", "PB001").putExtra("streetId", "501").putExtra("survey", "0").putExtra("honid", "9001");
		for (Class<? extends Activity> screen : screens)
			Screens.toldOffline(() -> Screens.start(screen, new Intent(open).setClass(RuntimeEnvironment.getApplication(), screen)));
	}

	/**
	 * The help dialog is recognised by having a txtData view.
	 */
	private static boolean helpShown() {
		return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtData) != null;
	}

	/**
	 * Opens a household's voter list directly, taps the voter found by name, and checks the voter
	 * survey it starts. That survey uses filter 2, is not a household survey, and has honid 10002
	 * instead of the 9001 the list was opened with.
	 */
	@Test
	public void voterSurveyAsksTheVoterQuestionsAboutTheTappedVoter() throws Exception {
		Screens.toDashboard("9876543210", "Ravi@1234");
		Intent open = new Intent().putExtra("streetId", "501").putExtra("honid", "9001");
		VoterIdDetaitsActivity voters = Screens.start(VoterIdDetaitsActivity.class,
				open.setClass(RuntimeEnvironment.getApplication(), VoterIdDetaitsActivity.class));
		ListView list = rows(voters);
		int ayesha = find(list, R.id.txt_EVoter_Name, "Ayesha Saleem");
		voterDialog(voters, ayesha).findViewById(R.id.btnisNotVoter).performClick();
		Intent asked = next(voters);
		assertEquals("2", asked.getStringExtra("FilterId"));
		assertEquals("0", asked.getStringExtra("isHouseHold"));
		assertEquals("10002", asked.getStringExtra("honid"));
		QuestionsForVoters survey = Screens.start(QuestionsForVoters.class, asked);
		Screens.waitFor(() -> text(survey, R.id.textView1).length() > 0);
		assertEquals("1. Does this voter still live at this address?", text(survey, R.id.textView1));
	}

	/**
	 * Submitting with the written answer empty sets an error on that field and keeps the survey
	 * open.
	 */
	@Test
	public void answerInWordsIsRequiredBeforeSaving() throws Exception {
		Screens.toDashboard("9876543210", "Ravi@1234");
		Intent open = new Intent(RuntimeEnvironment.getApplication(), QuestionsForVoters.class)
				.putExtra("streetId", "502").putExtra("honid", "9005").putExtra("isHouseHold", "1").putExtra("FilterId", "1");
		QuestionsForVoters survey = Screens.start(QuestionsForVoters.class, open);
		Screens.waitFor(() -> text(survey, R.id.textView2).length() > 0);
		survey.findViewById(R.id.activity_submit).performClick();
		assertEquals("Enter value", ((EditText) survey.findViewById(R.id.editAnswer2)).getError().toString());
		assertFalse(survey.isFinishing());
	}

	@Test
	public void boothListIsShownFromTheKeptCopyOnTheNextVisit() throws Exception {
		MainDashboard dashboard = Screens.toDashboard("9876543210", "Ravi@1234");
		// The first visit waits for its rows, so the second one can be checked without waiting.
		rows(tile(dashboard, 2, "3.Missing Voters by Polling Booth", SurveyPollingBooths.class));
		SurveyPollingBooths second = tile(dashboard, 2, "3.Missing Voters by Polling Booth", SurveyPollingBooths.class);
		// shown at once, before any answer of the service could have been handled
		ListView list = (ListView) second.findViewById(R.id.listviewArticle);
		assertNotNull(list.getAdapter());
		assertTrue(find(list, R.id.txt_StreetID, "PB001") >= 0);
	}

	/**
	 * For an assembly without booths, the help dialog's btnisNotVoter button starts the dashboard
	 * and dismisses the dialog.
	 */
	@Test
	public void volunteerOfAnAssemblyWithoutBoothsSeesTheHelpTextAndGoesBack() throws Exception {
		MainDashboard dashboard = Screens.toDashboard("9123456780", "Suresh@123");
		SurveyPollingBooths booths = tile(dashboard, 2, "3.Missing Voters by Polling Booth", SurveyPollingBooths.class);
		Screens.waitFor(FieldSurveyTest::helpShown);
		Dialog help = ShadowDialog.getLatestDialog();
		assertTrue(((TextView) help.findViewById(R.id.txtData)).getText().toString().contains("No polling booths are assigned to your assembly yet"));
		help.findViewById(R.id.btnisNotVoter).performClick();
		assertEquals(MainDashboard.class.getName(), next(booths).getComponent().getClassName());
		assertFalse(help.isShowing());
	}

	/**
	 * Walks booth PB001 to a street, its households and one household's voters. The household list
	 * leaves out a house without a voter aged 60 or more, and the voter list holds just the one
	 * voter aged 64.
	 */
	@Test
	public void oldAgedPensionersAreTheVotersAgedSixtyOrMoreOfTheirHouseholds() throws Exception {
		MainDashboard dashboard = Screens.toDashboard("9876543210", "Ravi@1234");
		PensionSurveyPollingBooths booths = tile(dashboard, 4, "5.Missing Old Aged Pensioners", PensionSurveyPollingBooths.class);
		PensionPollingBoothsStreettName streets = tap(booths, find(rows(booths), R.id.txt_StreetID, "PB001"),
				PensionPollingBoothsStreettName.class);
		ListView list = rows(streets);
		int street = find(list, R.id.txt_StreetName, ":Gulzar Houz Road");
		assertEquals(":3", shown(list, street, R.id.txt_TotalHouse));
		assertEquals(":1", shown(list, street, R.id.txt_Surveyed));

		PensionHouseDetailsActivity houses = tap(streets, street, PensionHouseDetailsActivity.class);
		list = rows(houses);
		assertTrue(column(list, R.id.txt_StreetName).contains("18-2-101"));
		assertFalse(column(list, R.id.txt_StreetName).contains("18-2-115")); // no one there is 60 or more
		PensionVoterIdDetaitsActivity voters = tap(houses, find(list, R.id.txt_StreetName, "18-2-101"),
				PensionVoterIdDetaitsActivity.class);
		list = rows(voters);
		assertEquals(Arrays.asList("Mohammed Saleem"), column(list, R.id.txt_EVoter_Name));
		// The age column shows the bare number.
		assertEquals("64", shown(list, 0, R.id.txt_Age));
		assertTrue(StandIn.secure("GetPollingBoothsByUser"));
	}

	/**
	 * The first keyword searches the voter's English name and the second the guardian's, joined by
	 * AND, so only voters matching both are kept. The result dialog then offers three buttons, and
	 * each is pressed on a freshly opened dialog.
	 */
	@Test
	public void searchWithTwoKeywordsJoinedByAndOpensTheSurveysAndTheHousehold() throws Exception {
		MainDashboard dashboard = Screens.toDashboard("9876543210", "Ravi@1234");
		SearchVoters search = tile(dashboard, 6, "7.Search Voter ID in App", SearchVoters.class);
		placeAndFirstKeyword(search, "Telangana", "Hyderabad", "Charminar", "Saleem");
		search.findViewById(R.id.rbAnd).performClick();
		Screens.choose(search, R.id.spinnerVoterDetialsName, "Guardian Name in English");
		((EditText) search.findViewById(R.id.edt_Search_name)).setText("Saleem");
		search.findViewById(R.id.voter_submit).performClick();

		SearchVoterIdDetaitsActivity found = Screens.follow(search, SearchVoterIdDetaitsActivity.class);
		assertEquals("AND", found.getIntent().getStringExtra("condition"));
		ListView list = rows(found);
		List<String> names = column(list, R.id.txt_EVoter_Name);
		assertTrue(names.contains("Ayesha Saleem") && names.contains("Imran Saleem"));
		assertFalse(names.contains("Mohammed Saleem")); // his guardian is Mohammed Yusuf
		int imran = names.indexOf("Imran Saleem");

		Dialog dialog = voterDialog(found, imran);
		assertEquals("Voter Survey", ((Button) dialog.findViewById(R.id.btnisVoters)).getText().toString());
		assertEquals("Voters of the House", ((Button) dialog.findViewById(R.id.btnisNotVoter)).getText().toString());
		assertEquals("Household Survey", ((Button) dialog.findViewById(R.id.btnisOtherVoter)).getText().toString());
		// btnisVoters here starts the voter survey for this voter on street 501.
		dialog.findViewById(R.id.btnisVoters).performClick();
		Intent voterSurvey = next(found);
		assertEquals(QuestionsForVoters.class.getName(), voterSurvey.getComponent().getClassName());
		assertEquals(Arrays.asList("2", "0", "10003", "501"), Arrays.asList(voterSurvey.getStringExtra("FilterId"),
				voterSurvey.getStringExtra("isHouseHold"), voterSurvey.getStringExtra("honid"), voterSurvey.getStringExtra("streetId")));

		// btnisOtherVoter starts the household survey for household 9001.
		voterDialog(found, imran).findViewById(R.id.btnisOtherVoter).performClick();
		Intent houseSurvey = next(found);
		assertEquals(QuestionsForVoters.class.getName(), houseSurvey.getComponent().getClassName());
		assertEquals(Arrays.asList("1", "1", "9001"), Arrays.asList(houseSurvey.getStringExtra("FilterId"),
				houseSurvey.getStringExtra("isHouseHold"), houseSurvey.getStringExtra("honid")));

		// btnisNotVoter opens the voter list of the household.
		voterDialog(found, imran).findViewById(R.id.btnisNotVoter).performClick();
		VoterIdDetaitsActivity household = Screens.follow(found, VoterIdDetaitsActivity.class);
		assertTrue(column(rows(household), R.id.txt_EVoter_Name).contains("Mohammed Saleem"));
		assertTrue(StandIn.secure("SearchVoters"));
	}

	/**
	 * NONE is the default join, so the typed second keyword is dropped and both name matches come
	 * back.
	 */
	@Test
	public void searchWithNoneLeavesTheSecondKeywordOut() throws Exception {
		MainDashboard dashboard = Screens.toDashboard("9876543210", "Ravi@1234");
		SearchVoters search = tile(dashboard, 6, "7.Search Voter ID in App", SearchVoters.class);
		placeAndFirstKeyword(search, "Uttar Pradesh", "Lucknow", "Lucknow Central", "Kaur");
		Screens.choose(search, R.id.spinnerVoterDetialsName, "Guardian Name in English");
		((EditText) search.findViewById(R.id.edt_Search_name)).setText("Gurpreet");
		search.findViewById(R.id.voter_submit).performClick(); // NONE is checked from the start

		SearchVoterIdDetaitsActivity found = Screens.follow(search, SearchVoterIdDetaitsActivity.class);
		// The state and assembly extras carry codes, not the names chosen, and the second keyword
		// is empty.
		assertEquals(Arrays.asList("2", "2001", ""), Arrays.asList(found.getIntent().getStringExtra("state"),
				found.getIntent().getStringExtra("assembly"), found.getIntent().getStringExtra("keyword_second")));
		List<String> names = column(rows(found), R.id.txt_EVoter_Name);
		assertTrue(names.containsAll(Arrays.asList("Simran Kaur", "Jaswinder Kaur"))); // AND would keep Simran only
	}

	/**
	 * Typing in the search box narrows the street rows at once. The remaining row opens that
	 * street's households, passing the street's id.
	 */
	@Test
	public void streetWiseListOfTheVolunteersAssemblyIsSearchedAndLeadsToItsHouseholds() throws Exception {
		Screens.toDashboard("9876543210", "Ravi@1234");
		StreetDetailsActivity streets = Screens.start(StreetDetailsActivity.class);
		ListView list = rows(streets);
		assertTrue(column(list, R.id.txt_StreetName).containsAll(
				Arrays.asList(":Gulzar Houz Road", ":Pathergatti Road", ":Shalibanda Main Road")));
		((EditText) streets.findViewById(R.id.search)).setText("pather");
		assertEquals(Arrays.asList(":Pathergatti Road"), column(list, R.id.txt_StreetName));
		assertEquals(":2", shown(list, 0, R.id.txt_TotalHouse));

		HouseDetailsActivity houses = tap(streets, 0, HouseDetailsActivity.class);
		assertEquals("502", houses.getIntent().getStringExtra("streetId"));
		assertTrue(column(rows(houses), R.id.txt_StreetName).contains("21-1-310"));
	}

	/**
	 * Opened from the login screen, the street-wise list shows the registration refusal in an
	 * alert.
	 */
	@Test
	public void streetWiseListTellsSomeoneNotLoggedInToRegister() throws Exception {
		Screens.toLoginScreen();
		Screens.start(StreetDetailsActivity.class);
		String refusal = "You are not registered as a volunteer. Please register first.";
		Screens.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& refusal.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
	}

	// ---- helpers: what a volunteer taps and reads

	/** State, constituency and assembly, then the voter's English name column and the keyword. */
	private static void placeAndFirstKeyword(SearchVoters search, String state, String pc, String assembly,
			String keyword) throws Exception {
		// The order matters: each choice fills the spinner that is chosen next.
		Screens.choose(search, R.id.spinnerStateUT, state);
		Screens.choose(search, R.id.spinnerParliamentary, pc);
		Screens.choose(search, R.id.spinnerAssembly, assembly);
		Screens.choose(search, R.id.spinnerVoterDetials, "Voter Name in English");
		((EditText) search.findViewById(R.id.edt_Search)).setText(keyword);
	}

	/**
	 * Checks the label first, so a shifted grid fails on the label before the tap.
	 */
	private static <T extends Activity> T tile(MainDashboard dashboard, int position, String label, Class<T> screen) throws Exception {
		GridView grid = (GridView) dashboard.findViewById(R.id.grid_view);
		View tile = grid.getAdapter().getView(position, null, grid);
		assertEquals(label, ((TextView) tile.findViewById(R.id.txtItemName)).getText().toString());
		grid.performItemClick(tile, position, position);
		return Screens.follow(dashboard, screen);
	}

	/**
	 * True once an adapter is set and has at least one row.
	 */
	private static boolean listed(Activity screen) {
		ListView list = (ListView) screen.findViewById(R.id.listviewArticle);
		return list.getAdapter() != null && list.getAdapter().getCount() > 0;
	}

	/**
	 * Waits until the list has rows, then returns it.
	 */
	private static ListView rows(Activity screen) throws Exception {
		Screens.waitFor(() -> listed(screen));
		return (ListView) screen.findViewById(R.id.listviewArticle);
	}

	/**
	 * Builds a fresh row through the adapter and reads one of its texts.
	 */
	private static String shown(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	private static List<String> column(ListView list, int id) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			texts.add(shown(list, i, id));
		return texts;
	}

	/**
	 * First row whose text equals shown, or -1.
	 */
	private static int find(ListView list, int id, String shown) {
		return column(list, id).indexOf(shown);
	}

	private static <T extends Activity> T tap(Activity screen, int position, Class<T> next) throws Exception {
		ListView list = (ListView) screen.findViewById(R.id.listviewArticle);
		ListAdapter adapter = list.getAdapter();
		// Passes the adapter's own item id as the id, where the other tap helpers pass the
		// position.
		list.performItemClick(adapter.getView(position, null, list), position, adapter.getItemId(position));
		return Screens.follow(screen, next);
	}

	private static Dialog voterDialog(Activity screen, int position) {
		ListView list = (ListView) screen.findViewById(R.id.listviewArticle);
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		// The tap is expected to open a dialog; the latest one must be showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** The next screen of the app the given one asked Android to start. */
	private static Intent next(Activity screen) {
		// Each read removes an intent from the started queue. Intents without a component or for
		// another package, such as web links or choosers, are skipped and lost.
		for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null;)
			if (i.getComponent() != null && i.getComponent().getPackageName().equals(screen.getPackageName()))
				return i;
		// fail throws, so the return is never reached.
		fail("no screen was started");
		return null;
	}

	/**
	 * The pension screens, and the voter search at opening and at each spinner step, must report
	 * being offline.
	 */
	@Test
	public void pensionAndSearchScreensSayThereIsNoConnectionAndCloseTheirLoader() throws Exception {
		Screens.toDashboard("9876543210", "Ravi@1234");
		eachOpenedOfflineSaysSo(PensionSurveyPollingBooths.class, PensionPollingBoothsStreettName.class,
				PensionHouseDetailsActivity.class, PensionVoterIdDetaitsActivity.class);
		Screens.toldOffline(2, () -> Screens.start(SearchVoters.class)); // its states and its search columns
		SearchVoters search = Screens.start(SearchVoters.class);
		Screens.toldOffline(() -> { Screens.choose(search, R.id.spinnerStateUT, "Uttar Pradesh"); return null; }); // its constituencies
		// Chosen online so the constituency spinner has an entry to pick in the next offline step.
		Screens.choose(search, R.id.spinnerStateUT, "Telangana");
		Screens.toldOffline(() -> { Screens.choose(search, R.id.spinnerParliamentary, "Secunderabad"); return null; }); // its assemblies
	}

	/**
	 * Another login of the same assembly, opening the pension booths after the first, must get a
	 * list asked for under its own user.
	 */
	@Test
	public void secondVolunteerOfTheSameAssemblyGetsHisOwnPensionBooths() throws Exception {
		rows(tile(Screens.toDashboard("9876543210", "Ravi@1234"), 4, "5.Missing Old Aged Pensioners", PensionSurveyPollingBooths.class));
		MainDashboard fatima = Screens.toDashboard("9849012345", "Fatima@123"); // Charminar too
		ListView list = rows(tile(fatima, 4, "5.Missing Old Aged Pensioners", PensionSurveyPollingBooths.class));
		assertTrue(find(list, R.id.txt_StreetID, "PB001") >= 0);
		assertTrue(StandIn.lastSent("GetPollingBoothsByUser").getQuery().startsWith("Userid=2&"));
	}

	/**
	 * After the language is switched to Hindi, the state is picked by its Hindi name. The
	 * condition extra still carries NONE, and the second keyword is left out.
	 */
	@Test
	public void searchInHindiWithNoneLeavesTheSecondKeywordOut() throws Exception {
		Screens.toDashboard("9876543210", "Ravi@1234");
		SelectLanguage language = Screens.start(SelectLanguage.class);
		// Choosing Hindi leads to the splash screen.
		language.findViewById(R.id.txtHindi).performClick();
		Screens.follow(language, SplashScreen.class);
		SearchVoters search = Screens.start(SearchVoters.class);
		placeAndFirstKeyword(search, "उत्तर प्रदेश", "Lucknow", "Lucknow Central", "Kaur");
		Screens.choose(search, R.id.spinnerVoterDetialsName, "Guardian Name in English");
		((EditText) search.findViewById(R.id.edt_Search_name)).setText("Gurpreet");
		search.findViewById(R.id.voter_submit).performClick(); // NONE, shown in Hindi, is checked from the start

		SearchVoterIdDetaitsActivity found = Screens.follow(search, SearchVoterIdDetaitsActivity.class);
		assertEquals(Arrays.asList("NONE", ""), Arrays.asList(found.getIntent().getStringExtra("condition"),
				found.getIntent().getStringExtra("keyword_second")));
		assertTrue(column(rows(found), R.id.txt_EVoter_Name).containsAll(Arrays.asList("Simran Kaur", "Jaswinder Kaur")));
	}
}
