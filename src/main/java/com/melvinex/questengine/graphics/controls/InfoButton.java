/*
 * Image button whose three constructors all run init, which sets the info drawable as background
 * and attaches an InfoListener bound to the hosting QuestEngine.
 */
package com.melvinex.questengine.graphics.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

import com.melvinex.questengine.QuestEngine;
import com.heyzap.sdk.R;

public class InfoButton extends ImageButton {
	public InfoButton(Context context) {
		super(context);
		init(context);
	}
	
	public InfoButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public InfoButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		this.setBackgroundResource(R.drawable.btn_info_images);
		// The context must be a QuestEngine; the cast throws ClassCastException for any other
		// Context.
		this.setOnClickListener(new InfoListener((QuestEngine) context));
	}
}
