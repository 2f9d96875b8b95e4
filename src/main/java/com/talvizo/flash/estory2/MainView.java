/*
 * Main screen that hosts one of three child activities inside a body container and switches
 * between them with the tab buttons through the ActivityGroup's local activity manager. onCreate
 * binds the views, shows the player tab, wires the tabs and checks external storage. It then lets
 * showad decide ad and tab visibility, either at once or, on first launch, after ConfigThread
 * waits three seconds and posts to configHandler. The back key asks before exiting and clears
 * download entries on the way out.
 */
package com.talvizo.flash.estory2;

import android.annotation.SuppressLint;
import android.app.ActivityGroup;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.talvizo.ad.AdConfig;
import com.talvizo.ad.AdUnit;
import com.talvizo.unit.TalvizoUnit;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * 主界面
 */
public class MainView extends ActivityGroup {

	private LinearLayout player;
	private LinearLayout localList;
	private LinearLayout onlineList;
	private LinearLayout bodyView; //负责添加整个界面中变化的部分。
	private LinearLayout ad;
	private int flag = 0;
	/**
	 * showView compares its argument against these three values (0, 1, 2) to pick which child
	 * activity fills bodyView.
	 */
	public int mainIdx = 0;
	public int leyuanIdx = 1;
	public int helpIdx = 2;
	/**
	 * Starts true; showad may overwrite it, and the localList tab is shown only when it is true
	 * and isChina holds.
	 */
	public boolean showleyuan = true; //针对中国版本

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prefs = getSharedPreferences("talvizo", Context.MODE_PRIVATE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		System.gc();
		setContentView(R.layout.view_main);
		// Must run before showView, which uses bodyView and would otherwise dereference null.
		initMainView();
		showView(mainIdx);

		player.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showView(mainIdx);
				player.setBackgroundResource(R.drawable.frame_button_background);
				localList.setBackgroundResource(R.drawable.frame_button_nopressbg);
				onlineList.setBackgroundResource(R.drawable.frame_button_nopressbg);
			}
		});
		localList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showView(leyuanIdx);
				localList.setBackgroundResource(R.drawable.frame_button_background);
				player.setBackgroundResource(R.drawable.frame_button_nopressbg);
				onlineList.setBackgroundResource(R.drawable.frame_button_nopressbg);
			}
		});
		onlineList.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showView(helpIdx);
				onlineList.setBackgroundResource(R.drawable.frame_button_background);
				player.setBackgroundResource(R.drawable.frame_button_nopressbg);
				localList.setBackgroundResource(R.drawable.frame_button_nopressbg);
			}
		});
		
		checkSD();
		// Created on the UI thread, so a message from ConfigThread makes showad run there, where
		// touching views is allowed.
		configHandler = new Handler()
		{
			@Override
			public synchronized void handleMessage(Message msg) {
				showad();
			}
		};
		localList.setVisibility(View.GONE);
		// The flag is written before the thread starts, so only the first launch waits; every
		// later launch calls showad immediately.
		if(prefs.getBoolean("hasConfig", false))
		{
			showad();
		}
		else
		{
			prefs.edit().putBoolean("hasConfig", true).commit();
			new ConfigThread().start();
		}
	}
	
	//处理广告显示
	public void showad()
	{	
		// China without Wi-Fi skips the online parameters entirely and keeps showleyuan true.
		if(!TalvizoUnit.isWIFI && TalvizoUnit.isChina)
		{//中国,但不是wifi，则不显示广告，并不请求在线参数
			showleyuan = true;
		}
		else
		{//1.国外或者国内-wifi
			MobclickAgent.updateOnlineConfig(this);
			MobclickAgent.getConfigParams(this, "adtype");
			MainActivity.showAd = MobclickAgent.getConfigParams(this, "ad_"+MainActivity.versionCode);
			String show_leyuan = MobclickAgent.getConfigParams(this, "ly_"+MainActivity.versionCode);
			MobclickAgent.getConfigParams(this, "guowai_juhe");
			if(TalvizoUnit.isChina)
				showleyuan = true;
			// "off" overrides the true set just above, so the parameter can hide the tab even in
			// China.
			if(show_leyuan.equals("off"))
				showleyuan = false;
			
			//国外的，一律显示
			//2.国内的-wifi
			if(MainActivity.showAd.equals("off") && TalvizoUnit.isChina)
			{
				ad = (LinearLayout) findViewById(R.id.ll_ad2);
				ad.setVisibility(View.GONE);
			}
			else
			{
				ad = (LinearLayout) findViewById(R.id.ll_ad2);
				AdConfig.configAd(this);
				AdUnit.initAd(this, ad);
			}
		}
		//3.国内的-非wifi 不显示广告
		if(!TalvizoUnit.isWIFI && TalvizoUnit.isChina)
		{
			ad = (LinearLayout) findViewById(R.id.ll_ad2);
			ad.setVisibility(View.GONE);
		}
		//乐园按钮仅在国内且允许时显示
		if(TalvizoUnit.isChina && showleyuan)
		{
			localList.setVisibility(View.VISIBLE);
		}
		else
		{
			localList.setVisibility(View.GONE);
		}
	}
	
	//检查存储卡
	public void checkSD(){
		int nn1 = 0;
		int nn2 = 0;
		// Both counts stay 0 unless storage is mounted, which leads to the dialog below.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File sdcardDir = Environment.getExternalStorageDirectory();
			StatFs sf3 = new StatFs(sdcardDir.getPath());
			nn1 = sf3.getBlockSize();
			nn2 = sf3.getAvailableBlocks();
		}

		// Goes on only when block size and available block count are both positive.
		if (nn1 > 0 && nn2 > 0) {
			
		} else {
			// The dialog cannot be cancelled and its only button ends the process, so the app does
			// not continue without usable storage.
			new AlertDialog.Builder(this)
					.setCancelable(false)
					.setMessage("你没有SD卡，或者SD卡目前不可用")
					.setPositiveButton(getString(R.string.yes_tip),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									finish();
									System.exit(0);
								}
							}).show();
		}
	}

	// 初始化主界面.
	public void initMainView() {
		bodyView = (LinearLayout) this.findViewById(R.id.body);
		player = (LinearLayout) this.findViewById(R.id.player);
		localList = (LinearLayout) this.findViewById(R.id.localList);
		onlineList = (LinearLayout) this.findViewById(R.id.onlineList);
	}

	/**
	 * @param flag 用于标记转到哪个界面,完成界面切换.
	 */
	public void showView(int flag) {
		// Each branch clears the body, starts the child under a fixed id and adds its decor view;
		// a flag matching none leaves the body unchanged.
		if (flag == mainIdx) {
			bodyView.removeAllViews();
			Intent intent = new Intent(MainView.this, MainActivity.class);
			Window w = getLocalActivityManager().startActivity("player", intent);
			View v = w.getDecorView();
			bodyView.addView(v);
		} else if (flag == leyuanIdx) {
			bodyView.removeAllViews();
			// The localList tab loads LeYuan under id "locallist"; the onlineList tab below loads
			// Help.
			bodyView.addView(getLocalActivityManager().startActivity(
					"locallist", new Intent(this, LeYuan.class))
					.getDecorView());
		} else if (flag == helpIdx) {
			bodyView.removeAllViews();
			bodyView.addView(getLocalActivityManager().startActivity(
					"onlineList", new Intent(this, Help.class))
					.getDecorView());
		}
	}

	@SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) { // 监听返回事件
		// Back is consumed by returning true and replaced with a confirm dialog; other keys go to
		// the superclass.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			new AlertDialog.Builder(this)
			.setIcon(R.drawable.icon)
			.setTitle(
			getString(R.string.app_name))
			.setMessage(getString(R.string.exit_tip))
			.setPositiveButton(getString(R.string.yes_tip),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							ActivityManager am = (ActivityManager)getSystemService(Context.ACTIVITY_SERVICE); 
							
							// DownloadManager exists only from API level 9, hence the version
							// check.
							if (Build.VERSION.SDK_INT > 8){
								DownloadManager mgr = (DownloadManager) MainView.this
										.getSystemService(Context.DOWNLOAD_SERVICE); 
								if (mgr != null) {
									// 退出时移除所有下载任务
									Cursor cursor = mgr.query(new DownloadManager.Query());
									// On an empty cursor the first getLong throws, the catch logs
									// it, and the cursor is still closed afterwards.
									cursor.moveToFirst();
									try {
										do {
											int position = cursor.getColumnIndex(DownloadManager.COLUMN_ID);
											long id = cursor.getLong(position);
											mgr.remove(id);
										} while (cursor.moveToNext());
									} catch (Exception e) {
										e.printStackTrace();
									} 
									cursor.close(); 
								}
								
							} 
							am.killBackgroundProcesses(getPackageName());
							finish();
						}
					})
			.setNegativeButton(getString(R.string.no_tip),
					new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog,
			int which) {
			dialog.dismiss();
			}
			})
			.show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	public SharedPreferences prefs;
	public static Handler handler = null;
	public Handler configHandler = null;
	class ConfigThread extends Thread {
		boolean beRun = true;

		public ConfigThread() {

		}

		@Override
		public synchronized void run() {
			
			try {
				// An interrupt only logs, and the message is still sent.
				Thread.sleep(3000);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
			Message msg = new Message();
			msg.what = 892;
			// The handler ignores what and calls showad for any message.
			configHandler.sendMessage(msg);
			
		}

	}
 
}
