/*
 * Every FREQUENCY units of accumulated delta, restarts a random animation from anims. While that
 * animation runs, seven "p1" character parts fade in and out with it. Their alpha comes from the
 * animation's elapsed and remaining time and is capped at 0.6. shouldDisplay is true only while an
 * animation is in progress.
 */
package com.melvinex.questengine.logic.controllers;

import com.melvinex.global.animations.IAnimationLine;
import com.melvinex.questengine.logic.QuestLogic;

public class PsychoController {
	
	/**
	 * This keeps counting during playback, so a new pick can replace an animation that is still
	 * running.
	 */
	private int timeElapsed = 0;	
	private int FREQUENCY = 20000;
	
	private IAnimationLine currentAnimation;
	private QuestLogic logic;	
	
	private int[] anims = {13,14,15,16,17};
	
	public PsychoController(QuestLogic aLogic){		
		logic = aLogic;	
		currentAnimation = null;
	}
	
	public void run(int aDelta){	
		timeElapsed+=aDelta;
		if (timeElapsed>FREQUENCY){
			timeElapsed = 0;
			int animN = (int)(Math.random()*anims.length);
			// Clamps the random index to the last element of anims.
			if (animN>=anims.length){
			  animN = anims.length-1;
			}
			currentAnimation = logic.getAnimationByIndex(anims[animN]);
			// Reset restarts the animation even if the same one was chosen again while it was
			// still playing.
			currentAnimation.reset();
		}
				
		if (currentAnimation!=null){
			float alpha = 1;
			// This is a fade-in over the first 1000: at 500 elapsed, alpha is 0.5, and from 600 on
			// the cap holds it at 0.6. Near the end it fades out, and 30 remaining gives 0.03,
			// which is forced to 0.
			if (currentAnimation.getCurrentTime()<1000f){
				alpha = currentAnimation.getCurrentTime()/1000f;
			}else{
				if ((currentAnimation.getTotalTime()-currentAnimation.getCurrentTime())<1000f){
					alpha = (currentAnimation.getTotalTime()-currentAnimation.getCurrentTime())/1000f;
					if (alpha<=0.05){
						alpha = 0;
					}
				}
			}				
			if (alpha>0.6f){
				alpha = 0.6f;
			}
			logic.getCharacters().get("p1head").setAlpha(alpha);
			logic.getCharacters().get("p1golen_r").setAlpha(alpha);
			logic.getCharacters().get("p1bedro_r").setAlpha(alpha);
			logic.getCharacters().get("p1golen_l").setAlpha(alpha);
			logic.getCharacters().get("p1bedro_l").setAlpha(alpha);
			logic.getCharacters().get("p1telo").setAlpha(alpha);
			logic.getCharacters().get("p1taz").setAlpha(alpha);
			
			// The animation advances after alpha is set. When animate returns false the run ends
			// and shouldDisplay turns false.
			if (!currentAnimation.animate(aDelta)){
				currentAnimation = null;
			}
					
		}
		
	}
	
	public boolean shouldDisplay(){
		return (currentAnimation != null);
	}
	
}
