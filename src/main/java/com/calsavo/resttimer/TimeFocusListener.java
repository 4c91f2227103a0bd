/*
 * Clears the time field on focus, first playing a sound if volume is on. When the field loses
 * focus still empty, it refills the field from the saved timeValue preference.
 */
package com.calsavo.resttimer;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

class TimeFocusListener implements View.OnFocusChangeListener {

  final MainActivity activity;
  final EditText timeText;

  TimeFocusListener(MainActivity activity, EditText timeText) {
    this.activity = activity;
    this.timeText = timeText;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      if (activity.prefs.getBoolean("volume")) {
        MediaPlayer player = MediaPlayer.create(activity.getApplicationContext(), R.raw.sound_time_button);
        player.start();
        player.setOnCompletionListener(
          new TimeSoundCompletionListener(this, player));
      }
      // Cleared after the sound starts, so the field is empty when the user begins typing.
      timeText.setText("");
    } else {
      if (timeText.getText().toString().equals("")) {
        // Only an empty field is restored; the stored int is written as text, so 90 becomes "90".
        timeText.setText(Integer.toString(activity.prefs.getInt("timeValue")));
      }
    }
  }
}
