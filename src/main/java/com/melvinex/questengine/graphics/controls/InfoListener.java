/*
 * Click handler that forwards every click to the stored QuestEngine's showInfo.
 */
package com.melvinex.questengine.graphics.controls;

import android.view.View;

import com.melvinex.questengine.QuestEngine;

class InfoListener implements View.OnClickListener {
	public QuestEngine eng;

	public InfoListener(QuestEngine engine) {
		this.eng = engine;
	}
	
	@Override
	public void onClick(View v) {
		eng.showInfo();
	}
}
