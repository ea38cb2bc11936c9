/*
 * Draws each frame through OpenGL ES 1.0 for whichever logic routine is current. Until the logic
 * has initialised, every frame only calls its init. After that, each frame advances the logic,
 * draws its drawables in three passes, overlays the selected inventory item and lays a full-screen
 * textured quad over the scene. onSurfaceChanged builds that quad and the perspective projection,
 * and passes the same parameters to the logic.
 */
package com.melvinex.questengine.graphics;

import android.opengl.GLU;

import com.melvinex.global.Registry;
import com.melvinex.global.base.ABaseRenderer;
import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.logic.BaseLogicRoutine;
import com.melvinex.questengine.logic.QuestLogic;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class QuestRenderer extends ABaseRenderer {

	private BaseLogicRoutine logic;
	/**
	 * Holds the logic cast to QuestLogic. setLogic keeps the old value when a non-quest logic is
	 * set, so during a fight it still refers to the quest logic.
	 */
	private QuestLogic qlogic;
	
	protected IntBuffer mVertexBuffer;
	protected IntBuffer mTextureBuffer;	
	protected float totalTime;	
	private A3dDrawable[] toDraw;
	/**
	 * Indexed by a drawable's rendering queue number, so that number must stay below 20; the array
	 * is cleared every frame.
	 */
	private A3dDrawable[] skipped;
	/**
	 * Holds up to 20 alpha drawables without a queue slot, filled in frame order and counted by
	 * transparentCount.
	 */
	private A3dDrawable[] transparent;
	private int transparentCount = 0;
	
	
	


	protected float alpha = 0.8F;

	protected float offset = -1F;

	protected int index = 0;

	protected float[] fogColorOff = { 0F, 0F, 0F, 1F };
	protected float[] fogColorOn = { 0.3F, 0.3F, 0.3F, 1F };
	protected int[] textures;
	
	
	public QuestRenderer(BaseLogicRoutine logic) {
		this.logic = logic;
		if (logic instanceof QuestLogic) qlogic = (QuestLogic)logic;
		skipped = new A3dDrawable[20];
		transparent = new A3dDrawable[20];
	}
	
	public void setLogic(BaseLogicRoutine logic) {
		this.logic = logic;
		if (logic instanceof QuestLogic) qlogic = (QuestLogic)logic;
	}
	public BaseLogicRoutine getLogic() {
		return logic;
	}
	
	@Override
	public void onDrawFrame(GL10 gl) {		
		// Until the logic reports init done, each frame goes to init instead of drawing.
		if (logic.hasInited()) {
			// The old textures are deleted before the logic reloads them, and the flag is cleared
			// only after loading, so a failed load is retried on the next frame.
			if (logic.getNeedsTextureReload()) {
				this.release(gl);
				System.gc();
				logic.loadTextures(gl);
				logic.setNeedsTextureReload(false);
				System.gc();
			}
				
			super.onDrawFrame(gl);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);			
	        gl.glLoadIdentity();
			totalTime += delta;			
			logic.run(delta, gl);
			// The camera shot is taken after the logic has moved things this frame and before any
			// drawable is drawn.
			logic.getCamera().takeShot();
			toDraw = logic.getDrawables();
			transparentCount = 0;
			for (int i = 0; i < skipped.length; i++) {
				skipped[i] = null;
			}
			// opaque drawables go first, alpha ones are queued by slot or appended to the transparent list
			for (int i = 0; i < toDraw.length; i++) {
				if (toDraw[i] != null) { 
					toDraw[i].setTimeDelta(delta);
					if (toDraw[i].getNeedsAlpha()) {
						if (toDraw[i].getRenderingQueueNum() == -1) {
							transparent[transparentCount++] = toDraw[i];
						} else {
							// When two drawables share a queue number, the later one overwrites
							// the earlier and only it is drawn.
							skipped[toDraw[i].getRenderingQueueNum()] = toDraw[i];
						}
					} else {
						toDraw[i].draw(gl);
					}
				}
			}
			// Queued alpha drawables draw in slot order after every opaque one, then the unqueued
			// ones in list order, so blending sees the finished opaque scene.
			for (int i = 0; i < skipped.length; i++) {
				if (skipped[i] != null) skipped[i].draw(gl);
			}
			for (int i = 0; i < transparentCount; i++) {
				if (transparent[i] != null) transparent[i].draw(gl);
			}			
			// Only the depth buffer is cleared, so the selected item draws on top of the scene
			// while the colour already drawn stays.
			if (logic instanceof QuestLogic && qlogic != null && qlogic.getInventory() != null && qlogic.getInventory().getSelectedItemId() != 0) {
				if (qlogic.getState()==BaseLogicRoutine.APP_STATE_IDLE || qlogic.getState()==QuestLogic.APP_STATE_INVENTORY_ITEM) {
					gl.glClear(GL10.GL_DEPTH_BUFFER_BIT);	
					if (qlogic.getInventory().getSelectedItem() != null && qlogic.getInventory().getSelectedItem().getObjDrawable() != null) qlogic.getInventory().getSelectedItem().getObjDrawable().draw(gl);
				}			
			}
		
			textures = (int[])Registry.get("textures");
			// Both matrices are saved and reset to identity, so the quad at z = -1 from
			// onSurfaceChanged covers the whole viewport, drawn with blending on and depth test
			// and culling off.
			gl.glMatrixMode(GL10.GL_PROJECTION);		
			gl.glPushMatrix();
			gl.glLoadIdentity();
			gl.glMatrixMode(GL10.GL_MODELVIEW);		
			gl.glPushMatrix();
	        gl.glLoadIdentity();
	        gl.glEnable(GL10.GL_BLEND);
	        gl.glDisable(GL10.GL_CULL_FACE);
	        gl.glDisable(GL10.GL_DEPTH_TEST);
	        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	        gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);					
			gl.glVertexPointer(3, GL10.GL_FIXED, 0, mVertexBuffer);
	        // A black quad with opacity 1 minus the camera alpha darkens the scene; for example, a
	        // camera alpha of 0.25 gives a 75% opaque quad.
	        if (logic.getCamera().getAlpha()<1F) {		        
		        gl.glColor4f(0F, 0F, 0F, 1F-logic.getCamera().getAlpha());
		        gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
	        }
			// Texture index 21 at scale 1.1 by default. With trigger 12 set, index 47 is used and
			// (sin + 1) / 6 adds 0 to 1/3, so the scale pulses between 1.1 and about 1.43.
			int crt = 21;
			float ct = 1.1f;		
			if (qlogic != null && qlogic.getTrigger(12).get()) {
				ct += (float)(Math.sin(totalTime/1000F) + 1F)/6F;
				crt = 47;
			}
			gl.glScalef(ct, ct, 1f);	
	        Registry.set("lastTexture",crt);
			gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, mTextureBuffer);
			gl.glEnable(GL10.GL_TEXTURE_2D);		
			gl.glActiveTexture(GL10.GL_TEXTURE0);											
		    gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[crt]);	
		    gl.glColor4f(0.7F, 0.7F, 0.7F, 1F);
			gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);
			gl.glDisable(GL10.GL_TEXTURE_2D);
			gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
			gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
			gl.glDisable(GL10.GL_BLEND);
			// Restores the depth test, culling and both matrices, so the next frame's 3D pass
			// starts from the state it expects.
			gl.glEnable(GL10.GL_DEPTH_TEST);
			gl.glEnable(GL10.GL_CULL_FACE);
			gl.glMatrixMode(GL10.GL_PROJECTION);		
			gl.glPopMatrix();
			gl.glMatrixMode(GL10.GL_MODELVIEW);		
			gl.glPopMatrix();
		} else {
			logic.init(gl);
		}
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		super.onSurfaceCreated(gl, config);
	}
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		// This runs on every size change, so the quad buffers and projection are rebuilt for the
		// new size.
		gl.glViewport(0, 0, width, height);
		float ratio = (float) width / height;
		logic.setDisplaySize(width, height);
		// Because scale equals width, x becomes ±1 and y becomes ±(height/width)·(width/height) =
		// ±1. On 800x480 every corner is about ±65536, the full unit square.
		float scale = width;
		// full-screen quad in 16.16 fixed point at z = -1
		int  vertices[] =
        {
       		(int)(-width/scale * 65536), (int)(height/scale * ((float)width/height) * 65536), (int)(-1 * 65536),
       		(int)(width/scale * 65536), (int)(height/scale * ((float)width/height) * 65536), (int)(-1 * 65536),
       		(int)(-width/scale * 65536), (int)(-height/scale * ((float)width/height) * 65536), (int)(-1 * 65536),
       		(int)(width/scale * 65536), (int)(-height/scale * ((float)width/height) * 65536), (int)(-1 * 65536)	       
        };
		// GL reads vertex pointers from native memory, so the buffer must be direct and in native
		// byte order.
		ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length * 4);
        vbb.order(ByteOrder.nativeOrder());
        mVertexBuffer = vbb.asIntBuffer();
        mVertexBuffer.put(vertices);
        mVertexBuffer.position(0);
        
        // Texture coordinates run from 0 to 1 in 16.16 fixed point; (0,0) maps to the top-left
        // vertex.
        int  texcoords[] =
        {
       		0, 0,
       		65536, 0,
       		0, 65536,
       		65536, 65536
        };
        
        ByteBuffer cbb = ByteBuffer.allocateDirect(texcoords.length * 4);
        cbb.order(ByteOrder.nativeOrder());
        mTextureBuffer = cbb.asIntBuffer();
        mTextureBuffer.put(texcoords);
        mTextureBuffer.position(0);
		float fov = 52;
		float znear = 2f;
		float zfar  = 6000f;
		// The logic gets the same field of view and clip planes as gluPerspective below, keeping
		// its own projection math in step with GL.
		logic.setParameters(fov, ratio, znear, zfar, width, height);
		
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		GLU.gluPerspective(gl, fov, ratio, znear, zfar);
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();		
		// Stored so that QuestEngine.showTarget can place the target inside the surface.
		this.width = width;
		this.height = height;
	}    
	
	/**
	 * Deletes the logic's current texture names; onDrawFrame calls it just before the logic loads
	 * new ones.
	 */
	public void release(GL10 gl) {
		gl.glDeleteTextures(logic.getTextures().length, logic.getTextures(), 0);
	}
}
