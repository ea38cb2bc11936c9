/*
 * Builds the end screen with the outro background, a nested table and a centred exit button. The
 * first row of the table holds an empty text view and the second holds the button. The button is
 * wired to OuttroExitListener, which releases resources and finishes the engine. The whole view
 * starts GONE and shows nothing until its visibility is changed elsewhere.
 */
package com.melvinex.questengine.graphics.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.melvinex.questengine.QuestEngine;
import com.heyzap.sdk.R;

public class OuttroView extends TableLayout {
	
	/**
	 * The single row added to this view; it wraps the inner table.
	 */
	private TableRow infoBlock;
	
	public OuttroView(QuestEngine engine) {
		super(engine);
		init(engine);
	}

	/**
	 * The constructor the layout inflates; the context must be the QuestEngine activity.
	 */
	public OuttroView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Inflating the layout with any other context fails at this cast.
		init((QuestEngine) context);
	}

	private void init(QuestEngine engine) {
		this.setBackgroundResource(R.drawable.outtro_game);

		TableLayout table = new TableLayout(engine);
		table.setOrientation(TableLayout.VERTICAL);
		TableRow textHolder = new TableRow(engine);
		textHolder.setOrientation(TableRow.VERTICAL);
		TableRow backHolder = new TableRow(engine);

		table.addView(textHolder);
		table.addView(backHolder);
		
		table.setGravity(Gravity.CENTER_HORIZONTAL);

		infoBlock = new TableRow(engine);

		TextView information = new TextView(engine);
		// Starts empty, so the visible content is only the background and the exit button.
		information.setText("");

		ImageButton back = new ImageButton(engine);
		back.setBackgroundResource(R.drawable.btn_exit);
		// The listener keeps a reference to the engine so that the press can finish the activity.
		back.setOnClickListener(new OuttroExitListener(engine));

		LinearLayout buttonHolder = new LinearLayout(engine);
		buttonHolder.addView(back);
		buttonHolder.setGravity(Gravity.CENTER_HORIZONTAL);

		textHolder.addView(information);
		backHolder.addView(buttonHolder);
		backHolder.setGravity(Gravity.CENTER_HORIZONTAL);
		infoBlock.addView(table);

		infoBlock.setVisibility(View.VISIBLE);

		this.addView(infoBlock);
		// GONE also removes the view from layout, so it takes no space until it is shown.
		this.setVisibility(View.GONE);
		this.invalidate();
	}
}
