/*
 * Plays one SWF file full screen and in landscape inside a WebView. It fills an HTML template from
 * the raw resources with the file path and the screen size, writes the result to the app's file
 * directory and loads it as a file URL. onCreate measures the display and then calls initLayout,
 * initListener and initData in that order; initLayout needs metrics already filled because it
 * writes the width and height into the page. The page is replaced with about:blank on pause and
 * reloaded from the saved url on resume, and the pause flag keeps the first resume after creation
 * from loading it a second time.
 */
package com.talvizo.unit;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;

import com.talvizo.flash.estory2.R;
import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class FlashActivity extends MyActivity {
	
	/**
	 * Filled in onCreate before initLayout runs; its pixel width and height become the flash size
	 * in the generated page.
	 */
	private DisplayMetrics metrics;
	String url;
	private WebView webView, flashAd;
	/**
	 * Set only by onPause, so onResume reloads the page only after a real pause and not on the
	 * first resume that follows onCreate.
	 */
	private boolean pause = false;
	AbsoluteLayout abslayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// isWIFI is whatever the last TalvizoUnit.CheckNetwork call left, and it is false until
		// that method has run.
		if (!TalvizoUnit.isWIFI) {
			// 设置统计数据发送策略
			MobclickAgent.setDefaultReportPolicy(this, 4);
		}
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		System.gc();
		
		// 获取显示设备信息
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// 宽度大于1000像素视为平板
		if(metrics.widthPixels > 1000){
			appContent.prefs.edit().putBoolean("UsePad", true).commit();
		}

		setContentView(R.layout.flash_play);
		initLayout();
		initListener();
		initData();
	}

	/**
	 * Reads one byte at a time until read returns -1, then decodes the collected bytes with the
	 * platform default charset; an empty stream gives an empty string.
	 */
	private String inputStream2String(final InputStream inputstream)
			throws IOException {
		ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
		do {
			int i = inputstream.read();
			if (i == -1)
				return bytearrayoutputstream.toString();
			bytearrayoutputstream.write(i);
		} while (true);
	}

	protected void initLayout() {
		flashAd = (WebView) findViewById(R.id.flash_ad);
		webView = (WebView) findViewById(R.id.flash_view);
		webView.getSettings().setJavaScriptEnabled(true);
		try {
			// API level 7 and below only have the boolean plugin switch, and later levels use
			// PluginState; a failure here is logged and the rest of the setup continues.
			if (android.os.Build.VERSION.SDK_INT <= 7) {
				webView.getSettings().setPluginsEnabled(true);
			} else {
				webView.getSettings().setPluginState(WebSettings.PluginState.ON);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		webView.getSettings().setSupportMultipleWindows(true);

		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDatabaseEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);

		InputStream inputstream = null;
		try {
			File htmlFile = null;
			inputstream = getResources().openRawResource(R.raw.swf_view_html);
			String html = inputStream2String(inputstream);
			// If the template is empty, nothing is written or loaded and url stays unset.
			if (!html.equals("")) {
				htmlFile = new File(appContent.mFilePath, "swf_view.html");
				// Plain text replacement swaps every occurrence of the placeholder words filePath,
				// flashwidth and flashheight, so curSwf must be set, as TalvizoUnit.PlayFlash
				// does, before this activity starts; any exception while reading, replacing or
				// writing is swallowed and the view stays empty.
				html = html.replace("filePath",appContent.curSwf);
				html = html.replace("flashwidth", String.valueOf(metrics.widthPixels));
				html = html.replace("flashheight", String.valueOf(metrics.heightPixels));
				FileIO.writeFile(htmlFile, html);
				url = "file://".concat(appContent.mFilePath).concat(
						"/swf_view.html");
				webView.loadUrl(url);
			}
		} catch (Exception e) {
		} finally {
			try {
				if (inputstream != null)
					inputstream.close();
			} catch (IOException e) {
			}
		}
	}

	protected void initData() {
	}

	protected void initListener() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		webView.stopLoading();
		// Loading about:blank replaces the running flash page before the reference is dropped.
		webView.loadUrl("about:blank");
		webView = null;
		try {
			Thread.sleep(1000);
		} catch (Exception e) {
		}

		flashAd = null;
	}

	@Override
	protected void onPause() {
		pause = true;
		// Replacing the page with about:blank stops the flash content while the activity is in the
		// background; onResume loads url again.
		webView.stopLoading();
		webView.loadUrl("about:blank");
		super.onPause();
	}

	@Override
	protected void onResume() {
		if (pause) {
			pause = false;
			webView.loadUrl(url);
		}
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 捕捉返回键，关闭当前页面
	 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first back press finishes the activity; key repeats and every other key return
		// false without calling super.onKeyDown.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& (event.getRepeatCount() == 0)) {
			finish();
			return (true);
		}
		return false;
	}
}
