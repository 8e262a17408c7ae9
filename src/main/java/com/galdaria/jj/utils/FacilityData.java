/*
 * Plain holder of one facility pin's map x and y.
 */
package com.galdaria.jj.utils;

/**
 * Map position of one facility pin.
 */
public class FacilityData {
	public int x;
	public int y;

	public FacilityData(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
