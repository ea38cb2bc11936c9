package com.melvinex.global.objects;

import com.melvinex.global.math.Point3D;

/**
 * Setters copy values into vectors this object owns, so a caller may reuse its Point3D afterwards.
 */
public class SceneObject {


	protected boolean isCollidable;
	
	/** Position Vector */
	protected Point3D position = new Point3D();
	
	/** Scale vector */
	protected Point3D scale = new Point3D(1.0f,1.0f,1.0f);
	
	/** Rotation vector */
	protected Point3D angle = new Point3D();
	
	/** Color vector */
	protected Point3D color = new Point3D(0.6f,0.6f,0.6f);
	
	/** Alpha channel, default to 1 (opaque) */
	protected float alpha = 1.0f;
	
	protected boolean boxNeedsUpdate = false;
	
	// Is it visible in the current camera point (also controlled with Frustrum plane calculations).
	protected boolean visible = true;
	
	protected float[] objectMatrix;
	
	protected boolean skipFrustrumCulling = false;

	public void setPosition(Point3D pos) {
		// Copy the values, otherwise will be a pointer ref
		this.position.setPoints(pos.x, pos.y, pos.z);
		// Position, scale and the Point3D rotation setter mark the box as stale for later
		// recomputation.
		this.boxNeedsUpdate=true;
	}
	
	public void setPosition(float x,float y,float z) {
		this.position.setPoints(x, y, z);
		this.boxNeedsUpdate=true;
	}
	
	public void setRotation(float x,float y,float z) {
		this.angle.setPoints(x, y, z);
	}
	
	public void setRotation(Point3D angle) {
		// Copy the values, otherwise will be a pointer ref
		this.angle.setPoints(angle.x, angle.y, angle.z);
		this.boxNeedsUpdate=true;
	}
	
	public void setScale(Point3D scale) {
		// Copy the values, otherwise will be a pointer ref
		this.scale.setPoints(scale.x, scale.y, scale.z);
		this.boxNeedsUpdate=true;
	}
	
	public void setScale(float x,float y,float z) {
		this.scale.setPoints(x,y,z);
		this.boxNeedsUpdate=true;
	}
	
	public void setAlpha(float alpha) {
		this.alpha=alpha;
	}
	
	public Point3D getPosition() {
		return position;
	}

	public Point3D getRotation() {
		return angle;
	}
	
	public Point3D getScale() {
		return scale;
	}
	
	public float getAlpha() {
		return alpha;
	}
	
	public boolean isCollidable() {
		return this.isCollidable;
	}
	
	public void setIsCollidable(boolean isColl) {
		this.isCollidable=isColl;
	}
	
	public boolean isVisible() {
		return this.visible;
	}
	
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	
	/**
	 * Elements 12..14 are the translation of a column-major 4x4 matrix. A null matrix leaves the
	 * position alone but clears objectMatrix.
	 */
	public void setObjectMatrix(float[] matrix) {
		if (matrix != null) {
			this.position.x = matrix[12];
			this.position.y = matrix[13];
			this.position.z = matrix[14];
		}
		// The array is kept by reference, not copied.
		objectMatrix = matrix;
	}
	
	public float[] getObjectMatrix() {
		return objectMatrix;
	}
	
	// For very small objects the frustrum culling may not be accurate enough, this will disable it
	public void setSkipFrustrumCulling(boolean v) {
		skipFrustrumCulling = v;
	}
	
	public boolean getSkipFrustrumCulling() {
		return skipFrustrumCulling;
	}

	/**
	 * The color holds no alpha; alpha is kept separately.
	 */
	public void setColor(float red, float green, float blue) {
		this.color.x=red;
		this.color.y=green;
		this.color.z=blue;
		
	}
	
	
}
