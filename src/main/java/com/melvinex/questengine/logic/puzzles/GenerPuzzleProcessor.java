/*
 * Runs a path puzzle in the generator room. Each tap on an on-screen grid is mapped to a cell
 * number and compared with the next step of one of five stored paths. The outcome is built into a
 * Result and passed to processResult. The chosen path index is saved in shared preferences so it
 * stays the same across sessions, while cur_pos holds progress only in memory. A correct step
 * slides the "rub" object to the cell, a wrong one flashes the camera, vibrates and moves "rub"
 * back, and reaching cell 18 sets trigger 12 and moves to location 8.
 */
package com.melvinex.questengine.logic.puzzles;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.melvinex.global.animations.simple.Animation;
import com.melvinex.global.animations.simple.AnimationLine;
import com.melvinex.global.animations.simple.AnimationParameter;
import com.melvinex.global.animations.simple.AnimationQueue;
import com.melvinex.global.drawables.ObjDrawable;
import com.melvinex.global.math.Point2D;
import com.melvinex.global.math.Point3D;
import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.graph.Action;
import com.melvinex.questengine.logic.graph.Result;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

/**
 * Processor for puzzle in the generator room
 *
 */
public class GenerPuzzleProcessor {
	private QuestLogic logic;
	private ObjDrawable rubilo;
	/**
	 * The three coordinate arrays are read by cell number in generateAnimation to place "rub" on
	 * that cell.
	 */
	private float[] positions_x = {0,-163,-150,-150,-150,-150,-137,-137,-137,-137,-124,-124,-124,-124,-111,-111,-111,-111,-98};
	private float[] positions_y = {0,103,127,115,103,91,127,115,103,91,127,115,103,91,127,115,103,91,103};
	private float[] positions_z = {0,-429,-437,-429,-421,-413,-437,-429,-421,-413,-437,-429,-421,-413,-437,-429,-421,-413,-421};
	/**
	 * Every path starts at cell 1 and ends at 18. cur_pos starts at 0 and is incremented before
	 * the comparison, so the first tap is checked against each path's second entry.
	 */
	private int[][] solutions = {{1,3,2,6,10,11,12,8,9,13,17,16,18},{1,3,4,5,9,8,7,11,10,14,15,16,18},{1,3,7,11,12,8,4,5,9,13,17,16,18}, {1,3,7,11,12,8,7,6,10,14,15,16,18}, {1,3,7,11,15,16,17,13,9,8,12,16,18}}; 
	private int solution;
	private int cur_pos;
	
	public GenerPuzzleProcessor(QuestLogic logic) {
		this.logic = logic;
		rubilo = (ObjDrawable)logic.getCurrentLocation().getObjectByName("rub");
		SharedPreferences sp = this.logic.getContext().getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE);
		solution = sp.getInt("gener_code", -1);
		if (solution == -1) {
			// Math.random times 5 lies in [0, 5), so the cast gives a path index from 0 to 4.
			solution = (int) (Math.random()*5);
			if (solution == 5)
				solution = 4;
			sp.edit().putInt("gener_code", solution).commit();
		}
		System.out.println("PATH: " + solution);
	}
	
	
	int num = -1;
	/**
	 * change coordinates on touch
	 */
	public void processUp(MotionEvent event) {
		Result res = new Result();
		AnimationLine al = new AnimationLine();
		al.setLogic(logic);
		float x = event.getX();
		float y = event.getY();
		// Tap coordinates are scaled from an 854x480 layout: on a 1708x960 screen scale_x is 2, so
		// the grid spans x from 530 to 1330.
		float scale_x = logic.getDisplaySize().x/854f;
		float scale_y = logic.getDisplaySize().y/480f;
		num = 1;
		res.setTogo(logic.getCurrentNode());
		if (x >= 265*scale_x && x <= 665*scale_x && y >= 95*scale_y && y <= 435*scale_y) {
		// Five columns, each 80 wide, pick a base of 2, 6, 10, 14 or 18, and the rows below add 0
		// to 3. For example, a tap at (300, 200) in layout units falls in column base 2, second
		// row, giving cell 3.
		if (x >= 265*scale_x && x < 345*scale_x)
				num = 2;
		else if (x >= 345 *scale_x && x < 425*scale_x)
			num = 6;
		else if (x >= 425 *scale_x && x < 505*scale_x)
			num = 10;
		else if (x >= 505*scale_x && x < 585*scale_x)
			num = 14;
		else if (x >= 585*scale_x && x <= 665*scale_x)
			num = 18;
		
		if (y >= 175*scale_y && y < 265*scale_y) 
			num = num + 1;
		else if (y >= 265*scale_y && y < 355*scale_y) {
			// Column 18 holds a single cell, so its third row leaves num at 18.
			if (num != 18) {
				num = num + 2;
			}
		}
		else if (y >= 255*scale_y && y < 435*scale_y) 
			num = num + 3;
		}
		//animation in queue
		AnimationQueue aq;
		Animation a;
		// Advances only on taps inside the grid.
		if (num != 1) {
			cur_pos++;
			// Any cur_pos past the end of the path also takes the wrong-step branch and resets
			// progress.
			if (cur_pos < solutions[solution].length && solutions[solution][cur_pos] == num) {
				// Cell 18 is the last entry of every path, so matching it completes the puzzle.
				if (num == 18) {
					Action act = new Action(logic);
					act.addTrueTrigger(logic.getTrigger(12));
					res.setAction(act);
					res.setLocation((logic.getLocationById(8)));
					res.setTogo(logic.getLocationById(8).getNodeById(11));
					res.setCameraPos(new Point2D(-100,700));
					res.setAnimId(45);
				} else {
					AnimationQueue moveQueue = generateAnimation(num);
					al.addAnimation(moveQueue, "rub");
					al.setLogic(logic);
					logic.setAnimation(99, al);
					res.setAnimId(99);
				}
			} else {
				aq = new AnimationQueue();
				a = new Animation(100,3);
				a.setSfx(SoundPoolSoundManager.SWITCH);
				a.addAnimationParameter(new AnimationParameter(AnimationParameter.ALPHA,new Point3D(0,0,0)));
				aq.addAnimation(a);
				a = new Animation(200,3);
				a.setSfx(SoundPoolSoundManager.SWITCH);
				a.addAnimationParameter(new AnimationParameter(AnimationParameter.ALPHA,new Point3D(1,0,0)));
				aq.addAnimation(a);
				al.addAnimation(aq, "$camera");
				// Progress restarts at 0, so the next tap is checked against the path's second
				// entry again.
				cur_pos = 0;
				rubilo.setPosition(-163,115,-429);
				logic.getContext().getVibrator().vibrate(300);
				al.setLogic(logic);
				logic.setAnimation(99, al);
				res.setAnimId(99);
			}
		}
		
		
		logic.processResult(res, true);
	}
	private AnimationQueue generateAnimation(int num) {
		AnimationQueue aq = new AnimationQueue();
		Animation a = new Animation(1000,3);
		a.setSfx(SoundPoolSoundManager.SWITCH);
		a.addAnimationParameter(new AnimationParameter(AnimationParameter.POSITION,new Point3D(positions_x[num], positions_y[num], positions_z[num])));
		aq.addAnimation(a);
		
		return aq;
		
	}
}
