/*
 * Rotates a view about its vertical axis from fromDegrees to toDegrees while moving it in depth,
 * using a Camera to build a 3D matrix on each animation frame. Forward runs start pushed back by
 * depth and come forward to 0. Reverse runs start at 0 and move back to depth. The pivot shifts
 * make the turn happen around (pivotX, pivotY) instead of the view's origin.
 */
package com.tencent.mobwin.core.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class Flip3dAnimation extends Animation {
	private final float fromDegrees;
	private final float toDegrees;
	private final float pivotX;
	private final float pivotY;
	private final float depth;
	private final boolean reverse;
	private Camera camera;

	public Flip3dAnimation(float fromDegrees, float toDegrees, float pivotX,
			float pivotY, float depth, boolean reverse) {
		this.fromDegrees = fromDegrees;
		this.toDegrees = toDegrees;
		this.pivotX = pivotX;
		this.pivotY = pivotY;
		this.depth = depth;
		this.reverse = reverse;
	}

	@Override
	protected void applyTransformation(float interpolatedTime,
			Transformation t) {
		// Linear between the ends: from 0 to 90 at interpolatedTime 0.5 gives 45 degrees.
		float degrees = this.fromDegrees
				+ (this.toDegrees - this.fromDegrees) * interpolatedTime;
		float pivotX = this.pivotX;
		float pivotY = this.pivotY;

		Camera camera = this.camera;

		Matrix matrix = t.getMatrix();
		camera.save();
		if (this.reverse)
			camera.translate(0.0F, 0.0F, this.depth * interpolatedTime);
		else
			camera.translate(0.0F, 0.0F, this.depth * (1.0F - interpolatedTime));
		camera.rotateY(degrees);
		camera.getMatrix(matrix);
		camera.restore();

		// For a pivot of (50, 20), these steps move that point to the origin, apply the camera
		// transform, then move it back.
		matrix.preTranslate(-pivotX, -pivotY);
		matrix.postTranslate(pivotX, pivotY);
	}

	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		// applyTransformation uses this camera, so initialize must have run first.
		this.camera = new Camera();
	}
}
