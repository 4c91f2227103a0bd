/*
 * Releases the MediaPlayer it holds when playback completes; playCompleteSound attaches one to
 * each completion-sound player, so each is freed after playing.
 */
package com.calsavo.resttimer;

import android.media.MediaPlayer;

class CompleteSoundListener implements MediaPlayer.OnCompletionListener {
    final MainActivity activity;
    final MediaPlayer player;

    CompleteSoundListener(MainActivity activity,MediaPlayer player) {
        this.activity = activity;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        player.release();
    }
}
