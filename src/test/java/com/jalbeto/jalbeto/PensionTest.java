/*
 * Fills in and submits the Apply for Pension form through its spinners, fields, radio buttons and
 * four photo slots, then checks what the server stored and how the status list shows it. Setup
 * registers VoterIdTest.Gallery as the media provider and points external storage at a directory
 * under target, which the photo helpers taken from VoterIdTest need. openForm logs in and takes
 * dashboard tile 3 and then tile 0, while the status list is tile 1 of the same pensions
 * dashboard. stored reads the saved applications back over HTTP and finds one by guardian name,
 * which is why each name gets a random suffix.
 */
package com.jalbeto.jalbeto;

import android.app.Activity;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;

import static com.jalbeto.jalbeto.VoterIdTest.RANDOM;
import static com.jalbeto.jalbeto.VoterIdTest.appScreen;
import static com.jalbeto.jalbeto.VoterIdTest.choosePhoto;
import static com.jalbeto.jalbeto.VoterIdTest.mobile;
import static com.jalbeto.jalbeto.VoterIdTest.takePhoto;
import static com.jalbeto.jalbeto.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Apply for a pension, and the status list of pension applications. */
@RunWith(RobolectricTestRunner.class)
public class PensionTest {

	@Before
	public void standIn() throws Exception {
		StandIn.ensureRunning();
		// Gallery picks are answered by VoterIdTest.Gallery, registered under the MediaStore
		// authority.
		Robolectric.setupContentProvider(VoterIdTest.Gallery.class, MediaStore.AUTHORITY);
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("target", "external-storage").toAbsolutePath());
		// Captured photos need the external storage directory to exist, and mkdirs creates it when
		// it is missing, as on a first run.
		Environment.getExternalStorageDirectory().mkdirs();
	}

	@Test
	public void widowPensionWithPhotosIsSubmittedListedAndSearchable() throws Exception {
		// The random suffix keeps the name unique across runs, so stored and the list search each
		// match only this application.
		String name = "Sarojini " + RANDOM.nextInt(1000000), mobile = mobile();
		ApplyForPension form = openForm();
		Screens.choose(form, R.id.spinnerStateUT, "Telangana");
		Screens.choose(form, R.id.spinnerParliamentary, "Hyderabad");
		Screens.choose(form, R.id.spinnerAssembly, "Charminar");

		Spinner type = form.findViewById(R.id.spinnerPensionType);
		// The certificate block starts hidden for the spinner's first type.
		assertEquals(View.GONE, form.findViewById(R.id.llPensionTypeHide).getVisibility());
		type.setSelection(1);
		// Drawing after setSelection lets the selection listener run, and that listener is what
		// shows the block and sets its label.
		Screens.draw(form);
		assertEquals(View.VISIBLE, form.findViewById(R.id.llPensionTypeHide).getVisibility());
		assertEquals("Widow Certificate", text(form, R.id.txtPensionLable));

		// The arguments go in the form's order: guardian name, annual income, caste, mobile.
		fill(form, name, "48000", "BC-A", mobile);
		form.findViewById(R.id.rbSurveyHusband).performClick();
		// Two slots get a camera photo and two get a gallery photo, so both paths run, and each
		// must leave a preview drawable.
		takePhoto(form, R.id.uploadedFiles, "CapturedImage.jpg");
		choosePhoto(form, R.id.uploadedPensionType);
		takePhoto(form, R.id.uploadedAadharFront, "CapturedImage.jpg");
		choosePhoto(form, R.id.uploadedRationFront);
		for (int preview : new int[] { R.id.imgShow, R.id.imgShowPensionType, R.id.imgShowAadharFrnt, R.id.imgShowRationFrnt })
			assertNotNull(((ImageView) form.findViewById(preview)).getDrawable());
		form.findViewById(R.id.comp_submit).performClick();
		MainDashboard dashboard = Screens.follow(form, MainDashboard.class);
		assertEquals("Thank you, Your application is submitted.", ShadowToast.getTextOfLatestToast());
		assertTrue(StandIn.secure("SavePensionDetails"));

		// The fields of the returned application are exactly what the server received from the
		// submit.
		JSONObject stored = stored(name);
		assertEquals("Husband", stored.getString("grelation"));
		// The type at spinner position 1 is sent as the code W.
		assertEquals("W", stored.getString("pensiontype"));
		assertEquals("48000", stored.getString("annualincome"));
		assertEquals("BC-A", stored.getString("caste"));
		// Both photos reach the server as .jpg file names.
		assertTrue(stored.getString("profilepic").endsWith(".jpg"));
		assertTrue(stored.getString("dtdssg").endsWith(".jpg"));

		// Goes back through dashboard tile 3 to the pensions dashboard, then takes tile 1 for the
		// status list.
		PensionListActivity status = Screens.follow(Screens.tapTile(Screens.follow(Screens.tapTile(dashboard, 3), PensionActivityDashboard.class), 1),
				PensionListActivity.class);
		ListView list = status.findViewById(R.id.listviewArticle);
		// The list fills after a load, so the test waits for rows before filtering.
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		((EditText) status.findViewById(R.id.search)).setText(name);
		// Typing the unique name into search must narrow the adapter to exactly this application.
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(name, text(row, R.id.txt_Submitted));
		assertEquals("W", text(row, R.id.txt_TotalHouse));
		assertEquals("Pending", text(row, R.id.txt_Verified));
		// The row shows today's date in day, short month name, year form.
		assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), text(row, R.id.txt_StreetName));
		assertEquals(mobile, text(row, R.id.txt_Appointed));
	}

	@Test
	public void oldAgeHidesTheCertificateAndTheCheckedOtherIsTheGuardianTypeSent() throws Exception {
		String name = "Venkamma " + RANDOM.nextInt(1000000);
		ApplyForPension form = openForm();
		Spinner type = form.findViewById(R.id.spinnerPensionType);
		// Position 5 also shows the certificate block, and position 0, sent as O, hides it again.
		type.setSelection(5);
		Screens.draw(form);
		assertEquals(View.VISIBLE, form.findViewById(R.id.llPensionTypeHide).getVisibility());
		type.setSelection(0);
		Screens.draw(form);
		assertEquals(View.GONE, form.findViewById(R.id.llPensionTypeHide).getVisibility());

		// Other is checked by default, so with no tap the relation sent is Other.
		assertTrue(((RadioButton) form.findViewById(R.id.rbSurveyOther)).isChecked());
		fill(form, name, "30000", "SC", mobile());
		form.findViewById(R.id.comp_submit).performClick();
		Screens.follow(form, MainDashboard.class);
		JSONObject stored = stored(name);
		assertEquals("Other", stored.getString("grelation"));
		assertEquals("O", stored.getString("pensiontype"));
	}

	@Test
	public void emptyGuardianNameOrIncomeOrShortMobileIsRefused() throws Exception {
		ApplyForPension form = openForm();
		EditText guardian = form.findViewById(R.id.full_name), income = form.findViewById(R.id.comp_name),
				phone = form.findViewById(R.id.comp_phonenumber);
		fill(form, "", "30000", "SC", "9812345678");
		form.findViewById(R.id.comp_submit).performClick();
		// Checks run in the form's field order: guardian name first, then income, then phone.
		assertEquals("Guardian Full Name", guardian.getError().toString());

		guardian.setText("Some Guardian");
		income.setText("");
		form.findViewById(R.id.comp_submit).performClick();
		assertEquals("Annul Income", income.getError().toString());

		income.setText("30000");
		phone.setText("98123");
		// Clears any earlier phone error, so the assertion below sees only an error set by this
		// submit.
		phone.setError(null);
		form.findViewById(R.id.comp_submit).performClick();
		assertEquals("Please enter valid 10 digit phone number", phone.getError().toString());
		assertNull(appScreen(form));
	}

	@Test
	public void formSaysTheNetworkIsDownAndLeavesNoLoadingDialog() throws Exception {
		Activity pensions = Screens.follow(Screens.tapTile(Screens.toDashboard("9876543210", "Ravi@1234"), 3), PensionActivityDashboard.class);
		// Screens.toldOffline opens the form with the network down and checks both the offline
		// message and that no loading dialog is left.
		Screens.toldOffline(() -> Screens.follow(Screens.tapTile(pensions, 0), ApplyForPension.class));
	}

	/** Logs in and opens Apply for Pension from the dashboard. */
	private static ApplyForPension openForm() throws Exception {
		MainDashboard dashboard = Screens.toDashboard("9876543210", "Ravi@1234");
		// The form is the pensions dashboard's tile 0, and the pensions dashboard is tile 3 on the
		// main dashboard.
		return Screens.follow(Screens.tapTile(Screens.follow(Screens.tapTile(dashboard, 3), PensionActivityDashboard.class), 0),
				ApplyForPension.class);
	}

	private static void fill(ApplyForPension form, String guardianName, String income, String caste, String mobile) {
		((EditText) form.findViewById(R.id.full_name)).setText(guardianName);
		((EditText) form.findViewById(R.id.comp_name)).setText(income);
		((EditText) form.findViewById(R.id.comp_email_address)).setText(caste);
		((EditText) form.findViewById(R.id.comp_phonenumber)).setText(mobile);
	}

	/** The pension application the stand-in stored for Ravi under this name (what the server received). */
	private static JSONObject stored(String name) throws Exception {
		HttpURLConnection call = (HttpURLConnection) new URL(
				"http://api.service.example/api/Admin/GetMasters?FilterId=0&TypeId=34&UserID=1").openConnection();
		// The stored applications are fetched with a POST to the masters endpoint using the query
		// above.
		call.setRequestMethod("POST");
		try (InputStream in = call.getInputStream()) {
			// Reads the whole body as one string, because the \A delimiter matches only at the
			// start of input, so next returns everything.
			JSONArray rows = new JSONObject(new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next())
					.getJSONObject("objresult").getJSONArray("pensiondetails");
			// Returns the first row whose guardian equals the name.
			for (int i = 0; i < rows.length(); i++)
				if (name.equals(rows.getJSONObject(i).getString("guardian")))
					return rows.getJSONObject(i);
		}
		// Reaching here means no row matched, which fails the test.
		throw new AssertionError("the stand-in holds no pension application of " + name);
	}
}
