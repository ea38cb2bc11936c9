/*
 * Plays a rock-paper-scissors round: a tap in one of three zones in the lower half of the screen
 * picks the player's choice. The round is shown as a chain of animations fetched by index from
 * QuestLogic and linked with setToProceed. The constructor links the fixed chain: toGame, then
 * hand, then kamen, nozi or bumaga, then toPuzzle, then fromGame. Each processUp resets all of
 * them and points hand, and on a win toPuzzle, at the outcome. Until trigger 37 is set the
 * opponent always wins; after that its pick is random, and a win sets trigger 38 and switches node
 * connectors.
 */
package com.melvinex.questengine.logic.puzzles;

import android.view.MotionEvent;

import com.melvinex.global.animations.IAnimationLine;
import com.melvinex.global.animations.max.MaxAnimationLine;
import com.melvinex.questengine.logic.QuestLogic;
import com.melvinex.questengine.logic.graph.Action;
import com.melvinex.questengine.logic.graph.Result;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

/**
 * Processor for the Rock-paper-scissors puzzle
 *
 */
public class  KNBPuzzleProcessor {
	private QuestLogic logic;
	private MaxAnimationLine toGame;
	private MaxAnimationLine fromGame;
	private MaxAnimationLine kamen;
	private MaxAnimationLine nozi;
	private MaxAnimationLine bumaga;
	private MaxAnimationLine mozg;
	private IAnimationLine hand;
	private IAnimationLine toPuzzle;
	private int clicked = 0;
	private float scale;
	
	public KNBPuzzleProcessor(QuestLogic logic) {
		this.logic = logic;
		// Width scale from the 854-wide layout; processUp scales heights from the 480-high one.
		scale = logic.getDisplaySize().x/854f;
		toGame = (MaxAnimationLine) logic.getAnimationByIndex(56);
		fromGame = (MaxAnimationLine) logic.getAnimationByIndex(60);
		kamen = (MaxAnimationLine) logic.getAnimationByIndex(57);
		nozi = (MaxAnimationLine) logic.getAnimationByIndex(58);
		bumaga = (MaxAnimationLine) logic.getAnimationByIndex(59);
		mozg = (MaxAnimationLine) logic.getAnimationByIndex(61);
		hand = logic.getAnimationByIndex(66);
		toPuzzle = logic.getAnimationByIndex(62);
		
		toGame.setToProceed(hand);
		toPuzzle.setToProceed(fromGame);
		
		kamen.setToProceed(toPuzzle);
		nozi.setToProceed(toPuzzle);
		bumaga.setToProceed(toPuzzle);
	
	}

	public void processUp(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		float scale_y = logic.getDisplaySize().y/480f;
		// A tap outside the three zones chooses nothing.
		clicked = 0;
		// The zones split the lower half of the 480-high layout into three bands of the 854 width;
		// x = 300 in layout units falls in 285 to 569, so clicked is 2.
		if (y > 240*scale_y && y < 480*scale_y) {
			if (x >= 0 *scale && x < 285*scale) 
				clicked = 1;
			if (x >= 285*scale && x < 569*scale) 
				clicked = 2;
			if (x >= 569*scale && x < 854*scale) 
				clicked = 3;
		}
		
		if (clicked != 0) {
			Result res = new Result();
			res.setTogo(logic.getCurrentNode());
			// The "knb" object is hidden during the animation, and the Action shows it again when
			// processResult applies it.
			logic.getCurrentLocation().getObjectByName("knb").setVisible(false);
			toGame.reset();
			
			fromGame.reset();
			kamen.reset();
			nozi.reset();
			bumaga.reset();
			mozg.reset();
			
			hand.reset();
			toPuzzle.reset();
			
			Action act = new Action(logic);
			act.addObjectToShow("knb");
			res.setAction(act);
			
			// Before trigger 37, hand always leads to the opponent's winning answer: clicked 1
			// gets bumaga, 2 gets kamen and 3 gets nozi.
			if (!(logic.getTrigger(37).get())) {
				
				if (clicked == 1) 
					hand.setToProceed(bumaga);
				else if (clicked == 2) 
					hand.setToProceed(kamen);
				else if (clicked == 3) 
					hand.setToProceed(nozi);
				
				
				fromGame.addText(0, "哈哈! 我赢了! 你没法打败我! 现在是你的双手!");
				fromGame.addSound(10, SoundPoolSoundManager.HAHA);
				logic.setAnimation(99, toGame);
				res.setAnimId(99);
				
			} else {
			
			
			// opponent's choice: 1, 2 or 3
			int psycho = (int) (Math.random()*3)+1;
			
			System.out.println("PSYCHO CHOSE");
			mozg.addText(0, "不....... 我不会输的! 不! 想都别想!");
			mozg.addSound(10, SoundPoolSoundManager.PSIHLOOSE);
			
			// Clears the text and sound that the trigger-37-unset branch may have added to
			// fromGame in earlier rounds.
			fromGame.addText(0, null);
			fromGame.addSound(10,-1);
			boolean won = false;
			// The player wins only with clicked 1 against psycho 2, clicked 2 against 3, or
			// clicked 3 against 1; on a win toPuzzle leads to mozg instead of fromGame.
			if (clicked == 1) {
				if (psycho == 2) {
					hand.setToProceed(nozi);
					toPuzzle.setToProceed(mozg);
					won = true;
				} else {
					if (psycho == 1)
						hand.setToProceed(kamen);
					if (psycho == 3)
						hand.setToProceed(bumaga);
				}
				
			} else if (clicked == 2) {
				if (psycho == 3) {
					hand.setToProceed(bumaga);
					toPuzzle.setToProceed(mozg);
					won = true;
				} else {
					if (psycho == 1)
						hand.setToProceed(kamen);
					if (psycho == 2)
						hand.setToProceed(nozi);	
				}
			} else if (clicked == 3) {
				if (psycho == 1) {
					hand.setToProceed(kamen);
					toPuzzle.setToProceed(mozg);
					won = true;
				} else {
					if (psycho == 2)
						hand.setToProceed(nozi);
					if (psycho == 3)
						hand.setToProceed(bumaga);
				}
			}
			
			if (won) {
				act.addTrueTrigger(logic.getTrigger(38));
				// On a win, connector 67 of node 0 is turned off and connector 68 on, and the
				// player is sent to node 0.
				act.addDeactivateConn(logic.getCurrentLocation().getNodeAt(0).getConnectorById(67));
				act.addActivateConn(logic.getCurrentLocation().getNodeAt(0).getConnectorById(68));
				res.setTogo(logic.getCurrentLocation().getNodeAt(0));
				act.addObjectToHide("knb");
			} else 
				res.setTogo(logic.getCurrentLocation().getCurrentNode());
				
				
			logic.setAnimation(99, toGame);
			res.setAnimId(99);
			}
			
			
			
			logic.processResult(res, true);
		}
		
	}
}
