/*
 * Covers the LeYuan tab, opened through MainView's localList button. It checks the list that ships
 * in the app, the list fetched from the server and saved for later visits, and what a row click
 * does. An installed app opens, and one that is not installed is downloaded through
 * DownloadManager, or through a download task when SDK_INT is 8, and handed to the package
 * installer. Because Robolectric's DownloadManager cursors cannot requery, the download-state
 * AsyncTask is held back and run only after the test changes the download.
 */
package com.talvizo.flash.estory2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The kids' park: its list, from the app or from the server, and opening or fetching its apps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
public class LeYuanTest extends AppTestBase {

	private LeYuan open() {
		MainView main = launch();
		// The tab is created only by this click, so tab() finds the LeYuan afterwards.
		main.findViewById(R.id.localList).performClick();
		return (LeYuan) tab(main, "locallist");
	}

	private static ListAdapter list(LeYuan leyuan) {
		return ((ListView) leyuan.findViewById(R.id.leyuan_list)).getAdapter();
	}

	private static String title(LeYuan leyuan, int row) {
		return (String) ((Map<?, ?>) list(leyuan).getItem(row)).get("ItemTitle");
	}

	@Test
	public void theListShowsAndAnInstalledAppOpens() {
		// With the server down, the list shipped in the app stays.
		server.stop();
		PackageInfo piano = new PackageInfo();
		piano.packageName = "com.heixin.ertonggangqin";
		// Registering the package makes row 1 an installed app, so its click opens it instead of
		// asking to download.
		shadowOf(app.getPackageManager()).installPackage(piano);
		LeYuan leyuan = open();
		assertEquals(6, list(leyuan).getCount());
		assertEquals("凡尔儿童乐园", title(leyuan, 0));
		assertEquals("儿童拼图1", title(leyuan, 5));

		leyuan.lyClick(1);
		Intent open = nextStarted();
		assertEquals("com.heixin.ertonggangqin.MybabypianoActivity", open.getComponent().getClassName());
	}

	/**
	 * Confirms the download of the first row. The download-state task it starts is returned to
	 * run when the test says, after the download has changed: Robolectric's DownloadManager
	 * cursors cannot requery.
	 */
	private Runnable confirmFirstDownload(LeYuan leyuan) {
		List<Runnable> tasks = new ArrayList<Runnable>();
		// tasks::add only queues each AsyncTask. The first one queued is the download-state task
		// returned below.
		ShadowPausedAsyncTask.overrideExecutor(tasks::add);
		leyuan.lyClick(0);
		assertEquals("开始下载\"凡尔儿童乐园\"吗？", message(latestDialog()).toString());
		// Robolectric's DownloadManager refuses a folder outside the standard ones from SDK 29 on,
		// as Android does only for apps that target 29 or more; this one targets 23.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
		try {
			click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		} finally {
			// SDK_INT is put back even if the click throws, so that later code in the run sees 35
			// again.
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
		}
		// remove(0) throws if the confirmation queued no task.
		return tasks.remove(0);
	}

	@Test
	public void anAppNotInstalledIsDownloadedAndHandedToTheInstaller() throws Exception {
		LeYuan leyuan = open();
		Runnable downloadState = confirmFirstDownload(leyuan);

		DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
		// downid is the id the app got when it enqueued the request; the shadow looks the request
		// up by that id.
		DownloadManager.Request request = shadowOf(dm).getRequest(leyuan.downid);
		// The apk URL is built from AppContent.useIp, which the base points at the local server.
		assertEquals("http://" + AppContent.useIp + "/apk/et_talvizo.apk", shadowOf(request).getUri().toString());
		// The status must change before the held task runs, since its cursor only sees the state
		// at that moment.
		shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		downloadState.run();
		Device.idleUntil(() -> !leyuan.dialog.isShowing());

		assertEquals(app.getString(R.string.download_finish), ShadowToast.getTextOfLatestToast());
		Intent installer = nextStarted();
		assertEquals(Device.storage("et_talvizo.apk").getAbsolutePath(), installer.getData().getPath());
		assertEquals("application/vnd.android.package-archive", installer.getType());
	}

	@Test
	public void aDownloadRemovedFromTheNotificationEndsAsFailed() throws Exception {
		LeYuan leyuan = open();
		Runnable downloadState = confirmFirstDownload(leyuan);
		((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).remove(leyuan.downid);
		downloadState.run();
		Device.idleUntil(() -> !leyuan.dialog.isShowing());
		assertEquals(app.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onApi8DownloadTaskFetchesTheApkThatTheInstallerGets() throws Exception {
		LeYuan leyuan = open();
		// At SDK_INT 8 the download goes through a download task in place of DownloadManager. The
		// apk's name in the URL becomes the file name on storage.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 8);
		try {
			leyuan.StartDown("http://down.app.example/apk/et_ffl.apk");
			Device.idleUntil(() -> !leyuan.dialog.isShowing());
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
		}
		File apk = Device.storage("et_ffl.apk");
		assertEquals("placeholder apk et_ffl.apk\n", new String(java.nio.file.Files.readAllBytes(apk.toPath())));
		// The installer intent points at the file just written.
		assertEquals(apk.getAbsolutePath(), nextStarted().getData().getPath());
	}

	@Test
	public void theDownloadLockAndAMissingNetworkStopTheDownload() {
		prefs("DownLock", true);
		LeYuan leyuan = open();
		leyuan.lyClick(0);
		assertEquals("已锁定下载，请从\"帮助\"里取消锁定", message(latestDialog()).toString());

		prefs("DownLock", false);
		Device.offline();
		leyuan.lyClick(0);
		// Once the lock is off, the click first asks for confirmation. Only the positive button
		// checks the network, so the warning follows it and DownloadManager gets no request.
		click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
		assertEquals(app.getString(R.string.network_warning), message(latestDialog()));
		assertEquals(0, shadowOf((DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());
	}

	@Test
	public void theServerListIsFetchedSavedAndShownWithItsIcons() throws Exception {
		LeYuan leyuan = open();
		// The fetched list replaces the six built-in rows with three.
		Device.idleUntil(() -> list(leyuan).getCount() == 3);
		assertEquals("儿童钢琴", title(leyuan, 0));
		assertEquals("儿童认动物", title(leyuan, 2));
		assertTrue(server.requests.contains("/child/version4_heng.json"));
		assertTrue(server.requests.contains("/child/leyuan.php"));
		assertTrue(Device.storage("leyuan.json").exists());
		File icon = Device.storage("thumb/ly_dongwu.png");
		// ItemImage holds the icon's storage path even before the icon has arrived; the wait below
		// checks that the file then fills in.
		assertEquals(icon.getAbsolutePath(), ((Map<?, ?>) list(leyuan).getItem(2)).get("ItemImage"));
		Device.idleUntil(() -> icon.length() > 0);

		// The next visit shows the saved list at once, even with the server down.
		server.stop();
		// A fresh LeYuan shows the three saved rows at once, with no wait and no server.
		assertEquals(3, list(open()).getCount());
	}

	@Test
	public void withTheServerDownTheBuiltInListStays() throws Exception {
		server.stop();
		LeYuan leyuan = open();
		// Half a second lets the failed fetch settle; the six built-in rows remain.
		Device.idleFor(500);
		assertEquals(6, list(leyuan).getCount());
	}
}
