/*
 * Stand-in for the com.larvalabs.svgandroid library (not served by any registry): reads an SVG
 * raw resource with com.caverock:androidsvg and renders it to a Picture.
 */
package com.larvalabs.svgandroid;

import android.content.res.Resources;
import android.graphics.Picture;
import android.graphics.RectF;

import com.caverock.androidsvg.SVGParseException;

import java.io.InputStream;

public class SVGParser {
	public static SVG getSVGFromResource(Resources resources, int resId) {
		try {
			InputStream is = resources.openRawResource(resId);
			com.caverock.androidsvg.SVG svg = com.caverock.androidsvg.SVG.getFromInputStream(is);
			is.close();
			Picture picture = svg.renderToPicture();
			return new SVG(picture, new RectF(0, 0, picture.getWidth(), picture.getHeight()));
		} catch (SVGParseException e) {
			throw new RuntimeException(e);
		} catch (java.io.IOException e) {
			throw new RuntimeException(e);
		}
	}
}
