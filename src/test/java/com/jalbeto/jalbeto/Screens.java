package com.jalbeto.jalbeto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Test helpers: start screens as Android does, follow the Intents they send, wait for answers. */
public final class Screens {

	private Screens() {
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	public static <T extends Activity> T start(Class<T> screen) {
		return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
	}

	/**
	 * Waits for {@code from} to ask Android to start a screen, which must be {@code screen}, and
	 * starts it. Host requests without a screen of the app (permission requests) are passed over.
	 */
	public static <T extends Activity> T follow(final Activity from, Class<T> screen) throws Exception {
		final Intent[] next = new Intent[1];
		waitFor(() -> {
			for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null;)
				if (i.getComponent() != null && i.getComponent().getPackageName().equals(from.getPackageName()))
					next[0] = i;
			return next[0] != null;
		});
		assertEquals(screen.getName(), next[0].getComponent().getClassName());
		return start(screen, next[0]);
	}

	/** From the launcher: English, Continue on the splash screen, Login on the first screen. */
	public static LoginActivity toLoginScreen() throws Exception {
		SelectLanguage launch = start(SelectLanguage.class);
		launch.findViewById(R.id.txtEnglish).performClick();
		SplashScreen splash = follow(launch, SplashScreen.class);
		splash.findViewById(R.id.btnContinue).performClick();
		FirstActivity first = follow(splash, FirstActivity.class);
		first.findViewById(R.id.login).performClick();
		return follow(first, LoginActivity.class);
	}

	/** From the launcher to the login screen, then types a mobile number and password and taps Login. */
	public static LoginActivity logIn(String mobile, String password) throws Exception {
		LoginActivity login = toLoginScreen();
		((EditText) login.findViewById(R.id.login_variable)).setText(mobile);
		((EditText) login.findViewById(R.id.password)).setText(password);
		login.findViewById(R.id.login).performClick();
		return login;
	}

	/** Logs in from the launcher and returns the dashboard it opens. */
	public static MainDashboard toDashboard(String mobile, String password) throws Exception {
		return follow(logIn(mobile, password), MainDashboard.class);
	}

	/**
	 * Picks the row with this name in a Spinner that the server fills, once the list holds it, and
	 * draws the screen so that the Spinner shows it; picks it again while a later answer of the
	 * server replaces the list, until the choice has held for half a second.
	 */
	public static void choose(final Activity screen, int spinnerId, final String name) throws Exception {
		final Spinner spinner = (Spinner) screen.findViewById(spinnerId);
		final int[] steady = { 0 };
		waitFor(() -> {
			int position = -1;
			for (int i = 0; spinner.getAdapter() != null && i < spinner.getAdapter().getCount(); i++) {
				Object row = spinner.getAdapter().getItem(i);
				if (row instanceof Map ? ((Map<?, ?>) row).containsValue(name) : name.equals(String.valueOf(row)))
					position = i;
			}
			if (position >= 0 && spinner.getSelectedItemPosition() != position)
				spinner.setSelection(position);
			draw(screen);
			steady[0] = position >= 0 && spinner.getSelectedItemPosition() == position ? steady[0] + 1 : 0;
			return steady[0] >= 5;
		});
	}

	/** Lays the screen out as a 480x800 phone draws it, then runs what that posted. */
	public static void draw(Activity screen) {
		View decor = screen.getWindow().getDecorView();
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		ShadowLooper.idleMainLooper();
	}

	/** Taps a tile of the screen's grid (a dashboard) and returns the screen. */
	public static Activity tapTile(Activity screen, int tile) {
		GridView grid = (GridView) screen.findViewById(R.id.grid_view);
		grid.performItemClick(grid.getAdapter().getView(tile, null, grid), tile, tile);
		return screen;
	}

	/** The text of the TextView with this id in a screen. */
	public static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** The text of the TextView with this id in a row or other view. */
	public static String text(View in, int id) {
		return ((TextView) in.findViewById(id)).getText().toString();
	}

	/** Runs the main looper until the condition holds (Volley answers arrive there), at most 20 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 200; i++) {
			ShadowLooper.idleMainLooper();
			if (condition.call())
				return;
			Thread.sleep(100);
		}
		fail("timed out waiting");
	}

	/** Runs the step with the network down, waits for the app's no-connection message and checks the loading dialog is gone. */
	public static void toldOffline(Callable<?> step) throws Exception {
		toldOffline(1, step);
	}

	/** As {@link #toldOffline(Callable)}, for a step that sends that many requests, each of which must say so. */
	public static void toldOffline(int requests, Callable<?> step) throws Exception {
		String message = string("en", R.string.internet_connection);
		int toasts = ShadowToast.shownToastCount();
		StandIn.offline(() -> {
			step.call();
			waitFor(() -> ShadowToast.shownToastCount() >= toasts + requests && message.equals(ShadowToast.getTextOfLatestToast()));
			return null;
		});
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	/** The app's string in the given language code (en, hin, urd, ben, tel). */
	public static String string(String language, int id) {
		Context app = RuntimeEnvironment.getApplication();
		Configuration config = new Configuration(app.getResources().getConfiguration());
		config.setLocale(new Locale(language));
		return app.createConfigurationContext(config).getString(id);
	}
}
