/*
 * Click handler for loading. When the logic has already initialised it calls backToGame(true);
 * otherwise it first sets the load-on-init flag and only then calls startGame.
 */
package com.melvinex.questengine.graphics.controls;

import android.view.View;

import com.melvinex.questengine.QuestEngine;

class ResumeListener implements View.OnClickListener {
	public QuestEngine eng;

	public ResumeListener(QuestEngine engine) {
		this.eng = engine;
	}

	@Override
	public void onClick(View v) {
		if(eng.getLogic().hasInited())
			eng.backToGame(true);
		else {
			eng.getLogic().setLoadUponInit(true);
			eng.startGame();
		}
	}
}
