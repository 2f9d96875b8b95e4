/*
 * Taps a banner showing one kind of ad at a time and checks what follows: the intent started, any
 * confirmation dialog, and the ReqClickAD actions the server records for that ad. showing from
 * BannerTestBase picks the ad by id. next pops started activities in order. actions filters the
 * recorded click requests by ad id and keeps their activated values in the order they arrived, so
 * tests can compare exact sequences or subsets.
 */
package com.tencent.mobwin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import MileRio.ADInfo;
import MileRio.ReqClickAD;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.talvizo.flash.estory2.Device;
import com.tencent.mobwin.MobinWINBrowserActivity;
import com.tencent.mobwin.core.ad.AdStats;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** What a tap on the banner does, by the ad's click kind, and what it reports. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class ClickTest extends BannerTestBase {

	/**
	 * Started activities come out oldest first, and null is returned once none remain.
	 */
	private Intent next() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/** The actions the server was told of for this ad, in order. */
	private List<Integer> actions(int adId) {
		List<Integer> actions = new ArrayList<Integer>();
		for (ReqClickAD r : server.requests(ReqClickAD.class)) {
			// Requests for other ads are skipped, and arrival order is kept.
			if (r.clickInfo.ad_id == adId) {
				actions.add(r.clickInfo.activated);
			}
		}
		return actions;
	}

	@Test
	public void aLinkOpensTheInAppBrowserAndTheClickIsCounted() throws Exception {
		final BannerAdView banner = showing(101);
		banner.performClick();
		Intent browser = next();
		assertEquals(MobinWINBrowserActivity.class.getName(), browser.getComponent().getClassName());
		assertEquals("_WWW", browser.getStringExtra("EFFECTIVE_TYPE"));
		assertEquals(server.base() + "page/index.html", ((ADInfo) browser.getSerializableExtra("ADINFO")).ad_link);
		// The click count is stored in the background, so the test waits for it; the server has
		// then seen exactly one action, 0.
		Device.idleUntil(() -> AdStats.getClickCount(banner.getContext(), "101") == 1);
		assertEquals(List.of(0), actions(101));
	}

	@Test
	public void aDownloadAsksFirstThenFetchesInstallsAndReports() throws Exception {
		final BannerAdView banner = showing(102);
		banner.performClick();
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否下载示例游戏?", shadowOf(ask).getTitle().toString());
		// While the dialog is open, no message 1 is queued on refreshHandler. Declining queues it
		// again and starts nothing.
		assertFalse(banner.refreshHandler.hasMessages(1));
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(banner.refreshHandler.hasMessages(1));
		assertNull(next());

		banner.performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Accepting starts the download and its reports in the background, so the test waits for
		// action 1003 before looking for the installer.
		Device.idleUntil(() -> actions(102).contains(1003));
		Intent installer = Device.started(Intent.ACTION_VIEW);
		assertEquals("application/vnd.android.package-archive", installer.getType());
		// The installer points at the downloaded file, whose bytes are what the server serves for
		// this ad.
		assertEquals("placeholder apk game.apk\n",
				new String(java.nio.file.Files.readAllBytes(new java.io.File(installer.getData().getPath()).toPath())));

		// The install, delivered as a device does: to the receiver with the context that registered
		// it (Robolectric hands registered receivers another context).
		Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
		for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(added)) {
			r.onReceive(banner.getContext(), added);
		}
		Device.idleUntil(() -> actions(102).contains(1001));
		// containsAll checks that all four actions were reported, without fixing their order.
		assertTrue(actions(102).containsAll(List.of(0, 3, 1003, 1001)));
	}

	@Test
	public void aDirectDownloadDoesNotAsk() throws Exception {
		BannerAdView banner = showing(107);
		banner.performClick();
		// The ad is fetched without any dialog being created, so the latest dialog is still null.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		Device.idleUntil(() -> actions(107).containsAll(List.of(0, 3, 1003)));
	}

	@Test
	public void aNumberIsDialled() throws Exception {
		showing(103).performClick();
		Intent dial = next();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:10086", dial.getDataString());
	}

	@Test
	public void anSmsIsPreparedAndReportedOnceTheSmsStoreChanges() throws Exception {
		BannerAdView banner = showing(104);
		banner.performClick();
		Intent sms = next();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:10658000", sms.getDataString());
		assertEquals("JOIN", sms.getStringExtra("sms_body"));
		banner.getContext().getContentResolver().notifyChange(Uri.parse("content://sms/sent"), null);
		Device.idleUntil(() -> actions(104).contains(2));
		banner.getContext().getContentResolver().notifyChange(Uri.parse("content://sms/sent"), null);
		Device.show(300);
		assertEquals(List.of(0, 2), actions(104));
	}

	@Test
	public void aMapLinkOpensOutsideAndAnAlbumInTheBrowser() throws Exception {
		showing(105).performClick();
		Intent link = next();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals(server.base() + "page/map.html", link.getDataString());
		// The map link leaves the app as a browsable VIEW intent rather than opening the in-app
		// browser.
		assertTrue(link.hasCategory(Intent.CATEGORY_BROWSABLE));

		showing(106).performClick();
		Intent album = next();
		// Started intents with no component are skipped until the one aimed at the in-app browser.
		while (album != null && album.getComponent() == null) {
			album = next();
		}
		assertEquals("_ALBUM", album.getStringExtra("EFFECTIVE_TYPE"));
		assertEquals(3, album.getStringArrayListExtra("URL").size());
	}
}
