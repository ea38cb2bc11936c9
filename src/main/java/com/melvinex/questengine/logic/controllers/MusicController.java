/*
 * Accumulates the frame deltas on two timers that play sounds through the logic's sound pool.
 */
package com.melvinex.questengine.logic.controllers;

import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

public class MusicController {
	
	private QuestLogic logic;
	private long musicTotalTime = 0;
	private long ambientTotalTime = 0;
	private int currentMus = 0;
	
	public MusicController(QuestLogic aLogic){
		logic = aLogic;
	}
	
	public void run(int aDelta){
		musicTotalTime +=aDelta;
		ambientTotalTime +=aDelta;
		// After more than 7500, the counter returns to 0 and drops any overshoot. Because
		// currentMus is incremented before playing, the ids go 2, 3, 1, 2 and so on.
		if (musicTotalTime>7500){
			musicTotalTime = 0;
			currentMus++;
			if (currentMus==3){
				currentMus=0;
			}			
			logic.getSoundPool().playSound(currentMus+1);
		}
		
		if (ambientTotalTime>15000){
			ambientTotalTime = 0;
			// The random value lies in [0,8), so the cast picks one of eight ids starting at AMB1.
			logic.getSoundPool().playSound(SoundPoolSoundManager.AMB1+(int)(Math.random()*8));	
		}	
		
	}
	
}
