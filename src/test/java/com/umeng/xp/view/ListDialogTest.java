/*
 * Tests the list dialog. It shows the first page of rows and appends pages on flings until the
 * server has none left, then offers a back-to-top footer and reports each page. It closes by
 * button or back key, shows only a toast when offline, and takes given rows without asking the
 * server. Three kinds of entry from ExchangeViewManager open it. isListShowing() is a static flag
 * that follows whether the dialog is open.
 */
package com.umeng.xp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.talvizo.flash.estory2.Device;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.controller.ExchangeDataService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The list dialog: its rows and their buttons, paging to the end, closing, and its entries. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListDialogTest extends XpTestBase {

	/**
	 * Opens the dialog with no given rows and waits until its adapter exists, that is, until the
	 * first page has loaded.
	 */
	private ExchangeListDialog open(ExchangeDataService service) throws Exception {
		ExchangeListDialog.open(host, service, null);
		final ExchangeListDialog dialog = (ExchangeListDialog) ShadowDialog.getLatestDialog();
		Device.idleUntil(() -> dialog.adapter != null);
		return dialog;
	}

	@Test
	public void rowsShowThenPagesAppendUntilTheEndWhichOffersBackToTop() throws Exception {
		ExchangeDataService service = new ExchangeDataService();
		ExchangeListDialog.open(host, service, null);
		final ExchangeListDialog dialog = (ExchangeListDialog) ShadowDialog.getLatestDialog();
		assertTrue(ExchangeListDialog.isListShowing());
		Device.idleUntil(() -> dialog.adapter != null);

		// page 1 without its two gallery pictures
		assertEquals(10, dialog.adapter.getCount());
		PromoterInfo piano = dialog.adapter.getItem(2);
		assertEquals("宝宝钢琴", piano.subtitle);
		// The piano row built straight from the adapter gives its texts in view order, including
		// its name, description and size.
		View row = dialog.adapter.getView(2, null, dialog.listView);
		assertEquals(List.of("下载", "宝宝钢琴", "下载", "画面精致，声音逼真", "2.3 MB"), Device.texts(row));
		View button = row.findViewById(com.umeng.xp.res.ViewIdResolver.actionButton(host));
		assertEquals(com.umeng.xp.res.DrawableResolver.downloadButton(host),
				shadowOf(button.getBackground()).getCreatedFromResId());
		// Rows with other actions label their button differently: "拨打" (call) at 4, "打开" (open) at
		// 6, and "免费下载" (free download) as the third text at 3.
		View dial = dialog.adapter.getView(4, null, dialog.listView);
		assertEquals("拨打", Device.texts(dial).get(0));
		assertEquals("打开", Device.texts(dialog.adapter.getView(6, null, dialog.listView)).get(0));
		assertEquals("免费下载", Device.texts(dialog.adapter.getView(3, null, dialog.listView)).get(2));

		// The second page takes the count from 10 to 16. Its request asks for page "2" and carries
		// the service's sessionId.
		flingToEnd(dialog.listView);
		Device.idleUntil(() -> dialog.adapter.getCount() == 16);
		assertEquals("2", server.pageRequests.get(server.pageRequests.size() - 1).get("page"));
		assertEquals(service.sessionId, server.pageRequests.get(1).get("session_id"));
		// With no third page, the footer turns to "回到顶部" (back to top) and the count stays 16;
		// clicking the footer scrolls back to the first row.
		flingToEnd(dialog.listView);
		Device.idleUntil(() -> "回到顶部".equals(dialog.footerText.getText().toString()));
		assertEquals(16, dialog.adapter.getCount());
		dialog.footerView.performClick();
		Device.idleUntil(() -> dialog.listView.getFirstVisiblePosition() == 0);
		// One type 7 report is sent per page, listing 10 and 6 promoters under page_number 5 and
		// 6.
		Device.idleUntil(() -> reports("type", 7).size() == 2);
		assertEquals(10, reports("page_number", 5).get(0).getJSONArray("promoters").length());
		assertEquals(6, reports("page_number", 6).get(0).getJSONArray("promoters").length());

		dialog.findViewById(com.umeng.xp.res.ViewIdResolver.closeButton(host)).performClick();
		Device.idleUntil(() -> !dialog.isShowing());
		assertFalse(ExchangeListDialog.isListShowing());
	}

	@Test
	public void backClosesItAndOfflineOnlyANoticeShows() throws Exception {
		final ExchangeListDialog dialog = open(new ExchangeDataService());
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		Device.idleUntil(() -> !dialog.isShowing());

		// When offline, opening shows the "网络不可用" (network unavailable) toast and no dialog.
		Device.offline();
		ExchangeListDialog.open(host, new ExchangeDataService(), null);
		assertEquals("网络不可用", ShadowToast.getTextOfLatestToast());
		assertFalse(ExchangeListDialog.isListShowing());
	}

	@Test
	public void givenRowsShowAtOnceWithoutTypeOneOrRepeatedPackages() throws Exception {
		ExchangeDataService service = new ExchangeDataService();
		service.sessionId = "kept";
		List<PromoterInfo> given = new ArrayList<PromoterInfo>();
		for (String[] p : new String[][] { { "1", "a.pic" }, { "0", "b.app" }, { "0", "c.app" } }) {
			PromoterInfo info = new PromoterInfo();
			info.type = Integer.parseInt(p[0]);
			info.packageName = p[1];
			info.subtitle = p[1];
			info.url = "http://127.0.0.1:18767/files/app.apk";
			given.add(info);
		}
		// Given rows are filtered at once: the type 1 row is dropped, leaving 2 in their order,
		// and no page is requested.
		ExchangeListDialog.open(host, service, given);
		ExchangeListDialog dialog = (ExchangeListDialog) ShadowDialog.getLatestDialog();
		assertEquals(2, dialog.adapter.getCount());
		assertEquals("b.app", dialog.adapter.getItem(0).packageName);
		Device.show(800);
		assertTrue(server.pageRequests.isEmpty());

		List<PromoterInfo> again = new ArrayList<PromoterInfo>(given.subList(1, 3));
		// Rows whose packages are already in the dialog are filtered out, so passing the two shown
		// rows again gives an empty list.
		assertTrue(ExchangeListDialog.filterItems(dialog, again).isEmpty());
	}

	@Test
	public void theEntriesOpenTheList() throws Exception {
		ExchangeViewManager manager = new ExchangeViewManager(host, new ExchangeDataService());
		// The entry stays hidden until data arrives, then shows. Its click opens the list with its
		// 10 rows already there, with no wait.
		manager.bindEntry(host.entry);
		assertEquals(View.GONE, host.entry.getVisibility());
		Device.idleUntil(() -> host.entry.getVisibility() == View.VISIBLE);
		host.entry.performClick();
		ExchangeListDialog fromEntry = (ExchangeListDialog) ShadowDialog.getLatestDialog();
		assertEquals(10, fromEntry.adapter.getCount());
		fromEntry.dismiss();

		ImageView direct = new ImageView(host);
		// The direct entry gets its click listener only once data has arrived.
		manager.bindDirectEntry(direct);
		assertFalse(direct.hasOnClickListeners());
		Device.idleUntil(direct::hasOnClickListeners);
		direct.performClick();
		assertTrue(ExchangeListDialog.isListShowing());
		ShadowDialog.getLatestDialog().dismiss();

		RelativeLayout bottom = new RelativeLayout(host);
		// The landing icon is added as the one child of the given layout, and clicking it opens
		// the list.
		manager.addLandingIcon(bottom);
		Device.idleUntil(() -> bottom.getChildCount() == 1);
		bottom.getChildAt(0).performClick();
		assertTrue(ExchangeListDialog.isListShowing());
	}
}
