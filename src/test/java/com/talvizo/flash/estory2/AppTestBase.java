/*
 * Gives every app test the same starting device and server. Before each test it reads the host and
 * port of R.string.base_url, starts a ContentServer on that port serving ContentServer.FILES,
 * points AppContent.useIp at it, and readies the ad fill, storage and Wi-Fi. After each test it
 * stops the server. Subclasses set preferences or online config first and call launch() last. The
 * other helpers read dialogs, started intents and tab activities through Robolectric shadows.
 */
package com.talvizo.flash.estory2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.aduu.sdk.AduuAdService;
import com.talvizo.stub.ContentServer;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A device with storage and Wi-Fi, the content stand-in on base_url's port and the app's other
 * hosts pointed at it, as the start has them.
 */
public abstract class AppTestBase {
	protected ContentServer server;
	protected Context app;

	@Before
	public void setUpDevice() throws Exception {
		app = RuntimeEnvironment.getApplication();
		Uri base = Uri.parse(app.getString(R.string.base_url));
		// The server must listen on base_url's own port, or requests the app builds from that
		// string would miss it.
		server = new ContentServer(ContentServer.FILES, base.getPort());
		AppContent.useIp = base.getHost() + ":" + base.getPort();
		AduuAdService.setFill(true);
		// boot must run before any activity is built, because the tabs' launches need the sandbox
		// flag already off.
		Device.boot();
		Device.mountStorage();
		Device.network(true);
		// Not the first launch, so the ad slot and the tabs settle at once.
		app.getSharedPreferences("talvizo", Context.MODE_PRIVATE).edit().putBoolean("hasConfig", true).commit();
	}

	@After
	public void stopServer() {
		// Frees the port for the next test's server.
		server.stop();
	}

	protected MainView launch() {
		// setup() runs create, start, postCreate, resume and visible in order, so the MainView it
		// returns already has its tabs and ad slot.
		return Robolectric.buildActivity(MainView.class).setup().get();
	}

	protected void prefs(String key, boolean value) {
		// commit writes synchronously, so the next launch or pref() read sees the value.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean(key, value).commit();
	}

	protected boolean pref(String key) {
		// An absent key reads as false, the same as a stored false.
		return PreferenceManager.getDefaultSharedPreferences(app).getBoolean(key, false);
	}

	protected static void onlineConfig(String key, String value) {
		// Writes into MobclickAgent.CONFIG_PREFS, so later reads of the online config see the
		// value with no network involved.
		RuntimeEnvironment.getApplication().getSharedPreferences(MobclickAgent.CONFIG_PREFS,
				Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	protected static AlertDialog latestDialog() {
		// Gives the last AlertDialog built; tests read it right after the action that raised it.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Taps a dialog button; the dialog handles it through the main looper. */
	protected static void click(AlertDialog d, int which) {
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static CharSequence message(AlertDialog d) {
		return shadowOf(d).getMessage();
	}

	protected Intent nextStarted() {
		// Each call takes one intent off the app's queue of started activities, so a second call
		// gives the next one, or null.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@SuppressWarnings("deprecation")
	protected static Activity tab(MainView main, String id) {
		return main.getLocalActivityManager().getActivity(id);
	}
}
