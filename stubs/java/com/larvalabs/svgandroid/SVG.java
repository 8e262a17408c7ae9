/*
 * Stand-in for the com.larvalabs.svgandroid library (not served by any registry): a parsed SVG
 * rendered to a Picture. The parsing and drawing are handed on to com.caverock:androidsvg.
 */
package com.larvalabs.svgandroid;

import android.graphics.Picture;
import android.graphics.RectF;
import android.graphics.drawable.PictureDrawable;

public class SVG {
	private final Picture picture;
	private final RectF limits;

	SVG(Picture picture, RectF limits) {
		this.picture = picture;
		this.limits = limits;
	}

	public Picture getPicture() {
		return picture;
	}

	/**
	 * The document's size: 0,0 to its width and height.
	 */
	public RectF getLimits() {
		return limits;
	}

	public PictureDrawable createPictureDrawable() {
		return new PictureDrawable(picture);
	}
}
