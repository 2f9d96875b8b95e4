package com.umeng.xp.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.umeng.common.Log;
import com.umeng.common.ResourceFinder;
import com.umeng.common.util.DensityUtil;
import com.umeng.xp.PromoterInfo;
import com.umeng.xp.controller.AutoScroll;
import com.umeng.xp.controller.ExchangeDataService;
import com.umeng.xp.controller.ScrollThread;
import com.umeng.xp.controller.XpListenersCenter;
import com.umeng.xp.res.AnimationResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Endless image gallery of promoters with one dot indicator per item. It shows the progress panel
 * first, then the gallery or the error panel.
 */
public class GalleryView implements AutoScroll.ScrollTarget {

	/**
	 * This is a virtual position. 500 equals baseOffset, which maps to promoter 0.
	 */
	int currentPosition = 500;
	ViewGroup errorView;
	List<PromoterInfo> promoters;
	boolean animating;
	Animation imageAnimation;
	boolean autoScroll = true;
	ScrollThread scrollThread;
	Context context;
	ExchangeDataService dataService;
	ResourceFinder resources;
	List<ImageView> pointViews;
	List<View> pageViews;
	static final String TAG = GalleryView.class.getName();
	private UGallery gallery;
	private ViewGroup parent;
	private ViewGroup rootView;
	private ViewGroup entityView;
	private ViewGroup progressView;
	private final int baseOffset = 500;
	private final int maxPoints = 10;
	public GalleryView(final Context context, ViewGroup parent,
			ExchangeDataService dataService) {

		this.context = context;
		this.parent = parent;
		this.dataService = dataService;
		resources = ResourceFinder.getInstance(context);
		imageAnimation = AnimationUtils.loadAnimation(this.context,
				AnimationResolver.getGalleryAnimationId(this.context));
		imageAnimation.setDuration(2000);
		imageAnimation.setAnimationListener(new GalleryAnimationListener(this));

		inflateGallery();

		XpListenersCenter.ExchangeDataRequestListener dataListener = new GalleryDataListener(
				this);
		this.dataService.requestDataAsyn(this.context, dataListener);
	}

	/**
	 * Maps a virtual adapter position to a promoter index. Example with 3 promoters: 500→0, 502→2,
	 * 503→0, 499→2, because -1 % 3 = -1 and adding 3 gives 2. promoters must be non-empty, or %
	 * throws.
	 */
	int wrapPosition(int realPosition) {
		int pos = (realPosition - baseOffset) % promoters.size();
		if (pos < 0) {
			pos += promoters.size();
		}

		return pos;
	}

	/**
	 * Builds one dot and one page per promoter at the same index. pointViews, pageViews and
	 * promoters must stay in step.
	 */
	private void initIndicators(View rootView) {
		ViewGroup pointContainerView = (ViewGroup) rootView
				.findViewById(resources.id("umeng_xp_gallery_pointer"));

		pointViews = new ArrayList<ImageView>();
		pageViews = new ArrayList<View>();
		new DensityUtil(context);
		// Dots are 15 dp wide and 10 dp tall.
		int pointHeight = DensityUtil.dip2px(10.0F);
		int pointWidth = DensityUtil.dip2px(15.0F);

		ViewGroup.LayoutParams params;
		for (int i = 0; i < promoters.size(); i++) {
			// add points
			ImageView v = new ImageView(this.context);
			v.setScaleType(ImageView.ScaleType.FIT_XY);

			params = new ViewGroup.LayoutParams(pointWidth, pointHeight);
			v.setImageResource(resources.drawable("umeng_xp_point_normal"));

			v.setLayoutParams(params);
			this.pointViews.add(v);
			pointContainerView.addView(v, params);

			// add page view
			GalleryImageView iv = new GalleryImageView(this, this.context);
			RelativeLayout rl = new RelativeLayout(this.context);
			params = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			iv.setScaleType(ImageView.ScaleType.FIT_XY);
			rl.addView(iv, params);
			this.pageViews.add(rl);
		}
	}

	/**
	 * Exactly one of the three panels is visible afterwards.
	 */
	void showOnlyView(ViewGroup viewToShow) {
		this.entityView.setVisibility(View.GONE);
		this.progressView.setVisibility(View.GONE);
		this.errorView.setVisibility(View.GONE);
		viewToShow.setVisibility(View.VISIBLE);
	}

	private void inflateGallery() {
		LayoutInflater inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.rootView = (ViewGroup) inflater.inflate(
				resources.layout("umeng_xp_large_gallery"), null);

		gallery = (UGallery) rootView.findViewById(resources.id("umeng_xp_gallery"));
		this.entityView = (ViewGroup) rootView.findViewById(resources
				.id("umeng_xp_gallery_entity"));
		this.progressView = (ViewGroup) rootView.findViewById(resources
				.id("umeng_xp_gallery_progress"));

		this.errorView = (ViewGroup) rootView.findViewById(resources
				.id("umeng_xp_gallery_errorpage"));

		this.showOnlyView(this.progressView);

		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		this.parent.addView(this.rootView, params);

	}

	@Override
	public void scroll() {

		// Advances only when the user is not touching, auto-scroll is on, the parent is on screen
		// in a visible window, and no list dialog is showing.
		if (pageViews != null && pageViews.size() > 0 && !gallery.isTouch()
				&& autoScroll && this.parent.getLocalVisibleRect(new Rect())
				&& this.parent.getWindowVisibility() == View.VISIBLE
				&& !ExchangeListDialog.isListShowing()) {

			// Set before the selection so getView plays the image animation on the new page.
			this.animating = true;
			Log.info(TAG, "timeup pos=" + currentPosition);
			gallery.setSelection(++currentPosition);
		}
		// The next tick is scheduled even when this one skipped, so the timer keeps running while
		// the gallery is hidden; it stops for good once the host screen is closed.
		if (context instanceof Activity && ((Activity) context).isFinishing()) {
			return;
		}
		scrollThread = new ScrollThread(this);
		scrollThread.start();

	}

	/**
	 * Keeps only promoters of type 1 and edits the given list in place. It walks backwards so
	 * removals don't shift unvisited items.
	 */
	protected void filterPromoters(List<PromoterInfo> promoters) {
		int i = promoters.size();
		while (i > 0) {
			PromoterInfo p = promoters.get(i - 1);
			if (p.type != 1) {
				promoters.remove(p);
				Log.info(TAG, "filter the promoter " + p.title);
			}
			i--;
		}
	}

	protected void setupGallery() {
		this.dataService.timeLine[2] = System.currentTimeMillis();
		gallery.setOnTouchListener(new GalleryTouchListener(this));

		gallery.setOnItemClickListener(new GalleryItemClickListener(this));
		// Indicators and pages must exist before the adapter is set, because getView reads
		// pageViews.
		initIndicators(rootView);

		gallery.setAdapter(new GalleryAdapter(this));

		gallery.setOnItemSelectedListener(new GallerySelectionListener(this));

		// Starting at baseOffset shows promoter 0 first.
		gallery.setSelection(baseOffset);
		this.showOnlyView(this.entityView);
		this.dataService.timeLine[3] = System.currentTimeMillis();
	}
}
