/*
 * Plays the fights through the running app. Each test starts a new game and uses goTo to reach
 * location 8, node 11. The first three tests then tap ahead to start a fight and press the attack
 * button each time it appears. Afterwards they check the scene objects, connectors, triggers and
 * save. The last test loses on purpose and uses the dead screen's load button to bring back the
 * save.
 */
package com.melvinex.questengine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.heyzap.sdk.R;
import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.questengine.logic.FightLogic;
import com.melvinex.questengine.logic.QuestLogic;

public class FightTest extends GameTest {

	private void waitForTarget() {
		// The loop runs at most 400 frames of 50 ms, 20 s of game time, then fails if no target
		// has shown.
		for (int i = 0; i < 400 && !shown(R.id.attack_btn); i++) {
			frames.frames(1, 50);
		}
		assertTrue(shown(R.id.attack_btn));
	}

	private void hitTarget() {
		hitTarget(1);
	}

	/** Presses the target, more than once before it hides when presses is above 1. */
	private void hitTarget(int presses) {
		waitForTarget();
		View aim = view(R.id.attack_btn);
		for (int i = 0; i < presses; i++) {
			// Only ACTION_DOWN is sent, 10 px inside the padding.
			touch(aim, MotionEvent.ACTION_DOWN, aim.getPaddingLeft() + 10, aim.getPaddingTop() + 10);
		}
		// Runs the main looper's pending work before checking that the target has hidden.
		idle(0);
		assertFalse(shown(R.id.attack_btn));
	}

	private void finish() {
		// Returns once the renderer no longer runs fight logic, or after 100 frames; this method
		// asserts nothing.
		for (int i = 0; i < 100 && activity.getRenderer().getLogic() instanceof FightLogic; i++) {
			frames.frames(1, 50);
		}
	}

	private String save() {
		// The default is an empty string, so a missing autosave makes the contains checks fail
		// instead of throwing.
		return activity.getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE).getString("autosave", "");
	}

	@Test
	public void fightOneTargetsHitsStrikesAndWins() {
		newGame();
		goTo(8, 11, -100, 700);
		tapAt(0);
		assertTrue(save().contains("location{8:11}"));
		assertTrue(activity.getRenderer().getLogic() instanceof FightLogic);
		assertFalse(shown(R.id.forward_btn));
		hitTarget();
		waitForTarget();
		Vibrator v = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// A target left unpressed is expected to hide and end in a 1000 ms vibration.
		for (int i = 0; i < 100 && shadowOf(v).getMilliseconds() != 1000; i++) {
			frames.frames(1, 50);
		}
		assertFalse(shown(R.id.attack_btn));
		assertEquals(1000, shadowOf(v).getMilliseconds());
		// These three presses plus the first make four hits, which win the first fight.
		hitTarget();
		hitTarget();
		hitTarget();
		finish();
		QuestLogic q = logic();
		assertSame(q, activity.getRenderer().getLogic());
		assertTrue(shown(R.id.forward_btn));
		assertFalse(q.getCurrentLocation().getObjectByName("bhead").isVisible());
		assertTrue(q.getCurrentLocation().getObjectByName("key").isVisible());
		assertFalse(q.getCurrentNode().getConnectorById(79).isActive());
		assertTrue(q.getCurrentNode().getConnectorById(80).isActive());
		assertTrue(q.getTrigger(39).get());
	}

	@Test
	public void fightTwoWinSetsTrigger27AndTheWiderOutline() {
		newGame();
		goTo(8, 11, -100, 700);
		goTo(9, 40, 0, 0);
		// Before the fight, a tap behind does not leave location 9.
		tapAt(180);
		assertEquals(9, logic().getCurrentLocation().getId());
		tapAt(0);
		// A second press before the target hides is no second hit: three targets win.
		hitTarget(2);
		for (int i = 0; i < 2; i++) {
			hitTarget();
		}
		finish();
		assertTrue(logic().getTrigger(27).get());
		assertEquals(1, logic().getLocationById(9).getCurrentPointPack());
		assertFalse(logic().getCurrentLocation().getObjectByName("oxhead").isVisible());
		tapAt(180);
		assertEquals(10, logic().getCurrentLocation().getId());
	}

	@Test
	public void fightThreeWinSwapsTheConnectors() {
		newGame();
		goTo(8, 11, -100, 700);
		goTo(11, 60, 0, 0);
		tapAt(0);
		// The third fight takes five hits.
		for (int i = 0; i < 5; i++) {
			hitTarget();
		}
		finish();
		assertFalse(((A3dDrawable) logic().getCharacters().get("edhead")).isVisible());
		assertFalse(logic().getCurrentNode().getConnectorById(71).isActive());
		assertTrue(logic().getCurrentNode().getConnectorById(86).isActive());
	}

	@Test
	public void losingShowsTheDeadScreenAndLoadBringsBackTheSave() {
		newGame();
		goTo(8, 11, -100, 700);
		tapAt(0);
		// Nothing is pressed, so up to 400 frames of 200 ms run until the dead view shows.
		for (int i = 0; i < 400 && !shown(R.id.deadView); i++) {
			frames.frames(1, 200);
		}
		assertTrue(shown(R.id.deadView));
		assertFalse(logic().getTrigger(39).get());
		((android.view.ViewGroup) view(R.id.deadView)).getChildAt(1).performClick();
		frames.frames(2, 33);
		assertSame(logic(), activity.getRenderer().getLogic());
		assertTrue(shown(R.id.glview));
		assertTrue(shown(R.id.forward_btn));
		assertEquals(8, logic().getCurrentLocation().getId());
		assertEquals(11, logic().getCurrentNode().getId());
		// The camera is back at the spot goTo set before the fight, and connector 79 is active
		// again.
		assertEquals(-100, logic().getCamera().getPosition().x, 0);
		assertEquals(700, logic().getCamera().getPosition().z, 0);
		assertTrue(logic().getCurrentNode().getConnectorById(79).isActive());
	}
}
