/*
 * Releases the MediaPlayer created for the reset sound once its playback ends.
 */
package com.calsavo.resttimer;

import android.media.MediaPlayer;

class ResetSoundCompletionListener implements MediaPlayer.OnCompletionListener {
  final ResetClickListener parent;
  final MediaPlayer player;

  ResetSoundCompletionListener(ResetClickListener parent, MediaPlayer player) {
    this.parent= parent;
    this.player = player;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // Releases the stored player, which is the one this listener was registered on.
    this.player.release();
  }
}
