package com.umeng.xp.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.umeng.common.net.ImageLoader;
import com.umeng.xp.PromoterInfo;

class GalleryAdapter extends BaseAdapter {
	final GalleryView owner;

	GalleryAdapter(GalleryView galleryView) {
		this.owner = galleryView;
	}

	@Override
	public int getCount() {
		// A huge count makes the gallery look endless; getView wraps each position back into the
		// promoter range.
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {

		return null;
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		position = this.owner.wrapPosition(position);
		// convertView is ignored. The single page built for each promoter is returned for every
		// virtual position that maps to it.
		ViewGroup rl = (ViewGroup) this.owner.pageViews.get(position);
		ImageView imageView = (ImageView) rl.getChildAt(0);
		PromoterInfo p = this.owner.promoters.get(position);
		// The image is requested only while the view has no drawable, so each page loads once.
		if (imageView.getDrawable() == null) {
			ImageLoader.loadImage(this.owner.context, imageView, p.imageUrl, false);
		}

		if (this.owner.animating) {
			imageView.startAnimation(this.owner.imageAnimation);
		}
		rl.setLayoutParams(new Gallery.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		return rl;
	}

}
