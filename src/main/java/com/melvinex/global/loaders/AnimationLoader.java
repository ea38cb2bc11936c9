package com.melvinex.global.loaders;

import android.content.Context;

import com.melvinex.global.animations.IAnimationLine;
import com.melvinex.questengine.logic.QuestLogic;

public class AnimationLoader {
	/**
	 * Reads an XML animation resource into its animation line; null after any I/O, SAX or
	 * configuration failure.
	 */
	public static IAnimationLine loadAnimation(Context context, QuestLogic logic, int resource_id) {
		AnimationXMLHandler xmlHandler = new AnimationXMLHandler(logic);
		return LogicLoader.parse(context, resource_id, xmlHandler) ? xmlHandler.getAnimationLine() : null;
	}
}
