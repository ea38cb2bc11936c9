/*
 * Loads the game's music and effect clips into one SoundPool and plays them by the integer keys
 * declared below. init builds the pool, loads each resource and records its sample id under its
 * key in soundPoolMap; playSound looks a key up and plays the sample once at the current
 * music-stream volume. Every key from 1 to 37 is loaded by init, and all are above zero, which
 * playSound requires. Nothing plays until init has built the pool, release frees it, and a
 * repeated init releases the old pool first.
 */
package com.melvinex.questengine.sfx;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.heyzap.sdk.R;

import java.util.HashMap;

/**
 * Управление звуками игры через SoundPool.
 * 
 */
public class SoundPoolSoundManager {

	/* Музыка 1 */
	public static final int MUSIC1 = 1;
	/* Music 2 */
	public static final int MUSIC2 = 2;
	/* Music 3 */
	public static final int MUSIC3 = 3;
	/* Lift or fall */
	public static final int LIFTFALL = 4;
	/* Фоновый звук 1 */
    public static final int AMB1 = 5;
    /* Фоновый звук 2 */
    public static final int AMB2 = 6;
    /* Ambiance 3	 */
    public static final int AMB3 = 7;
    /* Ambiance 4	 */
    public static final int AMB4 = 8;
    /* Ambiance 5	 */
    public static final int AMB5 = 9;
    /* Ambiance 6	 */
    public static final int AMB6 = 10;
    /* Ambiance 7	 */
    public static final int AMB7 = 11;
    /* Ambiance 8	 */
    public static final int AMB8 = 12;
    /* Acid	 */
    public static final int ACID = 13;
    /* Electro	 */
    public static final int ELECTRO = 14;
    /* Ha	ha */
    public static final int HAHA = 15;
    /* Hrust */
    public static final int HRUST = 16;
    /* Incorrect 	 */
    public static final int INCORRECT = 17;
    /* Door 	 */
    public static final int DOOR = 18;
    /* Matches */
    public static final int MATCHES = 19;
    /* Gsom 	 */
    public static final int GSOM = 20;
    /* Pik 	 */
    public static final int PIK = 21;
    /* Psihloos 	 */
    public static final int PSIHLOOSE = 22;
    /* Punch1 	 */
    public static final int PUNCH1 = 23;
    /* Punch2 	 */
    public static final int PUNCH2 = 24;
    /* Switch2 	 */
    public static final int SWITCH = 25;
    /* Tubewater 	 */
    public static final int TUBEWATER = 26;
    /* TUK 	 */
    public static final int TUK = 27;
    /* Waterbulk 	 */
    public static final int WATERBULK =28;
    /* BAB	атака	 	 */
    public static final int FIGHT_BAB_ATT =29 ;
    /* BAB урон 	 	 */
    public static final int FIGHT_BAB_DMG = 30;
    /* BAB мертв 	 */
    public static final int FIGHT_BAB_DED = 31;
    /* ED атака 	 	 */
    public static final int FIGHT_EDV_ATT = 32;
    /* ED 	 урон*/
    public static final int FIGHT_EDV_DMG = 33;
    /* ED мертв 	 */
    public static final int FIGHT_EDV_DED = 34;
    /* OXPA атака 	 */
    public static final int FIGHT_OXPA_ATT = 35;
    /* OXPA урон 	 */
    public static final int FIGHT_OXPA_DMG = 36;
    /* OXPA мертв 	 */
    public static final int FIGHT_OXPA_DED = 37;

	
	private static final String TAG = "SoundPoolSoundManager";

    /**
     * Used both to load resources in init and to reach the audio service in playSound.
     */
    private Context context;
    /**
     * Checked only in init: clearing it stops later init calls from building a pool, but a pool
     * already built stays and playSound keeps using it.
     */
    private boolean enabled = true;
    /**
     * Null before init, after release, and when init ran while disabled; playSound does nothing
     * while it is null.
     */
    private SoundPool soundPool;
    /**
     * Maps a key such as TUBEWATER to the sample id returned by SoundPool.load; rebuilt on each
     * enabled init.
     */
    private HashMap<Integer, Integer> soundPoolMap;

    public SoundPoolSoundManager(Context context) {
        this.context = context;
    }

    public void init() {
        if (enabled) {
            Log.d(TAG, "Initializing new SoundPool");
            // Frees any pool from an earlier init so repeated init calls do not keep several pools
            // alive.
            release();
            // Up to 10 sounds can play at once, all on the music stream.
            soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 1);

            soundPoolMap = new HashMap<Integer, Integer>();

            // The last load argument is the priority handed to SoundPool; it runs from 100 for the
            // first music clip down to 30 for short effects.
            soundPoolMap.put(MUSIC1, soundPool.load(context, R.raw.snd_amb_1, 100));
            soundPoolMap.put(MUSIC2, soundPool.load(context, R.raw.snd_amb_2, 95));
            soundPoolMap.put(LIFTFALL, soundPool.load(context, R.raw.snd_liftfall, 90));
            soundPoolMap.put(GSOM, soundPool.load(context, R.raw.snd_gsom, 80));
            soundPoolMap.put(MUSIC3, soundPool.load(context, R.raw.snd_amb_3, 70));
            soundPoolMap.put(AMB1, soundPool.load(context, R.raw.snd_bgsfx_1, 40));
            soundPoolMap.put(AMB2, soundPool.load(context, R.raw.snd_bgsfx_2, 40));
            soundPoolMap.put(AMB3, soundPool.load(context, R.raw.snd_bgsfx_3, 40));
            soundPoolMap.put(AMB4, soundPool.load(context, R.raw.snd_bgsfx_4, 40));
            soundPoolMap.put(AMB5, soundPool.load(context, R.raw.snd_bgsfx_5, 40));
            soundPoolMap.put(AMB6, soundPool.load(context, R.raw.snd_bgsfx_6, 40));
            soundPoolMap.put(AMB7, soundPool.load(context, R.raw.snd_bgsfx_7, 40));
            soundPoolMap.put(AMB8, soundPool.load(context, R.raw.snd_bgsfx_8, 40));
            soundPoolMap.put(FIGHT_BAB_ATT, soundPool.load(context, R.raw.snd_bab_attack, 40));
            soundPoolMap.put(FIGHT_BAB_DMG, soundPool.load(context, R.raw.snd_bab_damag, 40));
            soundPoolMap.put(FIGHT_BAB_DED, soundPool.load(context, R.raw.snd_bab_dead, 40));
            soundPoolMap.put(FIGHT_EDV_ATT, soundPool.load(context, R.raw.snd_ed_attack, 40));
            soundPoolMap.put(FIGHT_EDV_DMG, soundPool.load(context, R.raw.snd_ed_gmg, 40));
            soundPoolMap.put(FIGHT_EDV_DED, soundPool.load(context, R.raw.snd_ed_dead, 40));
            soundPoolMap.put(FIGHT_OXPA_ATT, soundPool.load(context, R.raw.snd_oxp_attack, 40));
            soundPoolMap.put(FIGHT_OXPA_DMG, soundPool.load(context, R.raw.snd_oxp_damag, 40));
            soundPoolMap.put(FIGHT_OXPA_DED, soundPool.load(context, R.raw.snd_oxp_ded, 40));
            soundPoolMap.put(DOOR, soundPool.load(context, R.raw.snd_door, 30));
            soundPoolMap.put(ACID, soundPool.load(context, R.raw.snd_acid, 30));
            soundPoolMap.put(HAHA, soundPool.load(context, R.raw.snd_ha_ha, 30));
            soundPoolMap.put(ELECTRO, soundPool.load(context, R.raw.snd_electo, 30));
            soundPoolMap.put(HRUST, soundPool.load(context, R.raw.snd_hrust, 30));
            soundPoolMap.put(INCORRECT, soundPool.load(context, R.raw.snd_incorrect, 30));
            soundPoolMap.put(MATCHES, soundPool.load(context, R.raw.snd_lighter, 30));
            soundPoolMap.put(PIK, soundPool.load(context, R.raw.snd_pik, 30));
            soundPoolMap.put(PUNCH1, soundPool.load(context, R.raw.snd_punch1, 30));
            soundPoolMap.put(PUNCH2, soundPool.load(context, R.raw.snd_punch2, 30));
            soundPoolMap.put(SWITCH, soundPool.load(context, R.raw.snd_switch2, 30));
            soundPoolMap.put(TUBEWATER, soundPool.load(context, R.raw.snd_tubewater, 30));
            soundPoolMap.put(TUK, soundPool.load(context, R.raw.snd_tuk, 30));
            soundPoolMap.put(WATERBULK, soundPool.load(context, R.raw.snd_waterbulk, 30));
            soundPoolMap.put(PSIHLOOSE, soundPool.load(context, R.raw.snd_psih_loose, 30));

            // Даём звукам время загрузиться
            try {
                // SoundPool loads asynchronously, so this holds the calling thread for three
                // seconds; if interrupted, the wait ends early and init still finishes and logs.
                Thread.sleep(3000);
            } catch (InterruptedException e) {}

    

            Log.d(TAG, "SoundPool initialized");
        }
    }

    /**
     * Sets the field to null after releasing, so a second call and later playSound calls do
     * nothing until init runs again.
     */
    public void release() {
        if (soundPool != null) {
            Log.d(TAG, "Closing SoundPool");
            soundPool.release();
            soundPool = null;
            Log.d(TAG, "SoundPool closed");
        }
    }

    public void playSound(int sound) {
        // A key of zero or below is ignored without any lookup.
        if (soundPool != null && sound > 0) {
            Log.d(TAG, "播放声音 " + sound);
            // Volume is read at each call, so a change of the music volume applies to the next
            // sound; at index 7 of maximum 15 the sample plays at about 0.47 on both channels.
            AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // SoundPool takes a volume from 0 to 1, so the stream's index is scaled by its maximum.
            float streamVolume = (float) mgr.getStreamVolume(AudioManager.STREAM_MUSIC) / mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

            Integer soundId = soundPoolMap.get(sound);
            // Keys with no loaded sample give null and are skipped instead of failing on unboxing.
            if (soundId != null) {
                // Priority 1, loop count 0 so it plays once, and rate 1f for normal speed.
                soundPool.play(soundId, streamVolume, streamVolume, 1, 0, 1f);
            }
        }
    }

    /**
     * Takes effect at the next init; it neither releases nor builds a pool.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
