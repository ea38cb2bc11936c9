/*
 * Click handler for play. It calls backToGame(false) when the logic has already initialised;
 * otherwise it calls startGame without requesting a load.
 */
package com.melvinex.questengine.graphics.controls;

import android.view.View;

import com.melvinex.questengine.QuestEngine;

class StartListener implements View.OnClickListener {
	public QuestEngine eng;

	public StartListener(QuestEngine engine) {
		this.eng = engine;
	}
	
	@Override
	public void onClick(View v) {
		if(eng.getLogic().hasInited())
			eng.backToGame(false);
		else
			eng.startGame();
	}
}
