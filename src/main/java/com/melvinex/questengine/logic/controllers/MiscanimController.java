/*
 * While the logic is idle, advances one animation per frame, chosen by the current location's id.
 * Locations 8, 9 and 10 animate only until their trigger turns true, and location 14 always
 * animates. In any other state it resets the last animation it chose.
 */
package com.melvinex.questengine.logic.controllers;

import com.melvinex.global.animations.IAnimationLine;
import com.melvinex.global.logic.BaseLogicRoutine;
import com.melvinex.questengine.logic.QuestLogic;

public class MiscanimController {
	
	private QuestLogic logic;
	/**
	 * Holds only the most recently chosen animation, so it is null until an idle frame has run in
	 * one of the listed locations.
	 */
	private IAnimationLine miscAnimation;
		
	
	public MiscanimController(QuestLogic aLogic){
		logic = aLogic;		
	}	
	
	public void run(int aDelta){
		
		if (logic.getState() == BaseLogicRoutine.APP_STATE_IDLE){
			if ((logic.getCurrentLocation().getId() == 8) && (!logic.getTrigger(39).get())){
				miscAnimation = logic.getAnimationByIndex(46);
				miscAnimation.animate(aDelta);
			}
			if ((logic.getCurrentLocation().getId() == 9) && (!logic.getTrigger(27).get())){
				miscAnimation = logic.getAnimationByIndex(48);
				miscAnimation.animate(aDelta);
			}
			if ((logic.getCurrentLocation().getId() == 10) && (!logic.getTrigger(38).get())){
				miscAnimation = logic.getAnimationByIndex(55);
				miscAnimation.animate(aDelta);
			}		
			if (logic.getCurrentLocation().getId() == 14){
				miscAnimation = logic.getAnimationByIndex(67);
				miscAnimation.animate(aDelta);
			}			
		}else{
			// Only the last chosen animation is reset, so when the logic leaves idle it restarts
			// from the beginning on the next idle frame.
			if (miscAnimation!=null){
				miscAnimation.reset();
			}
			
		}
		
		
	}
	
}
