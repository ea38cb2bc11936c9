/*
 * SAX handler that builds one AnimationLine from nested XML elements. It keeps the most recently
 * started line, queue and animation as the parents of the elements that follow. It reads
 * localName, so it needs a namespace-aware parser such as the one LogicLoader.parse sets up.
 */
package com.melvinex.global.loaders;

import com.melvinex.global.animations.simple.Animation;
import com.melvinex.global.animations.simple.AnimationLine;
import com.melvinex.global.animations.simple.AnimationParameter;
import com.melvinex.global.animations.simple.AnimationQueue;
import com.melvinex.global.math.Point3D;
import com.melvinex.questengine.logic.QuestLogic;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

class AnimationXMLHandler extends DefaultHandler {
	private QuestLogic logic;
	private AnimationLine animLine;
	private AnimationQueue animQueue;
	private Animation anim;
	private AnimationParameter param;
	
	public AnimationXMLHandler(QuestLogic logic) {
		this.logic = logic;
	}

	/**
	 * animationLine
		/ \
	animationQueues	
	  / |
	object
		\ |
	   animation
		  \ |
		parameter
	 */
	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) throws SAXException {
		if (localName.equals("animationline")) {
			animLine = new AnimationLine();
			animLine.setLogic(logic);
		} else if (localName.equals("animationqueue")) {
			animQueue = new AnimationQueue();
		} else if (localName.equals("object")) {
			// The current queue is registered here and then filled through the same reference by
			// later animation elements, so an animationqueue element must come before its objects.
			animLine.addAnimation(animQueue, atts.getValue("id"), atts.getValue("type"));
		} else if (localName.equals("animation")) {
			// Integer.parseInt throws NumberFormatException when type or duration is missing or is
			// not a whole number.
			int type = Integer.parseInt(atts.getValue("type"));
			int duration = Integer.parseInt(atts.getValue("duration"));
			
			anim = new Animation(duration, type);
			
			String ssfx = atts.getValue("sfx");
			if (ssfx != null) {
				int sfx = Integer.parseInt(ssfx);
				anim.setSfx(sfx);
			}
			
			if (atts.getValue("text") != null) {
				// The text is a string resource looked up by name; an unknown name gives id 0, for
				// which getString throws Resources.NotFoundException.
				anim.setText(logic.getContext().getResources().getString(logic.getContext().getResources().getIdentifier("com.melvinex.mystique3:string/" + atts.getValue("text"), null, null)));
			}
			
			animQueue.addAnimation(anim);
		} else if (localName.equals("parameter")) {
			int type = Integer.parseInt(atts.getValue("type"));
			float value1 = new Float(atts.getValue("val1"));
			float value2 = new Float(atts.getValue("val2"));
			float value3 = new Float(atts.getValue("val3"));
			
			param = new AnimationParameter(type, new Point3D(value1, value2, value3));
			anim.addAnimationParameter(param);
		}
	}
	
	public AnimationLine getAnimationLine() {
		return this.animLine;
	}
}
