/*
 * Drives the main menu of a freshly set-up activity through its buttons, dialogs and lifecycle. It
 * checks which views show, what options land in the "mystique3_autosave" preferences and in the
 * input processor, and whether the wake lock is held. Each test starts with toMenu and picks menu
 * buttons by index: 2 opens options, 3 info and 4 the exit dialog.
 */
package com.melvinex.questengine;

import static org.junit.Assert.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSeekBar;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;

import com.heyzap.sdk.R;
import com.melvinex.mystique3.Mystique3Activity;

public class MenuTest extends GameTest {

	@Test
	public void infoShowsAndBackReturnsToMenu() {
		toMenu();
		menuButton(3).performClick();
		assertTrue(shown(R.id.infoView));
		assertFalse(shown(R.id.menuView));
		((ViewGroup) view(R.id.infoView)).getChildAt(2).performClick();
		assertTrue(shown(R.id.menuView));
		assertFalse(shown(R.id.infoView));
	}

	@Test
	public void optionsAreSavedAppliedAndShownOnNextStart() throws Exception {
		toMenu();
		menuButton(2).performClick();
		assertTrue(shown(R.id.optionsView));
		ViewGroup options = (ViewGroup) view(R.id.optionsView);
		// Option controls are found by position: child 1 is the invert box and child 3 the
		// sensitivity bar.
		CheckBox invert = (CheckBox) options.getChildAt(1);
		SeekBar sens = (SeekBar) options.getChildAt(3);
		assertFalse(invert.isChecked());
		assertEquals(50, sens.getProgress());
		invert.performClick();
		sens.setProgress(80);
		// setProgress does not fire onStopTrackingTouch, so the listener is called by hand as a
		// finger lift would; the stored and applied values checked below are expected only after
		// this call.
		shadowOf(sens).getOnSeekBarChangeListener().onStopTrackingTouch(sens);

		SharedPreferences prefs = activity.getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE);
		assertTrue(prefs.getBoolean("invert", false));
		assertEquals(80, prefs.getInt("sensitivity", 0));
		assertEquals(true, field("invert"));
		// Progress 80 is expected to give 1.3, which fits 0.5 + 80 / 100, the same map that gives
		// 1.0 at the default 50; a small tolerance absorbs float rounding.
		assertEquals(1.3f, (Float) field("sensitivity"), 1e-5);

		// A second activity built from scratch reads the same preferences, so its options view
		// must open with the saved values.
		Mystique3Activity next = Robolectric.buildActivity(Mystique3Activity.class).setup().get();
		ViewGroup nextOptions = (ViewGroup) next.findViewById(R.id.optionsView);
		assertTrue(((CheckBox) nextOptions.getChildAt(1)).isChecked());
		assertEquals(80, ((SeekBar) nextOptions.getChildAt(3)).getProgress());
	}

	/**
	 * Reads a private field of the current input processor by reflection; getDeclaredField throws
	 * if that class itself declares no field of this name.
	 */
	private Object field(String name) throws Exception {
		java.lang.reflect.Field f = logic().getInputProcessor().getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(logic().getInputProcessor());
	}

	@Test
	public void exitButtonAsksThenExitsAndReleasesTheWakeLock() {
		toMenu();
		menuButton(4).performClick();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// idle(0) runs the work the click posted, so finishing and the wake lock are checked after
		// it.
		idle(0);
		assertTrue(activity.isFinishing());
		assertFalse(activity.getWakeLock().isHeld());
	}

	@Test
	public void leavingReleasesTheWakeLockAndComingBackTakesItAgain() {
		toMenu();
		// Pause and stop, then start and resume, play out leaving the app and coming back.
		controller.pause().stop();
		assertFalse(activity.getWakeLock().isHeld());
		controller.start().resume();
		assertTrue(activity.getWakeLock().isHeld());
	}

	@Test
	public void backInMenuAsksAndCancelGoesOn() {
		toMenu();
		key(KeyEvent.KEYCODE_BACK);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Cancel must only dismiss the dialog: the activity stays in the menu with the wake lock
		// still held.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
		assertTrue(activity.getWakeLock().isHeld());
		assertTrue(shown(R.id.menuView));
	}
}
