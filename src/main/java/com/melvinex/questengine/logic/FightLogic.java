/*
 * Runs a timed reflex fight on top of QuestLogic, which still supplies the camera, drawables,
 * textures, music and messages. initFight sets three player points, the enemy's points and six
 * animations for the chosen fight, then waits 5 to 10 seconds. Each run call advances the current
 * animation and a timer; when the timer reaches nextEvent a target is shown for targetTime, and a
 * target still up at the next event costs the player a point. attack, called by the attack button,
 * scores only while the target is up. When a decided fight's last animation ends, run applies
 * scene changes and sends the switch or dead-screen message.
 */
package com.melvinex.questengine.logic;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.melvinex.global.animations.IAnimationLine;
import com.melvinex.global.drawables.A3dDrawable;
import com.melvinex.global.logic.BaseLogicRoutine;
import com.melvinex.global.objects.Camera;
import com.melvinex.questengine.logic.handlers.MessageHandler;

import javax.microedition.khronos.opengles.GL10;

public class FightLogic extends BaseLogicRoutine {

    /**
     * The fight chosen in initFight; run uses it to pick which defeat effects to apply.
     */
    private int fight = 0;

    public static final int FIGHT_BABKA = 1;
    public static final int FIGHT_OHRANA = 2;
    public static final int FIGHT_EDIK = 3;

    /**
     * How long a target stays up. initFight never resets it, so it carries over between fights:
     * hits shorten it and misses multiply it by 1.5.
     */
    private int targetTime = 1000;

    /**
     * Time accumulated since the last event: target shown, hit or missed.
     */
    private int totalTime = 0;

    /**
     * Threshold for totalTime, holding either the delay before the next target (5000 to 9999) or
     * the target's window (targetTime).
     */
    private int nextEvent = 0;

    private boolean targetVisible = false;

    /**
     * The animation that run advances; it is always one of the six loaded below, or idle as a
     * fallback.
     */
    private IAnimationLine currentAnimation;

    private IAnimationLine start;

    private IAnimationLine idle;

    private IAnimationLine attack;

    private IAnimationLine damage;

    private IAnimationLine winner;

    private IAnimationLine loser;

    private int enemyHealth, playerHealth;

    /**
     * Set when the enemy strikes; run fires one vibration once totalTime passes 1300 after the
     * strike.
     */
    private boolean shouldVibrate = false;

    private QuestLogic logic;

    public FightLogic(QuestLogic ql) {
        logic = ql;
    }

    public void initFight(int fight) {
        this.fight = fight;

        // Each fight gives the player three points, so three missed targets lose it.
        playerHealth = 3;

        // enemyHealth is the number of hits the enemy takes: 4, 3 or 5. An unknown value keeps the
        // health and animations from any earlier call.
        switch (fight) {
            case FIGHT_BABKA:
                enemyHealth = 4;

                start = logic.getAnimationByIndex(68);
                idle = logic.getAnimationByIndex(3);
                attack = logic.getAnimationByIndex(4);
                damage = logic.getAnimationByIndex(5);
                winner = logic.getAnimationByIndex(69);
                loser = logic.getAnimationByIndex(70);

                // Also hides named objects in location 8 before the start animation plays.
                logic.sendMessage(MessageHandler.HANDLE_HIDE_TEXT, 0);
                logic.getLocationById(8).getObjectByName("gmhand_l").setVisible(false);
                logic.getLocationById(8).getObjectByName("gmarm_l").setVisible(false);
                logic.getLocationById(8).getObjectByName("gmpleco_l").setVisible(false);
                logic.getLocationById(8).getObjectByName("gmhand_r").setVisible(false);
                logic.getLocationById(8).getObjectByName("gmarm_r").setVisible(false);
                logic.getLocationById(8).getObjectByName("gmpleco_r").setVisible(false);
                logic.getLocationById(8).getObjectByName("gmhead").setVisible(false);
                logic.getLocationById(8).getObjectByName("gmtelo").setVisible(false);
                logic.getLocationById(8).getObjectByName("gmzopa").setVisible(false);

                break;

            case FIGHT_OHRANA:
                enemyHealth = 3;

                start = logic.getAnimationByIndex(49);
                idle = logic.getAnimationByIndex(52);
                attack = logic.getAnimationByIndex(50);
                damage = logic.getAnimationByIndex(51);
                winner = logic.getAnimationByIndex(54);
                loser = logic.getAnimationByIndex(53);

                break;

            case FIGHT_EDIK: {
                logic.sendMessage(MessageHandler.HANDLE_HIDE_TEXT, 0);
                enemyHealth = 5;

                start = logic.getAnimationByIndex(71);
                idle = logic.getAnimationByIndex(72);
                attack = logic.getAnimationByIndex(73);
                damage = logic.getAnimationByIndex(74);
                winner = logic.getAnimationByIndex(75);
                loser = logic.getAnimationByIndex(76);

                break;
            }

            default:
                break;
        }

        // The inventory is hidden for every fight type.
        logic.sendMessage(MessageHandler.HANDLE_HIDE_INV, 0);

        totalTime = 0;
        // Math.random() * 5000 truncates to 0 to 4999, so the first target comes 5000 to 9999
        // after the fight starts.
        nextEvent = ((int) (Math.random() * 5000)) + 5000;
        targetVisible = false;
        shouldVibrate = false;

        currentAnimation = start; // init fight!
        // Reset so the start animation plays from its beginning; run switches to idle once it
        // ends.
        currentAnimation.reset();

        // Set last, once the animations and timers are in place.
        this.inited = true;
    }

    public void loadTextures(GL10 gl) {
        logic.loadTextures(gl);
    }

    public void init(GL10 gl) {

    }

    /**
     * The fight draws the quest's own camera and drawables, so the scene stays on screen.
     */
    public Camera getCamera() {
        return logic.getCamera();
    }

    public A3dDrawable[] getDrawables() {
        return logic.getDrawables();
    }

    public boolean onKeyEvent(KeyEvent e) {

        // Back is consumed so it cannot leave a fight; Menu returns false so the caller handles
        // it; other keys go to the quest logic.
        if (e.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        }

        if (e.getKeyCode() == KeyEvent.KEYCODE_MENU) {

            return false;
        }

        return logic.onKeyEvent(e);
    }

    public boolean onTouchEvent(MotionEvent e) {
        // Touches are swallowed; hits arrive only through attack.
        return true;
    }

    /**
     * A call while a target is showing costs the enemy one point; any other call, such as a second
     * press before the target hides, does nothing. The time since the last event becomes the next
     * targetTime, so a quick hit shortens the next window: a hit after 700 ms leaves 700 ms.
     */
    public void attack() {

        if (!targetVisible) {
            return;
        }

        enemyHealth--;

        // On the last hit the loser animation plays and nextEvent is pushed far beyond it, so no
        // new target appears while run waits for it to end.
        if (enemyHealth == 0) {
            currentAnimation = loser;
            currentAnimation.reset();
            nextEvent = 999999;
        }

        else {
            currentAnimation = damage;
            currentAnimation.reset();
            // A damaged enemy gets a fresh 5000 to 9999 delay before the next target.
            nextEvent = ((int) (Math.random() * 5000)) + 5000;
        }

        targetVisible = false;
        logic.sendMessage(MessageHandler.HANDLE_HIDE_TARGET, 0);
        targetTime = totalTime;
        totalTime = 0;
    }

    public void run(int delta, GL10 gl) {
        // Music is advanced on every frame, whatever state the fight is in.
        logic.getMusicController().run(delta);

        if (currentAnimation == null) {
            currentAnimation = idle;
        }

        // When an animation ends and the enemy is at zero, the fight's defeat effects are applied
        // and play switches back to the main logic. With the player at zero, the dead screen is
        // shown. Otherwise idle restarts and is advanced by this frame's delta.
        if (!currentAnimation.animate(delta)) {
            // This branch wins over the player check, so an enemy at zero always ends in the
            // switch to main logic.
            if (enemyHealth == 0) {
                switch (fight) {
                    // Hides the enemy's parts and the camera effect, shows the key, swaps node
                    // connectors 79 and 80, and sets trigger 39.
                    case FIGHT_BABKA:
                        logic.getCurrentLocation().getObjectByName("bbedro_l").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("bbedro_r").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("bgolen_l").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("bgolen_r").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("bpleco_l").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("bpleco_r").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("bruka_l").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("bruka_r").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("btaz").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("btelo").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("bhead").setVisible(false);

                        logic.getCurrentLocation().getObjectByName("camera_fx").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("key").setVisible(true);

                        logic.getCurrentNode().getConnectorById(79).setActive(false);
                        logic.getCurrentNode().getConnectorById(80).setActive(true);

                        logic.getTrigger(39).set(true);

                        break;

                    case FIGHT_OHRANA:
                        // Sets trigger 27 and switches location 9 to point pack 1 before hiding
                        // the enemy's parts.
                        logic.getTrigger(27).set(true);
                        logic.getLocationById(9).setCurrentPointPack(1);

                        logic.getCurrentLocation().getObjectByName("oxarmd_r").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("oxarmu_r").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("oxhand_l").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("oxarmd_l").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("oxarmu_l").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("oxhand_r").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("oxhead").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("oxfoot_r").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("oxlegd_r").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("oxlegu_r").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("oxfoot_l").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("oxlegd_l").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("oxlegu_l").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("oxtelo").setVisible(false);
                        logic.getCurrentLocation().getObjectByName("oxtaz").setVisible(false);

                        logic.getCurrentLocation().getObjectByName("camera_fx").setVisible(false);
                        break;

                    case FIGHT_EDIK:
                        // These parts are looked up in the character map rather than the current
                        // location.
                        logic.getCharacters().get("edarmd_l").setVisible(false);
                        logic.getCharacters().get("edarmd_r").setVisible(false);
                        logic.getCharacters().get("edarmu_l").setVisible(false);
                        logic.getCharacters().get("edarmu_r").setVisible(false);
                        logic.getCharacters().get("edhead").setVisible(false);
                        logic.getCharacters().get("edlegu_l").setVisible(false);
                        logic.getCharacters().get("edlegu_r").setVisible(false);
                        logic.getCharacters().get("edlegd_l").setVisible(false);
                        logic.getCharacters().get("edlegd_r").setVisible(false);
                        logic.getCharacters().get("edzopa").setVisible(false);
                        logic.getCharacters().get("edbody").setVisible(false);

                        logic.getCurrentLocation().getObjectByName("camera_fx").setVisible(false);
                        logic.getCurrentNode().getConnectorById(71).setActive(false);
                        logic.getCurrentNode().getConnectorById(86).setActive(true);
                        break;
                }

                logic.sendMessage(MessageHandler.HANDLE_SWITCH_TO_MAINLOGIC, 0);

            }

            else if (playerHealth == 0) {
                // This is reached when the winner animation, started on the player's last miss,
                // finishes.
                logic.sendMessage(MessageHandler.HANDLE_SHOW_DEAD, 0);
            }

            else {
                currentAnimation = idle;
                currentAnimation.reset();
                // Advancing idle by this frame's delta keeps the frame's time from being lost at
                // the switch.
                currentAnimation.animate(delta);
            }

        }

        totalTime += delta;

        // totalTime was zeroed at the strike, so the vibration fires once, on the first frame past
        // 1300.
        if (shouldVibrate && totalTime > 1300) {
            shouldVibrate = false;
            logic.getContext().getVibrator().vibrate(1000);
        }

        if (totalTime >= nextEvent) {

            if (targetVisible) { // target was not hit in time, the enemy strikes
                logic.sendMessage(MessageHandler.HANDLE_HIDE_TARGET, 0);
                playerHealth--;

                if (playerHealth == 0) {
                    // Pushing nextEvent out stops further targets while the winner animation
                    // plays.
                    currentAnimation = winner;
                    nextEvent = 999999;
                }

                else {
                    currentAnimation = attack;
                    nextEvent = ((int) (Math.random() * 5000)) + 5000;
                }

                // Resets whichever animation was just chosen, so it starts from frame zero.
                currentAnimation.reset();
                shouldVibrate = true;
                // The compound assignment casts back to int, so a missed window of 1000 becomes
                // 1500 and one of 700 becomes 1050.
                targetTime *= 1.5f;
                targetVisible = false;

            }

            else {
                targetVisible = true;
                logic.sendMessage(MessageHandler.HANDLE_SHOW_TARGET, 0);
                totalTime = 0;
                // The window is targetTime, measured from the zero set on the line above.
                nextEvent = targetTime;
            }

            // Every event restarts the timer, so each nextEvent is measured from the event that
            // set it.
            totalTime = 0;
        }
    }

}
