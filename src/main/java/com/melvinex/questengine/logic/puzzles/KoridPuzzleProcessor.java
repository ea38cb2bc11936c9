/*
 * Checks a three-digit keypad code. Each tap is turned into one digit from its row and column and
 * appended to combination. Once three digits are in, they are compared with the code saved in
 * shared preferences under "puzzle_code". A match sets trigger 1 and plays the door sound; a
 * mismatch clears the entry and plays the error sound. After trigger 1 is set, taps only show a
 * message.
 */
package com.melvinex.questengine.logic.puzzles;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.melvinex.global.Registry;
import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.graph.Action;
import com.melvinex.questengine.logic.graph.Result;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

/**
 * Processor for the keypad code puzzle
 *
 */
public class KoridPuzzleProcessor {
	private String code;
	private QuestLogic logic;
	private String combination; 
	private float scale;
	private SoundPoolSoundManager sfx;
	/**
	 * Sets solution code from shared preferences
	 */
    public KoridPuzzleProcessor(QuestLogic logic) {
		this.logic = logic;
		SharedPreferences sp = this.logic.getContext().getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE);
		scale = logic.getDisplaySize().x/854f;
		// If no code is stored this stays null, and equals never matches null.
		code = sp.getString("puzzle_code", null);
		sfx = (SoundPoolSoundManager)Registry.get("SoundPool");
		combination = "";
	}
	/**
	 * Add a digit to combination, check combination if its length == 3
	 */
	public void processUp(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		if (!logic.getTrigger(1).get()) {
			int i = 0;
			int j = 0;
			
			// Rows add 0, 3, 6 or 9 and columns add 1 to 3 to form the digit; both axes use the
			// width-based scale.
			if (y >= 27*scale && y < 134*scale) 
				i = 0;
			else if (y >= 134*scale && y < 241*scale)
				i = 3;
			else if (y >= 241*scale && y < 348*scale) 
				i = 6;
			else if (y >= 348*scale && y < 455*scale) 
				i = 9;
		
			
			if (x >= 270*scale && x < 377*scale) 
				j = 1;
			else if (x >= 377*scale && x < 484*scale) 
				j = 2;
			else if (x >= 484*scale && x < 593*scale)
				j = 3;
		
			Result res = new Result();
			
			// i+j is added as an int before it is appended, so row 3 and column 2 append "5". A
			// tap outside every column gives j = 0, so the row value alone is appended.
			combination += i+j;
			if (combination.length() >= 3) {
			    // On a match combination is not cleared, but trigger 1 is now set, so later taps
			    // take the final branch.
			    if (combination.equals(code)) {
			    	res.setTogo(logic.getCurrentNode());
			    	res.setText("来了!");
			    	
			    	Action act = new Action(logic);
			    	act.addTrueTrigger(logic.getTrigger(1));
			    	res.setAction(act);
			    	
			    	sfx.playSound(SoundPoolSoundManager.DOOR);
			    	
			    	logic.processResult(res, true);
			    } else {
			    	combination = "";
			    	res.setTogo(logic.getCurrentNode());
			    	sfx.playSound(SoundPoolSoundManager.INCORRECT);
			    	res.setText("不, 是错的");
			    	logic.processResult(res, true);
			    }	
			} else {
				sfx.playSound(SoundPoolSoundManager.PIK);
			}
		} else {
			Result res = new Result();
			res.setTogo(logic.getCurrentNode());
			res.setText("我把门打开了");
			logic.processResult(res, true);
		}
	}
}
