package com.umeng.xp.view;

import android.view.View;
import android.widget.AdapterView;

import com.umeng.xp.controller.ClickHandler;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
	final GalleryView owner;

	GalleryItemClickListener(GalleryView galleryView) {
		this.owner = galleryView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The adapter position is virtual and must be wrapped before indexing promoters.
		int actualPos = owner.wrapPosition(position);
		ClickHandler.handleClick(owner.promoters.get(actualPos), owner.context,
				owner.dataService, 43, false);

	}

}
