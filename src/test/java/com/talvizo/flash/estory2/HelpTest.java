/*
 * Opens the Help tab through MainView's onlineList button and clicks its controls. The test checks
 * what each control stores in the default shared preferences and, for UsePad, the orientation it
 * requests. The two player buttons share one preference, so choosing one clears the other. The
 * second test changes that preference while another tab is shown and checks that the radio buttons
 * follow it when the Help tab returns.
 */
package com.talvizo.flash.estory2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.pm.ActivityInfo;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The help tab's settings. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class HelpTest extends AppTestBase {

	@Test
	public void theSettingsAreStoredAndTakeEffect() {
		MainView main = launch();
		main.findViewById(R.id.onlineList).performClick();
		Help help = (Help) tab(main, "onlineList");

		// Both player buttons write the one UseTalvizoPlayer key: the first button stores true,
		// the other stores false.
		help.findViewById(R.id.UseTalvizoPlayer).performClick();
		assertTrue(pref("UseTalvizoPlayer"));
		help.findViewById(R.id.UseAdobePlayer).performClick();
		assertFalse(pref("UseTalvizoPlayer"));

		help.findViewById(R.id.DownLock).performClick();
		assertTrue(pref("DownLock"));

		// UsePad toggles: the first click stores true and asks for landscape, the second stores
		// false and asks for portrait.
		help.findViewById(R.id.UsePad).performClick();
		assertTrue(pref("UsePad"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, help.getRequestedOrientation());
		help.findViewById(R.id.UsePad).performClick();
		assertFalse(pref("UsePad"));
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, help.getRequestedOrientation());
	}

	@Test
	public void backOnTheTabAfterThePlayerDialogChoseAdobeItShowsThatChoice() {
		prefs("UseTalvizoPlayer", true);
		MainView main = launch();
		main.findViewById(R.id.onlineList).performClick();
		Help help = (Help) tab(main, "onlineList");
		// Switching away means the Help tab is shown again afterwards, so its buttons must reflect
		// the stored value rather than the state from its first showing.
		main.findViewById(R.id.player).performClick();
		prefs("UseTalvizoPlayer", false);

		main.findViewById(R.id.onlineList).performClick();
		assertTrue(((RadioButton) help.findViewById(R.id.UseAdobePlayer)).isChecked());
		assertFalse(((RadioButton) help.findViewById(R.id.UseTalvizoPlayer)).isChecked());
		assertFalse(pref("UseTalvizoPlayer"));
	}
}
