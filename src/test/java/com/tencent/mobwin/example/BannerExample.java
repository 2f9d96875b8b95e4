/*
 * Runs the banner inside a simple host activity against a local ad server and shows three ads one
 * after another, printing each view tree and writing a screenshot. The server is told which ad to
 * serve before each step, and the main looper is moved on between steps so the banner asks again.
 * The server is stopped in finally so its port is free for the next run, even when a step throws.
 */
package com.tencent.mobwin.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvizo.flash.estory2.Device;
import com.tencent.mobwin.core.BannerAdView;
import com.tencent.mobwin.stub.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The MobWIN banner in a plain host activity, run in Robolectric against the stand-in ad server
 * (port 18766, the manifest's MOBWIN_SERVER). Prints what the banner shows for each kind of ad
 * and writes target/screens/banner-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannerExample {

	public static class HostActivity extends Activity {
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// A vertical layout with a title on top and the banner below it, at full width and
			// wrapped height (-1 and -2).
			LinearLayout root = new LinearLayout(this);
			root.setOrientation(LinearLayout.VERTICAL);
			TextView title = new TextView(this);
			title.setText("MobWIN banner example");
			root.addView(title);
			root.addView(new BannerAdView(this), new LinearLayout.LayoutParams(-1, -2));
			setContentView(root);
		}
	}

	@Test
	public void showBanners() throws Exception {
		AdServer server = new AdServer(AdServer.FILES, 18766);
		try {
			Device.mountStorage();
			server.serveOnly(101);
			HostActivity host = Robolectric.buildActivity(HostActivity.class).setup().get();
			View screen = host.getWindow().getDecorView();
			show(screen, "words", 1500);
			server.serveOnly(102);
			// 31 seconds of looper time pass so the banner requests again and picks up ad 102; the
			// same is done for ad 103.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
			show(screen, "picture", 3000);
			server.serveOnly(103);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
			show(screen, "icon", 3000);
			System.out.println("=== requests: " + server.requests.size() + ", files: " + server.downloads);
		} finally {
			server.stop();
		}
	}

	/**
	 * Gives the app ms milliseconds through Device.show before describing the screen, then prints
	 * the view tree and the path Device.png reports.
	 */
	private static void show(View screen, String name, long ms) throws Exception {
		Device.show(ms);
		System.out.println("=== banner: " + name);
		System.out.print(Device.describe(screen));
		System.out.println("=== written to " + Device.png(screen, "banner-" + name));
	}
}
