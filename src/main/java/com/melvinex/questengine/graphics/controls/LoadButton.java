/*
 * Image button whose three constructors all run init, which sets the load drawable and attaches a
 * ResumeListener. A click either resumes a running game with loading or starts a game that loads
 * on init.
 */
package com.melvinex.questengine.graphics.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.melvinex.questengine.QuestEngine;
import com.heyzap.sdk.R;

public class LoadButton extends ImageButton {
	public LoadButton(Context context) {
		super(context);
		init(context);
	}
	
	public LoadButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public LoadButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.setBackgroundResource(R.drawable.btn_load_images);
		// The cast requires the context to be a QuestEngine; any other Context throws
		// ClassCastException.
		this.setOnClickListener(new ResumeListener((QuestEngine) context));
	}
}
