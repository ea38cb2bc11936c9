/*
 * Animated bolt drawn as one textured quad, 30 units wide and 200 tall, with additive blending.
 * The constructor builds the quad and a table of eight texture-coordinate frames. Each draw
 * advances a tick counter, copies the current frame into texCoords, and renders at the drawable's
 * position and angles using the texture chosen through setTextureId.
 */
package com.melvinex.questengine.graphics.drawables;

import com.melvinex.global.Registry;
import com.melvinex.global.drawables.A3dDrawable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Lightning extends A3dDrawable {
	public static final int MOVE_VELOCITY = 5000;
	
	/**
	 * Quad corners in 16.16 fixed point, all in the x = 0 plane and ordered for a triangle strip:
	 * the bottom edge runs from z -15 to 15, and the top edge is at y = 200.
	 */
	public static final int[] iverts = {
		0, 0, -15 * 65536,
		0, 0, 15 * 65536,
		0, 200 * 65536, -15 * 65536,
		0, 200 * 65536, 15 * 65536
	};
	
	/**
	 * Index into the Registry's "textures" array; it stays 0 until setTextureId is called.
	 */
	private int texture_id;

	private int tick = 0;
	
	private int totalTime = 0;
	
	private IntBuffer vertices;
	private IntBuffer texCoords;
	private IntBuffer globalCoords;
	
	public Lightning() {
		super();
		ByteBuffer vbb = ByteBuffer.allocateDirect(iverts.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		vertices = vbb.asIntBuffer();
		vertices.put(iverts);
		vertices.position(0);
		
		// Holds 12 ints; each frame fills the first 8, two per corner.
		vbb = ByteBuffer.allocateDirect(iverts.length * 4);
		vbb.order(ByteOrder.nativeOrder());
		texCoords = vbb.asIntBuffer();
		skipFrustrumCulling = true;
		needsBillboarding = true;
		needsAlpha = true;
		
		int segments = 4;
		// 2 × segments = 8 frames of 8 ints each, 64 ints in all.
		int[] expCoords = new int[segments*4*2*2];
		// Frames 0 to 3 use u from 0 to 0.5, with v stepping by quarters (frame 1 covers v 0.25 to
		// 0.5); frames 4 to 7 use u from 0.5 to 1.
		for(int i = 0; i < segments; i++) {
			expCoords[i * 8 + 0] = 0;
			expCoords[i * 8 + 1] = (int) ((i/(float)segments) * 65536);
			expCoords[i * 8 + 2] = 0;
			expCoords[i * 8 + 3] = (int) (((i+1)/(float)segments) * 65536);
			expCoords[i * 8 + 4] = 32768;
			expCoords[i * 8 + 5] = (int) ((i/(float)segments) * 65536);
			expCoords[i * 8 + 6] = 32768;
			expCoords[i * 8 + 7] = (int) (((i+1)/(float)segments) * 65536);
		}
		for(int i = segments; i < 2*segments; i++) {
			expCoords[i * 8 + 0] = 32768;
			expCoords[i * 8 + 1] = (int) ((i/(float)segments) * 65536);
			expCoords[i * 8 + 2] = 32768;
			expCoords[i * 8 + 3] = (int) (((i+1)/(float)segments) * 65536);
			expCoords[i * 8 + 4] = 65536;
			expCoords[i * 8 + 5] = (int) ((i/(float)segments) * 65536);
			expCoords[i * 8 + 6] = 65536;
			expCoords[i * 8 + 7] = (int) (((i+1)/(float)segments) * 65536);
		}
		// Read only with absolute get, so its position after the put does not matter.
		globalCoords = IntBuffer.allocate(expCoords.length);
		globalCoords.put(expCoords);
	}
	
	@Override
	public void setTimeDelta(int delta) {
		// Keeps the sum of all deltas; getTimeDelta returns this total, not the last delta.
		totalTime += delta;
	}
	
	@Override
	public int getTimeDelta() {
		return totalTime;
	}

	public void setTextureId(int texture_id) {
		this.texture_id = texture_id;
	}
		
	@Override
	public void draw(GL10 gl) {
		// Steps through the eight animation frames stored in globalCoords, one frame per two draws.
		// 65536 is the fixed point equivalent of 1.0
		
		tick++;
		// tick runs from 0 to 15, and tick/2 selects the frame. For example, tick 5 gives frame 2,
		// which is read from globalCoords[16..23].
		if(tick == 16)
			tick = 0;
		for(int i = 0; i < 4; i++) {
			texCoords.put(i * 2, globalCoords.get(tick/2 * 8 + i*2));
			texCoords.put(i * 2 + 1, globalCoords.get(tick/2 * 8 + i*2 + 1));
		}
		texCoords.position(0);
				
        gl.glPushMatrix();
        gl.glTranslatef(position.x, position.y, position.z);
		gl.glRotatef(this.angle.x, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(this.angle.y, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(this.angle.z, 0.0f, 0.0f, 1.0f);
        gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glVertexPointer(3, GL10.GL_FIXED, 0, vertices);
        
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        
        gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, texCoords);
                
        Registry.set("lastTexture", texture_id);
        int[] textures = (int[])Registry.get("textures");
        gl.glActiveTexture(GL10.GL_TEXTURE0);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[texture_id]);
        
		gl.glEnable(GL10.GL_BLEND);
		// GL_ONE, GL_ONE adds the texture to what is already drawn, so black texels leave the
		// scene unchanged.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE);
		
        // 12 ints / 3 = 4 strip vertices, which make two triangles.
        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.capacity()/3);
        gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
        gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
        gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        
        gl.glDisable(GL10.GL_TEXTURE_2D);
		gl.glDisable(GL10.GL_BLEND);
		gl.glPopMatrix();
	}
}
