/*
 * Runs the player tab's story grid against the local ContentServer in a China-Chinese locale. One
 * test downloads two stories, one of them behind a cancelled wait dialog, and checks that both
 * arrive byte for byte and that the last one plays in FlashActivity. The others stop the server to
 * see the failure toast, or turn on DownLock and cut the network to see that no request is made.
 */
package com.talvizo.flash.estory2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.talvizo.stub.ContentServer;
import com.talvizo.unit.FlashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

/** The home tab: the stories, their download and the guards before it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class HomeTest extends AppTestBase {

	@Test
	public void aStoryNotOnStorageDownloadsWithProgressThenPlays() throws Exception {
		prefs("UseTalvizoPlayer", false);
		MainActivity home = (MainActivity) tab(launch(), "player");
		GridView grid = (GridView) home.findViewById(R.id.gridview);
		// The grid holds 28 stories before anything is downloaded.
		assertEquals(28, grid.getAdapter().getCount());

		// The first wait dialog is cancelled while its download goes on.
		shadowOf(grid).performItemClick(2);
		// Cancelling only closes the dialog; the download for position 2 keeps running while
		// position 1 opens a new dialog.
		home.dialog.cancel();
		shadowOf(grid).performItemClick(1);
		final File first = Device.storage("angels.swf");
		final File story = Device.storage("alibaba.swf");
		assertTrue(home.dialog.isShowing());
		// Waits, for up to ten seconds, until the second dialog has closed and both files exist.
		Device.idleUntil(() -> !home.dialog.isShowing() && first.exists() && story.exists());

		assertTrue(server.requests.contains("/alibaba.swf"));
		assertArrayEquals(Files.readAllBytes(new File(ContentServer.FILES, "alibaba.swf").toPath()),
				Files.readAllBytes(story.toPath()));
		assertArrayEquals(Files.readAllBytes(new File(ContentServer.FILES, "angels.swf").toPath()),
				Files.readAllBytes(first.toPath()));
		// The final message is download_tip followed by 100%, the last progress shown.
		assertEquals(app.getString(R.string.download_tip) + "100%", shadowOf(home.dialog).getMessage());
		// With UseTalvizoPlayer false, the story that was waited for opens in FlashActivity.
		Intent play = nextStarted();
		assertEquals(FlashActivity.class.getName(), play.getComponent().getClassName());
	}

	@Test
	public void aFailedDownloadSaysSo() throws Exception {
		prefs("UseTalvizoPlayer", false);
		// The server is stopped before launch, so story 0's download fails; no abc.swf may remain
		// and nothing may be started.
		server.stop();
		MainActivity home = (MainActivity) tab(launch(), "player");
		home.storyClick(0);
		Device.idleUntil(() -> !home.dialog.isShowing());
		assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
		assertFalse(Device.storage("abc.swf").exists());
		assertNull(nextStarted());
	}

	@Test
	public void theDownloadLockAndAMissingNetworkStopTheDownload() throws Exception {
		prefs("DownLock", true);
		MainActivity home = (MainActivity) tab(launch(), "player");
		home.storyClick(0);
		// With DownLock on, the click only raises the lock notice.
		assertEquals("已锁定下载，请从\"帮助\"里取消锁定", message(latestDialog()).toString());

		prefs("DownLock", false);
		Device.offline();
		home.storyClick(0);
		assertEquals(app.getString(R.string.network_warning), message(latestDialog()));
		// The delay shows that no request reaches the server even later, and no wait dialog was
		// ever created.
		Device.idleFor(200);
		assertTrue(server.requests.isEmpty());
		assertNull(home.dialog);
	}
}
