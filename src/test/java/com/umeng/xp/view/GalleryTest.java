/*
 * Tests the picture gallery. A progress view shows until data arrives, and there is one dot per
 * picture with the current one lit. The gallery advances by itself but pauses while touched, and a
 * tap opens the landing page and reports. Its scroll thread stops with the host. When nothing
 * loads an error view shows, and at most ten pictures are kept.
 */
package com.umeng.xp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.talvizo.flash.estory2.Device;
import com.umeng.common.ResourceFinder;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.controller.ScrollThread;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The gallery of pictures with its dots. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest extends XpTestBase {

	/**
	 * Returns the index of the dot showing the selected drawable, or -1 when none does.
	 */
	private int lit(GalleryView gallery) {
		int selected = ResourceFinder.getInstance(host).drawable("umeng_xp_point_selected");
		for (int i = 0; i < gallery.pointViews.size(); i++) {
			if (shadowOf(gallery.pointViews.get(i).getDrawable()).getCreatedFromResId() == selected) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void picturesLoopWithTheirDotsAdvanceByThemselvesUnlessTouchedAndOpenOnTap() throws Exception {
		final GalleryView gallery = new GalleryView(host, host.gallery, new ExchangeDataService());
		View progress = host.findViewById(ResourceFinder.getInstance(host).id("umeng_xp_gallery_progress"));
		assertEquals(View.VISIBLE, progress.getVisibility());
		Device.idleUntil(() -> gallery.pointViews != null);
		assertEquals(View.GONE, progress.getVisibility());
		assertEquals(2, gallery.promoters.size());
		assertEquals(2, gallery.pointViews.size());
		assertEquals(0, lit(gallery));
		Device.idleUntil(() -> reports("platform", 3).size() >= 1);

		// the auto-advance comes a few seconds on
		Device.idleUntil(() -> lit(gallery) == 1);
		// currentPosition can run past the picture count as the gallery loops; wrapPosition brings
		// it back into range, here to 1.
		assertEquals(1, gallery.wrapPosition(gallery.currentPosition));

		UGallery view = (UGallery) host.findViewById(ResourceFinder.getInstance(host).id("umeng_xp_gallery"));
		long t = SystemClock.uptimeMillis();
		// A finger held down stops the advance, so after 5000 ms the position is unchanged; the
		// cancel event releases it.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(view.isTouch());
		int held = gallery.currentPosition;
		Device.show(5000);
		assertEquals(held, gallery.currentPosition);
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_CANCEL, 10, 10, 0));

		// 500 is a position far past the two pictures, as a looping gallery produces. The click
		// still opens the landing dialog and sends a display_type 43 report.
		new GalleryItemClickListener(gallery).onItemClick(view, null, 500, 0);
		assertTrue(ShadowDialog.getLatestDialog() instanceof LandingWebViewDialog);
		Device.idleUntil(() -> reports("display_type", 43).size() == 1);

		// once the host screen is closed, the timer's last tick starts no other
		host.finish();
		// Once the last thread has ended, no new one is created in its place.
		ScrollThread last = gallery.scrollThread;
		Device.idleUntil(() -> !last.isAlive());
		Device.show(100);
		assertSame(last, gallery.scrollThread);
	}

	@Test
	public void withoutPicturesTheErrorViewShowsAndAtMostTenAreKept() throws Exception {
		// With the server stopped, the first gallery gets no data and shows its error view.
		server.stop();
		GalleryView none = new GalleryView(host, host.gallery, new ExchangeDataService());
		Device.idleUntil(() -> none.errorView.getVisibility() == View.VISIBLE);

		GalleryView many = new GalleryView(host, host.gallery, new ExchangeDataService());
		List<PromoterInfo> pictures = new ArrayList<PromoterInfo>();
		for (int i = 0; i < 13; i++) {
			PromoterInfo p = new PromoterInfo();
			p.type = i == 0 ? 0 : 1;
			p.imageUrl = "http://127.0.0.1:18767/files/gallery_1.png";
			pictures.add(p);
		}
		// Thirteen pictures fed straight to the listener are cut to ten, and the tenth dot is
		// visible.
		new GalleryDataListener(many).dataReceived(1, pictures);
		assertEquals(10, many.promoters.size());
		assertEquals(10, many.pointViews.size());
		ImageView dot = many.pointViews.get(9);
		assertEquals(View.VISIBLE, dot.getVisibility());
	}
}
