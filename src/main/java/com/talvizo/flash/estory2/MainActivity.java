/*
 * onCreate fills appContent.itemInfos and the grid from two parallel arrays, so grid position i is
 * story i. A tap calls storyClick, which plays a file already on storage or else downloads it to a
 * .tmp file. downhandler turns the task's messages into dialog progress and, on finish, renames
 * the file and plays it. playStory asks for a player while the preference is missing and otherwise
 * plays at once.
 */
package com.talvizo.flash.estory2;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.talvizo.downloader.DownloadTask;
import com.talvizo.downloader.DownloadTaskEvent;
import com.talvizo.downloader.DownloadTaskListener;
import com.talvizo.unit.MyActivity;
import com.talvizo.unit.TalvizoUnit;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 首页: one cell per story. A tap plays the story, downloading it first when it is not on
 * storage.
 */
public class MainActivity extends MyActivity {
	public static String showAd = "";
	public static String versionCode = "";
	// 播放器选择后继续播放当前故事
	public static Handler responseHandler = null;

	/**
	 * Must keep the same length and order as STORY_ICONS, because onCreate indexes both with the
	 * same i.
	 */
	private static final String[] STORY_NAMES = { "abc", "alibaba", "angels", "ants",
			"baabaa", "babybye", "birthday", "blackbirds", "cake", "cold", "cuckoo",
			"didyouesl", "donkey", "doremi", "fingerfamily1", "happy",
			"headshouderskneesandtoes", "lazymary", "london", "moo", "old", "teddybear",
			"thebroom", "thefarmmerinthedell", "thefingerfamily", "themonthsong", "themore",
			"theweathersong" };
	private static final int[] STORY_ICONS = { R.drawable.abc, R.drawable.alibaba,
			R.drawable.angels, R.drawable.ants, R.drawable.baabaa, R.drawable.babybye,
			R.drawable.birthday, R.drawable.blackbirds, R.drawable.cake, R.drawable.cold,
			R.drawable.cuckoo, R.drawable.didyouesl, R.drawable.donkey, R.drawable.doremi,
			R.drawable.fingerfamily1, R.drawable.happy, R.drawable.headshouderskneesandtoes,
			R.drawable.lazymary, R.drawable.london, R.drawable.moo, R.drawable.old,
			R.drawable.teddybear, R.drawable.thebroom, R.drawable.thefarmmerinthedell,
			R.drawable.thefingerfamily, R.drawable.themonthsong, R.drawable.themore,
			R.drawable.theweathersong };

	private GridView gridview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.show_app_grids);
		appContent.initFilePath(this);
		versionCode = TalvizoUnit.getVersionCode();
		initHandler();

		ArrayList<HashMap<String, Object>> cells = new ArrayList<HashMap<String, Object>>();
		// Clearing first stops the list from growing each time the activity is created again.
		appContent.itemInfos.clear();
		for (int i = 0; i < STORY_NAMES.length; i++) {
			appContent.itemInfos.add(new ItemInfo(STORY_NAMES[i]));
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", STORY_ICONS[i]);
			cells.add(map);
		}
		gridview = (GridView) findViewById(R.id.gridview);
		gridview.setAdapter(new SimpleAdapter(this, cells, R.layout.grid_item,
				new String[] { "ItemImage" }, new int[] { R.id.gv_item_icon }));
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
				storyClick(pos);
			}
		});
	}

	public void initHandler() {
		// Static, so each new instance replaces it; messages 888 and 999 both play the current
		// story.
		responseHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 888:
				case 999:
					TalvizoUnit.PlayFlash(appContent.curSwf);
					break;
				}
			}
		};
		// 用于下载
		downhandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case UPDATE_FAILED:
					downloading = false;
					dialog.dismiss();
					Toast.makeText(MainActivity.this, getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
					break;
				case UPDATE_FINISH:
					downloading = false;
					dialog.dismiss();
					// The path comes from the message, which is the one captured when the download
					// started, not whatever story is current now.
					appContent.curSwf = (String) msg.obj;
					// Only the finished file gets the real name, so storyClick never finds a
					// partial download and plays it.
					new File(appContent.curSwf + ".tmp").renameTo(new File(appContent.curSwf));
					playStory();
					break;
				case UPDATE_PERCENT:
					// The percent goes both to the bar and to setDialogPos; UPDATE_MAX has already
					// set the maximum to 100.
					dialog.setProgress((Integer) msg.obj);
					dialog.setDialogPos((Integer) msg.obj);
					downloading = true;
					break;
				case UPDATE_MAX:
					dialog.setMax((Integer) msg.obj);
					break;
				}
			}
		};
	}

	// 点击故事
	public void storyClick(int position) {
		TalvizoUnit.ctx = this;
		appContent.curItem = appContent.itemInfos.get(position);
		// curSwf is set before either branch, so playing and downloading both use this path.
		File f = new File(appContent.mFilePath, appContent.curItem.getFileName());
		appContent.curSwf = f.getAbsolutePath();
		if (f.exists()) {
			playStory();
		} else {
			downStory(appContent.curItem);
		}
	}

	// 从服务器下载故事
	public void downStory(ItemInfo item) {
		if (appContent.LockTip(this))
			return;
		TalvizoUnit.CheckNetwork();
		if (!TalvizoUnit.isNetworkOK) {
			// The dialog's button only closes it; the download is not retried.
			new AlertDialog.Builder(this)
					.setMessage(getString(R.string.network_warning))
					.setPositiveButton(getString(R.string.yes_tip), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					}).show();
			return;
		}
		showWaitDialog(getString(R.string.download_tip));
		final String swf = appContent.curSwf;
		// Five threads at most; DownloadTask uses fewer when the file is short, its length is
		// unknown or the server takes no ranges.
		DownloadTask task = new DownloadTask(getString(R.string.base_url) + "/" + item.getFileName(),
				swf + ".tmp", 5);
		task.addTaskListener(new DownloadTaskListener() {
			@Override
			public void autoCallback(DownloadTaskEvent event) {
				// Runs on a download thread, so only messages reach the UI. Example: 512000 of
				// 1024000 bytes gives 50.
				int progress = (int) (event.getReceivedCount() * 100 / event.getTotalCount());
				downhandler.sendMessage(downhandler.obtainMessage(UPDATE_PERCENT, progress));
				// Progress reaches 100 only once every byte has arrived, and FINISH is sent right
				// after that last PERCENT message.
				if (progress >= 100) {
					downhandler.sendMessage(downhandler.obtainMessage(UPDATE_FINISH, swf));
				}
			}
		});
		try {
			task.startDown(downhandler);
		} catch (Exception e) {
			// startDown throws when the URL does not parse; FAILED then dismisses the wait dialog.
			downhandler.sendEmptyMessage(UPDATE_FAILED);
		}
	}

	// 播放当前故事; 第一次播放时先选择播放器
	public void playStory() {
		TalvizoUnit.ctx = this;
		// Only whether the key exists is checked here, not its value.
		if (!appContent.prefs.contains("UseTalvizoPlayer")) {
			if (TalvizoUnit.SupportFlash) {
				TalvizoUnit.useTalvizoPlayerTip2();
			} else {
				TalvizoUnit.useTalvizoPlayerTip();
			}
		} else {
			TalvizoUnit.PlayFlash(appContent.curSwf);
		}
	}
}
