/*
 * Runs BannerAdView inside a host activity against the ad server from BannerTestBase. serveOnly
 * picks the ad the server returns, and Device.idleUntil waits for the banner's background work.
 * The first test follows one banner through three ads and checks the activation, launch and
 * play-report requests and the stored view counts. The others check that a GIF plays its frames
 * and that a stopped server leads to the fallback ad. image searches a view tree depth-first for a
 * picture by its bitmap width.
 */
package com.tencent.mobwin.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import MileRio.ReqActivateApp;
import MileRio.ReqAppLaunch;
import MileRio.ReqGetAD;
import MileRio.ReqReportAdPlayInfo;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvizo.flash.estory2.Device;
import com.tencent.mobwin.core.ad.AdStats;
import com.tencent.mobwin.core.view.AniImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** The banner: activation, launch, each kind of ad, the next ad and the default ad. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannerTest extends BannerTestBase {

	@Test
	public void aFirstRunActivatesLaunchesAndShowsEachKindOfAdInTurn() throws Exception {
		final BannerAdView banner = showing(101);
		assertEquals(Arrays.asList("Hello", "World"), Device.texts(banner.currentAdView));
		// The play report goes out asynchronously, so the test waits for both the request and the
		// static reported flag before checking counts.
		Device.idleUntil(() -> server.requests(ReqReportAdPlayInfo.class).size() == 1 && BannerAdView.reported);
		assertEquals(1, server.requests(ReqActivateApp.class).size());
		assertEquals(1, server.requests(ReqAppLaunch.class).size());
		assertEquals(101, server.requests(ReqReportAdPlayInfo.class).get(0).curAdId);
		assertTrue(AdStats.isActivated(banner.getContext()));
		assertEquals(1, AdStats.getViewCount(banner.getContext(), "101"));
		assertEquals("guid-stand-in", BannerAdView.guid);

		// serveOnly changes what the next request gets; nextAd then lets the refresh interval pass
		// so the banner asks again.
		server.serveOnly(102);
		nextAd();
		Device.idleUntil(() -> banner.currentAdData.adInfo.ad_id == 102 && banner.currentAdView != null
				&& image(banner.currentAdView, 480) != null);
		assertEquals("[]", Device.texts(banner.currentAdView).toString());

		server.serveOnly(103);
		nextAd();
		Device.idleUntil(() -> banner.currentAdData.adInfo.ad_id == 103 && Device.texts(banner.currentAdView).contains("拨打热线"));
		// the 80x80 icon in its frame
		assertNotNull(image(banner.currentAdView, 92));
		// The check is "at least three", one request per ad shown, because refreshes may add more.
		assertTrue(server.requests(ReqGetAD.class).size() >= 3);
	}

	@Test
	public void aGifAdPlaysItsFramesOnce() throws Exception {
		final BannerAdView banner = showing(106);
		final AniImageView gif = (AniImageView) ((ViewGroup) banner.currentAdView).getChildAt(0);
		assertEquals(3, banner.currentAdData.frames.size());
		// red, green, then blue, where it stays
		Device.idleUntil(() -> pixel(gif) == 0xff3c6edc);
		// Another 1.5 s of display leaves the first pixel on the last frame's colour, so the
		// frames do not start over.
		Device.show(1500);
		assertEquals(0xff3c6edc, pixel(gif));
	}

	private static int pixel(ImageView v) {
		return ((BitmapDrawable) v.getDrawable()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void withTheServerDownTheBannerShowsTheDefaultAd() throws Exception {
		// With the server stopped before launch, every request fails: the banner shows its
		// built-in welcome ad, and activation stays false.
		server.stop();
		final BannerAdView banner = launch();
		Device.idleUntil(() -> banner.currentAdView != null);
		assertEquals("MobWIN聚赢广告平台欢迎您", Device.texts(banner.currentAdView).get(0));
		assertFalse(AdStats.isActivated(banner.getContext()));
	}

	/** The first picture in v whose bitmap is this wide. */
	private static ImageView image(View v, int width) {
		// Only an ImageView whose drawable is a BitmapDrawable with a non-null bitmap of exactly
		// this width matches. Otherwise the children are searched in order, and the first match,
		// or null, is returned.
		if (v instanceof ImageView && ((ImageView) v).getDrawable() instanceof BitmapDrawable
				&& ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap() != null
				&& ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().getWidth() == width) {
			return (ImageView) v;
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				ImageView found = image(((ViewGroup) v).getChildAt(i), width);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
