/*
 * Holds one animation frame: a bitmap, its display duration in milliseconds as AniImageView uses
 * it, and a link to another frame.
 */
package com.tencent.mobwin.core.view;

import android.graphics.Bitmap;

public class AniFrame {
	public AniFrame next = null;
	public Bitmap bitmap;
	public int duration;

	public AniFrame(Bitmap bitmap, int duration) {
		this.bitmap = bitmap;
		this.duration = duration;
	}
}
