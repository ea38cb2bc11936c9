/*
 * Makes four named objects in the current location float up and down. It adds each frame's delta
 * to a running time and sets each object's y from a sine or cosine of that time, each with its own
 * period and amplitude.
 */
package com.melvinex.questengine.logic.controllers;

import com.melvinex.questengine.logic.QuestLogic;

public class LevitationController {

	private float boxes_y = 0.0f;
	private float metalboxes_y = 0.0f;
	private float taburetkas_y = 0.0f;
	private float bochki_y = 0.0f;
	
	private int totalTime;
	
	private QuestLogic logic;
	
	public LevitationController(QuestLogic aLogic){
		logic = aLogic;
	}
	
	public void run(int aDelta){
		
		totalTime +=aDelta;
		
		// Each object swings between plus and minus its multiplier. At time 0 the sine-driven
		// objects sit at 0 and the cosine-driven ones at full height, for example metalboxes at
		// 42, so the objects stay out of step.
		boxes_y = (float)Math.sin(totalTime/3200.0f)*35;
		metalboxes_y = (float)Math.cos(totalTime/2000.0f)*42;
		taburetkas_y = (float)Math.sin(totalTime/2500.0f)*57;
		bochki_y = (float)Math.cos(totalTime/2900.0f)*49;
		
		// Only y is set, and x and z are always 0, so any offset these objects had in the location
		// is replaced each frame.
		logic.getCurrentLocation().getObjectByName("bochki").setPosition(0, bochki_y, 0);
		logic.getCurrentLocation().getObjectByName("metalboxes").setPosition(0, metalboxes_y, 0);
		logic.getCurrentLocation().getObjectByName("boxes").setPosition(0, boxes_y, 0);
		logic.getCurrentLocation().getObjectByName("taburetkas").setPosition(0, taburetkas_y, 0);
	}
}
