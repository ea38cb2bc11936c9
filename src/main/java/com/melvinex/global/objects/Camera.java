package com.melvinex.global.objects;

import android.opengl.GLU;

import com.melvinex.global.math.Math3D;
import com.melvinex.global.math.Point3D;

import javax.microedition.khronos.opengles.GL10;

/**
 * Camera class.
 * 
 */
public class Camera extends SceneObject {


	/**
	 * Pitch is clamped to ±89° so the look direction never becomes parallel to up_default, where
	 * the cross products below would give a zero side vector.
	 */
	private static final float MAX_ANGLE = (float) Math.toRadians(89);
	private static final float MIN_ANGLE = (float) Math.toRadians(-89);
	
	//Let's default the up vector to 0,1,0
	private Point3D up = new Point3D(0,1,0);

	float rad360 = 2*(float) Math.PI;
	
	private float FOV;
	private float ratio;
	private float nearPlaneDist;
	private float farPlaneDist;
	
	private int width;
	private int height;
	private float dist;
	
	private GL10 gl;
	
	private Point3D sideVector = new Point3D();
	private Point3D rotationDegrees = new Point3D();
	private Point3D lookDirection;
	
	private Point3D up_default = new Point3D(0,1,0);
	
	private float horizontalLength;
	
	private Frustrum frustrum;
	
	
	private CameraTarget target;
	
	
	/**
	 * gl stays null with this constructor, so takeShot needs the constructor that takes a GL10.
	 */
	public Camera() {
		
		position = new Point3D();
		angle = new Point3D();
		lookDirection = new Point3D();
		frustrum = new Frustrum(this);
		target = new CameraTarget(this);
	}
	
	/**
	 * Creates a camera with the given GL context, position and rotation.
	 * @param gl
	 * @param position
	 * @param angle
	 */
	public Camera(GL10 gl, Point3D position, Point3D angle) {
		
		this.gl = gl;
		// Position and angle are kept by reference, not copied, so rotate later changes the
		// caller's angle object.
		this.position = position;
		this.angle = angle;
		this.lookDirection = new Point3D();
		
		frustrum = new Frustrum(this);
		target = new CameraTarget(this);
		
		// The angle here is read as radians, while setRotation takes degrees.
		calculateViewDirection();

		
	}
	
	/**
	 * Uses only the translation (elements 12..14 of a column-major 4x4), then re-aims at the
	 * target. The matrix itself is not stored.
	 */
	public void setObjectMatrix(float[] rotMatrix) {
		if (rotMatrix != null) {
			// Take the translation part of the matrix and look at the target
			this.position.setPoints(rotMatrix[12],rotMatrix[13],rotMatrix[14]);
			
			calculateViewByTarget(this.target.position);
			this.reinitFrustrum();
		}
	}

	public Point3D getPosition() {
		return this.position;
	}
	
	public Point3D getLookDirection() {
		return this.lookDirection;
	}
	
	/**
	 * Sets position of Camera.
	 * @param pos New position.
	 */
	public void setPosition(Point3D pos) {
		// Replaces the reference instead of copying, and the look direction is kept as it was.
		this.position = pos;
		
		
		
		reinitFrustrum();
	}
	
	/**
	 * Normalizes the caller's object in place and keeps it. The angles are left as they were, so
	 * the next rotate recomputes the direction from them.
	 */
	public void setLookDirection(Point3D point) {
		lookDirection = point;
		//normalize
		lookDirection.normalize();
		reinitFrustrum();
	}
		
	
	/**
	 * Sets the rotation in degrees for the camera.
	 * @param angle Rotation to be set.
	 */
	public void setRotation(Point3D angle) {
		
		// Only yaw and pitch are used; z is ignored, and pitch is not clamped on this path.
		this.angle.x = (float) Math.toRadians(angle.x);
		this.angle.y = (float) Math.toRadians(angle.y);
		
		initRotationValues();
	}
	
	private void initRotationValues() {
		
		// Wrap angles into the (-2*PI, 2*PI) range
		if(this.angle.x >= rad360 || this.angle.x <= rad360*-1f) {
			this.angle.x -= ((int) (this.angle.x / rad360)*rad360);
		}
		
		if(this.angle.y >= rad360 || this.angle.y <= rad360*-1f) {
			this.angle.y -= ((int) (this.angle.y / rad360)*rad360);
		}
		
		calculateViewDirection();
		
		// Update the frustrum too
		reinitFrustrum();
		
	}
	
	public Point3D getRotation() {
		
		this.rotationDegrees.x = (float) Math.toDegrees(this.angle.x);
		this.rotationDegrees.y = (float) Math.toDegrees(this.angle.y);
		return this.rotationDegrees;
	}
	
	public Point3D getRotationRad() {		
		return this.angle;
	}
	
	/**
	 * Angles are in radians and add to the current rotation.
	 */
	public void rotate(float xAngle, float yAngle) {
		// Horizontal
		this.angle.x += xAngle;
		// Vertical 
		this.angle.y += yAngle;
		
		// Clamp the vertical angle
		if (this.angle.y > Camera.MAX_ANGLE) {
			this.angle.y = Camera.MAX_ANGLE;
		}
		if (this.angle.y < Camera.MIN_ANGLE) {
			this.angle.y = Camera.MIN_ANGLE;
		}
		
		// Wrap angles into the (-2*PI, 2*PI) range
		if(this.angle.x >= rad360 || this.angle.x <= rad360*-1f) {
			this.angle.x -= ((int) (this.angle.x / rad360)*rad360);
		}
		
		if(this.angle.y >= rad360 || this.angle.y <= rad360*-1f) {
			this.angle.y -= ((int) (this.angle.y / rad360)*rad360);
		}
		
		calculateViewDirection();
		
		// Update the frustrum too
		reinitFrustrum();
	}
		
	/**
	 * Recalculates the look direction vector from camera rotation angles.
	 */
	private void calculateViewDirection() {
		// Calculates the new viewing direction using the rotation angles
		
		lookDirection.y = (float) Math.sin(this.angle.y);
		/* Length of the horizontal vector (vector in the x-z plane )
         * Computed by Pythagoras theorem: The radius of the circle is 1
         * (if one uses unit vectors) and the height is the y value.
         * Therefore the hypotenuse (the horizontal direction vector)
         * must be sqrt(1-(y*y))
        */
		horizontalLength = (float) Math.sqrt(
				(1f - (lookDirection.y * lookDirection.y)) 
		);

		// A yaw of 0 looks along +x. With yaw π/2 and pitch 0 the direction is (0, 0, 1).
		lookDirection.x = (float) Math.cos(this.angle.x) * horizontalLength;
		lookDirection.z = (float) Math.sin(this.angle.x) * horizontalLength;
		
		lookDirection.normalize();
		
		// side = look × worldUp, then up = side × look, so up is perpendicular to look.
		Math3D.crossProduct(lookDirection, up_default, sideVector);
		Math3D.crossProduct(sideVector, lookDirection, up);
		up.normalize();
		
	}
	
	public void calculateViewByTarget(Point3D cTarget) {
		// Calculate View vector by Target
		lookDirection.x = cTarget.x - this.position.x;	
		lookDirection.y = cTarget.y - this.position.y;
		lookDirection.z = cTarget.z - this.position.z;
		
		lookDirection.normalize();
		
		Math3D.crossProduct(lookDirection, up_default, sideVector);
		Math3D.crossProduct(sideVector, lookDirection, up);
		up.normalize();
		
		 
		horizontalLength = (float)Math.sqrt(lookDirection.x*lookDirection.x + lookDirection.z*lookDirection.z);
		
		this.angle.y = (float) Math.asin(lookDirection.y);
		this.angle.x = (float) Math.acos(lookDirection.x / horizontalLength);
		
		// acos returns only 0..π, so a negative z mirrors the angle to 2π minus it, matching z =
		// sin(angle.x)·h.
		if (lookDirection.z < 0) {
			this.angle.x = (float) ((2f*Math.PI) - this.angle.x);
		} 
		
	}
	
	/**
	 * Method for a camera shot, used only in renderer class.
	 */
	public void takeShot() {
								//eyex	eyey	eyez	
		GLU.gluLookAt(gl, 		position.x,position.y,  position.z, 
							//centerx				centery				centerz
							position.x + lookDirection.x,	position.y + lookDirection.y,  position.z + lookDirection.z,
  //upx		upy				upz
	up.x,	up.y,			up.z
		);
	}
	
	/**
	 * Neither dist nor the frustum is recomputed here; setParameters does both.
	 */
	public void setFOV(float FOV) {
		this.FOV = FOV;
	}
	
	public float getFOV() {
		return this.FOV;
	}
	
	public float getRatio() {
		return this.ratio;
	}
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}
	
	public float getNearPlaneDist() {
		return this.nearPlaneDist;
	}
	
	public float getFarPlaneDist() {
		return this.farPlaneDist;
	}
	
	public void setParameters(float FOV, float ratio, float nearPlane, float farPlane,int w,int h) {
		this.FOV=FOV;
		this.ratio=ratio;
		this.nearPlaneDist=nearPlane;
		this.farPlaneDist=farPlane;
		this.width = w;
		this.height = h;
		// FOV is in radians. With FOV π/2 and width 800: tan(π/4)·800/2 = 400.
		this.dist = (float) Math.tan(FOV/2)*width/2;
		reinitFrustrum();
	}
	
	public Point3D getUpVector() {
		return this.up;
	}
	
	public Frustrum getFrustrum() {
		return this.frustrum;
	}
	
	/**
	 * Call after any change to position, direction or projection values, so the frustum matches
	 * the camera.
	 */
	public void reinitFrustrum() {
		if (frustrum != null) {
			frustrum.initCameraParams(this);
		}
	}

	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
	public float getDist() {
		return dist;
	}

	/**
	 * The frustum is not refreshed here.
	 */
	public void setNearPlaneDist(float nearPlaneDist) {
		this.nearPlaneDist = nearPlaneDist;
	}

	public void setFarPlaneDist(float farPlaneDist) {
		this.farPlaneDist = farPlaneDist;
	}
	
	public CameraTarget getTarget() {
		return this.target;
	}
	
	public void setTarget(CameraTarget target) {
		this.target = target;
	}

	
}
