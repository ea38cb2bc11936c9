package com.melvinex.global.math;

/**
 * A point or vector in 2D; the floor plan uses world x as x and world z as y.
 */
public class Point2D {
	public float x;
	public float y;

	public Point2D() {
	}

	public Point2D(float x, float y) {
		setPoints(x, y);
	}

	public void setPoints(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/**
	 * Rounds both coordinates to whole numbers in place and returns this point.
	 */
	public Point2D round() {
		x = Math.round(x);
		y = Math.round(y);
		return this;
	}
}
