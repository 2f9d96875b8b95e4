package com.tencent.mobwin.core.http;

import com.tencent.mobwin.core.MilerioException;

import org.apache.http.HttpResponse;

/**
 * 网络请求回调
 */
public interface RequestCallback {

	/** 请求失败: status is the HTTP status, or -1 when no reply came. */
	void onError(int status, RequestInfo requestInfo);

	/** 请求成功 (2xx); throwing makes the request count as failed. */
	void onResponse(HttpResponse response, RequestInfo requestInfo) throws MilerioException;
}
