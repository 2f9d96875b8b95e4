/*
 * Gives each view test the same setup. Before each test it starts the exchange server on port
 * 18767 with its files, turns the device network on, grants the network-state permission, and
 * brings a host activity through its Robolectric lifecycle until it is visible. After each test it
 * dismisses every dialog still showing, destroys the activity and stops the server. Subclasses use
 * host and server directly, call flingToEnd to act out a fling that ends on the last row, and call
 * reports to filter what the server recorded.
 */
package com.umeng.xp.view;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ListView;

import com.talvizo.flash.estory2.Device;
import com.umeng.xp.example.XpExample;
import com.umeng.xp.stub.ExchangeServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The stand-in exchange server on its port and a host activity, as the example has them. */
public abstract class XpTestBase {
	protected ExchangeServer server;
	protected XpExample.HostActivity host;
	private ActivityController<XpExample.HostActivity> controller;

	@Before
	public void startServer() throws Exception {
		// The port is fixed, so each test's server must be stopped in @After before the next test
		// starts one.
		server = new ExchangeServer(ExchangeServer.FILES, 18767);
		Device.network(true);
		// granted at install, as the manifest asks
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE);
		// setup() runs create, start, postCreate, resume and visible in turn, so host is fully
		// resumed when a test begins.
		controller = Robolectric.buildActivity(XpExample.HostActivity.class).setup();
		host = controller.get();
		Device.visible(host);
	}

	@After
	public void stopServer() {
		// Dialogs still open are dismissed before their activity is destroyed. Teardown runs in
		// order: dialogs, then the activity, then the server.
		for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
			if (d.isShowing()) {
				d.dismiss();
			}
		}
		controller.pause().stop().destroy();
		server.stop();
	}

	/** The user's fling ends at the last row: the list's scroll listener is told it is idle. */
	protected static void flingToEnd(ListView list) {
		// Selecting the last row moves the list there. The 16 ms idle lets the main looper run the
		// work the selection posts, about one frame.
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
		// setSelection does not itself report a change in scroll state, so the listener is read
		// from the private AbsListView field and called directly. If no listener was set, nothing
		// happens.
		AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
		if (listener != null) {
			listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		}
	}

	/** The reports with this field value. */
	protected List<JSONObject> reports(String field, Object value) {
		List<JSONObject> found = new ArrayList<JSONObject>();
		// Iterates under the list's own lock, so nothing that also takes that lock can add to the
		// list during the loop.
		synchronized (server.reports) {
			for (JSONObject r : server.reports) {
				// Both sides go through String.valueOf, so 1 matches a field that holds 1 or "1".
				// A missing field (opt gives null) matches only the value "null".
				if (String.valueOf(value).equals(String.valueOf(r.opt(field)))) {
					found.add(r);
				}
			}
		}
		return found;
	}
}
