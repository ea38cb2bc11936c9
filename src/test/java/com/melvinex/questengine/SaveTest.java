/*
 * Covers the autosave kept in the "mystique3_autosave" preferences. It tests when an exit stores
 * it and how menu button 1 restores it, before a game and during one, in both worlds. It also
 * checks what a load does when there is no save, and the end sequence in location 15. Saves are
 * written through exitByDialog and read back after launch.
 */
package com.melvinex.questengine;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.heyzap.sdk.R;
import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.Registry;
import com.melvinex.mystique3.Mystique3Activity;

public class SaveTest extends GameTest {

	private SharedPreferences prefs() {
		return activity.getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE);
	}

	/**
	 * confirmExit opens the dialog. idle(0) runs posted work both before and after the positive
	 * click, so the save and the finish are done when this returns.
	 */
	private void exitByDialog() {
		activity.confirmExit();
		idle(0);
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	@Test
	public void exitSavesInPlayButNotInAFightNorInLocation15() {
		newGame();
		tapAt(0);
		exitByDialog();
		assertTrue(activity.isFinishing());
		String save = prefs().getString("autosave", "");
		// The save must hold location{1:0}, 5:1 (trigger 5 was just set by tapAt(0)) and an items
		// block.
		assertTrue(save, save.contains("location{1:0}") && save.contains("5:1") && save.contains("items{"));

		launch();
		newGame();
		// In location 8 node 11, tapAt(0) starts a fight. The save is removed before exiting, so a
		// null afterwards shows that the exit wrote nothing.
		goTo(8, 11, -100, 700);
		tapAt(0);
		prefs().edit().remove("autosave").commit();
		exitByDialog();
		assertNull(prefs().getString("autosave", null));

		launch();
		newGame();
		goTo(8, 11, -100, 700);
		// Location 15 is likewise kept out of saves.
		goTo(15, 19, 0, 0);
		prefs().edit().remove("autosave").commit();
		exitByDialog();
		assertNull(prefs().getString("autosave", null));
	}

	@Test
	public void loadBeforeAGameRestoresTheSavedState() {
		newGame();
		tapAt(0);
		tapAt(90);
		tapAt(270);
		// The position is set to exact values before saving so the load can be checked to the
		// coordinate.
		logic().getCamera().getPosition().setPoints(40, 160, -30);
		exitByDialog();

		launch();
		toMenu();
		menuButton(1).performClick();
		frames = new gl.GLThreadStandIn(activity);
		// Three 33 ms frames let the load finish before the checks.
		frames.frames(3, 33);
		assertEquals(1, logic().getState());
		assertEquals(1, logic().getCurrentLocation().getId());
		assertEquals(1, logic().getCurrentNode().getId());
		assertEquals(40, logic().getCamera().getPosition().x, 0);
		assertEquals(-30, logic().getCamera().getPosition().z, 0);
		assertTrue(logic().getTrigger(5).get() && logic().getTrigger(16).get());
		// Trigger 25 was never set and item 3 never picked up before the save, so both stay off
		// after the load.
		assertFalse(logic().getTrigger(25).get());
		assertTrue(logic().getInventory().getItemById(1).isVisible());
		assertTrue(logic().getInventory().getItemById(2).isVisible());
		assertFalse(logic().getInventory().getItemById(3).isVisible());
		assertFalse(logic().getLocationById(1).getNodeById(0).getConnectorById(1).isActive());
		assertTrue(logic().getLocationById(1).getNodeById(0).getConnectorById(3).isActive());
		assertTrue(shown(R.id.forward_btn));
	}

	@Test
	public void loadDuringAGameGoesBackToTheLastSave() {
		newGame();
		tapAt(0);
		tapAt(270);
		// Trigger 8 and item 4 come after the save, so the load must drop them and return to
		// location 1, node 1.
		goTo(6, 20, 0, 0);
		tapAt(0);
		assertTrue(logic().getTrigger(8).get());
		key(KeyEvent.KEYCODE_BACK);
		menuButton(1).performClick();
		frames.frames(2, 33);
		assertEquals(1, logic().getCurrentLocation().getId());
		assertEquals(1, logic().getCurrentNode().getId());
		assertFalse(logic().getTrigger(8).get());
		assertFalse(logic().getInventory().getItemById(4).isVisible());
		assertTrue(logic().getInventory().getItemById(1).isVisible());
	}

	@Test
	public void loadInTheSecondWorldBringsBackASaveInTheFirst() {
		newGame();
		goTo(7, 30, 0, 0);
		tapAt(0);
		// cell(3), then the stored solution from index 2 on, walks the generator path; 60 frames
		// carry the move to location 8.
		cell(3);
		// gener_code selects the SOLUTIONS entry the game chose; the default -1 would make the
		// lookup throw.
		int[] path = SOLUTIONS[activity.getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE).getInt("gener_code", -1)];
		for (int i = 2; i < path.length; i++) {
			cell(path[i]);
		}
		frames.frames(60, 33);
		assertEquals(8, logic().getCurrentLocation().getId());
		key(KeyEvent.KEYCODE_BACK);
		menuButton(1).performClick();
		frames.frames(2, 33);
		// A load in location 8 returns to the save made in location 7, node 30.
		assertEquals(7, logic().getCurrentLocation().getId());
		assertEquals(30, logic().getCurrentNode().getId());
		tapAt(0);
		assertEquals(31, logic().getCurrentNode().getId());
		A3dDrawable rub = logic().getCurrentLocation().getObjectByName("rub");
		float start = rub.getPosition().x;
		// After that load the generator answers again: cell(3) moves rub from where it started.
		cell(3);
		assertNotEquals(start, rub.getPosition().x, 0);
	}

	@Test
	public void loadInTheFirstWorldBringsBackASaveInTheSecond() {
		newGame();
		// Saved in location 8. A new game followed by a load must come back there, and tapAt(0)
		// then switches the renderer to FightLogic.
		goTo(8, 11, -100, 700);
		exitByDialog();
		launch();
		newGame();
		assertEquals(1, logic().getState());
		key(KeyEvent.KEYCODE_BACK);
		menuButton(1).performClick();
		frames.frames(2, 33);
		assertEquals(8, logic().getCurrentLocation().getId());
		assertEquals(11, logic().getCurrentNode().getId());
		tapAt(0);
		assertTrue(activity.getRenderer().getLogic() instanceof com.melvinex.questengine.logic.FightLogic);
	}

	@Test
	public void loadWithoutASaveSaysSoAndPlaysTheIntroAgain() {
		newGame();
		key(KeyEvent.KEYCODE_BACK);
		menuButton(1).performClick();
		frames.frames(1, 33);
		assertEquals(2, logic().getState());
		// With no save, a load restarts the intro: state 2, with animation 2 as the current one
		// (read by reflection).
		assertSame(logic().getAnimationByIndex(2), field(logic(), "currentAnimation"));
		passIntro();
		assertEquals(1, logic().getState());
		assertEquals("保存的游戏进度未找到. 开始新游戏.", text());
	}

	@Test
	public void location15PlaysTheEndThenTheOutroExitCloses() throws Exception {
		newGame();
		goTo(8, 11, -100, 700);
		goTo(15, 19, 0, 0);
		// 80 frames of 250 ms give the end 20 s to play out.
		frames.frames(80, 250);
		assertEquals(15, logic().getCurrentLocation().getId());
		assertTrue(shown(R.id.outroView));
		assertEquals(5, logic().getState());
		// The sound pool wrapper is fetched before the outro's button is clicked, so its inner
		// soundPool can be checked for null afterwards.
		Object pool = Registry.get("SoundPool");
		find((ViewGroup) view(R.id.outroView)).performClick();
		assertTrue(activity.isFinishing());
		assertFalse(activity.getWakeLock().isHeld());
		assertNull(field(pool, "soundPool"));
	}

	@Test
	public void theIntroPlaysItsSoundsAndTheEndItsLinesAndSoundsBeforeTheOutro() {
		newGame();
		ShadowSoundPool pool = shadowOf((SoundPool) field(Registry.get("SoundPool"), "soundPool"));
		assertEquals(1, pool.getResourcePlaybacks(R.raw.snd_liftfall).size());
		assertEquals(2, pool.getResourcePlaybacks(R.raw.snd_gsom).size());
		goTo(8, 11, -100, 700);
		pool.clearPlayed();
		goTo(15, 19, 0, 0);
		List<String> lines = new ArrayList<String>();
		// Runs up to 120 frames of 250 ms and stops once the outro shows; each message text is
		// recorded once, in the order it first appears.
		for (int i = 0; i < 120 && !shown(R.id.outroView); i++) {
			frames.frames(1, 250);
			if (shown(R.id.MessagesCenter) && !lines.contains(text())) {
				lines.add(text());
			}
		}
		assertEquals(Arrays.asList("哦... 你已经准备走了?", "为什么? 我想我们曾相处的很愉快...", "我不要你走!", "让我们再来一次!"), lines);
		assertTrue(pool.wasResourcePlayed(R.raw.snd_gsom) && pool.wasResourcePlayed(R.raw.snd_psih_loose));
		assertTrue(shown(R.id.outroView));
	}

	/**
	 * Depth-first search for the first ImageButton under g, returning null if there is none. A
	 * sub-group that holds one is searched a second time to return it.
	 */
	private View find(ViewGroup g) {
		for (int i = 0; i < g.getChildCount(); i++) {
			View v = g.getChildAt(i);
			if (v instanceof ImageButton) {
				return v;
			}
			if (v instanceof ViewGroup && find((ViewGroup) v) != null) {
				return find((ViewGroup) v);
			}
		}
		return null;
	}
}
