/*
 * Checks MainView's shell. The three tab buttons swap which tab activity's window fills the body
 * and which button looks pressed. Back asks before finishing, and other keys pass through
 * untouched. Another test checks that missing external storage raises a notice that cannot be
 * cancelled. assertShown compares the body's single child with the decor view of the activity that
 * the LocalActivityManager holds under the tab id.
 */
package com.talvizo.flash.estory2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class MainViewTest extends AppTestBase {

	@Test
	public void theTabsSwitchTheBodyAndBackAsksBeforeExit() {
		MainView main = launch();
		assertShown(main, "player", MainActivity.class);

		main.findViewById(R.id.localList).performClick();
		assertShown(main, "locallist", LeYuan.class);
		// The chosen tab's button uses frame_button_background and the others
		// frame_button_nopressbg.
		assertEquals(R.drawable.frame_button_background, backgroundOf(main, R.id.localList));
		assertEquals(R.drawable.frame_button_nopressbg, backgroundOf(main, R.id.player));

		main.findViewById(R.id.onlineList).performClick();
		assertShown(main, "onlineList", Help.class);
		assertEquals(R.drawable.frame_button_background, backgroundOf(main, R.id.onlineList));

		main.findViewById(R.id.player).performClick();
		assertShown(main, "player", MainActivity.class);
		assertEquals(R.drawable.frame_button_nopressbg, backgroundOf(main, R.id.onlineList));

		// Back only asks the question; the negative button leaves the activity running.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = latestDialog();
		assertEquals(app.getString(R.string.exit_tip), message(ask));
		click(ask, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(main.isFinishing());

		// Other keys, such as volume, go on to the default handling.
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		// The volume key built no dialog, so the last one is still the exit question.
		assertSame(ask, latestDialog());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void withoutStorageANoticeThatCannotBeCancelledShows() {
		// Storage is unmounted before launch, overriding the mounted state the base set.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		launch();
		boolean shown = false;
		// Every shown dialog is searched, because others may be built after the storage notice.
		for (android.app.Dialog d : ShadowAlertDialog.getShownDialogs()) {
			if ("你没有SD卡，或者SD卡目前不可用".equals(String.valueOf(message((AlertDialog) d)))) {
				// The notice must be showing and not cancelable, so back cannot dismiss it.
				shown = d.isShowing() && !shadowOf(d).isCancelable();
			}
		}
		assertTrue(shown);
	}

	private static void assertShown(MainView main, String id, Class<?> activity) {
		ViewGroup body = (ViewGroup) main.findViewById(R.id.body);
		// The body holds only the current tab's decor view: switching tabs replaces it rather than
		// stacking another.
		assertEquals(1, body.getChildCount());
		assertEquals(activity, tab(main, id).getClass());
		assertSame(tab(main, id).getWindow().getDecorView(), body.getChildAt(0));
	}

	private static int backgroundOf(MainView main, int id) {
		// Reads the drawable resource that the button's background was inflated from.
		return shadowOf(main.findViewById(id).getBackground()).getCreatedFromResId();
	}
}
