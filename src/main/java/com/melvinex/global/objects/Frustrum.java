package com.melvinex.global.objects;

import com.melvinex.global.math.Math3D;
import com.melvinex.global.math.Point3D;

/**
 * The camera's view volume: the centres and half sizes of its near and far planes, rebuilt from
 * the camera's position, direction and projection by initCameraParams.
 */
public class Frustrum {
	private Point3D nearCentre = new Point3D();
	private Point3D farCentre = new Point3D();
	private Point3D right = new Point3D();
	private float nearHalfHeight, nearHalfWidth, farHalfHeight, farHalfWidth;

	public Frustrum(Camera camera) {
	}

	public void initCameraParams(Camera camera) {
		Point3D pos = camera.getPosition(), look = camera.getLookDirection();
		if (pos == null || look == null) {
			return;
		}
		nearCentre.setPoints(pos.x + look.x * camera.getNearPlaneDist(), pos.y + look.y * camera.getNearPlaneDist(),
				pos.z + look.z * camera.getNearPlaneDist());
		farCentre.setPoints(pos.x + look.x * camera.getFarPlaneDist(), pos.y + look.y * camera.getFarPlaneDist(),
				pos.z + look.z * camera.getFarPlaneDist());
		Math3D.crossProduct(look, camera.getUpVector(), right);
		// FOV is the vertical angle in degrees, as gluPerspective takes it.
		float tan = (float) Math.tan(Math.toRadians(camera.getFOV()) / 2);
		nearHalfHeight = tan * camera.getNearPlaneDist();
		nearHalfWidth = nearHalfHeight * camera.getRatio();
		farHalfHeight = tan * camera.getFarPlaneDist();
		farHalfWidth = farHalfHeight * camera.getRatio();
	}
}
