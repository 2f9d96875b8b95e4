/*
 * Runs HTTP requests on a pool of three daemon threads and reports each outcome through
 * RequestCallback, which is called on that pool thread, not the caller's. A null body means GET;
 * otherwise the bytes are POSTed as octet-stream.
 */
package com.tencent.mobwin.core.http;

import org.apache.http.HttpVersion;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 后台执行HTTP请求: a 2xx reply goes to onResponse, anything else, or onResponse throwing, to
 * onError.
 */
public class HttpRequestRunner {
	/**
	 * Daemon threads do not keep the process alive; at most three requests run at once and the
	 * rest wait in the queue.
	 */
	private static final ExecutorService pool = Executors.newFixedThreadPool(3, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "MobWIN-http");
			t.setDaemon(true);
			return t;
		}
	});

	/** POST body, or GET when body is null. Returns at once. */
	public static void request(final RequestInfo info, final byte[] body, final RequestCallback callback) {
		pool.execute(new Runnable() {
			@Override
			public void run() {
				// Stays -1 until a response code is read, so connect and upload failures reach
				// onError as -1 while later failures carry the real status.
				int status = -1;
				HttpURLConnection conn = null;
				try {
					conn = (HttpURLConnection) new URL(info.url).openConnection();
					conn.setConnectTimeout(15000);
					conn.setReadTimeout(20000);
					if (body != null) {
						conn.setDoOutput(true);
						conn.setRequestMethod("POST");
						conn.setRequestProperty("Content-Type", "application/octet-stream");
						OutputStream os = conn.getOutputStream();
						os.write(body);
						os.close();
					}
					status = conn.getResponseCode();
					// Integer division groups statuses: 204 gives 2 and passes, 304 gives 3 and
					// goes to onError.
					if (status / 100 != 2) {
						callback.onError(status, info);
						return;
					}
					BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, status,
							conn.getResponseMessage());
					BasicHttpEntity entity = new BasicHttpEntity();
					// The entity streams straight from the connection, which the finally block
					// disconnects, so onResponse must read the body before it returns.
					entity.setContent(conn.getInputStream());
					entity.setContentLength(conn.getContentLength());
					response.setEntity(entity);
					callback.onResponse(response, info);
				} catch (Exception e) {
					callback.onError(status, info);
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}
}
