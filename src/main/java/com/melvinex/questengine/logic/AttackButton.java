/*
 * Forwards a press on this image to the engine's fight logic as an attack; FightLogic.attack
 * decides whether it scores.
 */
package com.melvinex.questengine.logic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melvinex.questengine.QuestEngine;

public class AttackButton extends ImageView {

	private QuestEngine eng;

	public AttackButton(Context context) {
		super(context);
		// Each constructor casts the context, so the view only works inside the QuestEngine
		// activity.
		eng = (QuestEngine) context;		
	}

	public AttackButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		eng = (QuestEngine) context;
	}

	public AttackButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		eng = (QuestEngine) context;
	}  

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			// A press inside the left or top padding is swallowed without attacking: with
			// paddingLeft 20 and x 12, 20 - 12 = 8 > 0, so it is ignored.
			if (this.getPaddingLeft() - e.getX() > 0 || this.getPaddingTop() - e.getY() > 0) {
				return true;
			}

			eng.getFightLogic().attack();
		}

		// Every event is consumed, so a press that lands on the padding still goes no further.
		return true;
	}

}
