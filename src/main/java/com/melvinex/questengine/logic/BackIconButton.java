/*
 * Treats a press released within 300 ms as a tap on the back icon. While the quest logic is idle,
 * a tap hides the icon and replays the previous node from the logic's node stack.
 */
package com.melvinex.questengine.logic;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.melvinex.global.logic.BaseLogicRoutine;
import com.melvinex.questengine.QuestEngine;
import com.melvinex.questengine.logic.handlers.MessageHandler;

public class BackIconButton extends ImageView {

    private QuestEngine eng;

    /**
     * Uptime of the last ACTION_DOWN; the matching ACTION_UP is timed against it.
     */
    private long downTime;

    public BackIconButton(Context context) {
        super(context);
        eng = (QuestEngine) context;
    }

    public BackIconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        eng = (QuestEngine) context;
    }

    public BackIconButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        eng = (QuestEngine) context;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {

        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }

        else if (e.getAction() == MotionEvent.ACTION_UP) {
            // Down at 1000 ms and up at 1250 ms gives 250, which counts as a tap; an up at 1400 ms
            // gives 400 and is ignored as a long press.
            if (SystemClock.uptimeMillis() - downTime < 300) {

                // Acts only in logic state 1. It hides the back icon, then pops the top node
                // and processes it as a result.
                if (eng.getLogic().getState() == BaseLogicRoutine.APP_STATE_IDLE) {
                    eng.getLogic().sendMessage(MessageHandler.HANDLE_HIDE_BACK_ICON, false);
                    // The popped node is the one processResult handles, so a tap moves one step
                    // back through the stack.
                    eng.getLogic().processResult(eng.getLogic().getNodesStack().pop(), true);
                }
            }
        }

        // Consuming ACTION_DOWN is what lets this view receive the ACTION_UP it times.
        return true;
    }

}
