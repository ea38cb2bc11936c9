/*
 * Turns integer codes sent through Android's message queue into calls on the QuestEngine context,
 * such as showing text, toggling the inventory, switching between main and fight logic, or ending
 * the game. The code is read from msg.arg1 rather than msg.what, so senders must put it there. The
 * default Handler constructor binds to the Looper of the thread that creates it, so every context
 * call runs on that thread.
 */
package com.melvinex.questengine.logic.handlers;

import android.os.Handler;
import android.os.Message;

import com.melvinex.questengine.QuestEngine;

/**
 * This class handles received messages from {@link QuestLogic} class
 * and then command UI forms to show various UI element states.
 */
public class MessageHandler extends Handler {

    /**
     * The codes are not contiguous: 10 to 15 and 24 to 48 have no constant, and HANDLE_HIDE_INV is
     * 49.
     */
    public static final int HANDLE_DISPLAY_FPS = 0;
    public static final int HANDLE_DISPLAY_TEXT = 1;
    public static final int HANDLE_HIDE_TEXT = 2;
    public static final int HANDLE_TOGGLE_INV = 3;
    public static final int HANDLE_SHOW_BUSY_STATE = 4;
    public static final int HANDLE_HIDE_BUSY_STATE = 5;
    public static final int HANDLE_OPEN_INV_ITEM = 6;
    public static final int HANDLE_CLOSE_INV_ITEM = 7;
    public static final int HANDLE_SHOW_BACK_ICON = 8;
    public static final int HANDLE_HIDE_BACK_ICON = 9;
    public static final int HANDLE_GAME_END = 16;
    public static final int HANDLE_HIDE_FORWARD = 17;
    public static final int HANDLE_SHOW_FORWARD = 18;
    public static final int HANDLE_SWITCH_TO_MAINLOGIC = 19;
    public static final int HANDLE_SWITCH_TO_FIGHTLOGIC = 20;
    public static final int HANDLE_HIDE_TARGET = 21;
    public static final int HANDLE_SHOW_TARGET = 22;
    public static final int HANDLE_SHOW_DEAD = 23;
    public static final int HANDLE_HIDE_INV = 49;
    private QuestEngine context;

    public MessageHandler(QuestEngine context) {
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {
        // An arg1 value with no matching case is ignored.
        switch (msg.arg1) {
            case MessageHandler.HANDLE_DISPLAY_TEXT: {
                // msg.obj must be a String here or the cast throws ClassCastException; a null obj
                // is passed on as null.
                context.showText((String) msg.obj);
                break;
            }
            case MessageHandler.HANDLE_HIDE_TEXT: {
                context.hideText();
                break;
            }
            // Accepted but has no effect.
            case MessageHandler.HANDLE_DISPLAY_FPS: {
                break;
            }
            case MessageHandler.HANDLE_TOGGLE_INV: {
                context.toggleInventory();
                break;
            }
            case MessageHandler.HANDLE_SHOW_BUSY_STATE: {
                context.showBusyIcon();
                break;
            }
            case MessageHandler.HANDLE_HIDE_BUSY_STATE: {
                context.hideBusyIcon();
                break;
            }
            case MessageHandler.HANDLE_SHOW_BACK_ICON: {
                context.showBackIcon();
                break;
            }
            case MessageHandler.HANDLE_HIDE_BACK_ICON: {
                context.hideBackIcon();
                break;
            }
            case MessageHandler.HANDLE_GAME_END: {
                context.handleEndGame();
                break;
            }
            case MessageHandler.HANDLE_HIDE_FORWARD: {
                context.hideForward();
                break;
            }
            case MessageHandler.HANDLE_SHOW_FORWARD: {
                context.showForward();
                break;
            }
            case MessageHandler.HANDLE_SWITCH_TO_MAINLOGIC: {
                // The forward control is shown before the main logic is set, mirroring the hide
                // that comes before setFightLogic below.
                context.showForward();
                context.setMainLogic();
                break;
            }
            case MessageHandler.HANDLE_SWITCH_TO_FIGHTLOGIC: {
                context.hideForward();
                // arg2 carries the integer handed to setFightLogic, so senders of this code set
                // both arg1 and arg2.
                context.setFightLogic(msg.arg2);
                break;
            }
            case MessageHandler.HANDLE_HIDE_TARGET: {
                context.hideTarget();
                break;
            }
            case MessageHandler.HANDLE_SHOW_TARGET: {
                context.showTarget();
                break;
            }
            case MessageHandler.HANDLE_SHOW_DEAD: {
                context.showDead();
                break;
            }
            case MessageHandler.HANDLE_HIDE_INV: {
                context.hideInventory();
                break;
            }
        }
    }
}
