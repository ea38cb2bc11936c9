/*
 * Plays the first location through touch, on-screen buttons and keys after a game starts from the
 * menu. The renderer is advanced by hand with frames(count, step in ms), and results are read from
 * the game logic: camera pose, current location and node, triggers, inventory items and the
 * message text. Several tests reach later nodes by chaining tapAt calls in the same order. The ids
 * and positions asserted here therefore depend on that sequence and on the loaded scene data.
 */
package com.melvinex.questengine;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import static org.robolectric.Shadows.shadowOf;

import com.heyzap.sdk.R;
import com.melvinex.global.math.Point3D;
import com.melvinex.questengine.logic.inventory.Inventory;

public class PlayTest extends GameTest {

	private Inventory inv() {
		return logic().getInventory();
	}

	@Test
	public void newGameLoadsPlaysIntroAndHandsOverControl() {
		toMenu();
		menuButton(0).performClick();
		// A frame driver is built on this activity to run rendering by hand; one 33 ms frame must
		// show the loading text and finish init.
		frames = new gl.GLThreadStandIn(activity);
		frames.frames(1, 33);
		assertTrue(text(), text().startsWith("正在加载"));
		assertTrue(logic().hasInited());
		// The state is 2 until passIntro runs, and the forward button stays hidden until then.
		assertEquals(2, logic().getState());
		assertFalse(shown(R.id.forward_btn));
		passIntro();
		assertEquals(1, logic().getState());
		assertEquals(1, logic().getCurrentLocation().getId());
		assertEquals(0, logic().getCurrentNode().getId());
		assertTrue(shown(R.id.forward_btn));
		assertTrue(shown(R.id.reverse_btn));
		// From node 0, tapAt(270) leads to node 1; the other tests reuse this step.
		tapAt(270);
		assertEquals(1, logic().getCurrentNode().getId());
	}

	/**
	 * Drags 100 px to the left through touches that target no view. It returns the change in the
	 * camera's x rotation in radians, so the sign gives the direction of the turn.
	 */
	private float drag() {
		float before = logic().getCamera().getRotationRad().x;
		touch(null, MotionEvent.ACTION_DOWN, 400, 240);
		touch(null, MotionEvent.ACTION_MOVE, 300, 240);
		touch(null, MotionEvent.ACTION_UP, 300, 240);
		return logic().getCamera().getRotationRad().x - before;
	}

	@Test
	public void dragTurnsTheCameraReversedByInvertAndScaledBySensitivity() {
		newGame();
		float plain = drag();
		assertTrue(plain < 0);
		key(KeyEvent.KEYCODE_BACK);
		menuButton(2).performClick();
		ViewGroup options = (ViewGroup) view(R.id.optionsView);
		options.getChildAt(1).performClick();
		SeekBar sens = (SeekBar) options.getChildAt(3);
		sens.setProgress(100);
		shadowOf(sens).getOnSeekBarChangeListener().onStopTrackingTouch(sens);
		options.getChildAt(4).performClick();
		menuButton(0).performClick();
		// Invert flips the sign, and progress 100 against the default 50 scales it by 1.5, so the
		// same drag must now turn -1.5 times as far.
		assertEquals(-1.5f * plain, drag(), 1e-4);
	}

	@Test
	public void buttonsAndDpadWalkAndWallsStopAndSlide() {
		newGame();
		Point3D pos = logic().getCamera().getPosition();
		// Holding forward for ten 33 ms frames must move the camera past x = 60; after the
		// release, five more frames must leave x exactly unchanged.
		touch(view(R.id.forward_btn), MotionEvent.ACTION_DOWN, 5, 5);
		frames.frames(10, 33);
		touch(view(R.id.forward_btn), MotionEvent.ACTION_UP, 5, 5);
		float x = logic().getCamera().getPosition().x;
		assertTrue(x > 60);
		frames.frames(5, 33);
		assertEquals(x, logic().getCamera().getPosition().x, 0);
		touch(view(R.id.reverse_btn), MotionEvent.ACTION_DOWN, 5, 5);
		frames.frames(5, 33);
		touch(view(R.id.reverse_btn), MotionEvent.ACTION_UP, 5, 5);
		assertTrue(logic().getCamera().getPosition().x < x);
		x = logic().getCamera().getPosition().x;
		// A cancelled press stops the walk as a release does.
		for (int id : new int[] {R.id.forward_btn, R.id.reverse_btn}) {
			touch(view(id), MotionEvent.ACTION_DOWN, 5, 5);
			touch(view(id), MotionEvent.ACTION_CANCEL, 5, 5);
			frames.frames(5, 33);
			assertEquals(x, logic().getCamera().getPosition().x, 0);
		}
		// A single DPAD_UP press moves the camera forward with no held input.
		key(KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(logic().getCamera().getPosition().x > x);
		// Into the wall at x = 250 at 45 degrees: stopped at the wall, sliding along it in z.
		logic().getCamera().setRotation(new Point3D(45, 0, 0));
		// Walking is driven through the logic for 60 frames at 45 degrees. The bounds below allow
		// for the stop not landing exactly on the wall: x must stay in (240, 250] while z has slid
		// past 200 but not beyond 250.
		logic().setDirection(1);
		frames.frames(60, 33);
		logic().setDirection(0);
		assertTrue(logic().getCamera().getPosition().x <= 250);
		assertTrue(logic().getCamera().getPosition().x > 240);
		assertTrue(logic().getCamera().getPosition().z > 200);
		assertTrue(logic().getCamera().getPosition().z <= 250);
	}

	@Test
	public void tapNearRunsTheResultFarSaysSoAndBackIconReturns() {
		newGame();
		// At node 0, tapAt(0) runs a near result: it shows the item text, sets trigger 5, shows
		// item 1 and turns off connector 1.
		tapAt(0);
		assertEquals(activity.getString(R.string.inventory_lom), text());
		assertTrue(logic().getTrigger(5).get());
		assertTrue(inv().getItemById(1).isVisible());
		assertFalse(logic().getCurrentNode().getConnectorById(1).isActive());
		tapAt(270);
		assertEquals(1, logic().getCurrentNode().getId());
		// From node 1 the target at 225 is out of reach, so the too_far text shows and the node
		// stays 1.
		tapAt(225);
		assertEquals(activity.getString(R.string.too_far), text());
		assertEquals(1, logic().getCurrentNode().getId());
		tapAt(0);
		assertEquals(2, logic().getCurrentNode().getId());
		assertTrue(shown(R.id.back_icon));
		assertFalse(shown(R.id.forward_btn));
		// Turning to 90 degrees first lets the test check that the back icon's return, run over 40
		// frames, resets the x rotation to 0.
		logic().getCamera().setRotation(new Point3D(90, 0, 0));
		tapView(view(R.id.back_icon));
		frames.frames(40, 33);
		assertEquals(1, logic().getCurrentNode().getId());
		assertEquals(0, logic().getCamera().getRotation().x, 0.01);
		assertFalse(shown(R.id.back_icon));
		assertTrue(shown(R.id.forward_btn));
	}

	@Test
	public void inventorySelectsDescribesCombinesAndUsesItems() {
		newGame();
		// MENU toggles the inventory view on and off.
		key(KeyEvent.KEYCODE_MENU);
		assertTrue(shown(R.id.inventory));
		key(KeyEvent.KEYCODE_MENU);
		assertFalse(shown(R.id.inventory));
		// Together with the earlier pick-up at 0, these taps must leave items 2 and 3 visible as
		// well.
		tapAt(0);
		tapAt(90);
		tapAt(180);
		View lom = inv().getItemById(1), shlang = inv().getItemById(2), banka = inv().getItemById(3);
		assertTrue(inv().getItemById(2).isVisible() && inv().getItemById(3).isVisible());
		tapView(lom);
		assertEquals(1, inv().getSelectedItemId());
		assertTrue(inv().getSelectedItem().getObjDrawable().isVisible());
		// After 700 ms, a second tap on the selected item drops the selection; a tap right after
		// that shows the item's text and selects nothing.
		idle(700);
		tapView(lom);
		assertEquals(0, inv().getSelectedItemId());
		tapView(lom);
		assertEquals(activity.getString(R.string.inventory_lom), text());
		assertEquals(0, inv().getSelectedItemId());
		idle(700);
		// Item 2 selected and then item 3 tapped combine: both hide, item 5 shows and the
		// selection is cleared.
		tapView(shlang);
		idle(700);
		tapView(banka);
		assertFalse(inv().getItemById(2).isVisible());
		assertFalse(inv().getItemById(3).isVisible());
		assertTrue(inv().getItemById(5).isVisible());
		assertEquals(0, inv().getSelectedItemId());
		assertFalse(inv().getItemById(3).getObjDrawable().isVisible());
		tapAt(270);
		// A wrong item gives a "no" phrase.
		idle(700);
		// Item 5 used at 45 is wrong there. The game answers with one of five no phrases, so any
		// of them passes, and item 1 stays.
		tapView(inv().getItemById(5));
		tapAt(45);
		String[] no = {activity.getString(R.string.no1), activity.getString(R.string.no2), activity.getString(R.string.no3),
				activity.getString(R.string.no4), activity.getString(R.string.no5)};
		assertTrue(text(), Arrays.asList(no).contains(text()));
		assertTrue(inv().getItemById(1).isVisible());
		idle(700);
		tapView(lom);
		// Item 1 is accepted at 45: it is used up and the machine_empty1 text shows.
		tapAt(45);
		assertEquals(activity.getString(R.string.machine_empty1), text());
		assertFalse(inv().getItemById(1).isVisible());
	}

	@Test
	public void keypadCodeSetsTriggerOneAndOpensTheDoor() {
		newGame();
		// The game stored a three-digit keypad code in preferences; the test reads it to enter
		// both a wrong code and the right one.
		String code = activity.getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE).getString("puzzle_code", null);
		assertEquals(3, code.length());
		tapAt(270);
		tapAt(270);
		assertEquals(activity.getString(R.string.door_locked), text());
		tapAt(90);
		assertEquals(3, logic().getCurrentNode().getId());
		// The wrong digit only has to differ from the code's first digit: 2 if the code starts
		// with 1, otherwise 1.
		int wrong = code.charAt(0) == '1' ? 2 : 1;
		keypad(wrong);
		keypad(wrong);
		keypad(wrong);
		assertEquals("不, 是错的", text());
		assertFalse(logic().getTrigger(1).get());
		for (char c : code.toCharArray()) {
			keypad(c - '0');
		}
		assertTrue(logic().getTrigger(1).get());
		assertEquals("来了!", text());
		// Leaving the keypad with the back icon and tapping 270 now passes the opened door into
		// location 6.
		tapView(view(R.id.back_icon));
		frames.frames(40, 33);
		tapAt(270);
		assertEquals(6, logic().getCurrentLocation().getId());
	}

	@Test
	public void backKeyShowsMenuNewResumesAndPauseReloadsTextures() {
		newGame();
		key(KeyEvent.KEYCODE_BACK);
		assertTrue(shown(R.id.menuView));
		assertFalse(shown(R.id.glview));
		menuButton(0).performClick();
		assertTrue(shown(R.id.glview));
		assertFalse(activity.isInMenu());
		frames.frames(1, 33);
		// Cloned so that a reload writing into the same array still counts as a change.
		int[] before = logic().getTextures().clone();
		controller.pause();
		assertTrue(logic().getNeedsTextureReload());
		controller.resume();
		frames.frames(1, 33);
		assertFalse(logic().getNeedsTextureReload());
		assertFalse(Arrays.equals(before, logic().getTextures()));
	}
}
