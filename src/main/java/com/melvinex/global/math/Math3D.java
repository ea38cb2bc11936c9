package com.melvinex.global.math;

import com.melvinex.questengine.logic.graph.ClickableZone;

public class Math3D {

	/**
	 * Writes a × b into out, which may not be a or b.
	 */
	public static void crossProduct(Point3D a, Point3D b, Point3D out) {
		out.setPoints(a.y * b.z - a.z * b.y, a.z * b.x - a.x * b.z, a.x * b.y - a.y * b.x);
	}

	/**
	 * Distance on the floor, in the x-z plane; heights are ignored.
	 */
	public static float distance2d(Point3D a, Point3D b) {
		float dx = a.x - b.x, dz = a.z - b.z;
		return (float) Math.sqrt(dx * dx + dz * dz);
	}

	/**
	 * Whether the ray from origin along direction passes through the box that the zone's coords
	 * span (edges included), in front of the origin. A zone without coords is never hit.
	 */
	public static boolean rayIntersectsClickZone(Point3D origin, Point3D direction, ClickableZone zone) {
		if (zone == null || zone.getCoordsCount() == 0) {
			return false;
		}
		float[] min = {Float.MAX_VALUE, Float.MAX_VALUE, Float.MAX_VALUE};
		float[] max = {-Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE};
		for (int i = 0; i < zone.getCoordsCount(); i++) {
			float[] c = {zone.getCoords()[i].x, zone.getCoords()[i].y, zone.getCoords()[i].z};
			for (int k = 0; k < 3; k++) {
				min[k] = Math.min(min[k], c[k]);
				max[k] = Math.max(max[k], c[k]);
			}
		}
		float[] o = {origin.x, origin.y, origin.z};
		float[] d = {direction.x, direction.y, direction.z};
		float near = 0, far = Float.MAX_VALUE;
		for (int k = 0; k < 3; k++) {
			if (d[k] == 0) {
				if (o[k] < min[k] || o[k] > max[k]) {
					return false;
				}
			} else {
				float t1 = (min[k] - o[k]) / d[k], t2 = (max[k] - o[k]) / d[k];
				near = Math.max(near, Math.min(t1, t2));
				far = Math.min(far, Math.max(t1, t2));
			}
		}
		return near <= far;
	}
}
