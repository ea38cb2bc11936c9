/*
 * Click handler that keeps the QuestEngine given at construction and asks it to show the menu on
 * every click.
 */
package com.melvinex.questengine.graphics.controls;

import android.view.View;

import com.melvinex.questengine.QuestEngine;

class BackListener implements View.OnClickListener {
	public QuestEngine eng;

	public BackListener(QuestEngine engine) {
		this.eng = engine;
	}
	
	@Override
	public void onClick(View v) {
		eng.showMenu();
	}
}
