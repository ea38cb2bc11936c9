/*
 * Runs the game by reusing the QuestEngine activity unchanged; its onCreate only delegates.
 */
package com.melvinex.mystique3;

import android.os.Bundle;

import com.melvinex.questengine.QuestEngine;

public class Mystique3Activity extends QuestEngine
{
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
