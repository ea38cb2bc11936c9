package com.melvinex.global.objects;

import javax.microedition.khronos.opengles.GL10;

import com.melvinex.global.math.Point3D;

/**
 * A GL light: colour, position with its type (0 directional, else positional), an optional target
 * that makes it a spot light, and the spot's cut-off angle.
 */
public class BaseLight extends SceneObject {
	private float[] colors;
	private int type;
	private Point3D target;
	private float cutOff = 180f;

	public BaseLight(float[] colors) {
		this.colors = colors;
	}

	public void setPosition(Point3D pos, int type) {
		setPosition(pos);
		this.type = type;
	}

	public void setTarget(Point3D target) {
		this.target = target;
	}

	public void setCutOff(float cutOff) {
		this.cutOff = cutOff;
	}

	/**
	 * Sets GL_LIGHT0 + i from this light and switches it on.
	 */
	public void setUp(GL10 gl, int i) {
		int light = GL10.GL_LIGHT0 + i;
		gl.glLightfv(light, GL10.GL_DIFFUSE, colors, 0);
		gl.glLightfv(light, GL10.GL_SPECULAR, colors, 0);
		gl.glLightfv(light, GL10.GL_POSITION, new float[] {position.x, position.y, position.z, type == 0 ? 0f : 1f}, 0);
		if (target != null) {
			gl.glLightfv(light, GL10.GL_SPOT_DIRECTION,
					new float[] {target.x - position.x, target.y - position.y, target.z - position.z}, 0);
			gl.glLightf(light, GL10.GL_SPOT_CUTOFF, cutOff);
		}
		gl.glEnable(light);
	}
}
