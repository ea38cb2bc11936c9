/*
 * Saves and applies the sensitivity only when the user lets go of the seek bar; progress values
 * passed while dragging are ignored.
 */
package com.melvinex.questengine.graphics.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.SeekBar;

import com.melvinex.questengine.QuestEngine;

class SensitivityListener implements SeekBar.OnSeekBarChangeListener {
  public QuestEngine eng;
  SharedPreferences.Editor editor;

  public SensitivityListener(QuestEngine engine) {
    this.eng = engine;
    SharedPreferences prefs = engine.getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE);
    // One editor is created here and reused for every commit.
    editor = prefs.edit();
  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    editor.putInt("sensitivity", seekBar.getProgress());
    editor.commit();
    // The stored value and the value sent to the input processor are both the bar's final
    // progress, from 0 to 100.
    eng.getLogic().getInputProcessor().setSensitivity(seekBar.getProgress());
  }
}
