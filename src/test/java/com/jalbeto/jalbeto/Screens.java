package com.jalbeto.jalbeto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertNotNull;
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

	/** Starts the screen that {@code from} asked Android to start, which must be {@code screen}. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from, Class<T> screen) throws Exception {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen was started from " + from.getClass().getSimpleName(), next);
		if (!next.getComponent().getClassName().equals(screen.getName()))
			fail("started " + next.getComponent().getClassName() + ", expected " + screen.getName());
		return start(screen, next);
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

	/** The app's string in the given language code (en, hin, urd, ben, tel). */
	public static String string(String language, int id) {
		Context app = RuntimeEnvironment.getApplication();
		Configuration config = new Configuration(app.getResources().getConfiguration());
		config.setLocale(new Locale(language));
		return app.createConfigurationContext(config).getString(id);
	}
}
