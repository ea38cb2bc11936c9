/*
 * Image button whose three constructors all run init, which sets the play drawable and attaches a
 * StartListener. A click either returns to a running game or starts a new one.
 */
package com.melvinex.questengine.graphics.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.melvinex.questengine.QuestEngine;
import com.heyzap.sdk.R;

public class NewButton extends ImageButton {
	public NewButton(Context context) {
		super(context);
		init(context);
	}
	
	public NewButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public NewButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		this.setBackgroundResource(R.drawable.btn_play_images);
		// The cast requires a QuestEngine context; any other Context throws ClassCastException.
		this.setOnClickListener(new StartListener((QuestEngine) context));
	}
}
