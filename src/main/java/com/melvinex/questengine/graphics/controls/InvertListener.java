/*
 * On click, saves the checkbox state as the "invert" preference and pushes the same value to the
 * engine's input processor, so the saved setting and the live setting match.
 */
package com.melvinex.questengine.graphics.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.CheckBox;

import com.melvinex.questengine.QuestEngine;

class InvertListener implements View.OnClickListener {
	public QuestEngine eng;

	public InvertListener(QuestEngine engine) {
		this.eng = engine;
	}
	
	@Override
	public void onClick(View v) {
		// A CheckBox toggles itself before onClick runs, so isChecked already gives the new state.
		CheckBox checkBox = (CheckBox) v;
		SharedPreferences prefs = eng.getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("invert", checkBox.isChecked());
		eng.getLogic().getInputProcessor().setInvert(checkBox.isChecked());
		// commit writes synchronously, so the value is stored before the handler returns.
		editor.commit();
	}
}
