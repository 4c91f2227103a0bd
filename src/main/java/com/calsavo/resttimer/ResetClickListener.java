/*
 * Handles a tap on the reset control: it plays a reset sound when the volume preference is on,
 * resets the timer view, then spins the reset button one full turn counter-clockwise.
 */
package com.calsavo.resttimer;

import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

class ResetClickListener implements View.OnClickListener {

  final MainActivity activity;
  final RestTimerView timerView;

  ResetClickListener(MainActivity activity, RestTimerView timerView) {
    this.activity = activity;
    this.timerView = timerView;
  }

  @Override
  public void onClick(View view) {
    if (activity.prefs.getBoolean("volume")) {
      MediaPlayer player = MediaPlayer.create(activity.getApplicationContext(), R.raw.sound_reset);
      player.start();
      // Each tap creates its own player, and its completion listener releases that player when the
      // sound ends, so overlapping taps each free their own.
      player.setOnCompletionListener(
        new ResetSoundCompletionListener(this, player));
    }

    timerView.reset();

    // rotate the reset button
    ImageView resetButton = activity.findViewById(R.id.reset);
    // Rotates from 0 to -360 degrees over 300 ms, ending at the starting angle so repeated taps
    // look the same.
    ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(resetButton, "rotation", 0f, -360f);
    rotateAnim.setDuration(300L);
    rotateAnim.start();
  }
}
