/*
 * Seek bar for input sensitivity. Its init attaches a SensitivityListener, restores the value from
 * the "sensitivity" preference in "mystique3_autosave", and sets the range to 0 to 100.
 */
package com.melvinex.questengine.graphics.controls;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.widget.SeekBar;

import com.melvinex.questengine.QuestEngine;

public class SensView extends SeekBar {

	public SensView(Context context) {
		super(context);
		init(context);
	}

	public SensView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public SensView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	private void init(Context context) {
    	SharedPreferences prefs = context.getSharedPreferences("mystique3_autosave", Context.MODE_PRIVATE);
    	this.setOnSeekBarChangeListener(new SensitivityListener((QuestEngine) context));
    	// Defaults to 50 when nothing is saved. This programmatic change reaches only the
    	// listener's empty onProgressChanged, so restoring the value writes nothing back.
    	this.setProgress(prefs.getInt("sensitivity", 50));
    	this.setMax(100);
	}
}
