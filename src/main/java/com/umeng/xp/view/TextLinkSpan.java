package com.umeng.xp.view;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.umeng.common.Log;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.common.ExchangeConstants;
import com.umeng.xp.controller.ClickHandler;

class TextLinkSpan extends ClickableSpan {
	private final PromoterInfo promoter;
	final FlipTextBanner owner;

	TextLinkSpan(FlipTextBanner flipTextBanner, PromoterInfo promoter) {
		this.owner =flipTextBanner;
		this.promoter = promoter;
	}

	@Override
	public void onClick(View widget) {
		// Clicks on the title view go to the title adapter; any other widget, including null, goes
		// to the summary adapter.
		ClickHandler.handleClick(widget != null && widget == owner.titleView ? owner.titleAdapter
				: owner.summaryAdapter,
				owner.context, owner.dataService, owner.displayMode, false, 0);
	}

	@Override
	public void updateDrawState(TextPaint ds) {
		int color;
		try {
			// Any parse failure, including a null string, falls back to black and is logged, so a
			// bad color never breaks drawing.
			color = Color.parseColor(promoter.textColor);
		} catch (Exception e) {
			color = Color.BLACK;
			Log.e(ExchangeConstants.LOG_TAG, "Parse color error;[parse code:"
					+ promoter.textColor + "]");
		}

		ds.setColor(color);
		// No underline, so the link looks like plain colored text.
		ds.setUnderlineText(false);
	}

}
