/*
 * Tests DownloadTask against local HTTP servers by recording every progress event (received,
 * total) and every handler message. A file served normally must arrive byte for byte in more than
 * two requests, with strictly rising progress, exactly one complete event and a single UPDATE_MAX
 * message. A reply with no known length must produce one event at its end. An address without a
 * scheme must make startDown throw IOException.
 */
package com.talvizo.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.sun.net.httpserver.HttpServer;
import com.talvizo.flash.estory2.Device;
import com.talvizo.unit.MyActivity;
import com.talvizo.stub.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTaskTest {
	private ContentServer server;
	private File target;
	/**
	 * Synchronized because the task's listener may add events on another thread while finished()
	 * reads them on the test thread.
	 */
	private final List<long[]> events = Collections.synchronizedList(new ArrayList<long[]>());
	private final List<Integer> messages = new ArrayList<Integer>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			messages.add(msg.what);
			if (msg.what == MyActivity.UPDATE_MAX) {
				// assertEquals(Object, Object) boxes 100 to an Integer, so obj must be an Integer
				// equal to 100. A Long 100 would fail.
				assertEquals(100, msg.obj);
			}
		}
	};

	@Before
	public void setUp() throws IOException {
		server = new ContentServer(ContentServer.FILES, 0);
		// The temp file already exists and is empty before the download writes into it. tearDown
		// deletes it after each test.
		target = File.createTempFile("download", ".part");
	}

	@After
	public void tearDown() {
		server.stop();
		target.delete();
	}

	private DownloadTask task(String url) {
		DownloadTask task = new DownloadTask(url, target.getPath(), 5);
		task.addTaskListener(new DownloadTaskListener() {
			@Override
			public void autoCallback(DownloadTaskEvent e) {
				// Each event is stored as a pair: bytes received so far, then the total.
				events.add(new long[] { e.getReceivedCount(), e.getTotalCount() });
			}
		});
		return task;
	}

	/**
	 * Done as soon as any event has received equal to total. For example, {11, 11} counts and {5,
	 * 11} does not.
	 */
	private boolean finished() {
		synchronized (events) {
			for (long[] e : events) {
				if (e[0] == e[1]) {
					return true;
				}
			}
			return false;
		}
	}

	@Test
	public void partsFillTheFileAndReportTheTotalExactlyOnce() throws Exception {
		File source = new File(ContentServer.FILES, "child/leyuan.php");
		task("http://127.0.0.1:" + server.getPort() + "/child/leyuan.php").startDown(handler);
		Device.idleUntil(this::finished);
		// The extra idle time lets any late events or messages arrive, so the exactly-once checks
		// below can catch them.
		Device.idleFor(200);

		assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(target.toPath()));
		// More than two requests for one file shows that it was fetched in parts, not in one
		// reply.
		assertTrue(server.requests.size() > 2);
		long last = 0;
		int complete = 0;
		for (long[] e : events) {
			assertEquals(source.length(), e[1]);
			// Progress must rise strictly. A repeated or backward count fails here.
			assertTrue(e[0] > last);
			last = e[0];
			complete += e[0] == e[1] ? 1 : 0;
		}
		assertEquals(1, complete);
		// Exactly one message, UPDATE_MAX, and no other message kinds.
		assertEquals(Collections.singletonList(MyActivity.UPDATE_MAX), messages);
	}

	@Test
	public void aReplyOfUnknownLengthReportsOnceAtItsEnd() throws Exception {
		// Port 0 lets the system pick a free port, which is read back from getAddress().
		HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		chunked.createContext("/", ex -> {
			// With this server a length of 0 means a chunked reply of unknown length, so no
			// Content-Length header is sent.
			ex.sendResponseHeaders(200, 0);
			OutputStream os = ex.getResponseBody();
			// These are 11 ASCII bytes, which is why the expected event below is {11, 11}.
			os.write("story bytes".getBytes());
			os.close();
		});
		chunked.start();
		try {
			task("http://127.0.0.1:" + chunked.getAddress().getPort() + "/s.swf").startDown(handler);
			Device.idleUntil(this::finished);
		Device.idleFor(200);
		} finally {
			// Stopped in finally so the port is released even if waiting fails.
			chunked.stop(0);
		}
		// With no length known in advance there is no intermediate progress, only a single event
		// whose total is the final byte count.
		assertEquals(1, events.size());
		assertArrayEquals(new long[] { 11, 11 }, events.get(0));
		assertEquals("story bytes", new String(Files.readAllBytes(target.toPath())));
	}

	/**
	 * The IOException must come out of startDown itself, before any event, for an address that has
	 * no scheme.
	 */
	@Test(expected = IOException.class)
	public void anAddressThatIsNoURLThrowsAtTheStart() throws Exception {
		task("down.app.example/apk/x.apk").startDown(handler);
	}
}
