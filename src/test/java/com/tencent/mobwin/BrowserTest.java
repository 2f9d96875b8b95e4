/*
 * Opens MobinWINBrowserActivity from an intent whose EFFECTIVE_TYPE extra picks the mode. In _WWW
 * mode it loads ADINFO's ad_link in one WebView with back, forward, reload, open-outside and close
 * controls. In _ALBUM mode it fills a ViewFlipper with one WebView per URL extra, flips pages on
 * quick horizontal swipes and moves a three-dot indicator to match. The tests feed page-engine
 * callbacks and touch events by hand, and idle the main looper after each touch so posted work
 * runs before the asserts. The @Before resets static first-launch state so every test is a first
 * launch.
 */
package com.tencent.mobwin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import MileRio.ADInfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.Arrays;

/** The in-app browser: a link with its buttons, and an album of pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrowserTest {
	private static final String PAGE = "http://127.0.0.1:18766/page/";

	@Before
	public void firstLaunch() {
		// Both flags are static and would otherwise keep the state left by whichever test ran
		// earlier.
		MobinWINBrowserActivity.sInitialized = false;
		MobinWINBrowserActivity.sFirstLaunch = true;
	}

	private static MobinWINBrowserActivity open(Intent intent) {
		// setClass fills in the component, so Robolectric can build the activity while keeping the
		// caller's extras.
		intent.setClass(RuntimeEnvironment.getApplication(), MobinWINBrowserActivity.class);
		return Robolectric.buildActivity(MobinWINBrowserActivity.class, intent).setup().get();
	}

	private static void touch(View v, int action, float x, long downTime, long time) {
		// MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. With y fixed
		// at 100, every stroke is horizontal, and the two times let the activity judge a gesture's
		// speed.
		v.onTouchEvent(MotionEvent.obtain(downTime, time, action, x, 100, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void aLinkLoadsWithBackForwardReloadOutsideAndClose() throws Exception {
		ADInfo ad = new ADInfo();
		ad.ad_link = PAGE + "index.html";
		MobinWINBrowserActivity browser = open(new Intent().putExtra("EFFECTIVE_TYPE", "_WWW").putExtra("ADINFO", ad));
		ShadowWebView web = shadowOf(browser.webView);
		assertEquals(PAGE + "index.html", web.getLastLoadedUrl());
		loaded(browser, PAGE + "index.html");
		assertEquals(Arrays.asList(PAGE + "index.html"), browser.history);
		assertEquals(View.GONE, browser.progressBar.getVisibility());
		// Only one page has loaded, so there is nothing to go back to.
		assertFalse(browser.backButton.isEnabled());

		// The override call models a link tapped in the page. ShadowWebView keeps no real history,
		// so the two pushed entries are what give canGoBack and canGoForward something to work on.
		web.getWebViewClient().shouldOverrideUrlLoading(browser.webView, PAGE + "next.html");
		web.pushEntryToHistory(PAGE + "index.html");
		web.pushEntryToHistory(PAGE + "next.html");
		loaded(browser, PAGE + "next.html");
		assertEquals(PAGE + "next.html", browser.currentUrl);
		assertTrue(browser.backButton.isEnabled());
		browser.backButton.performClick();
		assertEquals(1, web.getGoBackInvocations());
		// After goBack, the shadow's history index has moved back one entry, so forward becomes
		// available.
		assertTrue(browser.webView.canGoForward());
		browser.forwardButton.performClick();
		assertEquals(1, web.getGoForwardInvocations());

		// The buttons are found by their visible Chinese labels.
		click(browser, "刷新");
		assertEquals(1, web.getReloadInvocations());
		click(browser, "浏览器打开");
		Intent outside = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, outside.getAction());
		// The open-outside intent carries the WebView's current URL.
		assertEquals(browser.webView.getUrl(), outside.getDataString());

		// A touch-down attaches the close button to rootLayout. The release starts its hiding on a
		// timer, so the loop sleeps in real time and idles the looper for up to 8 seconds until
		// the button is detached.
		long down = SystemClock.uptimeMillis();
		touch(browser.webView, MotionEvent.ACTION_DOWN, 100, down, down);
		assertSame(browser.rootLayout, browser.closeButton.getParent());
		touch(browser.webView, MotionEvent.ACTION_UP, 100, down, down + 50);
		for (long end = System.currentTimeMillis() + 8000; browser.closeButton.getParent() != null
				&& System.currentTimeMillis() < end;) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertNull(browser.closeButton.getParent());
		// Two quick 100 px strokes, one each way, leave the activity running; only the close
		// button's click finishes it.
		touch(browser.webView, MotionEvent.ACTION_DOWN, 100, down, down + 5100);
		touch(browser.webView, MotionEvent.ACTION_UP, 200, down, down + 5200);
		touch(browser.webView, MotionEvent.ACTION_DOWN, 200, down, down + 5300);
		touch(browser.webView, MotionEvent.ACTION_UP, 100, down, down + 5400);
		assertFalse(browser.isFinishing());
		browser.closeButton.performClick();
		assertTrue(browser.isFinishing());
	}

	/** The page engine's part: the page started and finished loading. */
	private static void loaded(MobinWINBrowserActivity browser, String url) {
		// The started and finished callbacks come in the order a WebView would send them, since
		// this WebView loads nothing itself.
		shadowOf(browser.webView).getWebViewClient().onPageStarted(browser.webView, url, null);
		shadowOf(browser.webView).getWebViewClient().onPageFinished(browser.webView, url);
	}

	private static void click(MobinWINBrowserActivity browser, String text) {
		ArrayList<View> found = new ArrayList<View>();
		// The first matching view is clicked; if no view carries the text, get(0) throws.
		browser.rootLayout.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
	}

	@Test
	public void anAlbumFlipsItsPagesWithQuickSwipesAndItsIndicatorFollows() {
		MobinWINBrowserActivity album = open(new Intent().putExtra("EFFECTIVE_TYPE", "_ALBUM")
				.putStringArrayListExtra("URL", new ArrayList<String>(Arrays.asList(PAGE + "a1.html",
						PAGE + "a2.html", PAGE + "a3.html"))));
		// Three URLs give three WebView children, each loaded with its own URL, and the indicator
		// starts on dot 0.
		assertEquals(3, album.viewFlipper.getChildCount());
		assertEquals(PAGE + "a2.html", shadowOf((android.webkit.WebView) album.viewFlipper.getChildAt(1)).getLastLoadedUrl());
		assertEquals(0, litDot(album));
		View page = album.viewFlipper.getCurrentView();

		long t = SystemClock.uptimeMillis();
		// A 100 px stroke from x 300 to 200 within 250 ms flips to page 1.
		touch(page, MotionEvent.ACTION_DOWN, 300, t, t);
		touch(page, MotionEvent.ACTION_UP, 200, t, t + 250);
		assertEquals(1, album.albumIndex);
		assertEquals(1, album.viewFlipper.getDisplayedChild());
		assertEquals(1, litDot(album));

		// too slow: no flip
		touch(page, MotionEvent.ACTION_DOWN, 300, t, t + 1000);
		// The same 100 px now takes 500 ms, so the index stays at 1.
		touch(page, MotionEvent.ACTION_UP, 200, t + 1000, t + 1500);
		assertEquals(1, album.albumIndex);

		// Two strokes from 100 to 200, each within 100 ms, end on index 2 with the third dot lit.
		touch(page, MotionEvent.ACTION_DOWN, 100, t, t + 2000);
		touch(page, MotionEvent.ACTION_UP, 200, t + 2000, t + 2100);
		touch(page, MotionEvent.ACTION_DOWN, 100, t, t + 3000);
		touch(page, MotionEvent.ACTION_UP, 200, t + 3000, t + 3100);
		assertEquals(2, album.albumIndex);
		assertEquals(2, litDot(album));
	}

	/** Which of the indicator's three dots is lit (blue, to show on the white page). */
	private static int litDot(MobinWINBrowserActivity album) {
		// Each dot is sampled at the centre of its sixth of the width: a 60 px bitmap is sampled
		// at x 10, 30 and 50. The method returns -1 when no sample has the lit colour.
		Bitmap dots = ((BitmapDrawable) album.indicatorView.getDrawable()).getBitmap();
		for (int i = 0; i < 3; i++) {
			if (dots.getPixel(dots.getWidth() * (2 * i + 1) / 6, dots.getHeight() / 2) == 0xff1e90ff) {
				return i;
			}
		}
		return -1;
	}
}
