/*
 * Abstract base for animation lines that are stepped by an integer time delta, report their times
 * and counts, share a QuestLogic reference with subclasses, and can chain to a follow-on line.
 */
package com.melvinex.global.animations;

import com.melvinex.questengine.logic.QuestLogic;

public abstract class IAnimationLine {
protected QuestLogic logic;

	public IAnimationLine() {

	}

	public void setLogic(QuestLogic logic) {
		this.logic = logic;
	}

	public abstract void setToProceed(IAnimationLine line);

	public abstract boolean animate(int deltaTime);

	public abstract float getTotalTime();
	public abstract float getCurrentTime();
	
	public abstract void reset();
	public abstract int getAnimationsCount();
	public abstract void recycle();
}
