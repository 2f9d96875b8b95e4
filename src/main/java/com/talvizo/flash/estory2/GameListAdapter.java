/*
 * Binds rows of a catalog cursor to list items: the name, the decoded category, new and favorite
 * icons, a done label when the downloaded file matches the recorded size, and a cached thumbnail.
 * When a thumbnail file is missing or unreadable, the adapter posts a message (what 0, obj a
 * one-entry map from category to thumbnail URL) to the handler given by setHandler. That handler
 * must be set before binding. pics_todo remembers queued tags so that rebinding does not post the
 * same request twice, until removeMap clears the tag.
 */
package com.talvizo.flash.estory2;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.SimpleCursorAdapter;
import android.widget.TextView;

import com.talvizo.unit.MyActivity;

import java.io.File;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class GameListAdapter extends  SimpleCursorAdapter {
	private Map  pics_todo;
	private Context ctx;
     
	private Handler responseHandler;
	public GameListAdapter(Context context, int layout, Cursor c,
			String[] from, int[] to) {
		super(context, layout, c, from, to);
		 
		pics_todo=new HashMap<String, String>();
		ctx=context;
	}

	public void setHandler(Handler h) {
		 
		responseHandler = h;
		 
	}
	/**
	 * Does nothing unless appContent.mNeedReLoadThumbnail is true; a tag already in pics_todo is
	 * not posted again.
	 */
	private void addThumbnailToLoad(String tag,String url){
		
		MyActivity activity=(MyActivity)ctx;
		if(!activity.appContent.mNeedReLoadThumbnail)return;
		
		if(pics_todo.containsKey(tag)){
			return;
		}else{
			pics_todo.put(tag,url );
			Map<String, String> imagemap = new HashMap<String, String>();
			imagemap.put(tag, url);
			Message msg = new Message();
			msg.obj = imagemap;
			msg.what = 0;
			 
			Log.d("fe-gamebox" ,"ReLoadThumbnail "+responseHandler+tag);
			responseHandler.sendMessage(msg);
		}
	}
	 
	/**
	 * Forgets a queued tag so that a later bind can request its thumbnail again.
	 */
	public void removeMap(String tag,String url){
		if(pics_todo.isEmpty())return;
		if(pics_todo.containsKey(tag))
		    pics_todo.remove(tag);
	}
	
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		
		
		TextView txtName = (TextView) view.findViewById(R.id.name);
		TextView txtCate = (TextView) view.findViewById(R.id.category);
		ImageView imgThumbnail = (ImageView) view.findViewById(R.id.game_thumbnailurl);
		ImageView iv_favorite=(ImageView) view.findViewById(R.id.icon_favorite);
		ImageView iv_gamenew=(ImageView) view.findViewById(R.id.icon_new);
		TextView down_status=(TextView) view.findViewById(R.id.down_status);
	
		String game_tag =  cursor.getString(GameInfo.COLUMN_GAMETAG);
		int loaded = cursor.getInt(GameInfo.COLUMN_LOADED);
		String url=cursor.getString(GameInfo.COLUMN_URL);
		String[] strings=url.split("/");
		File game_file=null;
		boolean exists;
		
		if(strings.length>1){
			String filename= strings[strings.length-1];
			
			MyActivity activity=(MyActivity)ctx;
			
			
			game_file=new File(activity.appContent.mFilePath+"/"+filename);
			
			
			
			
		}
		
		// 文件存在且大小与记录一致才算下载完成
		if ((game_file!=null)&&game_file.exists()&&(game_file.length()==cursor.getInt(GameInfo.COLUMN_SIZE)))
			exists=true;
		else
			exists=false;
		
		 
		
		// Length is compared exactly with the size column read as int, so a partial file shows no
		// label.
		if (exists) {
			down_status.setVisibility(View.VISIBLE);
			down_status.setText(ctx.getString(R.string.down_status_done)); 
			down_status.setTextColor(0xff1cc0f4);
		} else {
			 
			down_status.setVisibility(View.GONE);
		}
		
		// A value of 0 shows the new icon; any other value hides it as INVISIBLE, keeping its
		// space in the layout.
		int gamenew = cursor.getInt(GameInfo.COLUMN_NEW);
		if(gamenew==0)
			iv_gamenew.setVisibility(View.VISIBLE);
		else
			iv_gamenew.setVisibility( View.INVISIBLE);
		
		
		// Only the value 1 marks a favorite.
		int faved = cursor.getInt(GameInfo.COLUMN_FAVORITE);
			if(faved==1)
				iv_favorite.setVisibility(View.VISIBLE);
			else
				iv_favorite.setVisibility(View.INVISIBLE);
		
		txtName.setText(cursor.getString(GameInfo.COLUMN_NAME));
		
		// The one-argument URLDecoder.decode uses the platform default charset.
		txtCate.setText(URLDecoder.decode(cursor
				.getString(GameInfo.COLUMN_CATE)));
		  
		String pcate = cursor
				.getString(GameInfo.COLUMN_PCATE);
		  
        // Rows whose pcate is "dvd" skip thumbnail handling. For all other rows the thumbnail path
        // is mFilePath/<cate>.tmb, keyed by the raw, undecoded category.
        if((!pcate.equals("dvd"))){
		   String onefile = ((MyActivity)ctx).appContent.mFilePath+"/"+ cursor
					.getString(GameInfo.COLUMN_CATE)+".tmb";
		   File fsingle=new  File(onefile);
			 if(fsingle.exists()){
				 Bitmap bm = BitmapFactory.decodeFile(((MyActivity)ctx).appContent.mFilePath.concat("/").concat(cursor
								.getString(GameInfo.COLUMN_CATE)+".tmb"));
					// decodeFile returns null for an unreadable file; the default image is then
					// shown and a reload is queued, the same as for a missing file.
					if (bm != null) {
						imgThumbnail.setImageBitmap(bm);
						
					} else {
						imgThumbnail.setImageResource(R.drawable.default_thumb);
						addThumbnailToLoad(cursor.getString(GameInfo.COLUMN_CATE),cursor.getString(GameInfo.COLUMN_THUMB));  
					}
				
			 }
			 else
			 {
				 imgThumbnail.setImageResource(R.drawable.default_thumb);
				 addThumbnailToLoad(cursor.getString(GameInfo.COLUMN_CATE),cursor.getString(GameInfo.COLUMN_THUMB)); 
			 }
		  
        }        
	}
	 
	
	
}
