/*
 * Launches MainView in a US-English or a China-Chinese locale and checks the ad slot ll_ad2 and
 * the localList tab button against the online config, the network type and AduuAdService's fill
 * setting. Each test starts from the base's Wi-Fi, mounted storage and filled ads. It changes one
 * of those before launch(), so that the new activity sees the changed value.
 */
package com.talvizo.flash.estory2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aduu.sdk.AduuAdService;
import com.galribex.AdViewLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The ad slot and the kids' park tab, as the online config and the locale decide. */
@RunWith(RobolectricTestRunner.class)
public class AdSlotTest extends AppTestBase {

	@Test
	@Config(qualifiers = "en-rUS")
	public void outsideChinaTheSlotShowsTheAduuAdAndThereIsNoKidsPark() throws Exception {
		MainView main = launch();
		LinearLayout slot = (LinearLayout) main.findViewById(R.id.ll_ad2);
		AdViewLayout ad = (AdViewLayout) slot.getChildAt(0);
		// The ad arrives asynchronously, so the screen runs until the AdViewLayout holds one
		// child, failing after ten seconds. Only then is that child read as a TextView.
		Device.idleUntil(() -> ad.getChildCount() == 1);
		assertTrue(((TextView) ad.getChildAt(0)).getText().toString().startsWith("Aduu ad"));
		assertEquals(View.GONE, main.findViewById(R.id.localList).getVisibility());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void inChinaTheOnlineConfigCanTurnTheSlotAndTheKidsParkOff() {
		MainView main = launch();
		assertEquals(View.VISIBLE, main.findViewById(R.id.ll_ad2).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.localList).getVisibility());

		// The keys end in MainActivity.versionCode, so this config turns off the slot and the tab
		// only for that version code. The assertion after the relaunch pins the code at 12, which
		// makes the keys ad_12 and ly_12.
		onlineConfig("ad_" + MainActivity.versionCode, "off");
		onlineConfig("ly_" + MainActivity.versionCode, "off");
		// A fresh activity is built so that the values written above are read when it launches.
		main = launch();
		assertEquals("ad_12", "ad_" + MainActivity.versionCode);
		assertEquals(View.GONE, main.findViewById(R.id.ll_ad2).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.localList).getVisibility());
	}

	@Test
	@Config(qualifiers = "zh-rCN")
	public void inChinaWithoutWifiThereIsNoAd() {
		// Only the mobile network is connected, while storage and the ad fill stay as the base set
		// them.
		Device.network(false);
		MainView main = launch();
		assertEquals(View.GONE, main.findViewById(R.id.ll_ad2).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.localList).getVisibility());
	}

	@Test
	@Config(qualifiers = "en-rUS")
	public void withNoAdTheMediationRotatesOnceAndEnds() throws Exception {
		// With fill off, the expected end is one request, no child view and no rollover left. The
		// mediation gives up after a single try rather than asking again.
		AduuAdService.setFill(false);
		// The request count is read from a static, so the check is made relative to the count
		// before this launch.
		int before = AduuAdService.getRequests();
		AdViewLayout ad = (AdViewLayout) ((LinearLayout) launch().findViewById(R.id.ll_ad2)).getChildAt(0);
		// Half a second of real time lets the request thread report back; a second request in that
		// window would break the count below.
		Device.idleFor(500);
		assertEquals(before + 1, AduuAdService.getRequests());
		assertEquals(0, ad.getChildCount());
		assertEquals(null, ad.adViewManager.getRollover_pri());
	}
}
