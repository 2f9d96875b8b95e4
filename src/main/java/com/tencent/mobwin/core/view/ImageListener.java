package com.tencent.mobwin.core.view;

/**
 * 图片帧解码回调
 */
public interface ImageListener {

	/**
	 * @param isFirst -- 是否第一帧
	 * @param page -- 帧号; -1 表示所有帧已解码
	 */
	void onPageChanged(boolean isFirst, int page);
}
