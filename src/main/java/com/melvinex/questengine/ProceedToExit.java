/*
 * Handles the confirm button of the quit dialog. It saves progress when a save applies, frees the
 * shared sound pool, drops the screen wake lock and closes the activity.
 */
package com.melvinex.questengine;

import android.content.DialogInterface;

import com.melvinex.global.Registry;
import com.melvinex.questengine.logic.FightLogic;
import com.melvinex.questengine.logic.handlers.SaveLoadHandler;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

class ProceedToExit implements DialogInterface.OnClickListener {
	
	private QuestEngine engine;
	
	public ProceedToExit(QuestEngine engine) {
		super();
		this.engine = engine;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Saves only once the logic has initialised, when the current location id is not 15 and
		// the renderer is not driving a fight.
		if (engine.getLogic().hasInited() && engine.getLogic().getCurrentLocation().getId() != 15 && !(engine.getRenderer().getLogic() instanceof FightLogic)) {
			SaveLoadHandler.saveGame(engine.getLogic(), engine);
		}
		// The sound manager is looked up in the global registry, and the null check covers the
		// case where none was stored.
		SoundPoolSoundManager smp = (SoundPoolSoundManager)Registry.get("SoundPool");
		if (smp != null) {
			smp.release();
		}
		engine.getWakeLock().release();
		engine.finish();					
	}

}
