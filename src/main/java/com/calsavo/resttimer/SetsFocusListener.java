/*
 * Clears the sets field when it gains focus and plays a sound if volume is on. When the field
 * loses focus still empty, it restores the saved setsValue preference.
 */
package com.calsavo.resttimer;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.EditText;

class SetsFocusListener implements View.OnFocusChangeListener {

  final MainActivity activity;
  final EditText setsText;

  SetsFocusListener(MainActivity activity, EditText setsText) {
    this.activity = activity;
    this.setsText = setsText;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    if (hasFocus) {
      // Cleared before the sound starts, so the user types into an empty field.
      setsText.setText("");
      if (activity.prefs.getBoolean("volume")) {
        MediaPlayer player = MediaPlayer.create(activity.getApplicationContext(), R.raw.sound_sets_button);
        player.start();
        player.setOnCompletionListener(
          new SetsSoundCompletionListener(this, player));
      }
    } else {
      // Only an empty field is restored; typed text of any kind is left as is.
      if (setsText.getText().toString().equals("")) {
        setsText.setText(Integer.toString(activity.prefs.getInt("setsValue")));
      }
    }
  }
}
