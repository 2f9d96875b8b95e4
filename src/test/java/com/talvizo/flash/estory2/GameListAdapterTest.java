/*
 * Drives GameListAdapter directly with a MatrixCursor of two rows, built inside the player tab's
 * MainActivity so that the adapter has a live context and MainActivity.appContent exists. The test
 * checks how each row shows its name, category, download state, new mark and favorite mark. It
 * also checks that thumbnails are asked for through the adapter's handler, once per category, and
 * are then read from storage once the file exists. Native graphics mode makes the PNG written for
 * the thumbnail decode to a real 48-pixel bitmap.
 */
package com.talvizo.flash.estory2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvizo.unit.FileIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rCN")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameListAdapterTest extends AppTestBase {

	private static Object[] row(String name, String url, String cate, int favorite, int size, int isNew) {
		// _id, then the GameInfo.COLUMN_* positions 1-16
		return new Object[] { 1, name, "http://127.0.0.1/thumb/" + cate + ".png", url, "", "tag1", cate,
				"", favorite, 0, size, isNew, 0, "story", 0, 0, 1 };
	}

	@Test
	public void aRowShowsItsNameCategoryMarksAndStatusAndAsksForItsThumbnail() throws Exception {
		MainActivity home = (MainActivity) tab(launch(), "player");
		// The file holds five bytes, and the row's size is 5 as well; cake.swf is never written.
		FileIO.writeFile(Device.storage("ants.swf"), "12345");
		MatrixCursor cursor = new MatrixCursor(new String[] { "_id", "name", "thumb", "url", "tags",
				"game_tag", "cate", "desc", "favorite", "loaded", "size", "new", "loadedprogress",
				"pcate", "hot", "ji", "ver" });
		cursor.addRow(row("Ants", "http://127.0.0.1/s/ants.swf", "%E5%8A%A8%E7%89%A9", 1, 5, 0));
		cursor.addRow(row("Cake", "http://127.0.0.1/s/cake.swf", "food", 0, 5, 1));
		GameListAdapter adapter = new GameListAdapter(home, R.layout.item_game, cursor,
				new String[0], new int[0]);
		// Each message is copied with Message.obtain because the looper recycles the original once
		// handleMessage returns.
		final List<Message> asked = Collections.synchronizedList(new ArrayList<Message>());
		adapter.setHandler(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				asked.add(Message.obtain(msg));
			}
		});
		// Set before the first getView, so the rows ask for their thumbnails.
		MainActivity.appContent.mNeedReLoadThumbnail = true;

		// A null convertView makes getView inflate a fresh row on each call.
		View ants = adapter.getView(0, null, null);
		assertEquals("Ants", text(ants, R.id.name));
		// The category is stored percent-encoded in the cursor and shown decoded.
		assertEquals("动物", text(ants, R.id.category));
		assertEquals("已下载", text(ants, R.id.down_status));
		assertEquals(View.VISIBLE, ants.findViewById(R.id.down_status).getVisibility());
		assertEquals(View.VISIBLE, ants.findViewById(R.id.icon_new).getVisibility());
		assertEquals(View.VISIBLE, ants.findViewById(R.id.icon_favorite).getVisibility());
		// No thumbnail file exists yet, so the row falls back to the default_thumb resource.
		assertEquals(R.drawable.default_thumb, shadowOf(((ImageView) ants.findViewById(
				R.id.game_thumbnailurl)).getDrawable()).getCreatedFromResId());

		View cake = adapter.getView(1, null, null);
		assertEquals(View.GONE, cake.findViewById(R.id.down_status).getVisibility());
		assertEquals(View.INVISIBLE, cake.findViewById(R.id.icon_new).getVisibility());
		assertEquals(View.INVISIBLE, cake.findViewById(R.id.icon_favorite).getVisibility());

		// Ants is shown a second time, yet after the looper runs only two requests have arrived,
		// one per category, so a category already asked for is not asked again.
		adapter.getView(0, null, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, asked.size());
		assertEquals(0, asked.get(0).what);
		// The message's obj maps the category, as stored, to its thumbnail URL.
		assertEquals(Collections.singletonMap("%E5%8A%A8%E7%89%A9",
				"http://127.0.0.1/thumb/%E5%8A%A8%E7%89%A9.png"), (Map<?, ?>) asked.get(0).obj);
		assertTrue(((Map<?, ?>) asked.get(1).obj).containsKey("food"));

		// With food.tmb on storage, a fresh Cake row shows that 48-pixel-wide image in place of
		// the default.
		writeThumb(Device.storage("food.tmb"));
		cake = adapter.getView(1, null, null);
		assertEquals(48, ((ImageView) cake.findViewById(R.id.game_thumbnailurl)).getDrawable().getIntrinsicWidth());
		cursor.close();
	}

	private static void writeThumb(File path) throws Exception {
		FileOutputStream out = new FileOutputStream(path);
		try {
			// PNG is lossless, so the quality value of 100 has no effect.
			Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}
}
