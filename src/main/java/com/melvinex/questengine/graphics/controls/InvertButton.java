/*
 * Checkbox for the invert setting. Its init attaches an InvertListener and restores the checked
 * state from the "invert" flag in the "mystique3_autosave" preferences, which is the same file and
 * key the listener writes.
 */
package com.melvinex.questengine.graphics.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.melvinex.questengine.QuestEngine;

public class InvertButton extends CheckBox {
	public InvertButton(Context context) {
		super(context);
		init(context);
	}
	
	public InvertButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}
	
	public InvertButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
		this.setOnClickListener(new InvertListener((QuestEngine) context));
		SharedPreferences prefs = context.getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE);
		// Defaults to unchecked when nothing is saved; setChecked does not fire the
		// OnClickListener, so restoring the state here writes nothing back.
		this.setChecked(prefs.getBoolean("invert", false));
	}
}
