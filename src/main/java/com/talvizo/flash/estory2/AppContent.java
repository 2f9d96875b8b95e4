/*
 * Application-wide state shared by activities: screen metrics, the item list, download
 * bookkeeping, preferences and storage paths live in public fields that other classes read and
 * write directly. init runs the TalvizoUnit checks, loads the default preferences and sets
 * orientation from UsePad, so it needs a MyActivity context. initFilePath must run before anything
 * builds paths from mFilePath, such as GameListAdapter and removeTmpFile. init2 resets display and
 * update flags and seeds the per-category counters. The remaining helpers stand alone: pinging a
 * host, switching the preferred APN and showing the download-lock prompt.
 */
package com.talvizo.flash.estory2;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;

import com.talvizo.unit.TalvizoUnit;
import com.talvizo.unit.MyActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppContent extends Application {
	
	public int heightPixels =0;
	public ItemInfo curItem = null;
	public ArrayList<ItemInfo> itemInfos = new ArrayList<ItemInfo>();
	public int onlinePageCount = 0;
	public String curSwf;

		public boolean mIsUpdateNow=false;
		
		/**
		 * GameListAdapter queues thumbnail downloads only while this is true.
		 */
		public boolean mNeedReLoadThumbnail=false;
		
		/**
		 * Null means no tasks, and getSwfHttpTaskNum then reports 0.
		 */
		public List<HashMap<String, Object>> mloaderList=null;
		
		public Map<?, ?> thumbMap;
		
		/**
		 * Filled lazily by getInstance with this same object.
		 */
		private AppContent instance;

		public String mFilePath;
		
		public String mFilePath2;
		
		public int listCount;

		public int notification_id=19880121;
		
		public int	tab=1;
		
		public String curTag="";

		public int widthPixels =0;
		
		public boolean hasUpdateTip=false;
		
		public String n2url="";
		
		public DisplayMetrics metrics=null;
		
		public boolean hiApk=false;
		
		public boolean hasRetryTip=false;
		
		public boolean hasLockTip=false;
		
		public String hasCheckVerson="";
		public boolean hasCheckVer=false;
		public static String useIp="";
		public static boolean dianjin=true;
		public MediaPlayer mp=null;
		public boolean isON=false;
		public Handler mHandle=null; 
		public boolean hasDbUpdate=false;
		public boolean hasDownOk=false;
		
		/**
		 * Default preferences, loaded lazily by init or assigned directly by Help.onCreate;
		 * LockTip reads DownLock from it.
		 */
		public SharedPreferences prefs=null;
		
		public String sv1="svd3.media-host.example";
		public String sv2="svd4.media-host.example";
		
		/**
		 * Replaced with a new empty map on every init call.
		 */
		public Map<String, String> hasLoad;
		/**
		 * Counters keyed by category tag; init2 seeds four keys with 0.
		 */
		public Map<String, Integer> hasCountMap=new HashMap<String, Integer>();
		
		
		/**
		 * Resets the listed fields without touching preferences or paths; put overwrites any
		 * existing counter, so calling this again zeroes all four counts. ctx is not read.
		 */
		public void init2(Context ctx){
			this.heightPixels =0;
			mIsUpdateNow=false;
			mNeedReLoadThumbnail=false;
			mloaderList=null;
			this.tab=1;
			this.curTag="";
			this.widthPixels =0;
			TalvizoUnit.isChina=true;
			hasUpdateTip=false;
			hasCheckVerson="";
			hasCountMap.put("funny", 0);
			hasCountMap.put("meinv", 0);
			hasCountMap.put("jdxh", 0);
			hasCountMap.put("qiushi", 0);
			
		}
	/**
	 * The cast means ctx must be a MyActivity, or a ClassCastException is thrown after the checks
	 * have already run. Landscape is requested when UsePad is true, portrait otherwise.
	 */
	public void init(Context ctx){
		TalvizoUnit.CheckNetwork();
		TalvizoUnit.CheckChina();
		hasLoad=new 	HashMap<String, String>();
		
		hasUpdateTip=false;
		

		TalvizoUnit.CheckSupportFlash();
		
		  // Only the first call loads preferences; later calls reuse the same object.
		  if(prefs==null)
		  prefs = PreferenceManager.getDefaultSharedPreferences(ctx);
		  if(prefs.getBoolean("UsePad", false)){
	           //横屏 
	           ((MyActivity) ctx).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);                 
	             }else{
	           //竖屏
	      
	           ((MyActivity) ctx).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	             }      
		
	}
	
	/**
	 * When external storage is mounted, sets both paths and creates the base folder, mFilePath and
	 * its thumb and cache subfolders, skipping any that already exist. Otherwise mFilePath stays
	 * unset and a dialog that cannot be cancelled ends the process once confirmed.
	 */
	public void initFilePath(Context ctx) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			mFilePath = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/fan-er/flash-estory2";
			mFilePath2 = Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/fan-er/flash-estory1";

			// 创建文件夹
			String path =  Environment.getExternalStorageDirectory().getAbsolutePath()
					+ "/fan-er";
			File dir1 = new File(path);
			/* 判断文件夹是否存在，不存在创建 */
			if (!dir1.isDirectory()) {
				dir1.mkdirs();
			}
			File dir2 = new File(mFilePath);
			/* 判断文件夹是否存在，不存在创建 */
			if (!dir2.isDirectory()) {
				dir2.mkdirs();
			}
			File dir3 = new File(mFilePath + "/thumb");
			/* 判断文件夹是否存在，不存在创建 */
			if (!dir3.isDirectory()) {
				dir3.mkdirs();
			}

			File dir4 = new File(mFilePath + "/cache");
			/* 判断文件夹是否存在，不存在创建 */
			if (!dir4.isDirectory()) {
				dir4.mkdirs();
			}

		} else {

			/* SD卡不可用，提示后退出 */
			new AlertDialog.Builder(ctx)
					.setCancelable(false)
					.setMessage(getString( R.string.sdcard_failed))
					.setPositiveButton(getString( R.string.yes_tip),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialogInterface, int i) {
									System.exit(0);
								}
							}).show();

		}
	
		 
	}
	 /**
	  * Runs the system ping command for one echo request and blocks the calling thread until it
	  * exits; true only for exit status 0, false for any other status or if starting or waiting
	  * throws.
	  */
	 public static final boolean pingIpAddr(String ipAddr) {  
	        try {  
	            Process p = Runtime.getRuntime().exec("ping -c 1 -w 100 " + ipAddr);  
	            int status = p.waitFor();  
	            if (status == 0) {  
	                return true;  
	            }  
	        } catch (IOException e) {  
	             
	        } catch (InterruptedException e) {  
	              
	        }  
	        return false;  
	    }  
	 /**
	  * The object the platform attaches, the one MyActivity.appContent holds.
	  */
	 public AppContent getInstance() { 
			if (instance == null)
				instance = this;
			return instance;
		}
		
		
		public int getSwfHttpTaskNum(){
			return (mloaderList==null?0:mloaderList.size());
		}
		
		
		/**
		 * Deletes mFilePath/<filename>.zip.tmp, e.g. "abc" maps to "abc.zip.tmp"; a missing file
		 * is simply ignored.
		 */
		public void removeTmpFile(String filename){
			
	        File file = new File(mFilePath,filename.concat(".zip").concat(".tmp"));  
	          
	        if(file.exists()){  
	            file.delete();  
	        }  
		}
		
		
		/**
		 * Scans the telephony carriers table for the first APN whose name contains "cmwap", then
		 * writes its _id as apn_id to the preferapn row. If the query returns null or no row
		 * matches, setid stays -1 and no update is made.
		 */
		public static void setCmwap(Context ctx){
			Uri PREFERRED_APN_URI = Uri.parse("content://telephony/carriers");  
	        Cursor cr=ctx.getContentResolver().query(PREFERRED_APN_URI, null, null, null, null);  
	         int setid=-1;
			// 查找名称含 cmwap 的APN
			while (cr!=null && cr.moveToNext()) {
	            
	            String id=cr.getString(cr.getColumnIndex("_id"));//取得ID值  
	            String name=cr.getString(cr.getColumnIndex("apn"));  
	            if (name.indexOf("cmwap")>=0) {  
	            	setid=Integer.valueOf(id); 
	                 break;
	            }
				  
	        }
			if(cr!=null)cr.close();
			if(setid!=-1){
	            Uri uri = Uri.parse("content://telephony/carriers/preferapn");  
	            ContentResolver resolver = ctx.getContentResolver();  
	             ContentValues values = new ContentValues();  
	             values.put("apn_id", setid);  
	             resolver.update(uri, values, null, null);  
	              
	         }  
		}
		
		/**
		 * Returns true after showing a dialog when the DownLock preference is set; its message
		 * points the user to the Help screen, where DownLock is toggled, and its button only
		 * closes it. Returns false when prefs is null or the flag is off.
		 */
		public boolean LockTip(Context ctx){
			if(prefs!=null)
			if(prefs.getBoolean("DownLock", false)){
				   new AlertDialog.Builder(ctx)
				   .setTitle(getString(R.string.tip))	
				   .setMessage("已锁定下载，请从\"帮助\"里取消锁定")
				   .setPositiveButton(getString( R.string.yes_tip),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(
										DialogInterface dialogInterface, int i) {
									
								}
							}).show(); 
				   return true;
			   }
			return false;
		}
}
