/*
 * Drives the player tab's story list through the first-play dialog. The positive button stores
 * UseTalvizoPlayer as false and starts FlashActivity, which writes swf_view.html to storage and
 * loads it in its WebView. The negative button stores true and opens an install prompt; accepting
 * it writes the player's APK to storage and hands that file to a VIEW intent. Every test seeds
 * storage through homeWithStory before clicking, so storyClick(0) refers to that one file.
 */
package com.talvizo.flash.estory2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import com.talvizo.unit.FileIO;
import com.talvizo.unit.FlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

/** Playing a story: the player choice, the built-in page and the Talvizo player's install. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class PlayTest extends AppTestBase {

	/**
	 * Launches the app, switches to the player tab and then writes a one-word file named name.swf
	 * to storage, so the test's story is the first entry.
	 */
	private MainActivity homeWithStory(String name) {
		MainActivity home = (MainActivity) tab(launch(), "player");
		FileIO.writeFile(Device.storage(name + ".swf"), "story");
		return home;
	}

	@Test
	public void theFirstPlayAsksForAPlayerAndTheBuiltInPageShowsTheStory() {
		MainActivity home = homeWithStory("abc");
		home.storyClick(0);
		AlertDialog ask = latestDialog();
		assertEquals(app.getString(R.string.player_select), message(ask));
		click(ask, DialogInterface.BUTTON_POSITIVE);
		// Checking contains first proves the key was written, so the false read on the next line
		// is the stored choice.
		assertTrue(MainActivity.appContent.prefs.contains("UseTalvizoPlayer"));
		assertFalse(pref("UseTalvizoPlayer"));

		Intent play = nextStarted();
		assertEquals(FlashActivity.class.getName(), play.getComponent().getClassName());
		// Building FlashActivity from the captured intent runs its setup, and only after that can
		// the page in storage be read.
		FlashActivity flash = Robolectric.buildActivity(FlashActivity.class, play).setup().get();
		// The metrics come from the activity's own display, so the expected width and height are
		// the ones the page embeds.
		DisplayMetrics m = new DisplayMetrics();
		flash.getWindowManager().getDefaultDisplay().getMetrics(m);
		String page = FileIO.readFile(Device.storage("swf_view.html"));
		assertTrue(page.contains("src=\"" + Device.storage("abc.swf").getAbsolutePath() + "\""));
		assertTrue(page.contains("width=\"" + m.widthPixels + "\" height=\"" + m.heightPixels + "\""));
		WebView view = (WebView) flash.findViewById(R.id.flash_view);
		assertEquals("file://" + Device.storage("swf_view.html").getAbsolutePath(),
				shadowOf(view).getLastLoadedUrl());

		// The choice is kept: the next play goes straight to the page.
		home.storyClick(0);
		// No dialog is shown this time: the stored choice leads straight to FlashActivity.
		assertEquals(FlashActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void choosingTheMissingTalvizoPlayerPromptsItsInstall() {
		MainActivity home = homeWithStory("abc");
		home.storyClick(0);
		click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(pref("UseTalvizoPlayer"));

		AlertDialog install = latestDialog();
		assertEquals(app.getString(R.string.install_talvizo_player), message(install));
		click(install, DialogInterface.BUTTON_POSITIVE);
		File apk = Device.storage("talvizo_player.apk");
		// A length above zero shows the APK was really written before the installer intent is
		// checked.
		assertTrue(apk.length() > 0);
		Intent installer = nextStarted();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The installer's data path must be the very file that was written to storage.
		assertEquals(apk.getAbsolutePath(), installer.getData().getPath());
	}
}
