/*
 * Checks the 2D segment crossing and projection helpers, the 3D tap-ray box test, the floor
 * distance and the cross product against small worked cases.
 */
package com.melvinex.global.math;

import static org.junit.Assert.*;

import org.junit.Test;

import com.melvinex.questengine.logic.graph.ClickableZone;

public class MathTest {

	@Test
	public void segmentsCrossOnlyWithinBothAndNeverWhenParallel() {
		// The square's diagonals meet at (5,5): denom is 10*-10 - 10*10 = -200 and s = t = -100 /
		// -200 = 0.5.
		Point2D out = Math2D.lineCrossesLine(new Point2D(0, 0), new Point2D(10, 10), new Point2D(0, 10), new Point2D(10, 0), null);
		assertEquals(5, out.x, 1e-5);
		assertEquals(5, out.y, 1e-5);
		// Shortened to end at (4,4), the first segment would need s = -100 / -80 = 1.25 to reach
		// the crossing, which is past its end, so null.
		assertNull(Math2D.lineCrossesLine(new Point2D(0, 0), new Point2D(4, 4), new Point2D(0, 10), new Point2D(10, 0), out));
		// Two horizontal lines give denom 0, so null.
		assertNull(Math2D.lineCrossesLine(new Point2D(0, 0), new Point2D(10, 0), new Point2D(0, 1), new Point2D(10, 1), out));
		Point2D reused = new Point2D();
		// A given out point is filled and returned itself.
		assertSame(reused, Math2D.lineCrossesLine(new Point2D(0, -5), new Point2D(0, 5), new Point2D(-5, 0), new Point2D(5, 0), reused));
		// Projecting (3,7) onto the x axis gives k = 30 / 100 = 0.3, so the foot is (3,0).
		Point2D foot = Math2D.projectLine(new Point2D(3, 7), new Point2D(0, 0), new Point2D(10, 0), reused);
		assertEquals(3, foot.x, 1e-5);
		assertEquals(0, foot.y, 1e-5);
	}

	@Test
	public void tapRayHitsTheZoneBoxAheadAndDistancesAreOnTheFloor() {
		ClickableZone zone = new ClickableZone(1);
		zone.addCoord(new Point3D(90, 150, -10));
		zone.addCoord(new Point3D(110, 170, 10));
		Point3D eye = new Point3D(0, 160, 0);
		assertTrue(Math3D.rayIntersectsClickZone(eye, new Point3D(1, 0, 0), zone));
		// Looking along -x, the x slab gives far = -90 while near stays 0, so the box lies behind
		// the eye.
		assertFalse(Math3D.rayIntersectsClickZone(eye, new Point3D(-1, 0, 0), zone));
		// With no x movement and the eye's x of 0 outside 90 to 110, the ray misses.
		assertFalse(Math3D.rayIntersectsClickZone(eye, new Point3D(0, 0, 1), zone));
		assertFalse(Math3D.rayIntersectsClickZone(eye, new Point3D(0, 1, 0), new ClickableZone(2)));
		// dx -3 and dz -4 give 5; the y values play no part.
		assertEquals(5, Math3D.distance2d(new Point3D(0, 100, 0), new Point3D(3, -50, 4)), 1e-5);
		assertEquals(Math.sqrt(90 * 90 + 10 * 10), zone.getDistance(eye), 1e-3);
		Point3D side = new Point3D();
		Math3D.crossProduct(new Point3D(1, 0, 0), new Point3D(0, 1, 0), side);
		assertEquals(1, side.z, 0);
	}
}
