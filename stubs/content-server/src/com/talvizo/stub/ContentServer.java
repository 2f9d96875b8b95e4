/*
 * Stand-in for the app's content server (the hosts that AppContent.useIp replaces, and the
 * string base_url), which is not rebuilt here. It serves the plain files of a folder over HTTP
 * on 127.0.0.1: the version file and kids' app lists under child/, APKs under apk/, icons under
 * thumb/ and the story files at the top. It answers byte ranges, as DownloadTask's parts ask,
 * and 404 for a missing file. Runs inside the test or start JVM.
 */
package com.talvizo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentServer {
	public static final File FILES = new File("stubs/content-server/files");
	private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

	private final HttpServer server;
	private final File root;
	/** The paths asked for, in order. */
	public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

	public ContentServer(File root, int port) throws IOException {
		this.root = root;
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", this::serve);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		requests.add(path);
		File f = new File(root, path);
		if (path.contains("..") || !f.isFile()) {
			ex.sendResponseHeaders(404, -1);
			ex.close();
			return;
		}
		byte[] body = Files.readAllBytes(f.toPath());
		int start = 0;
		int end = body.length - 1;
		int status = 200;
		String range = ex.getRequestHeaders().getFirst("Range");
		Matcher m = range == null ? null : RANGE.matcher(range);
		if (m != null && m.matches()) {
			start = Integer.parseInt(m.group(1));
			if (!m.group(2).isEmpty()) {
				end = Math.min(end, Integer.parseInt(m.group(2)));
			}
			status = 206;
			ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + end + "/" + body.length);
		}
		ex.getResponseHeaders().set("Accept-Ranges", "bytes");
		int length = Math.max(0, end - start + 1);
		ex.sendResponseHeaders(status, length == 0 ? -1 : length);
		if (length > 0) {
			OutputStream os = ex.getResponseBody();
			os.write(body, start, length);
			os.close();
		}
		ex.close();
	}
}
