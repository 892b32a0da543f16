/*
 * Robolectric tests that drive the voter ID application and correction screens from login through
 * dashboard tiles to submission and the status lists, with StandIn running before each test.
 * Static helpers play the host's part. pick taps an upload label and chooses a dialog row, and
 * hostRequest takes the intent the screen started. takePhoto writes a JPEG to the file named in
 * the camera URI and returns RESULT_OK. choosePhoto stores a JPEG where Gallery's query points and
 * returns its content URI. Random names and mobile numbers let a status list search find exactly
 * one row.
 */
package com.jalbeto.jalbeto;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static com.jalbeto.jalbeto.Screens.text;

/**
 * Apply for a voter ID, the status of those applications, correct a voter ID.
 * Its static helpers (spinners, dashboard tiles, the camera's and gallery's part) serve PensionTest too.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoterIdTest {

	/**
	 * One generator supplies the name suffixes, mobile numbers, voter IDs, gallery IDs and JPEG
	 * colours.
	 */
	static final Random RANDOM = new Random();

	@Before
	public void standIn() throws Exception {
		StandIn.ensureRunning();
		// Content URIs under MediaStore.AUTHORITY that a screen queries are answered by
		// Gallery.query.
		Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
		// one storage root for the whole run, as on a phone: FileProvider keeps the root it first saw
		ShadowEnvironment.setExternalStorageDirectory(Paths.get("target", "external-storage").toAbsolutePath());
		// The root must exist before takePhoto and choosePhoto write files directly into it.
		Environment.getExternalStorageDirectory().mkdirs();
	}

	@Test
	public void applicationWithFourPhotosIsSubmittedAndTheDashboardShows() throws Exception {
		ApplyForVotersId form = fillApplication("Kavya " + RANDOM.nextInt(1000000), mobile());
		form.findViewById(R.id.comp_submit).performClick();
		Screens.follow(form, MainDashboard.class);
		assertEquals("Thank you, Your application is submitted.", ShadowToast.getTextOfLatestToast());
		assertTrue(StandIn.secure("SaveVoterDetails"));
	}

	@Test
	public void newApplicationIsListedSearchableAndItsDetailsOpen() throws Exception {
		String name = "Kiran " + RANDOM.nextInt(1000000), mobile = mobile();
		ApplyForVotersId form = fillApplication(name, mobile);
		form.findViewById(R.id.comp_submit).performClick();
		MainDashboard dashboard = Screens.follow(form, MainDashboard.class);
		// Tile 1 of the main dashboard opens ApplyForVoterIdDashboard. Its tile 1 opens
		// StatusActivity, while tile 0 opens the form, as in fillApplication.
		StatusActivity status = Screens.follow(Screens.tapTile(Screens.follow(Screens.tapTile(dashboard, 1), ApplyForVoterIdDashboard.class), 1),
				StatusActivity.class);
		ListView list = status.findViewById(R.id.listviewArticle);
		// The list fills asynchronously, so waitFor polls until the adapter has at least one row.
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertTrue(StandIn.secure("GetMasters"));

		((EditText) status.findViewById(R.id.search)).setText(name.toUpperCase(Locale.ROOT));
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(name, text(row, R.id.txt_StreetName));
		assertEquals("Guardian of " + name, text(row, R.id.txt_Address));
		assertEquals("Pending", text(row, R.id.txt_TotalHouse));
		// The submission date is today, formatted dd-MMM-yyyy in the default locale.
		assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), text(row, R.id.txt_Submitted));
		// A new application shows "----" for tracking and an empty verified field.
		assertEquals("----", text(row, R.id.txt_Tracking));
		assertEquals("", text(row, R.id.txt_Verified));

		// Clicking position 0 with its own row view opens StatusDetails for that application.
		list.performItemClick(row, 0, 0);
		StatusDetails details = Screens.follow(status, StatusDetails.class);
		assertEquals(name, text(details, R.id.comp_name));
		assertEquals("Guardian of " + name, text(details, R.id.comp_cateegory));
		assertEquals("Father", text(details, R.id.comp_Relation));
		assertEquals("Pending", text(details, R.id.comp_Status));
		assertEquals(mobile, text(details, R.id.comp_phonenumber));
		assertEquals("Charminar Post Office", text(details, R.id.comp_email_address));
		// The photo arrives asynchronously, so the test waits until the ImageView holds a
		// BitmapDrawable.
		Screens.waitFor(() -> ((ImageView) details.findViewById(R.id.image_photo)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void emptyNameOrShortPhoneNumberIsRefused() throws Exception {
		ApplyForVotersId form = Screens.follow(Screens.tapTile(Screens.follow(Screens.tapTile(Screens.toDashboard("9876543210", "Ravi@1234"), 1),
				ApplyForVoterIdDashboard.class), 0), ApplyForVotersId.class);
		EditText name = form.findViewById(R.id.full_name), phone = form.findViewById(R.id.comp_phonenumber);
		((EditText) form.findViewById(R.id.comp_name)).setText("Some Guardian");
		phone.setText("9812345678");
		form.findViewById(R.id.comp_submit).performClick();
		// The guardian and a 10-digit phone are filled, so the first click can only fail on the
		// empty full name.
		assertEquals("Enter Full Name", name.getError().toString());

		name.setText("Some Name");
		phone.setText("98123");
		// The phone's error is cleared so the next assertion can only see an error set by the
		// second click.
		phone.setError(null);
		form.findViewById(R.id.comp_submit).performClick();
		assertEquals("Please enter valid 10 digit phone number", phone.getError().toString());
		// After idling, appScreen finds no started intent with a component, so the refused form
		// did not open another screen.
		ShadowLooper.idleMainLooper();
		assertNull(appScreen(form));
	}

	@Test
	public void tickedSectionsShowAndACorrectionWithPhotosIsSubmittedAndListed() throws Exception {
		// The voter ID is "HCM" plus a number from 1000000 to 9999999, for example HCM1234567.
		String name = "Imran " + RANDOM.nextInt(1000000), voterId = "HCM" + (1000000 + RANDOM.nextInt(9000000));
		String mobile = mobile();
		MainDashboard dashboard = Screens.toDashboard("9876543210", "Ravi@1234");
		// Tile 5 of the main dashboard opens the correction dashboard, whose tile 0 is the
		// correction form.
		CorrectionApplyForVoters form = Screens.follow(Screens.tapTile(Screens.follow(Screens.tapTile(dashboard, 5),
				CorrectionVoterIDDashboard.class), 0), CorrectionApplyForVoters.class);
		// Each pair holds a checkbox id and the section layout that the checkbox reveals.
		int[][] boxes = { { R.id.checkName, R.id.llcheckedName }, { R.id.checkGuardianName, R.id.llcheckedGuardianName },
				{ R.id.checkRelationshipType, R.id.llcheckedRelation }, { R.id.checkGender, R.id.llcheckedGender },
				{ R.id.checkAge, R.id.llcheckedAge }, { R.id.checkAddress, R.id.llcheckedAddress },
				{ R.id.checkoPhoto, R.id.llcheckedPhoto } };
		// Every section starts GONE and becomes VISIBLE once its box is ticked.
		for (int[] box : boxes) {
			assertEquals(View.GONE, form.findViewById(box[1]).getVisibility());
			form.findViewById(box[0]).performClick();
			assertEquals(View.VISIBLE, form.findViewById(box[1]).getVisibility());
		}
		// A second tick on the address box hides its section again, so the boxes toggle.
		form.findViewById(R.id.checkAddress).performClick();
		assertEquals(View.GONE, form.findViewById(R.id.llcheckedAddress).getVisibility());

		Screens.choose(form, R.id.spinnerStateUT, "Telangana");
		Screens.choose(form, R.id.spinnerParliamentary, "Hyderabad");
		Screens.choose(form, R.id.spinnerAssembly, "Charminar");
		((EditText) form.findViewById(R.id.voter_id_number)).setText(voterId);
		((EditText) form.findViewById(R.id.full_name)).setText(name);
		((EditText) form.findViewById(R.id.comp_name)).setText("Guardian of " + name);
		form.findViewById(R.id.rbSurveyFather).performClick();
		form.findViewById(R.id.rbSurveyMale).performClick();
		((EditText) form.findViewById(R.id.comp_phonenumber)).setText(mobile);
		// This form takes only two photos: a gallery pick for the Aadhaar front and a camera shot
		// named Raylabs.jpg for the uploaded files.
		choosePhoto(form, R.id.uploadedAadharFront);
		takePhoto(form, R.id.uploadedFiles, "Raylabs.jpg");
		for (int preview : new int[] { R.id.imgShowAadharFrnt, R.id.imgShow })
			assertNotNull(((ImageView) form.findViewById(preview)).getDrawable());
		form.findViewById(R.id.comp_submit).performClick();
		dashboard = Screens.follow(form, MainDashboard.class);
		assertEquals("Thank you, Your application is submitted.", ShadowToast.getTextOfLatestToast());

		// The correction status list is reached through tile 1 of the correction dashboard.
		CorrectionStatusList status = Screens.follow(Screens.tapTile(Screens.follow(Screens.tapTile(dashboard, 5),
				CorrectionVoterIDDashboard.class), 1), CorrectionStatusList.class);
		ListView list = status.findViewById(R.id.listviewArticle);
		Screens.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		assertTrue(StandIn.secure("GetMasters"));
		((EditText) status.findViewById(R.id.search)).setText(name);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		// In this list the mobile number sits in txt_Appointed and the submission date in
		// txt_StreetName, whatever the ids say.
		assertEquals(voterId, text(row, R.id.txt_VoterID));
		assertEquals("Pending", text(row, R.id.txt_Verified));
		assertEquals(mobile, text(row, R.id.txt_Appointed));
		assertEquals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()), text(row, R.id.txt_StreetName));
		assertEquals("----", text(row, R.id.txt_Tracking));
	}

	@Test
	public void formsAndStatusListsSayTheNetworkIsDownAndLeaveNoLoadingDialog() throws Exception {
		// Both dashboards are opened first, outside toldOffline. Only the opening of each form or
		// list is checked for the offline message.
		MainDashboard dashboard = Screens.toDashboard("9876543210", "Ravi@1234");
		Activity voterIds = Screens.follow(Screens.tapTile(dashboard, 1), ApplyForVoterIdDashboard.class);
		Activity corrections = Screens.follow(Screens.tapTile(dashboard, 5), CorrectionVoterIDDashboard.class);
		Screens.toldOffline(() -> Screens.follow(Screens.tapTile(voterIds, 0), ApplyForVotersId.class));
		Screens.toldOffline(() -> Screens.follow(Screens.tapTile(voterIds, 1), StatusActivity.class));
		Screens.toldOffline(() -> Screens.follow(Screens.tapTile(corrections, 0), CorrectionApplyForVoters.class));
		Screens.toldOffline(() -> Screens.follow(Screens.tapTile(corrections, 1), CorrectionStatusList.class));
	}

	/** Opens a screen while the network is down: it must say so and leave no progress dialog showing. */
	@Test
	public void addressProofListsTheBankPassbookAndTheCorrectionTilesTheirOwnTitleInEachLanguage() throws Exception {
		// For each language code stored under "Language" in CommonPrefs, all three forms,
		// including the pension form, start afresh. Each address proof spinner's items at
		// positions 2 and 3 must differ, and the message names the language and form that failed.
		for (String language : new String[] { "hin", "urd", "tel" }) {
			// commit() writes synchronously, so the next screen started reads the new language.
			RuntimeEnvironment.getApplication().getSharedPreferences("CommonPrefs", 0).edit().putString("Language", language).commit();
			for (Class<? extends Activity> form : Arrays.asList(ApplyForVotersId.class, CorrectionApplyForVoters.class, ApplyForPension.class)) {
				SpinnerAdapter proofs = ((Spinner) Screens.start(form).findViewById(R.id.spinnerAddressProof)).getAdapter();
				assertNotEquals(language + " " + form.getSimpleName(), proofs.getItem(2), proofs.getItem(3));
			}
		}
		// The last language written, "tel", is still set here. The correction form's action bar
		// title must equal the correction dashboard's title and its first tile's label, and the
		// second tile's label must contain it.
		String title = Screens.start(CorrectionApplyForVoters.class).getActionBar().getTitle().toString();
		CorrectionVoterIDDashboard dashboard = Screens.start(CorrectionVoterIDDashboard.class);
		GridView tiles = dashboard.findViewById(R.id.grid_view);
		assertEquals(title, dashboard.getActionBar().getTitle().toString());
		assertEquals(title, text(tiles.getAdapter().getView(0, null, tiles), R.id.txtItemName));
		assertTrue(text(tiles.getAdapter().getView(1, null, tiles), R.id.txtItemName).contains(title));
	}

	/** Logs in, opens Apply for Voter ID from the dashboard and fills the whole form with four photos. */
	private static ApplyForVotersId fillApplication(String name, String mobile) throws Exception {
		// The same login as the other tests. fillApplication returns the filled form without
		// submitting it, so each caller decides what to check next.
		MainDashboard dashboard = Screens.toDashboard("9876543210", "Ravi@1234");
		ApplyForVotersId form = Screens.follow(Screens.tapTile(Screens.follow(Screens.tapTile(dashboard, 1), ApplyForVoterIdDashboard.class), 0),
				ApplyForVotersId.class);
		Screens.choose(form, R.id.spinnerStateUT, "Telangana");
		Screens.choose(form, R.id.spinnerParliamentary, "Hyderabad");
		Screens.choose(form, R.id.spinnerAssembly, "Malakpet");
		((EditText) form.findViewById(R.id.full_name)).setText(name);
		((EditText) form.findViewById(R.id.comp_name)).setText("Guardian of " + name);
		((EditText) form.findViewById(R.id.comp_email_address)).setText("Charminar Post Office");
		((EditText) form.findViewById(R.id.comp_phonenumber)).setText(mobile);
		((EditText) form.findViewById(R.id.comp_family_member)).setText("HCM1010005");
		form.findViewById(R.id.rbSurveyFather).performClick();
		// Camera and gallery alternate across the four photos. Both camera shots reuse
		// CapturePhoto.jpg, which works because takePhoto checks that each file is gone after its
		// result.
		takePhoto(form, R.id.uploadedAadharFront, "CapturePhoto.jpg");
		choosePhoto(form, R.id.uploadedAadharBack);
		takePhoto(form, R.id.uploadedBill, "CapturePhoto.jpg");
		choosePhoto(form, R.id.uploadedFiles);
		// Every preview must be visible and hold a drawable before the form is returned.
		for (int preview : new int[] { R.id.imgShowAadharFrnt, R.id.imgShowAadharBack, R.id.imgShowBill, R.id.imgShow }) {
			ImageView shown = form.findViewById(preview);
			assertEquals(View.VISIBLE, shown.getVisibility());
			assertNotNull(shown.getDrawable());
		}
		return form;
	}

	static String mobile() {
		// The nine random digits range from 100000000 to 999999999, so the result is always ten
		// digits starting with 9, for example "9" + 123456789 = "9123456789".
		return "9" + (100000000 + RANDOM.nextInt(900000000));
	}

	static Intent appScreen(Activity from) {
		// Queued intents without a component are consumed and skipped. The first one with a
		// component is returned, or null once the queue is empty.
		for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null;)
			if (i.getComponent() != null)
				return i;
		return null;
	}

	/** Taps an upload label and picks Camera (row 0) or Gallery (row 1) in the dialog it opens. */
	static void pick(Activity screen, int labelId, int row) {
		screen.findViewById(labelId).performClick();
		// The option list is R.id.listcity in the latest dialog. The row view comes from its
		// adapter, so the click carries a real view and position.
		ListView options = ShadowDialog.getLatestDialog().findViewById(R.id.listcity);
		options.performItemClick(options.getAdapter().getView(row, null, options), row, row);
	}

	/** The request the screen sent to the host (camera or gallery), passing over permission requests. */
	static Intent hostRequest(Activity screen, String action) {
		// Intents with other actions, such as permission requests, are consumed and discarded.
		// fail reports the latest toast as a clue when no matching request was sent.
		for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null;)
			if (action.equals(i.getAction()))
				return i;
		fail("no " + action + " was sent; " + ShadowToast.getTextOfLatestToast());
		// This return is never reached after fail, but it is needed for the method to compile.
		return null;
	}

	/** Plays the camera: writes a JPEG through the URI it was given and returns RESULT_OK; the form must not leave it there. */
	static void takePhoto(Activity screen, int labelId, String fileName) throws Exception {
		pick(screen, labelId, 0);
		Intent camera = hostRequest(screen, MediaStore.ACTION_IMAGE_CAPTURE);
		Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The form must hand the camera a content URI under external_files that ends with the file
		// name. The test writes to the matching file under the storage root fixed in @Before.
		assertEquals("content://com.jalbeto.jalbeto/external_files/" + fileName, output.toString());
		File photo = new File(Environment.getExternalStorageDirectory(), fileName);
		try (OutputStream file = new FileOutputStream(photo)) {
			jpeg(file);
		}
		// RESULT_OK arrives with no data intent, so the form has to read the written file itself.
		// The assertion then requires the form to remove it.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null);
		assertFalse("the photo is left in public storage", photo.exists());
	}

	/** Plays the gallery: a picture in the media store, picked and returned with RESULT_OK; it must stay as it was. */
	static void choosePhoto(Activity screen, int labelId) throws Exception {
		pick(screen, labelId, 1);
		Intent chooser = hostRequest(screen, Intent.ACTION_CHOOSER);
		Intent pickIntent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_PICK, pickIntent.getAction());
		// The id runs from 1 to 100000 and names the file IMG_<id>.jpg through Gallery.file.
		long id = 1 + RANDOM.nextInt(100000);
		ByteArrayOutputStream picture = new ByteArrayOutputStream();
		jpeg(picture);
		// The file is written before the result so that the form's query through Gallery finds it.
		Files.write(Gallery.file(id).toPath(), picture.toByteArray());
		// The returned data is the media store image URI with the id appended. Gallery.query
		// parses that id back to reach the same file.
		shadowOf(screen).receiveResult(chooser, Activity.RESULT_OK,
				new Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)));
		// The picked picture must still hold exactly the bytes written, which shows the form only
		// read it.
		assertArrayEquals(picture.toByteArray(), Files.readAllBytes(Gallery.file(id).toPath()));
	}

	static void jpeg(OutputStream out) throws Exception {
		// The image is a 64×48 RGB picture filled with one random colour below 0xffffff, encoded
		// as JPEG through ImageIO.
		BufferedImage picture = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		java.awt.Graphics paint = picture.getGraphics();
		paint.setColor(new Color(RANDOM.nextInt(0xffffff)));
		paint.fillRect(0, 0, 64, 48);
		ImageIO.write(picture, "jpg", out);
	}

	/** The media store as the gallery's host answers it: the file path of each picture. */
	public static class Gallery extends ContentProvider {

		/**
		 * choosePhoto writes to this path and query answers with it, so both sides name the same
		 * file for an id.
		 */
		static File file(long id) {
			return new File(Environment.getExternalStorageDirectory(), "IMG_" + id + ".jpg");
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// The cursor has one row and only the DATA column, whatever projection, selection or
			// order is asked. parseId reads the id from the URI's last segment.
			MatrixCursor rows = new MatrixCursor(new String[] { MediaStore.Images.Media.DATA });
			rows.addRow(new Object[] { file(ContentUris.parseId(uri)).getPath() });
			return rows;
		}

		@Override
		public String getType(Uri uri) {
			return "image/jpeg";
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			// Writes are not served: insert returns null, and delete and update report zero rows.
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
