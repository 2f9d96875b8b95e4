/*
 * Global settings for the exchange code, read and changeable at run time. BASE_URL is read from a
 * system property once, when the class loads, and must end with a slash because request paths are
 * appended to it directly.
 */
package com.umeng.xp.common;

/**
 * 交换广告设置
 */
public class ExchangeConstants {
	public static final String LOG_TAG = "UmengXp";
	public static boolean DEBUG_MODE = false;
	/** 全屏显示对话框 */
	public static boolean full_screen = false;
	public static boolean show_progress_wheel = true;
	public static boolean show_size = true;
	/** 嵌入列表随内容展开, instead of a fixed number of rows */
	public static boolean CONTAINER_AUTOEXPANDED = false;
	/** 嵌入列表每行高度, dp */
	public static int CONTAINER_HEIGHT = 64;
	public static int CONTAINER_LIST_COUNT = 5;
	/** 文字链切换间隔, ms */
	public static int REFRESH_INTERVAL = 5000;
	public static String WEB_CACHE_NAME = "/umeng_xp_web_cache";
	/** 交换服务器地址: this machine's stand-in unless the system property umeng.xp.base says otherwise. */
	public static String BASE_URL = System.getProperty("umeng.xp.base", "http://127.0.0.1:18767/");
}
