package com.melvinex.questengine.logic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melvinex.questengine.QuestEngine;

public class ForwardButton extends ImageView {

    private QuestEngine eng;

    public ForwardButton(Context context) {
        super(context);
        // The context must be QuestEngine, or the cast throws.
        eng = (QuestEngine) context;
    }

    public ForwardButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        eng = (QuestEngine) context;
    }

    public ForwardButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        eng = (QuestEngine) context;
    }
    
    @Override
    public boolean onTouchEvent(MotionEvent e) {

        // The direction follows the press: 0.6 while held and 0 on release. A cancelled gesture
        // sends ACTION_CANCEL in place of ACTION_UP, and it stops the walk too.
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            eng.getLogic().setDirection(0.6f);
        }

        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            eng.getLogic().setDirection(0f);
        }

        return true;
    }

}
