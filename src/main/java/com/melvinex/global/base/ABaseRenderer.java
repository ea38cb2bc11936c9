/*
 * Base GLSurfaceView renderer that sets fixed GL state when the surface is created and a
 * perspective projection when it is resized. On each frame it measures the milliseconds since the
 * previous frame from the uptime clock into delta and reapplies a zero global ambient light.
 */
package com.melvinex.global.base;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.os.SystemClock;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public abstract class ABaseRenderer implements GLSurfaceView.Renderer {

protected Context context;
protected int width, height;
//animation time control
private long time = -1, last_time = -1;
protected int delta;
protected int[] textures;

	public void onDrawFrame(GL10 gl) {
		 last_time = this.time;
	     this.time = SystemClock.uptimeMillis();
	     // The first frame has no earlier timestamp (-1), so delta is 0 rather than the whole
	     // uptime.
	     if (last_time == -1) {
	    	 	delta=0;
	     } else {
	    	 	delta = (int) (this.time - last_time);
	     }
	     gl.glLightModelfv(GL10.GL_LIGHT_MODEL_AMBIENT, global_ambient, 0);
	}
	
	float[] global_ambient = {0.0f, 0.0f, 0.0f, 0.0f};
	
	public void onSurfaceChanged(GL10 gl, int w, int h) {
		gl.glViewport(0, 0, w, h);

        // The cast avoids integer division, so 800 by 480 gives 1.667. A zero height would give
        // infinity.
        float ratio = (float) w / h;
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Sets a 90-degree vertical field of view, a near plane at 1 and a far plane at 500.
        GLU.gluPerspective(gl, 90.0f, ratio, 1f, 500f);    
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
	}
	
	public void onSurfaceCreated(GL10 gl, EGLConfig cfg) {
		gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);
        gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        gl.glEnable(GL10.GL_CULL_FACE);
        gl.glCullFace(GL10.GL_BACK);
        gl.glFrontFace(GL10.GL_CCW);
        gl.glShadeModel(GL10.GL_SMOOTH);
        gl.glEnable(GL10.GL_DEPTH_TEST);
        gl.glDisable(GL10.GL_LIGHTING);
        gl.glEnable(GL10.GL_COLOR_MATERIAL);
        gl.glEnable(GL10.GL_NORMALIZE);
        gl.glClearColor(0.0f, 0.0f, 0.0f, 1f);
	}
	
	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}
	
}
