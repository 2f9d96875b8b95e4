/*
 * Builds each TextView the banner's switcher asks for; every view starts with the same text,
 * colour and pixel size, fixed when the factory is created.
 */
package com.tencent.mobwin.core.view;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * 文字视图工厂: the switcher's text views, in the banner's colour and size.
 */
class TextViewFactory implements ViewSwitcher.ViewFactory {
	final BannerView view;
	private final CharSequence text;
	private final int color;
	private final int sizePx;

	TextViewFactory(BannerView bannerView, CharSequence text, int color, int sizePx) {
		view = bannerView;
		this.text = text;
		this.color = color;
		this.sizePx = sizePx;
	}

	@Override
	public View makeView() {
		TextView tv = new TextView(view.getContext());
		tv.setText(text);
		tv.setTextColor(color);
		// Pixel units, so the size is used as given and not scaled again.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx);
		tv.setSingleLine(true);
		// One line cut with an ellipsis keeps long words from growing the banner's height.
		tv.setEllipsize(TextUtils.TruncateAt.END);
		return tv;
	}
}
