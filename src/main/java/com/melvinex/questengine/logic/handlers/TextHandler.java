/*
 * Shows and hides on-screen text by sending messages through QuestLogic, and keeps a timer that
 * hides the text once it has been shown long enough. setText sends the display message and
 * restarts the timer. run is fed elapsed time and sends the hide message once the timeout passes
 * while the logic is idle or busy. The constructor also fills the static phrase list that
 * getIncorrectItemPhrase reads, so a TextHandler must be built before that static method is used.
 */
package com.melvinex.questengine.logic.handlers;

import com.melvinex.global.logic.BaseLogicRoutine;
import com.melvinex.questengine.logic.QuestLogic;
import com.heyzap.sdk.R;

/**
 * Manages texts and dialogs
 *
 */
public class TextHandler {
	private int timeOut;
	private int currentDuration;
	private QuestLogic logic;
	private static String[] incorrectCombinationPhrases;
	
	public TextHandler(QuestLogic logic) {
		timeOut = 0;
		this.logic = logic;
		incorrectCombinationPhrases = new String[] {(String) logic.getContext().getResources().getText(R.string.no1), 
				                   			  		 (String) logic.getContext().getResources().getText(R.string.no2),
				                   			  		 (String) logic.getContext().getResources().getText(R.string.no3),
				                   			  		 (String) logic.getContext().getResources().getText(R.string.no4),
				                   			  		 (String) logic.getContext().getResources().getText(R.string.no5)};
	}
	/**
	 * A function that returns a random appropriate text message if the combination of items was incorrect
	 */
	public static String getIncorrectItemPhrase() {
		// Math.round of random times 4 yields an index from 0 to 4 over the five phrases.
		return incorrectCombinationPhrases[(int) Math.round(Math.random()*(incorrectCombinationPhrases.length-1))];
	}
	public void run(int timeDelta) {
		currentDuration = currentDuration + timeDelta;
		// A timeOut of 0 means none was set, so the default of 10000, in the same units as
		// timeDelta, applies.
		int to = (timeOut == 0) ? 10000 : timeOut;
		if (currentDuration > to && (logic.getState() == BaseLogicRoutine.APP_STATE_IDLE || logic.getState() == BaseLogicRoutine.APP_STATE_BUSY) ) {
			logic.sendMessage(MessageHandler.HANDLE_HIDE_TEXT, null);
			timeOut = 0;
		}
	}
	/**
	 * Set the text and start timer
	 */
	public void setText(String text) {
		// timeOut is left as is, so a custom timeout not yet cleared by run still applies to this
		// text.
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, text);
		currentDuration = 0;
	}
	/**
	 * Set text with timeout
	 */
	public void setText(String text, int timeout) {
		logic.sendMessage(MessageHandler.HANDLE_DISPLAY_TEXT, text);
		currentDuration = 0;
		timeOut = timeout;
	}
}
