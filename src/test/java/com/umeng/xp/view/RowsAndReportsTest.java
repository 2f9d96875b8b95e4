/*
 * Opens the exchange list dialog on the host activity from XpTestBase, taps rows and their action
 * buttons, and checks what each tap leads to: a details dialog, a dial intent, a landing web view
 * or an activity in the host's own package. It then waits for the click reports to reach the
 * server and checks the fields of the first one. The second test stops the server before a
 * request, so that the listener is handed a failure.
 */
package com.umeng.xp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.talvizo.flash.estory2.Device;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.controller.XpListenersCenter;
import com.umeng.xp.res.ViewIdResolver;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** What a tap on a row does, what reaches the server, and a reply that fails. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RowsAndReportsTest extends XpTestBase {

	/**
	 * Robolectric removes each recorded activity start as it returns it, so each call sees the
	 * next intent, and null once none is left.
	 */
	private Intent started() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void tappingRowsShowsDetailsDialsBrowsesOrOpensAndReportsTheClick() throws Exception {
		ExchangeDataService service = new ExchangeDataService();
		service.slot_id = "slot-7";
		ExchangeListDialog.open(host, service, null);
		final ExchangeListDialog dialog = (ExchangeListDialog) ShadowDialog.getLatestDialog();
		// The dialog fills its adapter after it opens, so getView can only be called once the
		// adapter exists.
		Device.idleUntil(() -> dialog.adapter != null);

		// Positions 2, 4, 5 and 6 depend on the order of the apps the server returns. A plain tap
		// on row 2 must open an AppInfoDialog without a title bar.
		dialog.adapter.getView(2, null, dialog.listView).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof AppInfoDialog);
		assertTrue(ShadowDialog.getLatestDialog().getWindow().hasFeature(android.view.Window.FEATURE_NO_TITLE));
		// Closed before the next tap so it does not stay shown over the list. @After would also
		// dismiss it if an assertion failed first.
		ShadowDialog.getLatestDialog().dismiss();

		// Row 4 is tapped on its action button rather than on the row itself. For this row the
		// button dials a number instead of opening details.
		dialog.adapter.getView(4, null, dialog.listView).findViewById(ViewIdResolver.actionButton(host)).performClick();
		Intent dial = started();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4008001234", dial.getDataString());

		dialog.adapter.getView(5, null, dialog.listView).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof LandingWebViewDialog);
		ShadowDialog.getLatestDialog().dismiss();

		// The action button of row 6 must start an activity in the host's own package, so only the
		// component's package is compared.
		dialog.adapter.getView(6, null, dialog.listView).findViewById(ViewIdResolver.actionButton(host)).performClick();
		Intent own = started();
		assertEquals(host.getPackageName(), own.getComponent().getPackageName());

		// The reports arrive after the taps return, so the test waits for four reports with action
		// 1, one per tap above. reports compares values as strings, so the int 1 also matches a
		// stored "1".
		Device.idleUntil(() -> reports("action", 1).size() == 4);
		// get(0) is the earliest report, from the row-2 tap, which is why position must be 2.
		JSONObject click = reports("action", 1).get(0);
		assertEquals("slot-7", click.getString("slot_id"));
		// The session id must be the one the service holds, so the click is tied to the list
		// request that filled the dialog.
		assertEquals(service.sessionId, click.getString("session_id"));
		assertEquals(7, click.getInt("display_type"));
		assertEquals(2, click.getInt("position"));
		assertEquals("com.example.piano", click.getJSONArray("promoters").getJSONObject(0).getString("packageName"));
		assertEquals(host.getPackageName(), click.getString("app"));
	}

	@Test
	public void aFailedRequestGivesStatusZero() throws Exception {
		// Collects each status and list the listener is handed, so the test thread can check them
		// once the callback has run.
		final List<Object[]> got = new ArrayList<Object[]>();
		XpListenersCenter.ExchangeDataRequestListener record = (status, list) -> got.add(new Object[] { status, list });
		// With the server stopped the request cannot connect. That failure must reach the listener
		// as status 0 and a null list, not as an exception.
		server.stop();
		new ExchangeDataService().requestDataAsyn(host, record);
		// The callback comes later, so the test waits for exactly one call before it checks
		// anything.
		Device.idleUntil(() -> got.size() == 1);
		assertEquals(0, got.get(0)[0]);
		assertNull(got.get(0)[1]);
	}
}
