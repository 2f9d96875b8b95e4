/*
 * begin probes the URL once and empties the target file. It then either streams the whole body
 * through one PartThread or splits the body into byte ranges, each with its own connection and
 * thread. Part threads report into the synchronized afterPerDown and downCompleted, which add up
 * the bytes and pass progress to the listeners. fail, also synchronized, acts only once and
 * silences every later report. Listeners run on part threads while the task's lock is held.
 */
package com.talvizo.downloader;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.talvizo.unit.MyActivity;
import com.talvizo.unit.TalvizoUnit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads url into savePath over HTTP, in up to threadCount parts when the server takes byte
 * ranges. Progress goes to the task listeners; the handler gets UPDATE_MAX (100) at the start
 * and UPDATE_FAILED once if anything fails. Finishing is left to the listeners, which see
 * received equal total exactly once.
 */
public class DownloadTask implements DownloadThreadListener {
	private static final String TAG = "DownloadTask";
	private static boolean debug = false;

	private String url;
	private String savePath;
	private int threadCount;
	private List<DownloadTaskListener> listeners = new ArrayList<DownloadTaskListener>();
	private Handler handler;
	private long totalCount = 0;
	private long receivedCount = 0;
	private int completedCount = 0;
	private boolean failed = false;

	public static void setDebug(boolean debug) {
		DownloadTask.debug = debug;
	}

	public DownloadTask(String url, String savePath, int threadCount) {
		this.url = url;
		this.savePath = savePath;
		// A count below 1 is raised to 1; begin may lower it further to the number of parts it
		// actually starts.
		this.threadCount = threadCount < 1 ? 1 : threadCount;
	}

	public void addTaskListener(DownloadTaskListener listener) {
		listeners.add(listener);
	}

	/**
	 * Returns at once; the download runs on its own threads. Throws when url is not a URL.
	 */
	public void startDown(Handler handler) throws IOException {
		// Parsing first makes a malformed URL throw here, before the handler is stored or any
		// message is sent.
		new URL(url);
		this.handler = handler;
		send(MyActivity.UPDATE_MAX, 100);
		new Thread() {
			@Override
			public void run() {
				try {
					begin();
				} catch (Exception e) {
					fail(e);
				}
			}
		}.start();
	}

	private void begin() throws Exception {
		HttpURLConnection conn = open(-1, -1);
		long length = conn.getContentLength();
		boolean ranges = "bytes".equals(conn.getHeaderField("Accept-Ranges"));
		RandomAccessFile file = new RandomAccessFile(savePath, "rw");
		// Emptying the file first stops bytes from an earlier attempt from staying past the new
		// end; the parts then write into it at their own offsets.
		file.setLength(0);
		file.close();
		// A zero or unknown length, a server without byte ranges, or a single thread all take this
		// path, which reuses the probing connection.
		if (length <= 0 || !ranges || threadCount == 1) {
			// 单线程下载: the length may be unknown until the end
			threadCount = 1;
			totalCount = length;
			new PartThread(conn, 0, length).run();
			return;
		}
		conn.disconnect();
		totalCount = length;
		// Example: 11 bytes over 5 threads gives part = 3 and parts = 4, with ranges 0-2, 3-5, 6-8
		// and 9-10; 3 bytes give part = 1 and only 3 parts.
		long part = (length + threadCount - 1) / threadCount;
		int parts = (int) ((length + part - 1) / part);
		// threadCount is set to the real number of parts before any part starts, because
		// downCompleted waits for that many.
		threadCount = parts;
		for (int i = 0; i < parts; i++) {
			long start = i * part;
			long end = Math.min(length, start + part) - 1;
			new PartThread(open(start, end), start, end - start + 1).start();
		}
	}

	private HttpURLConnection open(long start, long end) throws Exception {
		HttpURLConnection conn = TalvizoUnit.getURLConnection(url);
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		if (start >= 0) {
			conn.setRequestProperty("Range", "bytes=" + start + "-" + end);
		}
		int code = conn.getResponseCode();
		// 206 is the reply to a range request; any code other than 200 or 206 closes the
		// connection and fails the task.
		if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
			conn.disconnect();
			throw new IOException("HTTP " + code + " " + url);
		}
		return conn;
	}

	@Override
	public synchronized void afterPerDown(DownloadThreadEvent event) {
		if (failed) {
			return;
		}
		receivedCount += event.getCount();
		// Before its length is known, a single part reports only at its end.
		if (totalCount > 0) {
			callback(receivedCount, totalCount);
		}
	}

	@Override
	public synchronized void downCompleted(DownloadThreadEvent event) {
		if (failed) {
			return;
		}
		completedCount++;
		if (completedCount < threadCount) {
			return;
		}
		// An unknown length becomes known here and is reported once. Otherwise the byte sum must
		// equal the length exactly, so a short body fails, and so does an empty one (0 of 0, or 0
		// of unknown).
		if (totalCount <= 0 && receivedCount > 0) {
			totalCount = receivedCount;
			callback(receivedCount, totalCount);
		} else if (receivedCount != totalCount || totalCount <= 0) {
			fail(new IOException("received " + receivedCount + " of " + totalCount));
		}
		if (debug) {
			Log.d(TAG, "done " + url + " " + receivedCount + " bytes");
		}
	}

	private void callback(long received, long total) {
		DownloadTaskEvent event = new DownloadTaskEvent(received, total);
		for (DownloadTaskListener l : listeners) {
			l.autoCallback(event);
		}
	}

	private synchronized void fail(Exception e) {
		if (failed) {
			return;
		}
		failed = true;
		if (debug) {
			Log.d(TAG, "failed " + url, e);
		}
		// The partial file is removed, so a failed download never stays on storage.
		new File(savePath).delete();
		send(MyActivity.UPDATE_FAILED, null);
	}

	private void send(int what, Object obj) {
		if (handler != null) {
			Message m = new Message();
			m.what = what;
			m.obj = obj;
			handler.sendMessage(m);
		}
	}

	/**
	 * 分段下载线程: writes its range of the file and reports each block to the task.
	 */
	class PartThread extends Thread {
		private HttpURLConnection conn;
		private long start;
		private long length;

		PartThread(HttpURLConnection conn, long start, long length) {
			this.conn = conn;
			this.start = start;
			this.length = length;
		}

		@Override
		public void run() {
			try {
				RandomAccessFile file = new RandomAccessFile(savePath, "rw");
				InputStream is = conn.getInputStream();
				try {
					file.seek(start);
					byte[] buff = new byte[8192];
					long done = 0;
					int count;
					// A negative length means reading to the end of the stream; otherwise the loop
					// stops once this part's share is written.
					while ((length < 0 || done < length) && (count = is.read(buff)) > 0) {
						// Bytes past the requested range are cut off, so a part never writes into
						// its neighbour's range.
						if (length >= 0 && done + count > length) {
							count = (int) (length - done);
						}
						file.write(buff, 0, count);
						done += count;
						afterPerDown(new DownloadThreadEvent(count));
					}
				} finally {
					is.close();
					file.close();
					conn.disconnect();
				}
				// Reached only after the streams are closed; an exception while reading goes to
				// fail instead, and this part never counts as completed.
				downCompleted(new DownloadThreadEvent(0));
			} catch (Exception e) {
				fail(e);
			}
		}
	}
}
