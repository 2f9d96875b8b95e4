/*
 * Gives each banner test a fresh first run. Before each test it starts the ad server on port
 * 18766, mounts storage, and clears BannerAdView's static flags and settings and the picture
 * cache, which would otherwise carry over between tests in one process. launch builds a host
 * activity and records its controller, so the @After can pause, stop and destroy every host before
 * stopping the server. showing combines serveOnly, launch and a wait until the requested ad is
 * shown and clickable.
 */
package com.tencent.mobwin.core;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.talvizo.flash.estory2.Device;
import com.tencent.mobwin.example.BannerExample;
import com.tencent.mobwin.stub.AdServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A host activity with a BannerAdView, the stand-in ad server on the manifest's port and a
 * device with storage; each test is a fresh first run.
 */
public abstract class BannerTestBase {
	protected AdServer server;

	@Before
	public void startServer() throws Exception {
		server = new AdServer(AdServer.FILES, 18766);
		Device.mountStorage();
		BannerAdView.reported = false;
		BannerAdView.downloading = false;
		BannerAdView.guid = "";
		BannerAdView.settings.sysSettings = null;
		BannerAdView.settings.appSettings = null;
		PictureManager.getInstance().getBitmapCache().clear();
	}

	/**
	 * Every controller a test launches is kept here so teardown can take each through pause, stop
	 * and destroy in launch order.
	 */
	private final List<ActivityController<?>> hosts = new ArrayList<ActivityController<?>>();

	@After
	public void stopServer() {
		for (ActivityController<?> host : hosts) {
			host.pause().stop().destroy();
		}
		server.stop();
	}

	protected BannerAdView launch() {
		ActivityController<BannerExample.HostActivity> controller = Robolectric
				.buildActivity(BannerExample.HostActivity.class).setup();
		hosts.add(controller);
		BannerExample.HostActivity host = controller.get();
		// The banner is found by position: the second child of the first child of the content
		// frame. A different BannerExample layout breaks this cast.
		return (BannerAdView) ((ViewGroup) ((ViewGroup) host.findViewById(android.R.id.content)).getChildAt(0))
				.getChildAt(1);
	}

	/** Lets the refresh interval pass, so the banner asks for its next ad. */
	protected static void nextAd() {
		// Advances the main looper by 31 seconds of virtual time, running every task that falls
		// due in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
	}

	/** Shows the ad with this id, with taps working again once its animation has run. */
	protected BannerAdView showing(int adId) throws Exception {
		server.serveOnly(adId);
		final BannerAdView banner = launch();
		// The wait includes hasOnClickListeners, so a returned banner already accepts the taps
		// that ClickTest performs.
		Device.idleUntil(() -> banner.currentAdData != null && banner.currentAdData.adInfo.ad_id == adId
				&& banner.currentAdView != null && banner.hasOnClickListeners());
		return banner;
	}
}
