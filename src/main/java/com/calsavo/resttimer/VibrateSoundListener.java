/*
 * Releases its MediaPlayer when playback completes; VibrateClickListener attaches one to each cue
 * player it creates, so each is freed after playing.
 */
package com.calsavo.resttimer;

import android.media.MediaPlayer;

class VibrateSoundListener implements MediaPlayer.OnCompletionListener {
    final VibrateClickListener owner;
    final MediaPlayer player;

    VibrateSoundListener(VibrateClickListener owner, MediaPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        player.release();
    }
}
