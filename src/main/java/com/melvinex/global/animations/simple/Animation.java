package com.melvinex.global.animations.simple;

import java.util.ArrayList;

/**
 * One step of an animation queue: it moves its parameters over duration ms, and may play a sound
 * and show a text when it starts.
 */
public class Animation {
	private int duration;
	private int type;
	private float curTime;
	private boolean started;
	private int sfx = -1;
	private String text;
	private ArrayList<AnimationParameter> parameters = new ArrayList<AnimationParameter>();

	public Animation(int duration, int type) {
		this.duration = duration;
		this.type = type;
	}

	public void addAnimationParameter(AnimationParameter parameter) {
		parameters.add(parameter);
	}

	public ArrayList<AnimationParameter> getParameters() {
		return parameters;
	}

	public float getEndTime() {
		return duration;
	}

	public float getCurTime() {
		return curTime;
	}

	/**
	 * Setting the time back to 0 rewinds the animation, so it takes its start values again.
	 */
	public void setCurTime(float curTime) {
		this.curTime = curTime;
		if (curTime == 0) {
			started = false;
		}
	}

	public boolean isStarted() {
		return started;
	}

	public void setStarted(boolean started) {
		this.started = started;
	}

	public int getSfx() {
		return sfx;
	}

	public void setSfx(int sfx) {
		this.sfx = sfx;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
