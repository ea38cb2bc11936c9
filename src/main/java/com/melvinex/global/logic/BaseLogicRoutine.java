package com.melvinex.global.logic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.math.Point2D;
import com.melvinex.global.objects.BaseLight;
import com.melvinex.global.objects.Camera;

import javax.microedition.khronos.opengles.GL10;

/**
 * Base for an app's logic: subclasses supply init, key and touch handling, the per-frame run,
 * texture loading and the drawables, while this class holds state, camera, lights and texture
 * names.
 */
public abstract class BaseLogicRoutine {
	
	// State machine values
	public static final int APP_STATE_PREINIT=0;
	public static final int APP_STATE_IDLE=1;
	public static final int APP_STATE_BUSY=2;
	
	
	public  int delta;
	protected int APP_STATE;
	
	
	protected Point2D displaySize = new Point2D();
	
	protected int NEXT_STATE_STATE;
	
	// State values
	protected boolean inited = false;
	
	protected boolean canInit = false;
	protected boolean loadUponInit = false;
	
	
	protected Camera camera;
	protected BaseLight[] lights;
	
	// Camera params
	protected float FOV;
	protected float ratio;
	protected float nearPlaneDist;
	protected float farPlaneDist;
	
	protected int width;
	protected int height;
	
	protected int[] textures;
	/**
	 * Starts at -1, before any texture has been recorded.
	 */
	private int lastUsedTexture = -1;
	
	private boolean needsTextureReload = false; 
	
	public abstract void init(GL10 gl);
	public abstract boolean onKeyEvent(KeyEvent event);
	public abstract boolean onTouchEvent(MotionEvent event);
	public abstract void run(int delta,GL10 gl);
	public abstract void loadTextures(GL10 gl);
	
	public abstract A3dDrawable[] getDrawables();
	
	
	
	
	public void setState(int state) {
		this.APP_STATE = state;
	}
	
	
	public int getState() {
		return APP_STATE;
	}
	
	public Point2D getDisplaySize() {
		return displaySize;
	}

	public void setDisplaySize(Point2D displaySize) {
		this.displaySize = displaySize;
	}

	/**
	 * Writes into the existing Point2D, so an object passed earlier to setDisplaySize(Point2D)
	 * changes too.
	 */
	public void setDisplaySize(int w,int h) {
		this.displaySize.y=h;
		this.displaySize.x=w;
	}
	
	public Camera getCamera() {
		return camera;
	}
	
	public BaseLight[] getLights() {
		return lights;
	}
	
	/**
	 * Slot i maps to GL_LIGHT0 + i, and a null slot switches that light off. lights itself must be
	 * non-null before this runs.
	 */
	public void setUpLights(GL10 gl) {
		for (int i = 0; i < lights.length; i++) {
			
			if (lights[i] != null) {
				lights[i].setUp(gl, i);
			} else {
				//disable
				gl.glDisable(GL10.GL_LIGHT0 + i);
				
			}
			
		}
	}
	
	/**
	 * Call on the GL thread. textures[texID] must already hold a texture name, or the upload goes
	 * to the wrong texture. RGB_565 stores 16 bits per pixel with no alpha channel.
	 */
	public void loadTexture(Context context,GL10 gl,int texID,int textureRes,int textureWrapping){
        BitmapFactory.Options bmpOpt = new BitmapFactory.Options();
        
        bmpOpt.inDither = false; //We select this option to not to apply dithering in any case.
        bmpOpt.inPreferredConfig = Bitmap.Config.RGB_565; //In order to choose one of the
        //bitmap formats existing in the Android API we set this option.
        
        //Get the texture from the Android resource directory
        Bitmap bitmap=BitmapFactory.decodeResource(context.getResources(), textureRes,bmpOpt);
        
        //Bind the texture name (similar to binding and active texture)
        gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[texID]);
        
        //Create multiple texture filters for various scaling methods (used
        //when textures are larger or smaller than the specified size).
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        // Must be set before texImage2D, which uploads into the texture bound just above.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
        
        //Set the wrapping of the texture coordinates.
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
        gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
        
        //Set the environmental drawing mode
        gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE,GL10.GL_MODULATE);
        
        //Load the texture bitmap into the bound texture.
        GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0 );
        
        //cleansing
        bitmap.recycle();
	}
	
	public int getLastUsedTexture() {
		return lastUsedTexture;
	}
	public void setLastUsedTexture(int lastUsedTexture) {
		this.lastUsedTexture = lastUsedTexture;
	}
	public boolean getNeedsTextureReload() {
		return this.needsTextureReload;
	}
	public void setNeedsTextureReload(boolean b) {
		this.needsTextureReload=b;
	}
	
	public void setLoadUponInit(boolean load) {
		loadUponInit=load;
	}
	
	public boolean hasInited() {
		return inited;
	}
	
	public void setInited(boolean b) {
		this.inited=b;
	}

	public void setCanInit(boolean b) {
		this.canInit=b;		
	}
	
	public int[] getTextures() {
		return this.textures;
	}
	
	/**
	 * Only stores the values here; the Camera keeps its own copy through Camera.setParameters.
	 */
	public void setParameters(float FOV, float ratio, float nearPlane, float farPlane,int w,int h) {
		this.FOV=FOV;
		this.ratio=ratio;
		this.nearPlaneDist=nearPlane;
		this.farPlaneDist=farPlane;
		this.width = w;
		this.height = h;
	}
	
}
