/*
 * Handles the exit button: it releases the shared sound pool if the registry holds one, then the
 * engine's wake lock, then finishes the activity.
 */
package com.melvinex.questengine.graphics.views;

import android.view.View;

import com.melvinex.global.Registry;
import com.melvinex.questengine.QuestEngine;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

class OuttroExitListener implements View.OnClickListener {

	public QuestEngine eng;

	public OuttroExitListener(QuestEngine eng) {
		this.eng = eng;
	}

	public void onClick(View v) {
		SoundPoolSoundManager smp = (SoundPoolSoundManager) Registry.get("SoundPool");

		// Exit still proceeds when no "SoundPool" entry is registered.
		if (smp != null) {
			smp.release();
		}

		eng.getWakeLock().release();
		eng.finish();
	}

}
