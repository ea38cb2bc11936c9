/*
 * Reverses the walk while it is held: a press sets the logic direction to -0.6 and a release or
 * cancel sets it to 0. Each touch event is consumed. Each constructor casts its Context to
 * QuestEngine, so the view must live inside that activity or the cast throws.
 */
package com.melvinex.questengine.logic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melvinex.questengine.QuestEngine;

public class ReverseButton extends ImageView {
	private QuestEngine eng;
	
	public ReverseButton(Context context) {
		super(context);
		
		eng = (QuestEngine)context;
	}
	
	public ReverseButton(Context context, AttributeSet attrs) {
		super(context, attrs);

		eng = (QuestEngine)context;
	}
	
	public ReverseButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		eng = (QuestEngine)context;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			eng.getLogic().setDirection(-0.6F);
		}
		
		if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			eng.getLogic().setDirection(0);
		}
		
		return true;
	}
	
}
