package com.melvinex.global.animations.simple;

import com.melvinex.global.math.Point3D;

/**
 * One property that an animation moves to a value: 1 position, 2 rotation in degrees, 3 scale, 4
 * alpha (in value.x). The start holds the object's value when the animation began.
 */
public class AnimationParameter {
	public static final int POSITION = 1;
	public static final int ROTATION = 2;
	public static final int SCALE = 3;
	public static final int ALPHA = 4;

	private int type;
	private Point3D value;
	private Point3D start = new Point3D();

	public AnimationParameter(int type, Point3D value) {
		this.type = type;
		this.value = value;
	}

	public int getType() {
		return type;
	}

	public Point3D getValue() {
		return value;
	}

	public Point3D getStart() {
		return start;
	}
}
