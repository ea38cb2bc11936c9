package com.melvinex.global.math;

public class Math2D {

	/**
	 * The point where segment a1-a2 crosses segment b1-b2, ends included, written into out (or a
	 * new point when out is null); null when they do not cross or are parallel.
	 */
	public static Point2D lineCrossesLine(Point2D a1, Point2D a2, Point2D b1, Point2D b2, Point2D out) {
		float dax = a2.x - a1.x, day = a2.y - a1.y;
		float dbx = b2.x - b1.x, dby = b2.y - b1.y;
		float denom = dax * dby - day * dbx;
		if (denom == 0) {
			return null;
		}
		float s = ((b1.x - a1.x) * dby - (b1.y - a1.y) * dbx) / denom;
		float t = ((b1.x - a1.x) * day - (b1.y - a1.y) * dax) / denom;
		if (s < 0 || s > 1 || t < 0 || t > 1) {
			return null;
		}
		if (out == null) {
			out = new Point2D();
		}
		out.setPoints(a1.x + s * dax, a1.y + s * day);
		return out;
	}

	/**
	 * The foot of the perpendicular from p onto the line through l1 and l2, written into out (or a
	 * new point when out is null).
	 */
	public static Point2D projectLine(Point2D p, Point2D l1, Point2D l2, Point2D out) {
		float dx = l2.x - l1.x, dy = l2.y - l1.y;
		float k = ((p.x - l1.x) * dx + (p.y - l1.y) * dy) / (dx * dx + dy * dy);
		if (out == null) {
			out = new Point2D();
		}
		out.setPoints(l1.x + k * dx, l1.y + k * dy);
		return out;
	}
}
