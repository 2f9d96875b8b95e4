package com.tencent.mobwin.core;

/**
 * 广告条切换动画
 */
public enum AnimationType {

	/** 滚动 */
	PUSH,

	/** 缩放 */
	ZOOM,

	/** 右入 */
	RIGHTIN
}
