package com.melvinex.global.objects;

/**
 * The point the camera looks at while a B3 animation drives the two of them: the animation moves
 * this object first, then the camera, which aims at this object's position.
 */
public class CameraTarget extends SceneObject {
	public CameraTarget(Camera camera) {
	}
}
