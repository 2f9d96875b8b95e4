/*
 * Opens each exchange view in one host activity against a local exchange server. The entry icon,
 * flipping banner, gallery and embedded list are bound to the host's slots and shown together; the
 * list, cloud, landing and app-details dialogs are then opened one at a time. Each step is printed
 * as a view tree and saved as a PNG. Each dialog is dismissed before the next opens, so
 * ShadowDialog.getLatestDialog() always gives the one just opened.
 */
package com.umeng.xp.example;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.talvizo.flash.estory2.Device;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.stub.ExchangeServer;
import com.umeng.xp.view.AppInfoDialog;
import com.umeng.xp.view.CloudDialog;
import com.umeng.xp.view.EmbededContainer;
import com.umeng.xp.view.ExchangeListDialog;
import com.umeng.xp.view.ExchangeViewManager;
import com.umeng.xp.view.GalleryView;
import com.umeng.xp.view.LandingWebViewDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The exchange-ad views in a plain host activity, run in Robolectric against the stand-in
 * exchange server (port 18767, ExchangeConstants.BASE_URL). Opens each view in turn, prints what
 * it shows and writes target/screens/xp-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class XpExample {

	/**
	 * Host layout shared by the views: its public fields are the slots the views are bound to, so
	 * tests can reach them directly.
	 */
	public static class HostActivity extends Activity {
		public ImageView entry;
		public LinearLayout banner;
		public FrameLayout gallery;
		public LinearLayout container;
		public ListView list;

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			LinearLayout root = new LinearLayout(this);
			root.setOrientation(LinearLayout.VERTICAL);
			root.setBackgroundColor(0xffffffff);
			entry = new ImageView(this);
			entry.setImageResource(android.R.drawable.star_big_on);
			root.addView(entry, new LinearLayout.LayoutParams(-2, -2));
			banner = new LinearLayout(this);
			root.addView(banner, new LinearLayout.LayoutParams(-1, -2));
			gallery = new FrameLayout(this);
			// 160 dp converted to pixels with the screen density; at the hdpi qualifier (density
			// 1.5) that is 240 px.
			root.addView(gallery, new LinearLayout.LayoutParams(-1, Math.round(160 * getResources().getDisplayMetrics().density)));
			// The list sits inside its own container as child 0; EmbededContainer adds its spinner
			// after it as child 1.
			container = new LinearLayout(this);
			list = new ListView(this);
			container.addView(list, new LinearLayout.LayoutParams(-1, -1));
			root.addView(container, new LinearLayout.LayoutParams(-1, -2));
			setContentView(root);
		}
	}

	@Test
	public void openEachView() throws Exception {
		ExchangeServer server = new ExchangeServer(ExchangeServer.FILES, 18767);
		try {
			HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
			Device.visible(host);
			View screen = host.getWindow().getDecorView();
			ExchangeViewManager manager = new ExchangeViewManager(host, new ExchangeDataService());
			manager.bindEntry(host.entry);
			// The banner goes into the empty banner row; the arguments 0, 0 and 60000 are passed
			// as they stand.
			manager.addBanner(host.banner, 0, 0, 60000);
			new GalleryView(host, host.gallery, new ExchangeDataService());
			new EmbededContainer(host, host.container, host.list, new ExchangeDataService(), null);
			show(screen, "host", 3000);

			// Passing null instead of rows makes the dialog load its rows from the server.
			ExchangeListDialog.open(host, new ExchangeDataService(), null);
			show(ShadowDialog.getLatestDialog(), "list");
			ShadowDialog.getLatestDialog().dismiss();

			new CloudDialog(host, server.base() + "files/page.html").show();
			show(ShadowDialog.getLatestDialog(), "cloud");
			ShadowDialog.getLatestDialog().dismiss();

			new LandingWebViewDialog(host, server.base() + "files/page.html").show();
			show(ShadowDialog.getLatestDialog(), "landing");
			ShadowDialog.getLatestDialog().dismiss();

			// The app-details dialog is left open at the end, so its screenshot is the last one
			// taken before the server stops.
			new AppInfoDialog(host, piano(server.base()), 7, 0, new ExchangeDataService(), android.R.style.Theme_Holo_Dialog_NoActionBar).show();
			show(ShadowDialog.getLatestDialog(), "app-info");
			System.out.println("=== reports received: " + server.reports.size());
		} finally {
			server.stop();
		}
	}

	/** One of the stand-in's apps, as a row of the list has it. */
	public static PromoterInfo piano(String base) {
		PromoterInfo app = new PromoterInfo();
		app.name = "宝宝钢琴";
		app.developer = "示例工作室";
		app.size = 2411724;
		app.description = "画面精致，声音逼真";
		app.iconUrl = base + "files/icon_3.png";
		app.packageName = "com.example.piano";
		app.sourceId = "s05";
		app.url = base + "files/app.apk";
		return app;
	}

	/**
	 * Describes the dialog's own window rather than the host behind it, after waiting 2000 ms.
	 */
	private static void show(Dialog dialog, String name) throws Exception {
		show(dialog.getWindow().getDecorView(), name, 2000);
	}

	private static void show(View screen, String name, long ms) throws Exception {
		Device.show(ms);
		System.out.println("=== " + name);
		System.out.print(Device.describe(screen));
		System.out.println("=== written to " + Device.png(screen, "xp-" + name));
	}
}
