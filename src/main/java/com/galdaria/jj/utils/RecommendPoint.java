/*
 * Mutable pair of float x and y coordinates, set by the constructor.
 */
package com.galdaria.jj.utils;

public class RecommendPoint {
	public float x;
	public float y;
	
	public RecommendPoint(float x, float y) {
		this.x  = x;
		this.y = y;
	}
}
