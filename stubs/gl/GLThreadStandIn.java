/*
 * Stand-in for GLSurfaceView's GL thread, which never runs under Robolectric: it hands the
 * activity's real QuestRenderer a StubGL10, creates and sizes the surface at 854x480, and draws a
 * frame after moving Robolectric's clock on by the frame's time; the messages the frame sends run
 * when the main looper idles.
 */
package gl;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import android.os.Looper;

import com.melvinex.questengine.QuestEngine;

public class GLThreadStandIn {
	private final QuestEngine engine;
	private final GL10 gl = StubGL10.create();

	public GLThreadStandIn(QuestEngine engine) {
		this.engine = engine;
		engine.getRenderer().onSurfaceCreated(gl, null);
		engine.getRenderer().onSurfaceChanged(gl, 854, 480);
	}

	/**
	 * Draws frames of ms milliseconds each, count times.
	 */
	public void frames(int count, int ms) {
		for (int i = 0; i < count; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
			engine.getRenderer().onDrawFrame(gl);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
