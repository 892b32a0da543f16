/*
 * Checks that tapping Hindi at launch switches the splash screen's texts to the hin strings and
 * stores hin under CommonPrefs/Language. A fresh start of SelectLanguage then has to find that
 * code and resolve its own strings in Hindi.
 */
package com.jalbeto.jalbeto;

import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {

	@Test
	public void hindiChosenAtLaunchIsShownAndKept() throws Exception {
		StandIn.ensureRunning();
		SelectLanguage launch = Screens.start(SelectLanguage.class);
		launch.findViewById(R.id.txtHindi).performClick();
		SplashScreen splash = Screens.follow(launch, SplashScreen.class);

		String hindiContinue = Screens.string("hin", R.string.continue_btn);
		// Guards against a Hindi string that equals the English one, which would let the next
		// check pass even if no switch happened.
		assertNotEquals(Screens.string("en", R.string.continue_btn), hindiContinue);
		assertEquals(hindiContinue, ((Button) splash.findViewById(R.id.btnContinue)).getText().toString());
		assertEquals(Screens.string("hin", R.string.app_contants),
				((TextView) splash.findViewById(R.id.txtData)).getText().toString());
		assertEquals("hin", RuntimeEnvironment.getApplication().getSharedPreferences("CommonPrefs", 0)
				.getString("Language", null));

		// Starting the launch screen again shows that the choice survives into a new activity and
		// sets its resources.
		SelectLanguage again = Screens.start(SelectLanguage.class);
		assertEquals("hin", again.getSharedPreferences("CommonPrefs", 0).getString("Language", null));
		assertEquals(hindiContinue, again.getString(R.string.continue_btn));
	}
}
