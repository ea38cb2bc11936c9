/*
 * Draws a mesh from fixed-point vertex, normal and texture-coordinate buffers as plain triangles
 * with the fixed-function GL10 pipeline. The buffers come either from the int-array setters, which
 * copy into direct buffers, or ready-made from a loader through the set...Buffer methods;
 * material, texture id and blend factors are set alongside them. draw pushes a matrix, enables the
 * state the object needs and draws three components per vertex, so a 36-int vertex buffer gives 12
 * vertices, or 4 triangles. It then disables the client arrays, blending, texturing and polygon
 * offset, and pops the matrix.
 */
package com.melvinex.global.drawables;

import com.melvinex.global.Registry;
import com.melvinex.global.math.Point2D;
import com.melvinex.global.math.Point3D;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class ObjDrawable extends A3dDrawable {

	protected IntBuffer mNormalsBuffer;
	protected IntBuffer mTextureBuffer;
	protected ShortBuffer mIndexBuffer;
	protected int[] textures;
	protected int texture_id;

	protected float[] ambient_mat;
	protected float[] diffuse_mat;
	protected float[] specular_mat;
	protected Point2D polygonOffset;
	
	/**
	 * A value of -1 selects the default factor in draw: source alpha for blend1 and one minus
	 * source alpha for blend2.
	 */
	protected int blend1 = -1;
	protected int blend2 = -1;

	/**
	 * Scale starts at (1,1,1), so an object draws at model size until it is scaled.
	 */
	public ObjDrawable() {
		this.position = new Point3D();
		this.angle = new Point3D();
		this.scale = new Point3D(1f, 1f, 1f);
	}

	public void setNormals(int[] normals) {
		ByteBuffer nbb = ByteBuffer.allocateDirect(normals.length * 4);
		nbb.order(ByteOrder.nativeOrder());
		mNormalsBuffer = nbb.asIntBuffer();
		mNormalsBuffer.put(normals);
		((Buffer) mNormalsBuffer).position(0);
	}

	public void setTextureCoords(int[] texture_coords) {
		ByteBuffer vbb = ByteBuffer.allocateDirect(texture_coords.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		mTextureBuffer = vbb.asIntBuffer();
		mTextureBuffer.put(texture_coords);
		((Buffer) mTextureBuffer).position(0);
	}

	public IntBuffer getTextureCoords() {
		return mTextureBuffer;
	}

	public void setIndices(short[] indices) {
		// This is a heap buffer, unlike the direct buffers that the other setters build.
		mIndexBuffer = ShortBuffer.allocate(indices.length);
		mIndexBuffer.put(indices);
		((Buffer) mIndexBuffer).position(0);
	}

	public void setVertexBuffer(IntBuffer buf) {
		mVertexBuffer = buf;
		((Buffer) mVertexBuffer).position(0);
	}

	public void setNormalsBuffer(IntBuffer buf) {
		mNormalsBuffer = buf;
		((Buffer) mNormalsBuffer).position(0);
	}

	public void setTexturesBuffer(IntBuffer buf) {
		mTextureBuffer = buf;
		((Buffer) mTextureBuffer).position(0);
	}

	public void setSpecular(float[] specular_mat) {
		this.specular_mat = specular_mat;
	}

	public void setAmbient(float[] ambient_mat) {
		this.ambient_mat = ambient_mat;
	}

	public void setDiffuse(float[] diffuse_mat) {
		this.diffuse_mat = diffuse_mat;
	}

	public void setTextureId(int texture_id) {
		this.texture_id = texture_id;
	}


	public void setPolygonOffset(Point2D polygonOffset) {
		this.polygonOffset = polygonOffset;
	}

	@Override
	public void initBuffers() {
		super.initBuffers();
	}

	@Override
	public void draw(GL10 gl) {
		// Invisible or fully transparent objects make no GL calls. Both mNormalsBuffer and
		// mTextureBuffer must be set before this runs, even if empty, because their capacity is
		// read.
		if (visible && alpha > 0f) {
			gl.glPushMatrix();

			if (oneTimeDisableDepthTest) {
				gl.glDisable(GL10.GL_DEPTH_TEST);
			}

			// Enable vertex buffer
			gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, mVertexBuffer);

			// Enable normals buffer
			if (mNormalsBuffer.capacity() > 0) {
				gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
				gl.glNormalPointer(GL10.GL_FIXED, 0, mNormalsBuffer);
			}
			// Initialize texture buffer
			if (mTextureBuffer.capacity() > 0 && texture_id != -1) {
				// Texturing needs texture coordinates and a texture id other than -1; otherwise
				// the object is drawn untextured.
				gl.glEnable(GL10.GL_TEXTURE_2D);

				gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
				gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTextureBuffer);

				// The registry must already hold an Integer under lastTexture, and textures must
				// have an entry at texture_id. Rebinding is skipped when the previous textured
				// draw used the same id, since the GL binding persists between draws.
				int lastTexture = (Integer) Registry.get("lastTexture");
				/*
				 * Only re-bind if the texture changed
				 */
				if (lastTexture != texture_id) {
					Registry.set("lastTexture", texture_id);
					int[] textures = (int[]) Registry.get("textures");

					// Bind texture to texturemap
					gl.glActiveTexture(GL10.GL_TEXTURE0);
					gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[texture_id]);
				}
			} else {
				gl.glColor4f(1f, 1f, 1f, 1f);
			}
			// Without objectMatrix, each vertex is scaled, then rotated about z, x and y, then
			// translated; when objectMatrix is set, it replaces all of that.
			if (objectMatrix == null) {
				gl.glTranslatef(this.position.x, this.position.y, this.position.z);
				gl.glRotatef(this.angle.y, 0f, 1f, 0f);
				gl.glRotatef(this.angle.x, 1f, 0f, 0f);
				gl.glRotatef(this.angle.z, 0f, 0f, 1f);
				gl.glScalef(this.scale.x, this.scale.y, this.scale.z);
			} else {
				gl.glMultMatrixf(objectMatrix, 0);
			}

			if (alpha < 1f || needsAlpha) {
				gl.glEnable(GL10.GL_BLEND);
				gl.glBlendFunc(blend1 == -1 ? GL10.GL_SRC_ALPHA : blend1, blend2 == -1 ? GL10.GL_ONE_MINUS_SRC_ALPHA : blend2);
			}

			gl.glColor4f(this.color.x, this.color.y, this.color.z, this.alpha);

			if (polygonOffset != null) {
				gl.glEnable(GL10.GL_POLYGON_OFFSET_FILL);
				gl.glPolygonOffset(polygonOffset.x, polygonOffset.y);
			}

			// Draw the model
			gl.glDrawArrays(GL10.GL_TRIANGLES, 0, mVertexBuffer.capacity() / 3);

			// Each client state is disabled whether or not it was enabled above, so the next
			// drawable starts with all three off.
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

			gl.glDisable(GL10.GL_POLYGON_OFFSET_FILL);
			
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glDisable(GL10.GL_BLEND);
			
			// Restores depth testing and clears the flag, so later draws keep depth testing until
			// setOneTimeDisableDepthTest turns the flag on again.
			if (oneTimeDisableDepthTest) {
				gl.glEnable(GL10.GL_DEPTH_TEST);
				oneTimeDisableDepthTest = false;
			}

			gl.glPopMatrix();
		}
	}

	public int getBlend1() {
		return blend1;
	}

	public void setBlend1(int blend1) {
		this.blend1 = blend1;
	}

	public int getBlend2() {
		return blend2;
	}

	public void setBlend2(int blend2) {
		this.blend2 = blend2;
	}
}
