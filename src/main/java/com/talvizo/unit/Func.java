/*
 * Turns FileIO.getImage's bytes into text; a failure returns a sentinel string instead of
 * throwing, so callers have to compare the result against it.
 */
package com.talvizo.unit;

/**
 * 网络请求
 */
public class Func {

	/**
	 * The body of url as UTF-8 text, or "doGetError" when the request fails in any way.
	 */
	public static String getHttp(String url) {
		try {
			return new String(FileIO.getImage(url), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return "doGetError";
		}
	}
}
