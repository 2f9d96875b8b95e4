package com.umeng.xp.view;

import android.content.Context;
import android.widget.ImageView;

/**
 * ImageView that keeps a reference to its owning GalleryView.
 */
class GalleryImageView extends ImageView {
	final GalleryView owner;

	GalleryImageView(GalleryView galleryView, Context context) {
		super(context);
		this.owner = galleryView;
	}

}
