/*
 * Releases its MediaPlayer when playback completes; VolumeClickListener attaches one to each cue
 * player it creates, so each is freed after playing.
 */
package com.calsavo.resttimer;

import android.media.MediaPlayer;

class MuteSoundListener implements MediaPlayer.OnCompletionListener {
    final VolumeClickListener owner;
    final MediaPlayer player;

    MuteSoundListener(VolumeClickListener owner, MediaPlayer player) {
        this.owner = owner;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        player.release();
    }
}
