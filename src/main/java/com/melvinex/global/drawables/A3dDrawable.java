/*
 * Abstract base for 3D scene objects that holds their GL buffers, render flags and bounding box,
 * leaving draw to subclasses. setBoundingBox stores model-space corners, and getBoundingBox
 * rebuilds a parallel array of world-space copies from position, rotation and scale only while the
 * inherited boxNeedsUpdate flag is set. billboardObject and getBoundingBox both write the
 * multMatrix scratch array, so each call overwrites what the other left there.
 */
package com.melvinex.global.drawables;

import android.opengl.Matrix;

import com.melvinex.global.math.Math3D;
import com.melvinex.global.math.Point3D;
import com.melvinex.global.objects.Camera;
import com.melvinex.global.objects.SceneObject;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class A3dDrawable extends SceneObject {

	protected IntBuffer mVertexBuffer;
	protected ByteBuffer mIndexBuffer;
	protected FloatBuffer mColorBuffer;

	protected short[] indices;
	protected float[] colors;
	protected int delta;

	/**
	 * Both arrays start empty, so getBoundingBox returns an empty array until setBoundingBox is
	 * called; tmp_boundingBox holds the transformed copies at the same indices.
	 */
	protected Point3D boundingBox[] = new Point3D[]{};
	protected Point3D tmp_boundingBox[] = new Point3D[]{};
	protected float[] vector = new float[4];
	protected float[] tmp_vector = new float[4];
	protected Point3D lookVector = new Point3D();
	protected Point3D def_upVector = new Point3D(0f, 1f, 0f);
	protected Point3D upVector = new Point3D();
	protected Point3D rightVector = new Point3D();

	/**
	 * Stays -1 until setRenderingQueueNum is called, for example by BinLoader's queueNum overload.
	 */
	protected int renderingQueueNum = -1;
	
	protected float[] multMatrix = new float[16];

	protected boolean needsBillboarding = false;
	/**
	 * Starts true, so ObjDrawable.draw turns depth testing off for the first visible draw and then
	 * clears the flag.
	 */
	protected boolean oneTimeDisableDepthTest = true;
	protected boolean needsAlpha = false;
	
	protected boolean isInvItem = false;

    public abstract void draw(GL10 gl);

	/**
	 * Does nothing by default; subclasses may override it
	 * to set up their buffers.
	 */
	public void initBuffers() {
	}

	public void setVertices(int[] vertices) {
		// Four bytes per int in a direct, native-order buffer, which is the layout GL reads;
		// resetting the position lets GL start at the first value.
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mVertexBuffer = vbb.asIntBuffer();
		mVertexBuffer.put(vertices);
		((Buffer) mVertexBuffer).position(0);
	}

	/**
	 * Sets the time delta between the current frame
	 * and the last frame
	 */
	public void setTimeDelta(int delta) {
		this.delta = delta;
	}

	public int getTimeDelta() {
		return this.delta;
	}

	public void setBoundingBox(Point3D[] box) {
		boundingBox = box;
		// The copies are new objects, so the in-place transform in getBoundingBox never alters the
		// model-space corners in box.
		tmp_boundingBox = new Point3D[box.length];
		for (int i = 0; i < boundingBox.length; i++) {
			tmp_boundingBox[i] = new Point3D(box[i].x, box[i].y, box[i].z);
		}
	}

	public Point3D[] getBoundingBox() {
		if (boxNeedsUpdate) {
			for (int i = 0; i < multMatrix.length; i++) {
				multMatrix[i] = 0f;
			}

			// Scale is applied to a point first, then rotation Z, X and Y, then translation, as
			// ObjDrawable.draw does.
			Matrix.setIdentityM(multMatrix, 0);
			Matrix.translateM(multMatrix, 0, position.x, position.y, position.z);
			Matrix.rotateM(multMatrix, 0, getRotation().y, 0f, 1f, 0f);
			Matrix.rotateM(multMatrix, 0, getRotation().x, 1f, 0f, 0f);
			Matrix.rotateM(multMatrix, 0, getRotation().z, 0f, 0f, 1f);
			Matrix.scaleM(multMatrix, 0, scale.x, scale.y, scale.z);

			// Each corner is treated as a homogeneous point with w = 1 so that translation
			// applies; for example, corner (1,0,0) with scale 2, no rotation and position (5,0,0)
			// becomes (7,0,0).
			for (int i = 0; i < boundingBox.length; i++) {
				vector[0] = boundingBox[i].x;
				vector[1] = boundingBox[i].y;
				vector[2] = boundingBox[i].z;
				vector[3] = 1f;
				Matrix.multiplyMV(tmp_vector, 0, multMatrix, 0, vector, 0);
				tmp_boundingBox[i].setPoints(tmp_vector[0], tmp_vector[1], tmp_vector[2]);
			}
			boxNeedsUpdate = false;
		}

		// The same array is returned each time and updated in place, so callers that keep it see
		// later recomputes.
		return tmp_boundingBox;
	}

	public boolean needsBillboarding() {
		return this.needsBillboarding;
	}

	public void setNeedsBillboarding(boolean nb) {
		this.needsBillboarding = nb;
	}

	/**
	 * Points the object's local z axis at the camera. look runs from the object to the camera,
	 * right is worldUp × look, and up is look × right, which gives an orthonormal basis. For
	 * example, a camera at (0,0,10) and an object at the origin give look (0,0,1), right (1,0,0)
	 * and up (0,1,0), an identity rotation.
	 */
	public void billboardObject(Camera camera) {
		Point3D cameraPos = camera.getPosition();

		/**
		 * Look vector
		 */
		lookVector.setPoints(cameraPos.x - position.x, cameraPos.y - position.y, cameraPos.z - position.z);
		lookVector.normalize();

		/**
		 * Right vector
		 */

		Math3D.crossProduct(def_upVector, lookVector, rightVector);
		rightVector.normalize();

		/**
		 * Up vector
		 */
		Math3D.crossProduct(lookVector, rightVector, upVector);
		upVector.normalize();

		/**
		 * Fill in the rotation matrix
		 */
		multMatrix[0] = rightVector.x;
		// The matrix is column-major, as OpenGL expects: the first three columns are the right, up
		// and look axes, and indices 12 to 14 hold the translation.
		multMatrix[1] = rightVector.y;
		multMatrix[2] = rightVector.z;
		multMatrix[3] = 0f;

		multMatrix[4] = upVector.x;
		multMatrix[5] = upVector.y;
		multMatrix[6] = upVector.z;
		multMatrix[7] = 0f;

		multMatrix[8] = lookVector.x;
		multMatrix[9] = lookVector.y;
		multMatrix[10] = lookVector.z;
		multMatrix[11] = 0f;

		multMatrix[12] = position.x;
		multMatrix[13] = position.y;
		multMatrix[14] = position.z;
		multMatrix[15] = 1f;
	}

	public boolean skipFrustrumCulling() {
		return this.skipFrustrumCulling;
	}

	public boolean getOneTimeDisableDepthTest() {
		return oneTimeDisableDepthTest;
	}

	public void setOneTimeDisableDepthTest(boolean oneTimeDisableDepthTest) {
		this.oneTimeDisableDepthTest = oneTimeDisableDepthTest;
	}

	public void setNeedsAlpha(boolean alpha) {
		this.needsAlpha = alpha;
	}

	public boolean getNeedsAlpha() {
		return this.needsAlpha;
	}
	
	public int getRenderingQueueNum() {
		return this.renderingQueueNum;
	}

	public void setRenderingQueueNum(int renderingQueueNum) {
		this.renderingQueueNum = renderingQueueNum;
	}
	
	public boolean isInvItem() {
		return isInvItem;
	}
}
