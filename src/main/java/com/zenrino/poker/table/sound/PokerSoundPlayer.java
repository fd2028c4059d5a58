/*
 * Plays the table's sounds: a sound id is the name of a raw resource of the app. Sounds play only
 * while the user has them switched on and only for the table in front; the own player's events
 * also vibrate while vibration is switched on.
 */
package com.zenrino.poker.table.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.zenrino.app.BaseApplication;
import com.zenrino.context.AppContext;
import com.zenrino.utils.LoggerD;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class PokerSoundPlayer {

    /** Whose event a sound belongs to. */
    public enum SoundSource {
        OWN_PLAYER_EVENT,
        OTHER_PLAYER_EVENT,
        TABLE_EVENT
    }

    private static final long VIBRATE_MS = 200;

    private boolean enabled = true;
    private boolean vibrateEnabled;
    /** Players of the sounds still playing; shutdown stops them. */
    private final List<MediaPlayer> playing = new CopyOnWriteArrayList<MediaPlayer>();

    public PokerSoundPlayer(AppContext appContext) {
        // The app's settings reach the player through setEnabled and setVibrateEnabled.
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setVibrateEnabled(boolean vibrateEnabled) {
        this.vibrateEnabled = vibrateEnabled;
    }

    /**
     * A sound id that names no raw resource plays nothing.
     */
    public void playSound(String soundId, SoundSource source, boolean isActiveTable) {
        if (!isActiveTable) {
            return;
        }
        Context context = BaseApplication.instance();
        if (vibrateEnabled && source == SoundSource.OWN_PLAYER_EVENT) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                vibrator.vibrate(VIBRATE_MS);
            }
        }
        if (!enabled) {
            return;
        }
        int resId = context.getResources().getIdentifier(soundId, "raw", context.getPackageName());
        if (resId == 0) {
            LoggerD.d("PokerSoundPlayer: no sound " + soundId);
            return;
        }
        MediaPlayer player = MediaPlayer.create(context, resId);
        if (player == null) {
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playing.remove(mp);
                mp.release();
            }
        });
        playing.add(player);
        player.start();
    }

    /**
     * Stops and releases the sounds still playing (the table is no longer shown).
     */
    public void shutdown() {
        for (MediaPlayer player : playing) {
            playing.remove(player);
            player.release();
        }
    }
}
