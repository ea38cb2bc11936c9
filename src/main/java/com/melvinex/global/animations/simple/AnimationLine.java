/*
 * Plays animation queues one after another, each tied to an object id and an optional type that
 * are resolved through the logic field on every step, so setLogic must be called before animate.
 * The total time is the sum of the queue totals as they are added. When every queue is finished,
 * calls are handed to the chained line, or animate returns false.
 */
package com.melvinex.global.animations.simple;

import com.melvinex.global.animations.IAnimationLine;
import com.melvinex.global.objects.SceneObject;

import java.util.ArrayList;

public class AnimationLine extends IAnimationLine {
private float currentTime;
private float totalTime;

private ArrayList<AnimationQueue> anims;
private ArrayList<String> objects;
private ArrayList<String> types;


private int currentAnimation = 0;
private IAnimationLine toProceed;

	public AnimationLine() {
		resetData();
	}
	
	/**
	 * Replaces the three parallel lists rather than clearing them and zeroes the position and both
	 * times, but keeps the chained line.
	 */
	public void resetData() {
		anims = new ArrayList<AnimationQueue>();
		objects = new ArrayList<String>();
		types = new ArrayList<String>();
		currentAnimation = 0;		
		currentTime = 0;
		totalTime = 0;
	}
	
	public void addAnimation(AnimationQueue animqueue, String objectId) {
		anims.add(animqueue);
		objects.add(objectId);
		// A null type keeps the three lists index-aligned, so index i in each refers to the same
		// queue.
		types.add(null);
		totalTime += animqueue.getTotalTime();
	}
	
	public void addAnimation(AnimationQueue animqueue, String objectId, String type) {
		anims.add(animqueue);
		objects.add(objectId);
		types.add(type);
		totalTime += animqueue.getTotalTime();
	}
	
	/**
	 * Runs next step in the animation
	 * @param deltaTime - time elapsed since the previous step
	 * @return true if animations are still running
	 */
	@Override
	public boolean animate(int deltaTime) {
		// If we still have some animations to process
		if (currentAnimation < anims.size()) {
			AnimationQueue animqueue = anims.get(currentAnimation);
			// Get current animation from the current queue
			Animation anim = animqueue.getAnimation();
			if (anim != null) {
				// if animation is OK
				SceneObject obj = logic.getObjectForAnimation(objects.get(currentAnimation), types.get(currentAnimation));
				obj.setVisible(true);
				obj.setObjectMatrix(null);
				Animator.animate(obj, anim, deltaTime);
				// The current time grows only on calls that step an animation.
				currentTime += deltaTime;
				return true;
			} else {
				// A finished queue only advances the index, and the next queue starts on the
				// following call. This call therefore uses up its delta without animating anything
				// and still reports that the line is running.
				currentAnimation++;
				return true;
			}
		} else { 
			if (toProceed != null) {
				// After the last queue, every later call passes the same delta to the chained
				// line.
				return toProceed.animate(deltaTime);
			} else {
				return false;
			}
		}
	}

	@Override
	public float getTotalTime() {
		return totalTime;
	}

	@Override
	public float getCurrentTime() {
		return currentTime;
	}

	/**
	 * Resets Animation Line
	 */
	@Override
	public void reset() {
		// Rewinds every queue as well, but keeps the queue list, the chained line and the total
		// time.
		currentAnimation = 0;
		currentTime = 0;
		for(int i = 0; i < anims.size(); i++) {
			anims.get(i).reset();
		}
	}

	public String getObjectById(int id) {
		return objects.get(id);
	}

	public String getTypeById(int id) {
		return types.get(id);
	}

	public AnimationQueue getAnimationById(int id) {
		return anims.get(id);
	}

	@Override
	public int getAnimationsCount() {
		return anims.size();
	}

	@Override
	public void setToProceed(IAnimationLine line) {
		toProceed = line;
	}

	@Override
	public void recycle() {}

}
