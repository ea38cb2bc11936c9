/*
 * Exercises the locations beyond the first: the trip into location 6, the second world from
 * location 8 on, the valve and generator puzzles and the riddle game. It also checks the
 * animations the second world runs by itself as frames pass. Positions and textures come from the
 * current location's named objects, with texture ids read by reflection. The autosave is read from
 * the same preferences the other tests use.
 */
package com.melvinex.questengine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.content.Context;
import android.os.Vibrator;

import com.heyzap.sdk.R;
import com.melvinex.global.Registry;
import com.melvinex.global.drawables.A3dDrawable;

public class WorldTest extends GameTest {

	private String save() {
		return activity.getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE).getString("autosave", null);
	}

	/**
	 * getDeclaredField only looks at the object's own class, so this throws when texture_id is
	 * declared in a superclass instead.
	 */
	private int texture(String name) throws Exception {
		Object o = logic().getCurrentLocation().getObjectByName(name);
		java.lang.reflect.Field f = o.getClass().getDeclaredField("texture_id");
		f.setAccessible(true);
		return f.getInt(o);
	}

	@Test
	public void travelFadesSavesSwitchesAndLoadsTheSecondWorld() {
		newGame();
		// Setting trigger 1 directly opens the door without the keypad; the tap at 427, 240 while
		// facing 270 then passes through it.
		logic().getTrigger(1).set(true);
		tapAt(270);
		logic().getCamera().setRotation(new com.melvinex.global.math.Point3D(270, 0, 0));
		tap(427, 240);
		// The trip saves first, so the save holds location{1:1}, the place it left from.
		assertTrue(save().contains("location{1:1}"));
		assertEquals(6, logic().getCurrentLocation().getId());
		assertEquals(20, logic().getCurrentNode().getId());
		assertEquals(0, logic().getCamera().getPosition().x, 0);
		assertEquals(160, logic().getCamera().getPosition().y, 0);
		assertEquals(1f, logic().getCamera().getAlpha(), 0);
		// Animation 46 only exists once the second world is loaded at location 8.
		assertNull(logic().getAnimationByIndex(46));
		goTo(8, 11, -100, 700);
		assertEquals(8, logic().getCurrentLocation().getId());
		assertNotNull(logic().getAnimationByIndex(46));
		assertNotNull(logic().getCharacters().get("bhead"));
		// Locations 8 to 15 must all have drawables, and 8 to 14 each hold hell_pol at x = 950.
		for (int l = 8; l <= 15; l++) {
			assertFalse(logic().getLocationById(l).getDrawables().isEmpty());
		}
		assertNotNull(logic().getLocationById(8).getObjectByName("gmhead"));
		for (int l = 8; l <= 14; l++) {
			assertEquals(950, logic().getLocationById(l).getObjectByName("hell_pol").getPosition().x, 0);
		}
	}

	@Test
	public void valvePuzzleNeedsTheWrenchTurnsValvesAndSolves() throws Exception {
		newGame();
		goTo(6, 20, 0, 0);
		tapAt(0);
		assertTrue(logic().getInventory().getItemById(4).isVisible());
		tapAt(90);
		assertEquals(21, logic().getCurrentNode().getId());
		// Without the wrench selected, a tap on the valve only shows a text.
		tap(377, 214);
		assertEquals("我需要个扳手来拧动它.", text());
		tapView(logic().getInventory().getItemById(4));
		// With item 4 selected, a tap at 377, 435 turns a valve over 60 frames and swaps textures
		// 40 and 39 between det_b and det_d; a second tap turns det_b back.
		tap(377, 435);
		frames.frames(60, 33);
		assertEquals(40, texture("det_b"));
		assertEquals(39, texture("det_d"));
		tap(377, 435);
		frames.frames(60, 33);
		assertEquals(39, texture("det_b"));
		// These four taps, in this order, solve the puzzle: trigger 23 sets, the wrench is used up
		// and a later tap only shows the solved text.
		int[][] right = {{377, 214}, {577, 435}, {509, 435}, {309, 435}};
		for (int[] t : right) {
			tap(t[0], t[1]);
			frames.frames(60, 33);
		}
		assertTrue(logic().getTrigger(23).get());
		assertEquals("很好现在水只会流进烧水器了", text());
		assertEquals(40, texture("det_d"));
		assertEquals(39, texture("det_a"));
		assertFalse(logic().getInventory().getItemById(4).isVisible());
		tap(377, 214);
		assertEquals("我已经解决了! ", text());
	}

	@Test
	public void generatorPathIsKeptWrongCellStartsOverLastCellLeadsToLocation8() {
		newGame();
		goTo(7, 30, 0, 0);
		tapAt(0);
		assertEquals(31, logic().getCurrentNode().getId());
		cell(3);
		// The game stores the index of its chosen path as gener_code, one of five.
		int path = activity.getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE).getInt("gener_code", -1);
		assertTrue(path >= 0 && path < 5);
		A3dDrawable rub = logic().getCurrentLocation().getObjectByName("rub");
		// A wrong second step is 4 when the solution's step 2 is 2, otherwise 2. It must vibrate
		// for 300 ms and leave rub at x = -163.
		cell(SOLUTIONS[path][2] == 2 ? 4 : 2);
		Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(300, shadowOf(v).getMilliseconds());
		assertEquals(-163, rub.getPosition().x, 0);
		// Steps 1 up to the one before the last keep the location at 7; cell(18) then completes
		// the path.
		for (int i = 1; i < SOLUTIONS[path].length - 1; i++) {
			cell(SOLUTIONS[path][i]);
			assertEquals(7, logic().getCurrentLocation().getId());
			if (i == 3) {
				// A tap beside the grid is no step of the path.
				tap(100, 240);
			}
		}
		cell(18);
		frames.frames(60, 33);
		assertTrue(logic().getTrigger(12).get());
		assertEquals(8, logic().getCurrentLocation().getId());
		assertEquals(11, logic().getCurrentNode().getId());
		assertEquals(-100, logic().getCamera().getPosition().x, 0);
		assertEquals(700, logic().getCamera().getPosition().z, 0);
		assertEquals(47, Registry.get("lastTexture"));
	}

	@Test
	public void riddleGameIsLostUntilTrigger37ThenCanBeWon() {
		newGame();
		goTo(8, 11, -100, 700);
		goTo(10, 50, 0, 0);
		frames.frames(10, 33);
		// Animation 55 must keep running while the riddle is unsolved and must stop once trigger
		// 38 is won.
		float idle = logic().getAnimationByIndex(55).getCurrentTime();
		frames.frames(3, 33);
		assertNotEquals(idle, logic().getAnimationByIndex(55).getCurrentTime(), 0);
		tapAt(0);
		assertEquals(51, logic().getCurrentNode().getId());
		// Before trigger 37, five taps across the spots at x = 100, 380 and 660 never win.
		for (int i = 0; i < 5; i++) {
			tap(100 + 280 * (i % 3), 400);
			frames.frames(60, 33);
			assertFalse(logic().getTrigger(38).get());
			assertEquals(51, logic().getCurrentNode().getId());
		}
		tapView(view(R.id.back_icon));
		frames.frames(40, 33);
		// Back at node 50, tapAt(180) sets trigger 37; up to 40 rounds are then allowed to win.
		tapAt(180);
		assertTrue(logic().getTrigger(37).get());
		tapAt(0);
		for (int i = 0; i < 40 && !logic().getTrigger(38).get(); i++) {
			tap(100 + 280 * (i % 3), 400);
			frames.frames(60, 33);
		}
		assertTrue(logic().getTrigger(38).get());
		assertEquals(50, logic().getCurrentNode().getId());
		// Winning turns connector 67 off and 68 on.
		assertFalse(logic().getCurrentNode().getConnectorById(67).isActive());
		assertTrue(logic().getCurrentNode().getConnectorById(68).isActive());
		idle = logic().getAnimationByIndex(55).getCurrentTime();
		frames.frames(5, 33);
		assertEquals(idle, logic().getAnimationByIndex(55).getCurrentTime(), 0);
	}

	@Test
	public void secondWorldLoopsFloatsShowsTheGhostAndTurnsTheSky() {
		newGame();
		goTo(8, 11, -100, 700);
		float sky = logic().getCurrentLocation().getObjectByName("hell_top").getRotation().y;
		float grandma = logic().getAnimationByIndex(46).getCurrentTime();
		frames.frames(30, 33);
		assertTrue(logic().getCurrentLocation().getObjectByName("hell_top").getRotation().y > sky);
		assertNotEquals(grandma, logic().getAnimationByIndex(46).getCurrentTime(), 0);
		goTo(9, 40, 0, 0);
		float box = logic().getCurrentLocation().getObjectByName("boxes").getPosition().y;
		// 17 frames of 1000 ms must move the boxes in y.
		frames.frames(17, 1000);
		assertNotEquals(box, logic().getCurrentLocation().getObjectByName("boxes").getPosition().y, 0);
		// The ghost shows every 20 s, fading in.
		float ghost = 0;
		// Waits up to 80 frames of 50 ms, 4 s in all, for the ghost's alpha to rise above 0.
		for (int i = 0; i < 80 && ghost == 0; i++) {
			frames.frames(1, 50);
			ghost = ((A3dDrawable) logic().getCharacters().get("p1head")).getAlpha();
		}
		assertTrue(ghost > 0);
		float guard = 0;
		// Animation 48 must have run within the next five 50 ms frames.
		for (int i = 0; i < 5; i++) {
			frames.frames(1, 50);
			guard = Math.max(guard, logic().getAnimationByIndex(48).getCurrentTime());
		}
		assertTrue(guard > 0);
	}
}
