/*
 * Sets up and drives the emulated device from the test side. Static methods mount storage, choose
 * Wi-Fi, mobile or no network, and disable a platform flag the tabs would trip on. They also run
 * the main looper in real time, either in plain idle passes or in 16 ms frames. The polling
 * helpers idleUntil and started build on show, so asynchronous downloads and posts get the chance
 * to land. The rest inspect a view tree as text or draw it to a PNG, and storage() gives the app's
 * folder on external storage that the tests check.
 */
package com.talvizo.flash.estory2;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The host's part: the device's storage and network, the main looper, and looking at a screen. */
public class Device {

	/**
	 * Robolectric's host has no SDK sandbox service, which LocalActivityManager's launches ask
	 * about on SDK 35 while the sandbox-activity flag is on; MainView's tabs start through it.
	 * Turns the flag off, as on a device without the sandbox.
	 */
	public static void boot() throws Exception {
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		// The proxy answers false for every boolean flag method and null for any other, and it
		// replaces the static FEATURE_FLAGS instance.
		Object off = Proxy.newProxyInstance(flags.getClassLoader(), new Class<?>[] { flags },
				(proxy, method, args) -> method.getReturnType() == boolean.class ? false : null);
		// Both classes are looked up by name, so this compiles against the public SDK.
		ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"),
				"FEATURE_FLAGS", off);
	}

	/**
	 * Makes a resumed activity's window visible, as the window manager does on a device;
	 * Robolectric leaves it hidden, and views that only run while seen wait for it.
	 */
	public static void visible(android.app.Activity activity) {
		((android.view.ViewRootImpl) activity.getWindow().getDecorView().getViewRootImpl()).dispatchAppVisibility(true);
		// Idling afterwards runs the work that the visibility change posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void mountStorage() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// The volume is given 1000 blocks, of which 800 are free and 800 available, so free-space
		// checks see 80% free.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000, 800, 800);
	}

	/** Wi-Fi connected (true) or only the mobile network (false). */
	public static void network(boolean wifi) {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Exactly one network is connected. wifi true gives WIFI connected and MOBILE
		// disconnected, false gives the reverse, and the active network is always the connected
		// one.
		NetworkInfo mobile = networkInfo(ConnectivityManager.TYPE_MOBILE, "MOBILE", !wifi);
		NetworkInfo wlan = networkInfo(ConnectivityManager.TYPE_WIFI, "WIFI", wifi);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, wlan);
		shadowOf(cm).setActiveNetworkInfo(wifi ? wlan : mobile);
	}

	private static NetworkInfo networkInfo(int type, String name, boolean connected) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
		// newInstance takes no type name, so it is set by reflection for code that reads
		// getTypeName.
		ReflectionHelpers.setField(info, "mTypeName", name);
		return info;
	}

	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the active network is cleared; the per-type infos from network() stay as they were.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Runs the main looper for about ms of real time, so other threads' posts arrive. */
	public static void idleFor(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			// Sleeping between idles gives worker threads real time to post; with ms 500 the loop
			// makes roughly 25 passes.
			Thread.sleep(20);
		} while (System.currentTimeMillis() < end);
		// This final idle runs whatever arrived during the last sleep.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Runs the screen for about ms of real time, as a display would: the clock and the main
	 * looper advance a frame (16 ms) at a time, which runs view animations.
	 */
	public static void show(long ms) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		do {
			// Each pass advances the paused looper's clock by one 16 ms frame and runs what falls
			// due, while the short sleep lets background threads progress. About 20 ms of real
			// time therefore moves the clock up to four frames.
			shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
			Thread.sleep(5);
		} while (System.currentTimeMillis() < end);
	}

	/** Runs the screen until check holds, or fails after ten seconds. */
	public static void idleUntil(java.util.concurrent.Callable<Boolean> check) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		// The check runs before each pass, so a condition that already holds returns without
		// running the looper at all.
		while (!check.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			show(20);
		}
	}

	/** Runs the screen until an activity is started with this action, and gives its intent. */
	public static Intent started(final String action) throws Exception {
		// A one-slot array carries the intent out of the lambda, which can only capture
		// effectively final locals.
		final Intent[] found = new Intent[1];
		idleUntil(() -> {
			// The queue is drained on every pass, so intents with other actions are used up here
			// and later nextStarted() calls won't see them.
			for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
				if (action.equals(i.getAction())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return found[0];
	}

	/** The visible texts under v, in order. */
	public static List<String> texts(View v) {
		List<String> texts = new ArrayList<String>();
		collect(v, texts);
		return texts;
	}

	private static void collect(View v, List<String> texts) {
		// A visible TextView contributes its own text only. An invisible or gone view hides its
		// whole subtree.
		if (v instanceof TextView && v.getVisibility() == View.VISIBLE) {
			texts.add(((TextView) v).getText().toString());
		} else if (v instanceof ViewGroup && v.getVisibility() == View.VISIBLE) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}

	public static File storage(String name) {
		// The tests look for downloaded stories, apks, thumbnails and leyuan.json under this
		// folder.
		return new File(Environment.getExternalStorageDirectory(), "fan-er/flash-estory2/" + name);
	}

	/** The visible texts and pictures under v, one per line, indented by depth. */
	public static String describe(View v) {
		StringBuilder sb = new StringBuilder();
		describe(v, 0, sb);
		return sb.toString();
	}

	private static void describe(View v, int depth, StringBuilder sb) {
		// Hidden views and everything under them are skipped.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		String what = null;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			what = v.getClass().getSimpleName() + " \"" + ((TextView) v).getText() + "\"";
		} else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
			what = "ImageView " + drawable(v, ((ImageView) v).getDrawable());
		} else if (v.getId() > 0 && v.getId() >>> 24 == 0x7f) {
			what = v.getClass().getSimpleName() + " #" + v.getResources().getResourceEntryName(v.getId());
		}
		if (what != null) {
			for (int i = 0; i < depth; i++) {
				sb.append("  ");
			}
			sb.append(what).append('\n');
			// Only a printed line deepens the indent, so unnamed wrapper layouts add no nesting
			// level.
			depth++;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				describe(g.getChildAt(i), depth, sb);
			}
		}
	}

	private static void dropFinishedDisappearingViews(View v) {
		if (v instanceof ViewGroup) {
			// mDisappearingChildren holds children removed while an animation ran, which ViewGroup
			// keeps drawing until they are finished.
			java.util.List<?> gone = ReflectionHelpers.getField(v, "mDisappearingChildren");
			if (gone != null) {
				// The list is copied first because finishAnimatingView removes the child from it
				// while the loop runs.
				for (Object child : new java.util.ArrayList<Object>(gone)) {
					// Children still animating are kept; only those with no animation left are
					// finished, with a null animation.
					if (((View) child).getAnimation() == null) {
						ReflectionHelpers.callInstanceMethod(v, "finishAnimatingView",
								ReflectionHelpers.ClassParameter.from(View.class, child),
								ReflectionHelpers.ClassParameter.from(android.view.animation.Animation.class, null));
					}
				}
			}
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				dropFinishedDisappearingViews(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	private static String drawable(View v, Drawable d) {
		try {
			// A drawable inflated from a resource gives that resource's id here, and one built in
			// code gives a value that is not positive. The catch covers drawables with no such
			// shadow.
			int res = shadowOf(d).getCreatedFromResId();
			if (res > 0) {
				return v.getResources().getResourceEntryName(res);
			}
		} catch (RuntimeException e) {
			// a picture made in code
		}
		// For example, the 48 by 48 thumbnail written in GameListAdapterTest prints as picture
		// 48x48.
		return "picture " + d.getIntrinsicWidth() + "x" + d.getIntrinsicHeight();
	}

	/**
	 * Draws v into target/screens/name.png. Robolectric runs view animations without drawing, so
	 * a view removed while animating is first let go, as a device's drawing does.
	 */
	public static File png(View v, String name) throws Exception {
		dropFinishedDisappearingViews(v);
		// The view must already be laid out, since a zero width or height makes createBitmap
		// throw.
		Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bitmap));
		// The path is relative to the test run's working directory.
		File f = new File("target/screens/" + name + ".png");
		f.getParentFile().mkdirs();
		FileOutputStream os = new FileOutputStream(f);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
		os.close();
		return f;
	}
}
