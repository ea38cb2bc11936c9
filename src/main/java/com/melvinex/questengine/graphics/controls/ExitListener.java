/*
 * Click handler that passes every click to the stored QuestEngine's confirmExit, so the engine
 * makes the exit decision.
 */
package com.melvinex.questengine.graphics.controls;

import android.view.View;

import com.melvinex.questengine.QuestEngine;

class ExitListener implements View.OnClickListener {
	public QuestEngine eng;

	public ExitListener(QuestEngine engine) {
		this.eng = engine;
	}
	
	@Override
	public void onClick(View v) {
		eng.confirmExit();
	}
}
