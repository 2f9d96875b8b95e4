/*
 * Serializable record for one catalog entry, holding plain fields with getters and setters. The
 * COLUMN_ constants are positional indexes that GameListAdapter passes to Cursor getters, and the
 * string constants name keys and columns. Neither set is tied to the fields by code here, so
 * keeping them in step with the query is up to callers.
 */
package com.talvizo.flash.estory2;

import java.io.Serializable;

 public class GameInfo implements Serializable{
	/**
	 * Changing this value makes previously serialized instances fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	
	
	/**
	 * mDel, mPcate and mCate start as 0 and empty strings; the other object fields stay null until
	 * set.
	 */
	private  int mDel=0; 
	private String mPcate=""; 
	private String mCate="";
	private int mNewG;
	private long mGameSize;
	private String mGame_Tag; 
	private String mName;
	private String mThumb;
	private String mDesc;
	private String mTags;
	private String mUrl; 
	private int	mLoaded;
	private int	 mLoadedProgress;
	private int mFavorite;
	/**
	 * Indexes start at 1, leaving position 0 of the query for another column, such as the _id
	 * column CursorAdapter requires. They must match the projection order, since values are read
	 * by position.
	 */
	public static final int COLUMN_NAME=1;
	public static final int COLUMN_THUMB=2;
	public static final int COLUMN_URL=3;
	public static final int COLUMN_TAGS=4;
	public static final int COLUMN_GAMETAG=5;
	public static final int COLUMN_CATE=6;
	public static final int COLUMN_DESC=7;
	public static final int COLUMN_FAVORITE=8;
	public static final int COLUMN_LOADED=9;
	public static final int COLUMN_SIZE=10;
	public static final int COLUMN_NEW=11;
	public static final int COLUMN_LOADEDPROGRESS=12;
	public static final int COLUMN_PCATE=13;
	/**
	 * HOT, JI and VER have indexes but no matching field in this class.
	 */
	public static final int COLUMN_HOT=14;
	public static final int COLUMN_JI=15;
	public static final int COLUMN_VER=16;
	
	public static final String NAME = "name";
	public static final String THUMBURL = "thumb";
	public static final String DOWNURL = "url";
	public static final String TAGS = "tags";
	public static final String GAMETAG = "game_tag";
	public static final String CATEGORY = "cate";
	public static final String DESC = "desc";
	public static final String FAVORITE = "favorite";
	public static final String LOADED = "loaded";
	public static final String GAME_SIZE = "size";
	public static final String NEW = "new";
	public static final String LOADEDPROGRESS = "loadedprogress";
	public static final String HOT = "hot";
	public static final String JI = "ji";
	
	public int getmDel() {
		return mDel;
	}
	public void setmDel(int mDel) {
		this.mDel = mDel;
	}
	public String getPcate() {
		return mPcate;
	}
	public void setPcate(String mPcate) {
		this.mPcate = mPcate;
	}
	public String getCate() {
		return mCate;
	}
	public String getDesc() {
		return mDesc;
	}
	public int getFavorite() {
		return mFavorite;
	}
	public int getGameNew() {
		return mNewG;
	}
	
	/**
	 * Size is a long here, while GameListAdapter reads the size column with getInt.
	 */
	public long getGameSize() {
		return mGameSize;
	}
	
	
	public String getGame_Tag() {
		return mGame_Tag;
	}
	
	public int getLoaded() {
		return mLoaded;
	}
	  
	public int getLoadedProgress() {
		return mLoadedProgress;
	}
	public String getName() {
		return mName;
	}
	public String getUrl() {
		return mUrl;
	}
	public String getTags() {
		return mTags;
	}
	
	public String getThumb() {
		return mThumb;
	}
	
	
	public void setCate(String category) {
		mCate = category;
	}
	
	public void setDesc(String desc) {
		mDesc = desc;
	}
	
	public void setFavorite(int favorite) {
		mFavorite = favorite;
	}
	
	public void setGameNew(int new1) {
		mNewG = new1;
	}
	
	public void setGameSize(long game_size) {
		mGameSize = game_size;
	}
	
	public void setGame_Tag(String game_tag) {
		mGame_Tag = game_tag;
	}
	
	public void setLoaded(int loaded) {
		mLoaded = loaded;
	}
	
	public void setLoadedProgress(int loadedProgress) {
	
		mLoadedProgress = loadedProgress;
	}
	public void setName(String name) {
		mName = name;
	}
	public void setUrl(String url) {
		mUrl = url;
	}
	public void setTags(String tags) {
		mTags = tags;
	}
	
	public void setThumb(String thumb) {
		mThumb = thumb;
	}
	
	
}
