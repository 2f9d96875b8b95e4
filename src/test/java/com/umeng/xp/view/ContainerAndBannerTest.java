/*
 * Tests the list container embedded in the host and the flipping text banner. The container shows
 * a spinner until its first page arrives, sizes itself to its rows and pages on to the end. The
 * banner's links are styled, open a landing page, report clicks and disappear after a time. Views
 * are bound into the base class's host slots, and results are read from the rows, the views'
 * fields and the reports the server received.
 */
package com.umeng.xp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.talvizo.flash.estory2.Device;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.controller.ExchangeDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The container embedded in the host's list, and the banner of flipping text links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ContainerAndBannerTest extends XpTestBase {

	@Test
	public void theContainerShowsRowsAtItsHeightAndPagesToTheEnd() throws Exception {
		ExchangeDataService service = new ExchangeDataService();
		final EmbededContainer container = new EmbededContainer(host, host.container, host.list, service, null);
		// EmbededContainer adds this spinner beside the host's list, which stays child 0.
		ProgressBar spinner = (ProgressBar) host.container.getChildAt(1);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		Device.idleUntil(() -> container.adapter != null);
		assertEquals(View.GONE, spinner.getVisibility());
		assertEquals(8, service.layoutType);
		assertEquals(12, container.adapter.getCount());
		assertTrue(container.loadingText.getText().toString().startsWith("更新于:"));
		// five rows of 64 dp and a divider, at 1.5 px a dp
		assertEquals(488, host.container.getLayoutParams().height);
		Device.show(100);
		// Each row is 64 dp, which is 96 px at the hdpi density of 1.5.
		assertEquals(96, host.list.getChildAt(0).getHeight());

		// The first fling loads a second page, taking the count from 12 to 18 rows. The second
		// fling finds no more, and the footer turns to "回到顶部" (back to top).
		flingToEnd(host.list);
		Device.idleUntil(() -> container.adapter.getCount() == 18);
		flingToEnd(host.list);
		Device.idleUntil(() -> "回到顶部".equals(container.loadingText.getText().toString()));
		Device.idleUntil(() -> reports("display_type", 8).size() == 1 && reports("ad_type", 8).size() == 1);
		// The ad_type 8 report lists six promoters, as many as the second page added (18 − 12).
		assertEquals(6, reports("ad_type", 8).get(0).getJSONArray("promoters").length());
	}

	@Test
	public void theBannerFlipsColouredLinksThatOpenTheirPageAndHidesAfterItsTime() throws Exception {
		ExchangeViewManager manager = new ExchangeViewManager(host, new ExchangeDataService());
		// The last argument, 20000, is the time after which this test expects the banner to hide.
		manager.addBanner(host.banner, 5, 0, 20000);
		Device.idleUntil(() -> host.banner.getChildCount() == 1);
		ViewFlipper flipper = (ViewFlipper) host.banner.getChildAt(0);
		final TextView title = (TextView) flipper.getChildAt(0);
		assertEquals("儿童故事大全，点击查看", title.getText().toString());
		// The span on the first character is the link. Its draw state gives the colour, and the
		// title's size is 12 pt converted to pixels.
		TextLinkSpan link = ((Spanned) title.getText()).getSpans(0, 1, TextLinkSpan.class)[0];
		TextPaint paint = new TextPaint();
		link.updateDrawState(paint);
		assertEquals(0xffd32f2f, paint.getColor());
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 12, host.getResources().getDisplayMetrics()),
				title.getTextSize(), 0.01);
		assertTrue(flipper.isFlipping());
		assertEquals("宝宝学英语，每天五分钟", ((TextView) flipper.getChildAt(1)).getText().toString());

		// Clicking the link opens the landing dialog and sends an action 1 report for the row with
		// sourceId s03.
		link.onClick(title);
		assertTrue(ShadowDialog.getLatestDialog() instanceof LandingWebViewDialog);
		Device.idleUntil(() -> reports("action", 1).size() == 1 && reports("display_type", 5).size() >= 1);
		assertEquals("s03", reports("action", 1).get(0).getJSONArray("promoters").getJSONObject(0).getString("sourceId"));

		Device.idleUntil(() -> flipper.getDisplayedChild() == 1);
		Device.idleUntil(() -> host.banner.getVisibility() == View.GONE);
	}

	@Test
	public void aFontSizeOutsideTheTableIsTakenAsPointsOrLeftAtTheDefault() throws Exception {
		// The server is stopped so that only the rows given below reach the banner.
		server.stop();
		FlipTextBanner banner = new FlipTextBanner(host, host.banner, 5, 0, new ExchangeDataService());
		List<PromoterInfo> links = new ArrayList<PromoterInfo>();
		// "13" has no unit and is read as points, while "12pt" is not applied and leaves the
		// default size, measured from a fresh TextView.
		for (String size : new String[] { "13", "12pt" }) {
			PromoterInfo p = new PromoterInfo();
			p.type = 2;
			p.text = "link " + size;
			p.subtitle = "s";
			p.url = "http://127.0.0.1:18767/files/page.html";
			p.fontSize = size;
			links.add(p);
		}
		float normal = new TextView(host).getTextSize();
		new ExchangeDataCallback(banner).dataReceived(1, links);
		ViewFlipper flipper = (ViewFlipper) host.banner.getChildAt(0);
		assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PT, 13, host.getResources().getDisplayMetrics()),
				((TextView) flipper.getChildAt(0)).getTextSize(), 0.01);
		assertEquals(normal, ((TextView) flipper.getChildAt(1)).getTextSize(), 0.01);
		Device.show(100);
	}
}
