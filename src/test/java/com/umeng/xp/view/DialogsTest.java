/*
 * Tests four things. The cloud page dialog's loading view, progress bar and back button follow the
 * WebView's client callbacks and history. The landing dialog spins until fully loaded and hands
 * downloads to an ACTION_VIEW activity. The app-details dialog's confirm button reports, downloads
 * and starts the installer. InstallTask runs on its own for a missing file and for an app already
 * installed. Callbacks are driven by hand through ShadowWebView, and views are found by resource
 * name.
 */
package com.umeng.xp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.talvizo.flash.estory2.Device;
import com.umeng.common.ResourceFinder;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.net.InstallTask;
import com.umeng.xp.net.ReportRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;

/** The web page dialogs, the app's details and the download it starts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsTest extends XpTestBase {

	/**
	 * Resolves a view id by resource name through ResourceFinder for the host context.
	 */
	private int id(String name) {
		return ResourceFinder.getInstance(host).id(name);
	}

	/**
	 * Gives the resource id an ImageView's drawable was created from, so tests can tell which icon
	 * a button shows.
	 */
	private int drawableOf(View v) {
		return shadowOf(((ImageView) v).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theCloudPageLoadsAndItsButtonsFollowTheHistory() throws Exception {
		String page = server.base() + "files/page.html";
		final CloudDialog dialog = new CloudDialog(host, page);
		dialog.show();
		ShadowWebView web = shadowOf(dialog.webView);
		assertEquals(page, web.getLastLoadedUrl());
		// Robolectric does not run these callbacks by itself, so the test calls onPageStarted,
		// onProgressChanged and onPageFinished in turn and checks the loading view and progress
		// bar after each.
		web.getWebViewClient().onPageStarted(dialog.webView, page, null);
		assertEquals(View.VISIBLE, dialog.loadingView.getVisibility());
		web.getWebChromeClient().onProgressChanged(dialog.webView, 60);
		assertEquals(60, dialog.progressBar.getProgress());
		web.getWebViewClient().onPageFinished(dialog.webView, page);
		assertEquals(View.INVISIBLE, dialog.loadingView.getVisibility());
		View pre = dialog.findViewById(id("umeng_xp_pre"));
		// With no history, the back button shows its disabled drawable and takes no clicks.
		assertEquals(ResourceFinder.getInstance(host).drawable("umeng_xp_pre_no"), drawableOf(pre));
		assertFalse(pre.isClickable());

		// The button state changes only when a page finishes, so onPageFinished is called again
		// after the two entries are pushed, before the enabled drawable is checked.
		web.pushEntryToHistory(page);
		web.pushEntryToHistory(server.base() + "files/other.html");
		web.getWebViewClient().onPageFinished(dialog.webView, page);
		assertEquals(ResourceFinder.getInstance(host).drawable("umeng_xp_pre"), drawableOf(pre));
		pre.performClick();
		assertEquals(1, web.getGoBackInvocations());
		dialog.findViewById(id("umeng_xp_reflesh")).performClick();
		assertEquals(1, web.getReloadInvocations());
		// A load error is shown as a toast made of "Oh no! " followed by the error's description.
		web.getWebViewClient().onReceivedError(dialog.webView, -2, "host not found", page);
		assertEquals("Oh no! host not found", ShadowToast.getTextOfLatestToast());

		// The cancel button and the back key each close the dialog, but not at once, hence the
		// waits.
		dialog.findViewById(id("umeng_xp_cancel")).performClick();
		Device.idleUntil(() -> !dialog.isShowing());

		final CloudDialog second = new CloudDialog(host, page);
		second.show();
		second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Device.idleUntil(() -> !second.isShowing());
	}

	@Test
	public void theLandingPageSpinsUntilLoadedHandsOnDownloadsAndCancelCloses() throws Exception {
		String page = server.base() + "files/page.html";
		LandingWebViewDialog dialog = new LandingWebViewDialog(host, page);
		dialog.show();
		View spinner = dialog.findViewById(id("umeng_xp_loading_icon"));
		assertEquals(View.VISIBLE, spinner.getVisibility());
		assertNotNull(spinner.getAnimation());
		ShadowWebView web = shadowOf((android.webkit.WebView) dialog.findViewById(id("webView")));
		assertEquals(page, web.getLastLoadedUrl());
		// Only progress 100 hides the spinner; the WebView argument can be null here.
		web.getWebChromeClient().onProgressChanged(null, 100);
		assertEquals(View.GONE, spinner.getVisibility());
		// A download that the page starts is passed on as an ACTION_VIEW intent to start another
		// activity.
		web.getDownloadListener().onDownloadStart(server.base() + "files/app.apk", "", "", "", 24);
		Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		dialog.findViewById(id("umeng_xp_cancel")).performClick();
		// Unlike the cloud dialog, cancel closes this one without any wait.
		assertFalse(dialog.isShowing());
	}

	private PromoterInfo piano() {
		return com.umeng.xp.example.XpExample.piano(server.base());
	}

	@Test
	public void theAppsDetailsShowAndConfirmReportsDownloadsAndInstalls() throws Exception {
		// The dialog shows piano's fields: developer and name with a prefix, the size as "2.3 MB"
		// and the description. The icon arrives later.
		final AppInfoDialog dialog = new AppInfoDialog(host, piano(), 7, 3, new ExchangeDataService(),
				android.R.style.Theme_Dialog);
		dialog.show();
		assertEquals(" 开发:示例工作室", Device.texts(dialog.findViewById(id("umeng_xp_developer"))).get(0));
		assertEquals(" 名称:宝宝钢琴", Device.texts(dialog.findViewById(id("umeng_xp_name"))).get(0));
		assertEquals("2.3 MB", Device.texts(dialog.findViewById(id("umeng_xp_size"))).get(0));
		assertEquals("画面精致，声音逼真", Device.texts(dialog.findViewById(id("umeng_xp_description"))).get(0));
		final ImageView icon = (ImageView) dialog.findViewById(id("umeng_xp_icon"));
		Device.idleUntil(() -> icon.getDrawable() != null);

		// Confirm closes the dialog at once. An action 3 report carrying 3 as both report_type and
		// position is then sent, and the downloaded apk goes to the installer; the file holds
		// exactly what the server served.
		dialog.findViewById(id("umeng_xp_confirm")).performClick();
		assertFalse(dialog.isShowing());
		Device.idleUntil(() -> reports("action", 3).size() == 1);
		assertEquals(3, reports("action", 3).get(0).getInt("report_type"));
		assertEquals(3, reports("action", 3).get(0).getInt("position"));
		Intent installer = Device.started(Intent.ACTION_VIEW);
		assertEquals("application/vnd.android.package-archive", installer.getType());
		assertEquals("placeholder apk app.apk\n",
				new String(Files.readAllBytes(new File(installer.getData().getPath()).toPath())));
	}

	@Test
	public void aFailedDownloadSaysSoAndAnInstalledAppOpensInstead() throws Exception {
		PromoterInfo missing = piano();
		missing.url = server.base() + "files/missing.apk";
		// A URL the server cannot serve ends in the "下载失败" (download failed) toast.
		new InstallTask(host, missing, new ReportRequest.ReportRequestBuilder(host).setAction(3)).start();
		Device.idleUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));

		// The package is registered as installed with a launcher activity. Android's launch-intent
		// lookup asks first for an info-category activity, and the empty list registered here
		// sends it on to the launcher one.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.piano";
		shadowOf(host.getPackageManager()).installPackage(installed);
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName("com.example.piano", "com.example.piano.Main");
		shadowOf(host.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_INFO).setPackage("com.example.piano"),
				new java.util.ArrayList<android.content.pm.ResolveInfo>());
		shadowOf(host.getPackageManager()).addActivityIfNotPresent(launch.getComponent());
		shadowOf(host.getPackageManager()).addIntentFilterForActivity(launch.getComponent(),
				new android.content.IntentFilter(Intent.ACTION_MAIN) {
					{
						addCategory(Intent.CATEGORY_LAUNCHER);
					}
				});
		// With the app present, the task opens its main activity instead of downloading, and each
		// of the two tasks has sent one action 3 report.
		new InstallTask(host, piano(), new ReportRequest.ReportRequestBuilder(host).setAction(3)).start();
		Intent opened = Device.started(Intent.ACTION_MAIN);
		assertEquals("com.example.piano.Main", opened.getComponent().getClassName());
		assertEquals(2, reports("action", 3).size());
	}
}
