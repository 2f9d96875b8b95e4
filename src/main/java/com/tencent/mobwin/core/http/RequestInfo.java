/*
 * Bundles what HttpRequestRunner needs for one fetch; the same object is handed back to each
 * RequestCallback method so callers can tell requests apart.
 */
package com.tencent.mobwin.core.http;

import android.os.Handler;

/**
 * 一次请求: its URL, the handler its result goes to and its action type.
 */
public class RequestInfo {
	public String url;
	public Handler handler;
	public int actionType;

	public RequestInfo(String url, Handler handler, int actionType) {
		this.url = url;
		this.handler = handler;
		this.actionType = actionType;
	}
}
