/*
 * Checks the layer under the banner. Every MileRio struct, filled by reflection, must read back
 * equal after JCE writeTo and readFrom. TeaCipher must pad to whole 8-byte blocks and decrypt back
 * to the input. AdRequestSender must turn each kind of server reply into a message with a set what
 * and arg1 on the caller's handler. Finally, a GIF that cannot be decoded must leave the current
 * ad in place. The server from BannerTestBase is told which reply to give through its replies map.
 */
package com.tencent.mobwin.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import MileRio.*;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talvizo.flash.estory2.Device;
import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.tencent.mobwin.stub.AdServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The wire: every struct through the JCE stand-in, TEA, and what failed replies turn into. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class ProtocolTest extends BannerTestBase {

	/**
	 * Only the types listed here get round-trip coverage.
	 */
	private static final Class<?>[] STRUCTS = { ADClickAccInfo.class, ADClickInfo.class, ADInfo.class,
			ADPlayInfo.class, ADViewAccInfo.class, AppColorsSetting.class, ReqActivateApp.class,
			ReqAppLaunch.class, ReqClickAD.class, ReqGetAD.class, ReqPackTunnel.class, ReqReportAdPlayInfo.class,
			ResActivateApp.class, ResAppLaunch.class, ResClickAD.class, ResGetAD.class, ResPackTunnel.class,
			ResReportAdPlayInfo.class, SettingVersions.class, SysSettings.class, UUIDInfo.class, UserInfo.class,
			AppInfo.class, UserLocation.class, BannerInfo.class, AppSettings.class };

	@Test
	public void everyStructComesBackEqualFromTheWire() throws Exception {
		for (Class<?> type : STRUCTS) {
			// One instance is filled and the other is left at its defaults, so their equality
			// after readFrom shows every field crossed the wire, as far as equals compares fields.
			JceStruct sent = fill((JceStruct) type.getDeclaredConstructor().newInstance());
			JceStruct received = (JceStruct) type.getDeclaredConstructor().newInstance();
			received.readFrom(new JceInputStream(bytes(sent)));
			assertNotSame(sent, received);
			assertEquals(type.getSimpleName(), sent, received);
			assertTrue(sent.toString().contains(":"));
		}
	}

	@Test
	public void teaRoundTripsWholeBlocks() {
		for (int length = 0; length < 20; length++) {
			byte[] plain = new byte[length];
			for (int i = 0; i < length; i++) {
				// i * 37 wraps within a byte, giving a mix of values rather than a plain count.
				plain[i] = (byte) (i * 37);
			}
			byte[] secret = TeaCipher.encryptBytes(plain);
			// The output is always one block longer than the input's whole blocks: length 0 gives
			// 8, 7 gives 8, 8 gives 16, and 19 gives 24.
			assertEquals((length / 8 + 1) * 8, secret.length);
			assertArrayEquals(plain, TeaCipher.decryptBytes(secret));
		}
	}

	@Test
	public void failedRepliesBecomeTheFailureMessage() throws Exception {
		final List<Message> got = new ArrayList<Message>();
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// The message is copied because the looper recycles the original once
				// handleMessage returns.
				got.add(Message.obtain(msg));
			}
		};
		AdRequestSender sender = new AdRequestSender();
		AdServer.Reply[] replies = { AdServer.Reply.OK, AdServer.Reply.FAILURE, AdServer.Reply.GARBAGE,
				AdServer.Reply.HTTP_500 };
		// whats[i] and arg1s[i] are the expected what and arg1 for replies[i]; HTTP_500 carries
		// its status, 500, in arg1.
		int[] whats = { 3, 4, 4, 4 };
		int[] arg1s = { 0, -1, -1, 500 };
		for (int i = 0; i < replies.length; i++) {
			// Each pass sets the reply under key 1 and clears got before sending, so the first
			// message received belongs to that pass.
			server.replies.put(1, replies[i]);
			got.clear();
			sender.reportAppLaunch(RuntimeEnvironment.getApplication(), "http://adserver.example/", 0, 0, handler);
			Device.idleUntil(() -> !got.isEmpty());
			assertEquals(replies[i].toString(), whats[i], got.get(0).what);
			assertEquals(replies[i].toString(), arg1s[i], got.get(0).arg1);
		}
		// With FAILURE under key 2 and GARBAGE under key 6, getAd ends with what 6, and activate
		// then ends with what 2.
		server.replies.put(2, AdServer.Reply.FAILURE);
		server.replies.put(6, AdServer.Reply.GARBAGE);
		got.clear();
		sender.getAd(RuntimeEnvironment.getApplication(), "http://adserver.example/", new BannerInfo(), "", handler);
		Device.idleUntil(() -> !got.isEmpty());
		assertEquals(6, got.get(0).what);
		got.clear();
		sender.activate(RuntimeEnvironment.getApplication(), "http://adserver.example/", handler);
		Device.idleUntil(() -> !got.isEmpty());
		assertEquals(2, got.get(0).what);
	}

	@Test
	public void aGifThatCannotBeDecodedLeavesTheCurrentAdShowing() throws Exception {
		final BannerAdView banner = showing(101);
		// One input has no GIF header at all; the other starts with a GIF89a header but ends a few
		// bytes later.
		byte[][] broken = { "not a gif".getBytes(), { 'G', 'I', 'F', '8', '9', 'a', 4, 0, 4, 0, 0, 0, 0, 0x2C, 0 } };
		for (byte[] gif : broken) {
			// Each pass sets a pending ad carrying the broken picture's URL as both pending and
			// current, then posts message 7 with the bytes. The wait until the current ad is 101
			// again shows the banner dropped the pending ad.
			banner.pendingAdData = new com.tencent.mobwin.core.ad.AdData();
			banner.pendingAdData.adInfo = new ADInfo();
			banner.pendingAdData.adInfo.ad_pic = "http://127.0.0.1:18766/pic/broken.gif";
			banner.currentAdData = banner.pendingAdData;
			Message msg = banner.adHandler.obtainMessage(7, 1, 0, gif);
			msg.getData().putString("url", banner.pendingAdData.adInfo.ad_pic);
			banner.adHandler.sendMessage(msg);
			Device.idleUntil(() -> banner.currentAdData.adInfo.ad_id == 101);
			assertEquals("Hello", Device.texts(banner.currentAdView).get(0));
		}
	}

	private static byte[] bytes(JceStruct struct) {
		JceOutputStream os = new JceOutputStream();
		struct.writeTo(os);
		return os.toByteArray();
	}

	/** Every public field set to a value other than its default. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static JceStruct fill(JceStruct struct) throws Exception {
		// getFields returns public fields only, inherited ones included; static fields are skipped
		// because they are not per-instance data.
		for (Field f : struct.getClass().getFields()) {
			if (Modifier.isStatic(f.getModifiers())) {
				continue;
			}
			Class<?> t = f.getType();
			String name = f.getName();
			if (t == boolean.class) {
				f.setBoolean(struct, !f.getBoolean(struct));
			} else if (t == byte.class) {
				f.setByte(struct, (byte) 3);
			} else if (t == short.class) {
				f.setShort(struct, (short) 5);
			} else if (t == int.class) {
				f.setInt(struct, 7);
			} else if (t == long.class) {
				f.setLong(struct, 11L);
			} else if (t == float.class) {
				f.setFloat(struct, 1.5f);
			} else if (t == String.class) {
				// Each string carries its field's name plus a non-ASCII character, so fields
				// differ from one another and non-ASCII text is encoded.
				f.set(struct, name + " 值");
			} else if (t == byte[].class) {
				f.set(struct, new byte[] { 1, 2, 3 });
			} else if (Map.class.isAssignableFrom(t)) {
				Map map = new HashMap();
				// effectiveIcons gets an Integer key; every other map gets a String key and value.
				if (name.equals("effectiveIcons")) {
					map.put(1, "http://icon");
				} else {
					map.put("k", "v");
				}
				f.set(struct, map);
			} else if (List.class.isAssignableFrom(t)) {
				ArrayList list = new ArrayList();
				// The three named lists get one filled element of their struct type, built
				// recursively through fill; every other list gets two strings.
				if (name.equals("viewCountList")) {
					list.add(fill(new ADViewAccInfo()));
				} else if (name.equals("clickCountList")) {
					list.add(fill(new ADClickAccInfo()));
				} else if (name.equals("ads")) {
					list.add(fill(new ADInfo()));
				} else {
					list.add("a");
					list.add("b");
				}
				f.set(struct, list);
			} else if (JceStruct.class.isAssignableFrom(t)) {
				// Nested structs are filled recursively, so their fields are also non-default.
				f.set(struct, fill((JceStruct) t.getDeclaredConstructor().newInstance()));
			}
		}
		return struct;
	}
}
