/*
 * Checks that the banner's per-ad daily view and click counts go out with the next ad request and
 * reset once their stored date is not today. It also checks that a play report the server rejects
 * is flagged in shared preferences and sent again after a later launch. Both tests drive a banner
 * through showing() from the base class and read what the server recorded through
 * server.requests().
 */
package com.tencent.mobwin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import MileRio.ADClickAccInfo;
import MileRio.ADViewAccInfo;
import MileRio.ReqGetAD;
import MileRio.ReqReportAdPlayInfo;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvizo.flash.estory2.Device;
import com.tencent.mobwin.core.ad.AdStats;
import com.tencent.mobwin.stub.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Day counters of views and clicks, and the play report that is kept when it cannot be sent. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class StatsTest extends BannerTestBase {

	@Test
	public void todaysCountsGoWithGetAdAndStartAgainTheNextDay() throws Exception {
		Context ctx = RuntimeEnvironment.getApplication();
		AdStats.incrementViewCount(ctx, "42");
		AdStats.incrementViewCount(ctx, "42");
		AdStats.incrementClickCount(ctx, "42");
		assertEquals(2, AdStats.getViewCount(ctx, "42"));
		// The two views and one click counted above for ad 42 must appear in the first ad request,
		// as lists of per-ad view and click entries.
		showing(101);
		ReqGetAD first = server.requests(ReqGetAD.class).get(0);
		ADViewAccInfo views = (ADViewAccInfo) first.viewCountList.get(0);
		assertEquals(42, views.ad_id);
		assertEquals(2, views.view_count);
		assertEquals(1, ((ADClickAccInfo) first.clickCountList.get(0)).click_count);

		// Backdating save_date in both count stores makes the stored counts belong to another day,
		// so the getters return nothing and the next increment starts again at 1.
		for (String store : new String[] { "tencent.ad.view", "tencent.ad.click" }) {
			ctx.getSharedPreferences(store, 0).edit().putString("save_date", "2000-01-01").commit();
		}
		assertTrue(AdStats.getViewInfos(ctx).isEmpty());
		assertTrue(AdStats.getClickInfos(ctx).isEmpty());
		AdStats.incrementClickCount(ctx, "42");
		assertEquals(1, AdStats.getClickCount(ctx, "42"));
	}

	@Test
	public void aPlayReportThatFailsIsKeptAndSentAfterTheNextLaunch() throws Exception {
		// The reply keyed 3 becomes an HTTP 500, so the play report fails and only the failed flag
		// is left behind.
		server.replies.put(3, AdServer.Reply.HTTP_500);
		// No launch on this first showing: its reply would resend the kept report at a time of its own.
		BannerAdView.reported = true;
		final BannerAdView banner = showing(101);
		final SharedPreferences milerio = banner.getContext().getSharedPreferences("milerio", 0);
		Device.idleUntil(() -> milerio.getBoolean("REPORTADPLAYDATAFAILED", false));
		assertEquals(1, server.requests(ReqReportAdPlayInfo.class).size());

		// Clearing the replies and allowing a launch lets the kept report go out again. The match
		// below skips the first, failed report and looks for a later one with the same sid and ad
		// 101, after which the flag reads false.
		server.replies.clear();
		BannerAdView.reported = false;
		showing(101);
		final String failedSid = server.requests(ReqReportAdPlayInfo.class).get(0).sid;
		Device.idleUntil(() -> {
			List<ReqReportAdPlayInfo> reports = server.requests(ReqReportAdPlayInfo.class);
			return reports.subList(1, reports.size()).stream().anyMatch(r -> r.sid.equals(failedSid) && r.curAdId == 101);
		});
		assertFalse(milerio.getBoolean("REPORTADPLAYDATAFAILED", true));
	}
}
