/*
 * Shows a timed splash sequence: an intro image for the first 3000 ms after construction, then a
 * title image until 5000 ms, then hands over to the engine's menu. onDraw does the timing,
 * requesting another draw on each pass so the checks keep running until the menu is shown.
 */
package com.melvinex.questengine.graphics.views;

import android.content.Context;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.melvinex.questengine.QuestEngine;
import com.heyzap.sdk.R;

public class IntroView extends LinearLayout {

    private QuestEngine engine;

    /**
     * Uptime in milliseconds when init ran; onDraw measures every phase from it.
     */
    private long timeStart = 0;

    public IntroView(Context engine) {
        super(engine);
        init(engine);
    }

    public IntroView(Context engine, AttributeSet attrs) {
        super(engine, attrs);
        init(engine);
    }

    private void init(Context engine) {
        // The cast means the view can only be built with the QuestEngine activity as its context.
        this.engine = (QuestEngine) engine;
        timeStart = SystemClock.uptimeMillis();        
        this.setBackgroundResource(R.drawable.intro_melvinex);
        this.invalidate();
    }

	public QuestEngine getEngine() {
		return engine;
	}

	@Override
    public void onDraw(Canvas c) {        
        if(SystemClock.uptimeMillis() - timeStart < 3000) {            
            // Without this request no further draw would come, and the sequence would stall on the
            // first image.
            this.invalidate();
            
        } 
        else if(SystemClock.uptimeMillis() - timeStart < 5000) {
        	this.setBackgroundResource(R.drawable.intro_game_title);
        	this.invalidate();            
        }
        
        else if(SystemClock.uptimeMillis() - timeStart >= 5000) {
            // No invalidate here, so this branch ends the self-driven redraw loop.
            engine.showMenu();           
        }
    }

}
