/*
 * Posts report JSON to BASE_URL plus "report". send does the blocking HTTP work and returns
 * whether the server answered with 2xx. sendAsync runs send on one shared background thread and,
 * if a listener is given, hands the result back on the main looper. Failures are logged and turned
 * into false, never thrown.
 */
package com.umeng.xp.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.common.Log;
import com.umeng.xp.common.ExchangeConstants;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 上报: POSTs a report to the exchange server in the background; a failure is only logged.
 */
public class XpReportClient {
	/**
	 * A single worker thread sends queued reports one at a time, in the order they were submitted.
	 * It is a daemon, so a pending report does not keep the process alive.
	 */
	private static final ExecutorService pool = Executors.newSingleThreadExecutor(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "umeng-xp-report");
			t.setDaemon(true);
			return t;
		}
	});
	private static final Handler main = new Handler(Looper.getMainLooper());

	/** Told on the main thread whether the report arrived. */
	public interface ReportListener {
		void onReported(boolean sent);
	}

	/**
	 * The context is ignored. All state is static, so every instance shares the same queue and
	 * handler.
	 */
	public XpReportClient(Context context) {
	}

	/**
	 * listener may be null, in which case the result is simply dropped.
	 */
	public void sendAsync(final ReportRequest request, final ReportListener listener) {
		pool.execute(new Runnable() {
			@Override
			public void run() {
				final boolean sent = send(request);
				if (listener != null) {
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.onReported(sent);
						}
					});
				}
			}
		});
	}

	/**
	 * Package-private and blocking. InstallTask calls it directly on its own thread instead of
	 * going through the queue.
	 */
	static boolean send(ReportRequest request) {
		try {
			// The path is appended directly, so BASE_URL must end with the separator.
			HttpURLConnection conn = (HttpURLConnection) new URL(ExchangeConstants.BASE_URL + "report").openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(15000);
			// Enabling output turns the request into a POST. The body is the UTF-8 bytes of
			// toJson.
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
			OutputStream out = conn.getOutputStream();
			try {
				out.write(request.toJson().getBytes("UTF-8"));
			} finally {
				out.close();
			}
			int status = conn.getResponseCode();
			conn.disconnect();
			// Any status from 200 to 299 counts as sent. For example, 204 gives 2 and true, while
			// 302 gives 3 and false. A thrown exception, including one from toJson, also gives
			// false.
			return status / 100 == 2;
		} catch (Exception e) {
			Log.print(ExchangeConstants.LOG_TAG, "report failed", e);
			return false;
		}
	}
}
