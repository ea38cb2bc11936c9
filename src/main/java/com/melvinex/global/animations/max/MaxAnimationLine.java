package com.melvinex.global.animations.max;

import com.melvinex.global.Registry;
import com.melvinex.global.animations.IAnimationLine;
import com.melvinex.global.objects.SceneObject;
import com.melvinex.questengine.logic.handlers.TextHandler;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

import java.util.ArrayList;
import java.util.HashMap;

public class MaxAnimationLine extends IAnimationLine {
private int frames;
private float totalTime;
private float currentTime;
private int frameRate;
private ArrayList<MatrixHolder> matrices;
private ArrayList<SceneObject> objects;
private ArrayList<Boolean> cullings;
private HashMap<Integer, String> texts;
private HashMap<Integer, Integer> sounds;

private IAnimationLine toProceed = null;

private int maxLoops = 1;
private int currentLoops = 0;

private boolean looping = false;

private TextHandler txtHandler;
private SoundPoolSoundManager sfx;


	public MaxAnimationLine(int frames, int frameRate) {
		// Duration in milliseconds; e.g. 30 frames at 15 fps gives 2000 ms.
		totalTime = (float)frames*1000/frameRate;
		currentTime = 0;
		this.frameRate = frameRate;
		this.frames = frames;
		matrices = new ArrayList<MatrixHolder>();
		objects = new ArrayList<SceneObject>();
		cullings = new ArrayList<Boolean>();
		texts = new HashMap<Integer, String>();
		sounds = new HashMap<Integer, Integer>();
		txtHandler = (TextHandler) Registry.get("TextHandler");
		sfx = (SoundPoolSoundManager) Registry.get("SoundPool");
	}
	
	/**
	 * Frame count stays fixed, so changing the rate changes playback speed and duration.
	 */
	public void setFrameRate(int frameRate) {
		this.frameRate = frameRate;
		totalTime = (float)frames*1000/frameRate;
	}
	
	public void addText(int frame, String text) {
		texts.put(Integer.valueOf(frame), text);
	}
	
	public void addSound(int frame, int soundId) {
		sounds.put(Integer.valueOf(frame), Integer.valueOf(soundId));
	}
	
	@Override
	public boolean animate(int deltaTime) {
		// Zero time marks the start of a loop: count it, save each object's culling flag, then
		// force the object visible and unculled. A call that moves no time stays at the start, so
		// only the call that moves time on counts the loop, and only the first start saves flags.
		if (currentTime == 0) {
			if (deltaTime > 0) {
				currentLoops++;
			}
			if (objects != null) {
				for(int i = 0; i < objects.size(); i++) {
					if (objects.get(i) != null) {
						if (cullings.size() == i) {
							cullings.add(Boolean.valueOf(objects.get(i).getSkipFrustrumCulling()));
						}
						objects.get(i).setSkipFrustrumCulling(true);
						objects.get(i).setVisible(true);
					} else if (cullings.size() == i) {
						cullings.add(Boolean.FALSE);
					}
				}
			}
		}
		// Frame reached by the previous call, taken before time advances; e.g. 100 ms at 30 fps is
		// frame 3.
		int lastFrame = (int)(currentTime*frameRate/1000);
		currentTime += deltaTime;
		if (currentTime <= totalTime) {
			int frame = (int)(currentTime*frameRate/1000);
			// Fire texts and sounds of every frame passed since the last call
			while(lastFrame != frame) {
				if (texts.get(lastFrame) != null) {
					txtHandler.setText(texts.get(Integer.valueOf(lastFrame)));
				}
				if (sounds.get(lastFrame) != null) {
					sfx.playSound(sounds.get(lastFrame).intValue());
				}
				lastFrame++;
			}
			for(int i = 0; i < objects.size(); i++) {
				if (objects.get(i) != null) {
					// matrices is indexed in step with objects, so addObject and addMatrixHolder
					// must be called in matching order.
					objects.get(i).setObjectMatrix(matrices.get(i).getMatrix(frame));
				}
			}
			return true;
		} else {
			// Check if we complete the last loop
			if (currentLoops < maxLoops || looping) {
				// The loop counter is advanced when the restarted loop begins, so it is kept here
				currentTime = 0;
				// Time past totalTime is dropped; the restarted loop begins from zero on the next
				// call.
				return true;
			} else {
				// Set old culling values and hand over to the next animation line
				for(int i = 0; i < objects.size(); i++) {
					if (objects.get(i) != null) {
						objects.get(i).setSkipFrustrumCulling(cullings.get(i).booleanValue());
					}
				}	
				if (toProceed != null) {
					// The next line receives the same delta that ended this one.
					return toProceed.animate(deltaTime);
				} else {
					return false;
				}
			}
		}	
	}

	@Override
	public void setToProceed(IAnimationLine toProceed) {
		this.toProceed = toProceed;
	}
	
	public void addMatrixHolder(MatrixHolder holder) {
		matrices.add(holder);
	}
	
	public void addObject(SceneObject obj) {
		objects.add(obj);
	}
	
	@Override
	public void reset() {
		currentTime = 0;
		currentLoops = 0;
	}

	public int getMaxLoops() {
		return maxLoops;
	}

	public void setMaxLoops(int maxLoops) {
		this.maxLoops = maxLoops;
	}

	@Override
	public int getAnimationsCount() {
		return matrices.size();
	}

	@Override
	public float getTotalTime() {
		return totalTime;
	}

	@Override
	public float getCurrentTime() {
		return currentTime;
	}

	public void setLooping(boolean looping) {
		this.looping = looping;
	}
	
	@Override
	public void recycle() {
		objects.clear();
		objects = null;
		matrices.clear();
		matrices = null;
		cullings.clear();
		cullings = null;
		texts.clear();
		texts = null;
		sounds.clear();
		sounds = null;
	}
}
