/*
 * Stand-in for the MobWIN ad server, which is not rebuilt here. It runs on 127.0.0.1 inside the
 * test or example JVM, decodes each POSTed ReqPackTunnel and answers activation, launch, get-ad,
 * click and play report from the ads in files/ads.txt, which it hands out in turn. GETs return
 * the files under files/: the banner and browser art, the ad pictures, pages and an APK. The
 * decoded requests are kept in requests, in order; replies makes it answer an action with a
 * failure instead.
 */
package com.tencent.mobwin.stub;

import MileRio.ADInfo;
import MileRio.AppColorsSetting;
import MileRio.AppSettings;
import MileRio.ReqActivateApp;
import MileRio.ReqAppLaunch;
import MileRio.ReqClickAD;
import MileRio.ReqGetAD;
import MileRio.ReqPackTunnel;
import MileRio.ReqReportAdPlayInfo;
import MileRio.ResActivateApp;
import MileRio.ResAppLaunch;
import MileRio.ResClickAD;
import MileRio.ResGetAD;
import MileRio.ResPackTunnel;
import MileRio.ResReportAdPlayInfo;
import MileRio.SysSettings;
import MileRio.UUIDInfo;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class AdServer {
	public static final File FILES = new File("stubs/mobwin-server/files");
	/** How it answers: OK, FAILURE (code 1 in the reply), GARBAGE (bytes that decode to nothing), HTTP_500. */
	public enum Reply { OK, FAILURE, GARBAGE, HTTP_500 }

	/** How each action (by its code) is answered; OK when absent. */
	public final Map<Integer, Reply> replies = new ConcurrentHashMap<Integer, Reply>();
	/** The decoded requests, in order. */
	public final List<JceStruct> requests = Collections.synchronizedList(new ArrayList<JceStruct>());
	/** The paths of the files asked for, in order. */
	public final List<String> downloads = Collections.synchronizedList(new ArrayList<String>());

	private final HttpServer server;
	private final File root;
	private final List<Map<String, String>> ads;
	private List<Integer> only = null;
	private int next = 0;
	private int session = 0;

	public AdServer(File root, int port) throws IOException {
		this.root = root;
		ads = readAds(new File(root, "ads.txt"));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", this::serve);
		server.start();
	}

	public String base() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}

	/** From now on get-ad hands out only these ads, in turn. */
	public synchronized void serveOnly(Integer... adIds) {
		only = Arrays.asList(adIds);
		next = 0;
	}

	@SuppressWarnings("unchecked")
	public <T extends JceStruct> List<T> requests(Class<T> type) {
		List<T> found = new ArrayList<T>();
		synchronized (requests) {
			for (JceStruct r : requests) {
				if (type.isInstance(r)) {
					found.add((T) r);
				}
			}
		}
		return found;
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			if ("POST".equals(ex.getRequestMethod())) {
				answer(ex);
			} else {
				String path = ex.getRequestURI().getPath();
				downloads.add(path);
				File f = new File(root, path);
				if (path.contains("..") || !f.isFile()) {
					send(ex, 404, new byte[0]);
				} else {
					send(ex, 200, Files.readAllBytes(f.toPath()));
				}
			}
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, 400, new byte[0]);
		}
	}

	private void answer(HttpExchange ex) throws IOException {
		ReqPackTunnel tunnel = new ReqPackTunnel();
		tunnel.readFrom(new JceInputStream(readAll(ex.getRequestBody())));
		JceStruct request;
		JceStruct response;
		String sid = "sid-" + (++session);
		UUIDInfo uuid = new UUIDInfo(1, 3600, "guid-stand-in");
		switch (tunnel.code) {
		case 6:
			request = new ReqActivateApp();
			response = new ResActivateApp((byte) 0, sid, uuid, (short) 0);
			break;
		case 1:
			request = new ReqAppLaunch();
			response = new ResAppLaunch((byte) 0, sysSettings(), appSettings(), sid, uuid, (short) 0, true);
			break;
		case 2:
			request = new ReqGetAD();
			ArrayList<ADInfo> list = new ArrayList<ADInfo>();
			list.add(nextAd());
			response = new ResGetAD((byte) 0, list, null, null, sid, uuid, (short) 0);
			break;
		case 3:
			request = new ReqReportAdPlayInfo();
			response = new ResReportAdPlayInfo((byte) 0, sid, null, (short) 0);
			break;
		case 4:
			request = new ReqClickAD();
			response = new ResClickAD((byte) 0, sid, null, (short) 0);
			break;
		default:
			throw new IllegalArgumentException("unknown action " + tunnel.code);
		}
		request.readFrom(new JceInputStream(tunnel.data));
		requests.add(request);
		Reply reply = replies.containsKey((int) tunnel.code) ? replies.get((int) tunnel.code) : Reply.OK;
		if (reply == Reply.HTTP_500) {
			send(ex, 500, new byte[0]);
			return;
		}
		JceOutputStream data = new JceOutputStream();
		response.writeTo(data);
		JceOutputStream out = new JceOutputStream();
		new ResPackTunnel((byte) (reply == Reply.FAILURE ? 1 : 0), data.toByteArray(), null, false).writeTo(out);
		send(ex, 200, reply == Reply.GARBAGE ? "not a reply".getBytes(StandardCharsets.UTF_8) : out.toByteArray());
	}

	private SysSettings sysSettings() {
		Map<Integer, String> icons = new HashMap<Integer, String>();
		for (int kind = 0; kind <= 5; kind++) {
			icons.put(kind, base() + "icons/icon_" + kind + ".png");
		}
		Map<String, String> art = new HashMap<String, String>();
		art.put("frame", base() + "res/banner_frame.png");
		art.put("logo", base() + "res/milerioLogo.png");
		return new SysSettings(true, 2L, icons, base() + "res/", 10, 86400, 1, 0.5f, art, 0);
	}

	private AppSettings appSettings() {
		return new AppSettings(3L, 30, new AppColorsSetting(false, "#FFFFFF", "#DDE6F0", "#1E4E8C", "95"));
	}

	private synchronized ADInfo nextAd() {
		Map<String, String> ad = null;
		for (int tries = 0; ad == null && tries <= ads.size(); tries++) {
			Map<String, String> candidate = ads.get(next++ % ads.size());
			if (only == null || only.contains(Integer.valueOf(candidate.get("ad_id")))) {
				ad = candidate;
			}
		}
		ADInfo info = new ADInfo();
		info.ad_id = Integer.parseInt(ad.get("ad_id"));
		info.ad_type = Integer.parseInt(ad.get("ad_type"));
		info.ad_words = new ArrayList<String>(Arrays.asList(ad.get("ad_words").split("\\|")));
		info.ad_pic = value(ad, "ad_pic");
		info.ad_link = value(ad, "ad_link");
		info.ver_key = value(ad, "ver_key");
		info.ad_click_effective = Integer.parseInt(ad.get("ad_click_effective"));
		info.downloadType = Integer.parseInt(value(ad, "downloadType").isEmpty() ? "0" : ad.get("downloadType"));
		info.adPromotionName = value(ad, "adPromotionName");
		info.clickEffectiveAdditional = value(ad, "clickEffectiveAdditional");
		if (ad.containsKey("clickEffectiveAdditionalList")) {
			info.clickEffectiveAdditionalList = new ArrayList<String>(
					Arrays.asList(value(ad, "clickEffectiveAdditionalList").split("\\|")));
		}
		return info;
	}

	private String value(Map<String, String> ad, String key) {
		String v = ad.get(key);
		return v == null ? "" : v.replace("{base}", base());
	}

	/** Blocks of "key = value" lines, one block an ad; "#" starts a comment. */
	private static List<Map<String, String>> readAds(File file) throws IOException {
		List<Map<String, String>> ads = new ArrayList<Map<String, String>>();
		Map<String, String> ad = new HashMap<String, String>();
		for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
			line = line.trim();
			if (line.isEmpty()) {
				if (!ad.isEmpty()) {
					ads.add(ad);
					ad = new HashMap<String, String>();
				}
			} else if (!line.startsWith("#")) {
				int eq = line.indexOf('=');
				ad.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
			}
		}
		if (!ad.isEmpty()) {
			ads.add(ad);
		}
		return ads;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		return in.readAllBytes();
	}

	private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream os = ex.getResponseBody();
			os.write(body);
			os.close();
		}
		ex.close();
	}
}
