/*
 * Click handler that forwards every click to the stored QuestEngine's showOptions.
 */
package com.melvinex.questengine.graphics.controls;

import android.view.View;

import com.melvinex.questengine.QuestEngine;

class OptionsListener implements View.OnClickListener {
	public QuestEngine eng;

	public OptionsListener(QuestEngine engine) {
		this.eng = engine;
	}
	
	@Override
	public void onClick(View v) {
		eng.showOptions();
	}
}
