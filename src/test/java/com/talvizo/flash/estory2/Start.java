/*
 * Starts the app's main screen against a local content server and prints and saves what it shows.
 * Order matters here. The server starts and AppContent.useIp is set before Device.boot and before
 * the activity is built, so the first requests already go to the local port. The finally block
 * stops the server even when a step throws.
 */
package com.talvizo.flash.estory2;

import android.net.Uri;
import android.view.View;

import com.talvizo.stub.ContentServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher would, with Robolectric as the host: the content stand-in runs
 * on base_url's port and AppContent.useIp points the app's other hosts at it. Prints what the
 * main screen shows and writes it to target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN-w360dp-h640dp-hdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// base_url supplies the port the server listens on, and its host:port becomes useIp.
		Uri base = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url));
		ContentServer server = new ContentServer(ContentServer.FILES, base.getPort());
		try {
			AppContent.useIp = base.getHost() + ":" + base.getPort();
			Device.boot();
			Device.mountStorage();
			Device.network(true);
			MainView main = Robolectric.buildActivity(MainView.class).setup().get();
			// The first launch settles the ad slot and the tabs after three seconds.
			Device.idleFor(4000);
			// The decor view covers the whole window, so the description and the PNG include
			// everything that was drawn.
			View screen = main.getWindow().getDecorView();
			System.out.println("=== main screen ===");
			System.out.print(Device.describe(screen));
			System.out.println("=== written to " + Device.png(screen, "start").getAbsolutePath());
		} finally {
			server.stop();
		}
	}
}
