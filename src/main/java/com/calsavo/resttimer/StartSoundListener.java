/*
 * Releases its MediaPlayer when playback completes; playStartSound attaches one to each
 * start-sound player, so each is freed after playing.
 */
package com.calsavo.resttimer;

import android.media.MediaPlayer;

class StartSoundListener implements MediaPlayer.OnCompletionListener {
    final MainActivity activity;
    final MediaPlayer player;

    StartSoundListener(MainActivity activity,MediaPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        player.release();
    }
}
