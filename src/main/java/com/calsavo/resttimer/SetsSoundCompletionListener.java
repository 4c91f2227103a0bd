/*
 * Releases the MediaPlayer created for the sets sound once its playback ends.
 */
package com.calsavo.resttimer;

import android.media.MediaPlayer;

class SetsSoundCompletionListener implements MediaPlayer.OnCompletionListener {
  final SetsFocusListener parent;
  final MediaPlayer player;

  SetsSoundCompletionListener(SetsFocusListener parent, MediaPlayer player) {
    this.parent= parent;
    this.player = player;
  }

  @Override
  public void onCompletion(MediaPlayer mp) {
    // Releases the stored player, which is the one this listener was registered on.
    this.player.release();
  }
}
