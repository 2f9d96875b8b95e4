/*
 * Base activity for the app. Each time one is created, it points TalvizoUnit's shared context at
 * itself, stores the Application as AppContent in a static field, measures the display into it and
 * runs its init before marking the app as on. Subclasses call super.onCreate first so that
 * appContent and TalvizoUnit.ctx are ready for them.
 */
package com.talvizo.unit;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import com.talvizo.flash.estory2.AppContent;
import com.talvizo.flash.estory2.MyProgressDialog;

public class MyActivity extends Activity {
	
	public static Handler phonehandler = null;
	
	public static final int UPDATE_FAILED = 1;
	public static final int UPDATE_FINISH = 2;
	// 刷新百分比
	public static final int UPDATE_PERCENT = 3;
	// 最大条目数
	public static final int UPDATE_MAX = 4;
	
	public static final int UPDATE_TIP = 9990;
	public static final int UPDATE_START_ACTIVITY = 9991;
	
	public TelephonyManager mTelephonyMgr;
	
	// 引用全局变量
	public static AppContent appContent;
	
	// 下载的Handler
	public Handler downhandler = null;
	// 是否正在下载
	public boolean downloading = false;
	
	/**
	 * Holds the dialog from the latest showWaitDialog call so onDestroy can dismiss it; a second
	 * call replaces the reference without dismissing the earlier dialog.
	 */
	public MyProgressDialog dialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Every MyActivity that is created replaces the static context, so TalvizoUnit dialogs and
		// casts use the most recent one.
		TalvizoUnit.ctx = this;
		
		//appContent由Manifest文件指定为程序的Application
		appContent = (AppContent)getApplicationContext();
		
		// 获取显示设备信息
		appContent.metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(appContent.metrics);
		
		appContent.init(this);
		
		// 标记应用已开启
		appContent.isON = true;
		
	}
	

	/**
	 * The dialog is indeterminate and cancelable, so the back key dismisses it; the attached
	 * dismiss and cancel listeners do nothing.
	 */
	public void showWaitDialog(String msg){
		dialog = new MyProgressDialog(this);
		dialog.setMessage(msg);
		dialog.setIndeterminate(true);
		dialog.setCancelable(true);
		dialog.setMax(100);
		dialog.show();
		
		// dialog关闭的时候被调用
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface arg0) {
			}
		});
		
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				
			}
		});
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 对话框可能还未创建
		if(dialog != null){
			dialog.dismiss();
			dialog = null;
		}
	}

}
