/*
 * Draws the banner's bitmaps on the fly: a vertical gradient background, a white rounded icon card
 * with an offset shadow, and a row of page dots.
 */
package com.tencent.mobwin.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;

/**
 * 广告条用到的图: backgrounds, the icon frame and the album's page dots.
 */
public class BitmapUtils {

	/** 从上到下由color渐变到gradientColor的背景 */
	public static Bitmap createSolidBitmap(int width, int height, int color, int gradientColor) {
		// Bitmap.createBitmap rejects zero or negative sizes, so each side is at least 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, width), Math.max(1, height), Bitmap.Config.ARGB_8888);
		Paint paint = new Paint();
		// The gradient runs from top to bottom; CLAMP holds the end colours beyond it.
		paint.setShader(new LinearGradient(0, 0, 0, height, color, gradientColor, Shader.TileMode.CLAMP));
		new Canvas(bitmap).drawRect(0, 0, width, height, paint);
		return bitmap;
	}

	/** edge x edge 的图标, with a shadow at its right and bottom; src may be null. */
	public static Bitmap createShadowedBitmap(Bitmap src, int edge) {
		// The shadow is edge / 40 but at least 2 px: edge 120 gives 3, and the bitmap grows by
		// that much so the shadow fits right and below.
		int shadow = Math.max(2, edge / 40);
		Bitmap bitmap = Bitmap.createBitmap(edge + shadow, edge + shadow, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(0x66000000);
		canvas.drawRoundRect(new RectF(shadow, shadow, edge + shadow, edge + shadow), shadow * 2, shadow * 2, paint);
		paint.setColor(0xffffffff);
		canvas.drawRoundRect(new RectF(0, 0, edge, edge), shadow * 2, shadow * 2, paint);
		if (src != null) {
			// The icon is scaled into the card inset by the shadow width on each side, an (edge -
			// 2 * shadow) square.
			canvas.drawBitmap(src, null, new Rect(shadow, shadow, edge - shadow, edge - shadow), new Paint(Paint.FILTER_BITMAP_FLAG));
		}
		return bitmap;
	}

	/** count个圆点, the one at index lit; the size is in banner design units. */
	public static Bitmap createIndicatorBitmap(int width, int height, int count, int index, Context context) {
		int w = Math.max(1, AppUtils.scaleByDensity(width, context));
		int h = Math.max(1, AppUtils.scaleByDensity(height, context));
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Each dot gets an equal slot: for 60 x 10 px and 3 dots the slots are 20 wide, centres
		// 10, 30, 50, radius min(20, 10) / 2 * 0.8 = 4; with an index out of range no dot is lit.
		float step = w / (float) Math.max(1, count);
		float radius = Math.min(step, h) / 2f * 0.8f;
		for (int i = 0; i < count; i++) {
			paint.setColor(i == index ? 0xff1e90ff : 0xff808080);
			canvas.drawCircle(step * i + step / 2f, h / 2f, radius, paint);
		}
		return bitmap;
	}
}
