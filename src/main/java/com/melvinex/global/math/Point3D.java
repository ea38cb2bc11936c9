package com.melvinex.global.math;

/**
 * A point or vector in 3D space with public coordinates.
 */
public class Point3D {
	public float x;
	public float y;
	public float z;

	public Point3D() {
	}

	public Point3D(float x, float y, float z) {
		setPoints(x, y, z);
	}

	public Point3D(Point3D p) {
		setPoints(p.x, p.y, p.z);
	}

	public void setPoints(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public float length() {
		return (float) Math.sqrt(x * x + y * y + z * z);
	}

	/**
	 * Scales this vector to length 1 in place. A zero vector gives NaN coordinates.
	 */
	public void normalize() {
		float len = length();
		x /= len;
		y /= len;
		z /= len;
	}
}
