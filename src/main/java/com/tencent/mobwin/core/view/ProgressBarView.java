/*
 * An ImageView whose image is stretched to fill both its width and height, because FIT_XY does not
 * keep the aspect ratio.
 */
package com.tencent.mobwin.core.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * 浏览器加载进度条: shows the process_bar.png art it is given across its width.
 */
public class ProgressBarView extends ImageView {

	public ProgressBarView(Context context) {
		super(context);
		setScaleType(ScaleType.FIT_XY);
	}
}
