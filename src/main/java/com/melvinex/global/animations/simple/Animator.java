package com.melvinex.global.animations.simple;

import com.melvinex.global.Registry;
import com.melvinex.global.math.Point3D;
import com.melvinex.global.objects.SceneObject;
import com.melvinex.questengine.logic.handlers.TextHandler;
import com.melvinex.questengine.sfx.SoundPoolSoundManager;

/**
 * Moves an object's properties by an animation's parameters, evenly over its duration.
 */
public class Animator {

	/**
	 * Advances anim by delta ms on obj. On the animation's first step it takes the object's current
	 * values as the start, plays its sound and shows its text; at the end every property stands at
	 * its parameter's value.
	 */
	public static void animate(SceneObject obj, Animation anim, int delta) {
		if (!anim.isStarted()) {
			anim.setStarted(true);
			for (AnimationParameter p : anim.getParameters()) {
				Point3D from = get(obj, p.getType());
				p.getStart().setPoints(from.x, from.y, from.z);
			}
			SoundPoolSoundManager sfx = (SoundPoolSoundManager) Registry.get("SoundPool");
			if (sfx != null) {
				sfx.playSound(anim.getSfx());
			}
			if (anim.getText() != null) {
				((TextHandler) Registry.get("TextHandler")).setText(anim.getText());
			}
		}
		anim.setCurTime(Math.min(anim.getCurTime() + delta, anim.getEndTime()));
		float k = anim.getEndTime() > 0 ? anim.getCurTime() / anim.getEndTime() : 1f;
		for (AnimationParameter p : anim.getParameters()) {
			Point3D s = p.getStart(), v = p.getValue();
			Point3D now = new Point3D(s.x + (v.x - s.x) * k, s.y + (v.y - s.y) * k, s.z + (v.z - s.z) * k);
			switch (p.getType()) {
				case AnimationParameter.POSITION: obj.setPosition(now); break;
				case AnimationParameter.ROTATION: obj.setRotation(now); break;
				case AnimationParameter.SCALE: obj.setScale(now); break;
				case AnimationParameter.ALPHA: obj.setAlpha(now.x); break;
			}
		}
	}

	private static Point3D get(SceneObject obj, int type) {
		switch (type) {
			case AnimationParameter.POSITION: return obj.getPosition();
			case AnimationParameter.ROTATION: return obj.getRotation();
			case AnimationParameter.SCALE: return obj.getScale();
			default: return new Point3D(obj.getAlpha(), 0, 0);
		}
	}
}
