/*
 * Shows a list of children's apps: region-specific built-in entries from initData, replaced by the
 * entries in a cached leyuan.json when that file holds more than one item. Tapping a row launches
 * the app if its package is installed. Otherwise it opens a market page or downloads the APK,
 * using DownloadManager above SDK 8 and DownloadTask below. Both download paths post UPDATE_*
 * messages to downhandler, which drives the progress dialog and finally opens the APK. At startup
 * VersionThread may rewrite leyuan.json and then post message 88 to responseHandler, which reloads
 * the file and rebuilds the list on the UI thread; ThumbThread fills the thumb directory with the
 * icons the file names.
 */
package com.talvizo.flash.estory2;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.talvizo.downloader.DownloadTask;
import com.talvizo.downloader.DownloadTaskEvent;
import com.talvizo.downloader.DownloadTaskListener;
import com.talvizo.unit.TalvizoUnit;
import com.talvizo.unit.FileIO;
import com.talvizo.unit.Func;
import com.talvizo.unit.MyActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The NewApi suppression covers the DownloadManager calls, which StartDown reaches only when
 * SDK_INT is above 8.
 */
@SuppressLint("NewApi")
public class LeYuan extends MyActivity{
	/**
	 * Null means no downloaded list is loaded; loadLeyuan reads the file only while this is null,
	 * so message 88 clears it to force a reload.
	 */
	private LyItems lyItems=null;//乐园列表数据
	private Handler responseHandler = null; // 处理乐园数据更新
    private GameListAdapter gameadapter;//乐园ListView数据列表Adapter
    private SimpleAdapter etadapter;//乐园列表Adapter
    private ListView lylist;//乐园ListView
    /**
     * Loop flag for DownstateTask; it is set true when polling starts and false when onPostExecute
     * handles the result.
     */
    public static boolean beDownstate=true;
    //乐园的ListView list
 	private ArrayList<HashMap<String, Object>> etSortItems = new ArrayList<HashMap<String, Object>>();
 	/**
 	 * Scratch reference only; a new HashMap is created for every entry, so list rows never share a
 	 * map.
 	 */
 	private HashMap<String, Object> map;
    private DownloadManager mgr=null;//初始化DownloadManager服务
    /**
     * Id returned by enqueue; DownstateTask queries it and onPostExecute removes it on failure.
     */
    public long downid=0;//获取下载任务ID号
    /**
     * The URL as passed to StartDown, before host substitution; the finish handler takes the APK
     * file name from it.
     */
    public String lastdown="";
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.leyuan_list);
        //判断网络状态，不使用Wifi的情况下，调整向友盟发送数据的策略
		if(!TalvizoUnit.isWIFI)MobclickAgent.setDefaultReportPolicy(this, 4);	
		// Preferences are assigned before init and before VersionThread, which reads and writes
		// them.
		appContent.prefs=PreferenceManager.getDefaultSharedPreferences(this);
		appContent.init(this);
		appContent.initFilePath(this);//设置本地文件缓存根目录
        // The order matters: initView creates lylist and initData creates etadapter, both of which
        // initList needs; initHandler must run before VersionThread can post to responseHandler.
        initView();
        initHandler();
        initData();
        loadLeyuan();
        initList();
        // mgr is set before any row click can reach StartDown, which enqueues through it.
        mgr=(DownloadManager)getSystemService(DOWNLOAD_SERVICE);
        new VersionThread().start();
    }
    
	//按下返回键执行下面的代码
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Back is reported as unhandled and the default handling in super is skipped.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	//加载乐园列表
	private void loadLeyuan(){
		if(lyItems==null){
			String lyJsonFile=appContent.mFilePath+"/leyuan.json";
			File cFile = new File(lyJsonFile);
			if(cFile.exists()){
				String cFileCon=FileIO.readFile(cFile);
				// Empty content leaves lyItems null, so the built-in entries stay in place.
				if(!cFileCon.equals(null)&&!cFileCon.equals("")){
					try{
						Gson gson = new Gson();
						// A parse error is swallowed; initList then finds no usable list and keeps
						// the built-in entries.
						lyItems=gson.fromJson(cFileCon, LyItems.class);
						// Same more-than-one threshold that initList uses, so icons are fetched
						// only for a list that will actually be shown.
						if(lyItems.getLyItems().size()>1){
							//加载图标
							new ThumbThread(lyItems.getLyItems()).start();
						}
					}catch(Exception e){}
				}
			}
		}
	}
    
    /**
     * 初始化布局
     */
    public void initView(){
    	lylist = (ListView) findViewById(R.id.leyuan_list);
    	lylist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
                lyClick(pos);
            }
        });
    }
    
    /**
     * 初始化消息传输
     */
    public void initHandler(){
        // Created in onCreate, so its messages are handled on the main thread, where touching the
        // ListView is allowed.
        responseHandler=new Handler(){  
            public synchronized void handleMessage(Message msg) {  
            	switch(msg.what)
                {
                // Posted by VersionThread after it rewrites leyuan.json; the list is rebuilt from
                // the new file.
                case 88:
                	lyItems=null;
                    loadLeyuan();
                    initList();
                    break;
                }

           }  
        };
        //用于下载
		downhandler=new Handler(){
			@Override
			public synchronized void handleMessage(Message msg) {
				switch(msg.what)
				{
				case UPDATE_FAILED: 
					downloading=false;
					dialog.cancel();
					dialog.dismiss();
					Toast.makeText(LeYuan.this, getString(R.string.download_failed), Toast.LENGTH_SHORT).show();
					
					// If no download has succeeded yet, later URLs built by StartDown and
					// VersionThread are pointed at this fallback host.
					if(!appContent.hasDownOk)AppContent.useIp="svd3.app.example";
					break; 
				case UPDATE_FINISH:
					downloading=false;
					dialog.cancel();
					dialog.dismiss();
					Toast.makeText(LeYuan.this, getString(R.string.download_finish), Toast.LENGTH_SHORT).show();
					
					// Both SDK branches build the same path: mFilePath plus the last segment of
					// lastdown.
					File f=null;
					//安装APK文件
					if(Build.VERSION.SDK_INT>8)f= new File(appContent.mFilePath+"/"
									+getfilename(lastdown));
					else f= new File(appContent.mFilePath+"/"+getfilename(lastdown));
					TalvizoUnit.openApk(f);	
					break;
				case UPDATE_PERCENT: 
					// A missing or non-Integer obj is ignored and leaves the dialog unchanged.
					if(msg.obj!=null)try{
						dialog.setProgress((Integer)msg.obj);
						dialog.setDialogPos((Integer)msg.obj);
						downloading=true;
					}catch(Exception e){}

					break;
				case UPDATE_MAX: 
					// dialog may still be null if this arrives before showWaitDialog has run.
					if(dialog!=null){
						dialog.setMax((Integer)msg.obj);
					}
					break;
				}
			};
		};
    }
    
    /**
     * Each entry carries the display keys (ItemTitle, ItemText and ItemImage as a drawable id) and
     * the launch keys (packet, main, down, mk); mk "0" means lyClick never opens a market page for
     * these entries.
     */
    public void initData(){
    	
    	// 初始化列表数据
		if (TalvizoUnit.isChina){
			map = new HashMap<String, Object>();
	        map.put("ItemTitle", "凡尔儿童乐园");
	        map.put("ItemText", "上千儿童MP3和FLASH，赶紧下载吧");
	        map.put("ItemImage", R.drawable.et_talvizo);
	        map.put("packet", "cn.com.talvizo.ertong");
	        map.put("main", "cn.com.talvizo.ertong.gameArcade");
	        map.put("down", "et_talvizo.apk");
	        map.put("mk", "0");
	        etSortItems.add(map);

			map = new HashMap<String, Object>();
	        map.put("ItemTitle", "儿童钢琴");
	        map.put("ItemText", "画面精致，声音逼真");
	        map.put("ItemImage", R.drawable.et_gangqin);
	        map.put("packet", "com.heixin.ertonggangqin");
	        map.put("main", "com.heixin.ertonggangqin.MybabypianoActivity");
	        map.put("down","et_gangqin.apk");
	        map.put("mk", "0");
	        etSortItems.add(map);
	    	
	    	//添加项目
			map = new HashMap<String, Object>();
	        map.put("ItemTitle", "儿童填色1");
	        map.put("ItemText", "培养绘画的兴趣爱好");
	        map.put("ItemImage", R.drawable.et_tianse);
	        map.put("packet", "com.heixin.ertongtianse");
	        map.put("main", "com.heixin.ertongtianse.KidColoring");
	        map.put("down", "et_tianse1.apk");
	        map.put("mk", "0");
	        etSortItems.add(map);
	    	
	    	//添加项目
			map = new HashMap<String, Object>();
	        map.put("ItemTitle", "儿童填色2");
	        map.put("ItemText", "培养绘画的兴趣爱好");
	        map.put("ItemImage", R.drawable.et_zebra);
	        map.put("packet", "com.dornbachs.zebra");
	        map.put("main", "com.dornbachs.zebra.PaintActivity");
	        map.put("down", "et_tianse2.apk");
	        map.put("mk", "0");
	        etSortItems.add(map);
	    	
	    	//添加项目
			map = new HashMap<String, Object>();
	        map.put("ItemTitle", "儿童翻翻乐");
	        map.put("ItemText", "锻炼孩子记忆力");
	        map.put("ItemImage", R.drawable.et_ffl);
	        map.put("packet", "com.heixin.app.ertongfanfanle");
	        map.put("main", "com.heixin.app.ertongfanfanle.Applause");
	        map.put("down", "et_ffl.apk");
	        map.put("mk", "0");
	        etSortItems.add(map);
	    	
	    	//添加项目
			map = new HashMap<String, Object>();
	        map.put("ItemTitle", "儿童拼图1");
	        map.put("ItemText", "培养孩子认知能力");
	        map.put("ItemImage", R.drawable.et_pintu1);
	        map.put("packet", "zok.android.shapes");
	        map.put("main", "zok.android.shapes.HomeActivity");
	        map.put("down", "et_pintu1.apk");
	        map.put("mk", "0");
	        etSortItems.add(map);
	    	
	    	// In the China list, the xylophone entry is shown only when that package is already
	    	// installed.
	    	if(TalvizoUnit.getVersion("org.coolcode.xylophone")!=null){
		    	//添加项目
				map = new HashMap<String, Object>();
		        map.put("ItemTitle", "儿童木琴");
		        map.put("ItemText", "画面精致，声音逼真");
		        map.put("ItemImage", R.drawable.et_muqin);
		        map.put("packet", "org.coolcode.xylophone");
		        map.put("main", "org.coolcode.xylophone.Main");
		        map.put("down","et_muqin.apk");
		        map.put("mk", "0");
		        etSortItems.add(map);
	    	}
		}else{
			map = new HashMap<String, Object>();
	        map.put("ItemTitle", "Baby piano");
	        map.put("ItemText", "Fine screen, realistic sound");
	        map.put("ItemImage", R.drawable.et_gangqin);
	        map.put("packet", "com.heixin.ertonggangqin");
	        map.put("main", "com.heixin.ertonggangqin.MybabypianoActivity");
	        map.put("down", "et_gangqin.apk");
	        map.put("mk", "0");
	        etSortItems.add(map);
			
	    	//添加项目
			map = new HashMap<String, Object>();
	        map.put("ItemTitle", "Kid coloring 1");
	        map.put("ItemText", "Train paintings hobbies");
	        map.put("ItemImage", R.drawable.et_tianse);
	        map.put("packet", "com.heixin.ertongtianse");
	        map.put("main", "com.heixin.ertongtianse.KidColoring");
	        map.put("down", "et_tianse1.apk");
	        map.put("mk", "0");
	        etSortItems.add(map);

	    	//添加项目
			map = new HashMap<String, Object>();
	        map.put("ItemTitle", "Kid coloring 2");
	        map.put("ItemText", "Train paintings hobbies");
	        map.put("ItemImage", R.drawable.et_zebra);
	        map.put("packet", "com.dornbachs.zebra");
	        map.put("main", "com.dornbachs.zebra.PaintActivity");
	        map.put("down", "et_tianse2.apk");
	        map.put("mk", "0");
	        etSortItems.add(map);

	    	//添加项目
			map = new HashMap<String, Object>();
	        map.put("ItemTitle", "Memory for Kids");
	        map.put("ItemText", "Exercise kid memory");
	        map.put("ItemImage", R.drawable.et_ffl);
	        map.put("packet", "com.heixin.app.ertongfanfanle");
	        map.put("main", "com.heixin.app.ertongfanfanle.Applause");
	        map.put("down", "et_ffl.apk");
	        map.put("mk", "0");
	        etSortItems.add(map);

	    	//添加项目
			map = new HashMap<String, Object>();
	        map.put("ItemTitle", "Kid puzzles");
	        map.put("ItemText", "Cultivate kid's cognitive abilities");
	        map.put("ItemImage", R.drawable.et_pintu1);
	        map.put("packet", "zok.android.shapes");
	        map.put("main", "zok.android.shapes.HomeActivity");
	        map.put("down", "et_pintu1.apk");
	        map.put("mk", "0");
	        etSortItems.add(map);
	        


	    	//添加项目
			map = new HashMap<String, Object>();
	        map.put("ItemTitle", "Kid xylophone");
	        map.put("ItemText", "Fine screen, realistic sound");
	        map.put("ItemImage", R.drawable.et_muqin);
	        map.put("packet", "org.coolcode.xylophone");
	        map.put("main", "org.coolcode.xylophone.Main");
	        map.put("down","et_muqin.apk");
	        map.put("mk", "0");
	        etSortItems.add(map);
		}
		
		// SimpleAdapter accepts ItemImage either as a resource id, as here, or as a file path
		// string, as initList stores.
		etadapter = new SimpleAdapter(this, etSortItems, R.layout.my_imageitem,
        new String[] {"ItemImage", "ItemTitle","ItemText" },
        new int[] {R.id.ItemImage, R.id.ItemTitle, R.id.ItemText});
    }
    
    public void initList(){
    	try{
    		if(lyItems!=null){
    			Gson gson = new Gson();
    	        // A downloaded list with a single item is ignored and the built-in entries remain.
    	        if(lyItems.getLyItems().size()>1){
    	        	etSortItems.clear();
    	        	List<LyItem> listItem=lyItems.getLyItems();
    	        	for(int i=0;i<listItem.size();i++){
    	        		// Only items whose del field is "0" are shown.
    	        		if(listItem.get(i).getDel().equals("0")){
		    	        	map = new HashMap<String, Object>();
		    	            map.put("ItemTitle", URLDecoder.decode(listItem.get(i).getItemTitle()));
		    	            map.put("ItemText", URLDecoder.decode(listItem.get(i).getItemText()));
		    	            // Points into the thumb directory that ThumbThread fills, so an icon
		    	            // can be missing until that thread has written it.
		    	            map.put("ItemImage", appContent.mFilePath+"/thumb/"+listItem.get(i).getItemImage());
		    	            map.put("packet", listItem.get(i).getPacket());
		    	            map.put("main", listItem.get(i).getMain());
		    	            map.put("down", listItem.get(i).getDown());
		    	            map.put("mk", listItem.get(i).getMk());
		    	            etSortItems.add(map);
    	        		}
    	        	}
    	        }
    		}
    	}catch(Exception e){
    		
    	}
    	// The adapter is set on every call, whether the list came from initData or from the file.
    	lylist.setAdapter(etadapter);
    	etadapter.notifyDataSetChanged();
    }
    
    //乐园选项菜单时执行
    public void lyClick(int position){
    	String soft=(String)etSortItems.get(position).get("ItemTitle");
    	final String packet=(String)etSortItems.get(position).get("packet");
    	String mk=(String)etSortItems.get(position).get("mk");
    	final String main=(String)etSortItems.get(position).get("main");
    	final String down=(String)etSortItems.get(position).get("down");
    	// A null version is treated as not installed, which leads to a market page or a download.
    	if(TalvizoUnit.getVersion(packet)==null){
    		// When LockTip returns true, the click is dropped.
    		if(appContent.LockTip(this))return;
    		//判断是否安装了应用市场
    		boolean hasInstallMarket=false;
    		if(TalvizoUnit.getVersion("com.hiapk.marketpho")!=null||
    			TalvizoUnit.getVersion("com.hiapk.marketpad")!=null||
    			TalvizoUnit.getVersion("cn.goapk.market")!=null||
    			TalvizoUnit.getVersion("com.goapk.market")!=null||
    			false)hasInstallMarket=true;
    		
    		// The market page is used only when the entry asks for it with mk "1" and one of the
    		// four market packages is present; otherwise the user is asked to confirm a download.
    		if(mk!=null&&mk.equals("1")&&hasInstallMarket){
    			Intent intent = new Intent(Intent.ACTION_VIEW, 
                        Uri.parse("market://details?id="+packet)); 
                startActivity(intent); 
    		}else{
	    		new AlertDialog.Builder(this)
		        .setIcon(R.drawable.icon)
		        .setTitle("提示")
		        .setMessage("开始下载\""+soft+"\"吗？")
		        .setPositiveButton(getString(R.string.yes_tip),new DialogInterface.OnClickListener(){
		    		public void onClick(DialogInterface dialog,int which){
		    			// The network state is refreshed at the moment of confirmation, not when
		    			// the dialog was built.
		    			TalvizoUnit.CheckNetwork();
		    			if(!TalvizoUnit.isNetworkOK){
		    				new AlertDialog.Builder(LeYuan.this)
				            .setMessage(getString(R.string.network_warning))
				            .setPositiveButton(getString(R.string.yes_tip),new DialogInterface.OnClickListener(){
				    			public void onClick(DialogInterface dialog,int which){
				    			}
				    		}).show();
		    			}else{
			    			// The entry's down file name is appended to the APK base path.
			    			StartDown("http://down.app.example/apk/"+down);
		    			}
		    		}
		    	})
		    	.setNegativeButton(getString(R.string.no_tip),new DialogInterface.OnClickListener(){
		    		public void onClick(DialogInterface dialog,int which){dialog.dismiss();}
		    	}).show();
    		}
    	}else{
    		//载入子包应用
    		Intent intent = new Intent(); 
            intent.setAction("android.intent.action.VIEW"); 
            // An explicit component is used, so the entry's main must name an activity that the
            // target package exports.
            intent.setClassName(packet,main); 
            startActivity(intent);
    	}
    }
    
    public void StartDown(String fn){
    	// Saved before the host is replaced, so the finish handler uses the original name.
    	lastdown=fn;
    	if(!appContent.useIp.equals("")){
			// The longer host is replaced first because the shorter one is its suffix; in the
			// opposite order a stray leading "e" would be left before useIp.
			fn=fn.replace("edown.app.example", appContent.useIp);
			fn=fn.replace("down.app.example", appContent.useIp);
		}
    	// For example, ".../apk/my%20app.apk" gives "my app.apk".
    	String ffn=getfilename(fn);
		//判断版本号，不同系统版本采用不同方式下载，8以上用DownloadManager
    	if(Build.VERSION.SDK_INT>8){
			//清除相同的文件
			File f= new File(appContent.mFilePath+"/"+ffn);
			if(f.exists())f.delete();
	        //使用Dialog来显示，进度条在Dialog中
	    	showWaitDialog(getString(R.string.download_tip));
			//创建卡目录,directory.mkdirs()
			Environment.getExternalStoragePublicDirectory("fan-er/flash-estory2").mkdirs();
			Uri uri=Uri.parse(fn);
			
			// Mobile and Wi-Fi are both allowed, but not roaming.
			DownloadManager.Request down=new DownloadManager.Request(uri)  
			.setAllowedNetworkTypes(
			DownloadManager.Request.NETWORK_MOBILE|DownloadManager.Request.NETWORK_WIFI) 
			.setAllowedOverRoaming(false) 
			.setTitle(ffn) 
			.setVisibleInDownloadsUi(true) 
			.setShowRunningNotification(true) 
			.setDescription(""); 
			//设置存放路径
			down.setDestinationInExternalPublicDir("fan-er/flash-estory2", ffn);
			//将下载请求加入下载队列
			downid=mgr.enqueue(down);
			//开启一个AsyncTask方法
			new DownstateTask().execute("");
    	}else{
	    	//使用Dialog来显示，进度条在Dialog中，并获取下载进度
	    	showWaitDialog(getString(R.string.download_tip));
		    DownloadTask.setDebug(true);
		    // Target path is mFilePath/ffn, the same file the UPDATE_FINISH handler opens.
		    DownloadTask task= new DownloadTask(fn,appContent.mFilePath+"/"+ffn,5);
			task.addTaskListener(new DownloadTaskListener(){
				@Override
				public void autoCallback(DownloadTaskEvent event) {
					// Percent is received*100/total, so 512 of 1024 bytes gives 50.
					long received=event.getReceivedCount();
					long max=event.getTotalCount();
					double dbrec=(double)received*100.00;
					double dbmax=(double)max;
					int progess=(int) (dbrec/dbmax);
	    			//0-100 整数表示当前下载进度（百分比）;
	    			Message m= new Message();
	    			m.what=UPDATE_PERCENT;
	    			m.obj=progess;
	    			if(downhandler!=null)downhandler.sendMessage(m);
	    			//当下载完成时直接跳转到安装页面
	    			if(progess>=100){
	    				Message m1= new Message();
	        			m1.what=UPDATE_FINISH;
	        			if(downhandler!=null)downhandler.sendMessage(m1);	
					}
				}
			});
			try{
				task.startDown(downhandler);
			}catch(Exception e1){
				// A failure to start resets the state that UPDATE_FAILED would otherwise reset,
				// and shows an alert instead of a toast.
				downloading=false;
				dialog.cancel();
				dialog.dismiss();
				new AlertDialog.Builder(this)
	            .setMessage(getString(R.string.download_failed))
	            .setPositiveButton(getString(R.string.yes_tip),new DialogInterface.OnClickListener(){
	    			public void onClick(DialogInterface dialog,int which){
	    			}
	    		}).show();
			}
    	}
    }
    
	/**
	 * Returns the last segment after "/" with "%20" turned into spaces. Trailing empty segments
	 * are dropped by split, so "a/b/" gives "b"; an empty input gives "".
	 */
	public String getfilename(String filename){
		String ffn=filename;
		String[] filenameArr=filename.split("/");
		if(filenameArr.length>0)ffn=filenameArr[filenameArr.length-1];
		ffn=ffn.replace("%20", " ");
		return ffn;
	}
	
	
	/**
	 * Polls DownloadManager once a second in the background and maps the outcome to "failed",
	 * "success" or "" for onPostExecute.
	 */
	public class DownstateTask  extends AsyncTask<String, Integer, String>{
		Cursor c;
		@Override
		protected void onCancelled() {	
			super.onCancelled();
		}

		@Override
		protected void onPostExecute(String result) {
			// A failed download is also removed from DownloadManager by downid.
			if(result.equals("failed")){
				Message m= new Message();
    			m.what=UPDATE_FAILED;
    			if(downhandler!=null)downhandler.sendMessage(m);
    			downloading=false;
    			beDownstate=false;
				if(mgr!=null)mgr.remove(downid);
			}else if(result.equals("success")){
				Message m= new Message();
    			m.what=UPDATE_FINISH;
    			if(downhandler!=null)downhandler.sendMessage(m);
    			downloading=false;
    			beDownstate=false;
			}else{
				downloading=false;
				beDownstate=false;
			}
			// The cursor opened in doInBackground is closed here, after the loop has finished with
			// it.
			if (c != null) {
				c.close();
			}
		}

		@Override
		protected void onPreExecute() {
			
		}
		
		@Override
		protected String doInBackground(String... params){
			beDownstate=true;
			int progess=0;
			// Queried once; each pass then calls requery to refresh the same cursor.
			c=mgr.query(new DownloadManager.Query().setFilterById(downid));
			long totalSize;
			while(beDownstate){
				if (c != null) {
					// A download removed from the notification leaves the cursor empty.
					if(!c.moveToFirst())return "failed";
					// Pending and paused states fall through to the sleep without sending
					// progress.
					int state=c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
					if(state==DownloadManager.STATUS_FAILED){
						return "failed";
					}else if(state==DownloadManager.STATUS_RUNNING){
						totalSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
						long curSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
						//总大小未知(-1)时进度记为0
						progess=totalSize>0?(int)((double)curSize*100/(double)totalSize):0;
						Message m= new Message();
	        			m.what=UPDATE_PERCENT;
	        			m.obj=progess;
	        			if(downhandler!=null)downhandler.sendMessage(m);
					}else if(state==DownloadManager.STATUS_SUCCESSFUL){
						return "success";
					}
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					c.requery();
				}else{
					// With no cursor the loop ends and returns "", which onPostExecute treats as
					// neither success nor failure.
					beDownstate=false;
					if (c != null) {
						c.close();
					}
					break;
				}
			}
			return "";
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) {
			
			
		}
	}
    
    
	/***
	 * 摘要：用于下载icon图片
	 *
	 */
	class ThumbThread extends Thread{
		/**
		 * Inside this thread, lylist is this item list and not the activity's ListView.
		 */
		List<LyItem> lylist;
		boolean beRun=true;
		public ThumbThread(List<LyItem> lyinfos){
			lylist=lyinfos;
		}
		public synchronized void run(){
			try{
				for(int i=0;i<lylist.size();i++){
					String imgDir=appContent.mFilePath;
					imgDir+="/thumb";
	            	String imgFileName=lylist.get(i).getItemImage();            	
	                File imgFile = new File(imgDir, imgFileName);
	                boolean ok=false;
	                if(imgFile.exists()){
	                	// Files of 500 bytes or less count as incomplete and are fetched again.
	                	if(imgFile.length()>500)ok=true;
	                }
	                if(!ok){
	                	String url=getString(R.string.base_url)+"/thumb/"+lylist.get(i).getItemImage();
		                // The stream is opened before the fetch, so a failed fetch leaves a short
		                // file behind, which the size check retries on the next run. Any exception
		                // ends the whole loop, skipping the remaining icons.
		                FileOutputStream fos = new FileOutputStream(imgFile);
		                try{
		                	byte[] img=FileIO.getImage(url);
		                	fos.write(img, 0 ,img.length);
		                }finally{
		                	fos.close();
		                }
	                }
				}
			}catch(Exception e){
				e.printStackTrace();
			}	
		}
	}
	/***
	 * 摘要：用于更新应用程序
	 *
	 */
	class VersionThread extends Thread{
		private int mAppVersion;
		
		public VersionThread(){
		}
		
		public synchronized void run(){
			String url="http://cdn.app.example/child".concat("/version4_heng.json");
			if(!AppContent.useIp.equals("")){
				url=url.replace("cdn.app.example", AppContent.useIp);
			}
			String versionInfo=Func.getHttp(url);
			// A "doGetError" result gets exactly one retry.
			if(versionInfo.equals("doGetError"))versionInfo=Func.getHttp(url);
			int sv_needly=0;
			if(!versionInfo.equals("doGetError")&&!versionInfo.equals("")){
				if(!versionInfo.equals("doGetError")){
					// Comma-separated fields: the first is the app version and the third is the
					// list revision. For example, "25,x,3" gives mAppVersion 25 and sv_needly 3;
					// unparsable fields are left at 0.
					String[] versionInfoArr=versionInfo.split(",");
					System.out.print("versionInfoArr[0]");
					try{mAppVersion=Integer.parseInt(versionInfoArr[0]);}catch(Exception e){}
					if(versionInfoArr.length>2){
						try{sv_needly=Integer.parseInt(versionInfoArr[2]);}catch(Exception e){}
					}
				}
				appContent.prefs.edit().putInt("needly", 0).commit();
				int needly = appContent.prefs.getInt("needly", 0);
				// The list is fetched only when the server revision exceeds the stored needly;
				// every early return skips message 88.
				if(sv_needly>needly){
					// The region picks which list file is fetched.
					if(TalvizoUnit.isChina){
						url="http://cdn.app.example/child".concat("/leyuan.php");
					}else{
						url="http://cdn.app.example/child".concat("/eleyuan.php");
					}
					if(!AppContent.useIp.equals("")){
						url=url.replace("cdn.app.example", AppContent.useIp);
					}
					String data=Func.getHttp(url);
					if(!data.equals("doGetError")&&!data.equals(""))
					{
						// Written to the leyuan.json that loadLeyuan reads; needly is stored only
						// after a non-empty, non-error response.
						File fileLy = new File(appContent.mFilePath, "leyuan.json");
						FileIO.writeFile(fileLy, data);
						appContent.prefs.edit().putInt("needly", sv_needly).commit();						
					}else return;
				}else return;		
			}else return;
			
				Message message = new Message();
				// The version is carried in arg1, but the case 88 handler does not read it.
				message.arg1 = mAppVersion;
				message.what = 88;
				responseHandler.sendMessage(message);
				appContent.hasUpdateTip=true;
			return;
		}
	}
}
