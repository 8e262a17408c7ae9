/*
 * Turns each child of a Gallery about its vertical axis by up to 60 degrees, according to how far
 * its centre lies from the gallery's centre. It also pushes the child back in depth in proportion
 * to the turn.
 */
package com.galdaria.jj.utils;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Gallery of the shop's product pictures: the picture in the middle faces the user and the others
 * turn away and shrink with their distance from the middle.
 */
public class CoverFlow extends Gallery {
	private static final int MAX_ROTATION = 60;
	private final Camera camera = new Camera();

	public CoverFlow(Context context) {
		super(context);
		// Without this flag, the Gallery never calls getChildStaticTransformation.
		setStaticTransformationsEnabled(true);
	}

	public CoverFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		int centre = getWidth() / 2;
		int childCentre = child.getLeft() + child.getWidth() / 2;
		// offset runs from -1 at the left edge through 0 in the middle to 1 at the right. In a 600
		// pixel gallery, a child centred at 450 gets 0.5, so it turns -30 degrees and moves back
		// 60 units. A zero width before layout leaves every child flat.
		float offset = centre == 0 ? 0 : (float) (childCentre - centre) / centre;
		float rotation = -Math.max(-1, Math.min(1, offset)) * MAX_ROTATION;
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		Matrix matrix = t.getMatrix();
		camera.save();
		camera.translate(0, 0, Math.abs(rotation) * 2);
		camera.rotateY(rotation);
		camera.getMatrix(matrix);
		camera.restore();
		// Moving the origin to the child's centre and back makes the turn happen about that centre
		// rather than the top-left corner.
		matrix.preTranslate(-child.getWidth() / 2f, -child.getHeight() / 2f);
		matrix.postTranslate(child.getWidth() / 2f, child.getHeight() / 2f);
		return true;
	}
}
