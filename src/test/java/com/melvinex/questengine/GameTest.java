package com.melvinex.questengine;

import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.heyzap.sdk.R;
import com.melvinex.global.math.Point2D;
import com.melvinex.global.math.Point3D;
import com.melvinex.questengine.logic.graph.Result;
import com.melvinex.mystique3.Mystique3Activity;
import com.melvinex.questengine.logic.QuestLogic;

import gl.GLThreadStandIn;

/**
 * Starts the app as a user does and drives it: the screen, touches, keys and GL frames.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land-mdpi")
public abstract class GameTest {
	protected Mystique3Activity activity;
	protected GLThreadStandIn frames;
	protected ActivityController<Mystique3Activity> controller;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(Mystique3Activity.class).setup();
		activity = controller.get();
	}

	protected View view(int id) {
		return activity.findViewById(id);
	}

	protected boolean shown(int id) {
		return view(id).getVisibility() == View.VISIBLE;
	}

	protected View menuButton(int index) {
		return ((ViewGroup) view(R.id.menuView)).getChildAt(index);
	}

	protected QuestLogic logic() {
		return activity.getLogic();
	}

	protected String text() {
		return ((TextView) view(R.id.MessagesText)).getText().toString();
	}

	protected void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	protected Bitmap drawScreen() {
		Bitmap b = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);
		activity.getWindow().getDecorView().draw(new Canvas(b));
		shadowOf(Looper.getMainLooper()).idle();
		return b;
	}

	/** The intro shows for 5 s, then the menu. */
	protected void toMenu() {
		drawScreen();
		idle(5100);
		drawScreen();
	}

	/** The intro animation's 49 s in quarter-second frames; its cues fire for every frame passed. */
	protected void passIntro() {
		frames.frames(200, 250);
	}

	/** Menu, New, then the loading frame and the intro animation. */
	protected void newGame() {
		toMenu();
		menuButton(0).performClick();
		frames = new GLThreadStandIn(activity);
		frames.frames(1, 33);
		passIntro();
	}

	protected void touch(View target, int action, float x, float y) {
		MotionEvent e = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
		if (target == null) {
			activity.dispatchTouchEvent(e);
		} else {
			target.dispatchTouchEvent(e);
		}
		e.recycle();
	}

	/** A quick tap on the game screen; results that play animations finish in the frames after. */
	protected void tap(float x, float y) {
		touch(null, MotionEvent.ACTION_DOWN, x, y);
		touch(null, MotionEvent.ACTION_UP, x, y);
		shadowOf(Looper.getMainLooper()).idle();
		frames.frames(40, 33);
	}

	/** Turns to the yaw (degrees, 0 along +x, 90 along +z) and taps the screen's centre. */
	protected void tapAt(float yaw) {
		logic().getCamera().setRotation(new Point3D(yaw, 0, 0));
		tap(427, 240);
	}

	/** A quick tap on a view, such as an inventory item or the back icon. */
	protected void tapView(View v) {
		touch(v, MotionEvent.ACTION_DOWN, 5, 5);
		touch(v, MotionEvent.ACTION_UP, 5, 5);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A keypad digit 1-9 on the 854x480 screen. */
	protected void keypad(int digit) {
		tap(270 + 107 * ((digit - 1) % 3) + 53, 27 + 107 * ((digit - 1) / 3) + 53);
	}

	/** The generator's five paths, from cell 1 to cell 18. */
	protected static final int[][] SOLUTIONS = {{1,3,2,6,10,11,12,8,9,13,17,16,18},{1,3,4,5,9,8,7,11,10,14,15,16,18},{1,3,7,11,12,8,4,5,9,13,17,16,18}, {1,3,7,11,12,8,7,6,10,14,15,16,18}, {1,3,7,11,15,16,17,13,9,8,12,16,18}};

	protected void cell(int num) {
		int col = num == 18 ? 4 : (num - 2) / 4, row = num == 18 ? 0 : (num - 2) % 4;
		tap(305 + 80 * col, new int[] {135, 220, 310, 395}[row]);
		frames.frames(20, 33);
	}

	/** Processes a result with a location, as a connector's result does, and plays it out. */
	protected void goTo(int location, int node, float x, float z) {
		Result r = new Result();
		r.setLocation(logic().getLocationById(location));
		r.setTogo(logic().getLocationById(location).getNodeById(node));
		r.setAnimId(0);
		r.setCameraPos(new Point2D(x, z));
		logic().processResult(r, true);
		frames.frames(60, 33);
	}

	protected Object field(Object o, String name) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected void key(int code) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		shadowOf(Looper.getMainLooper()).idle();
	}
}
