/*
 * Releases the MediaPlayer created for the time sound once its playback ends.
 */
package com.calsavo.resttimer;

import android.media.MediaPlayer;

class TimeSoundCompletionListener implements MediaPlayer.OnCompletionListener {
  final TimeFocusListener parent;
  final MediaPlayer player;

  TimeSoundCompletionListener(TimeFocusListener parent, MediaPlayer player) {
    this.parent= parent;
    this.player = player;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // Releases the stored player, which is the one this listener was registered on.
    this.player.release();
  }
}
