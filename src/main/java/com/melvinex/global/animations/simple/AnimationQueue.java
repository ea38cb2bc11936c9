package com.melvinex.global.animations.simple;

import java.util.ArrayList;

/**
 * Runs its animations in order and repeats the whole sequence loopCount times.
 */
public class AnimationQueue {
private ArrayList<Animation> animations;
private int currentAnimation = 0;
private int loopCount = 1;
private int currentLoop = 0;
private float totalTime;

	public AnimationQueue() {
		animations = new ArrayList<Animation>();
	}
	
	public void addAnimation(Animation anim) {
		animations.add(anim);
		// Sum of end times for one pass; loops are not counted.
		totalTime += anim.getEndTime();
	}
	
	public float getTotalTime() {
		return totalTime;
	}
	
	/**
	 * Method-iterator for animate method
	 * @return next animation state, or null when the queue is finished
	 */
	public Animation getAnimation() {
		Animation result;
		if (currentAnimation < animations.size()) {
			// If we still have animations
			if (animations.get(currentAnimation) != null) {
				// Check if current is not completed
				if (animations.get(currentAnimation).getCurTime() < animations.get(currentAnimation).getEndTime()) {
					result = animations.get(currentAnimation);
				} else {
					// Get next animation
					if ((currentAnimation+1) < animations.size()) {
						// The next animation restarts at zero; the recursive call skips any that
						// are already complete, e.g. an end time of 0.
						animations.get(currentAnimation+1).setCurTime(0);
					}
					currentAnimation++;
					result = getAnimation();
				}
			} else {
				// A null entry ends the queue at that point.
				result = null;
			}
		} else {
			// If we completed all cycles return null
			if ((++currentLoop) < loopCount) {
				// If we want some loops
				currentAnimation = 0;
				animations.get(currentAnimation).setCurTime(0);
				result = animations.get(currentAnimation);
			} else {
				result = null;
			}
		}
		return result;
	}
	
	public int getLoopCount() {
		return loopCount;
	}
	
	public void setLoopCount(int loopCount) {
		this.loopCount = loopCount;
	}

	public void reset() {
		currentAnimation = 0;
		currentLoop = 0;
		for(int i = 0; i < animations.size(); i++) {
			animations.get(i).setCurTime(0);
		}		
	}
}
