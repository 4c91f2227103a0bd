/*
 * Handles taps on the vibrate icon: when volume is enabled it plays a cue on a new MediaPlayer,
 * released by VibrateSoundListener, then toggles the stored vibrate setting.
 */
package com.calsavo.resttimer;

import android.media.MediaPlayer;
import android.view.View;

class VibrateClickListener implements View.OnClickListener {
    final MainActivity activity;

    VibrateClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        if (activity.prefs.getBoolean("volume")) {
            MediaPlayer mPlayer = MediaPlayer.create(activity.getApplicationContext(), R.raw.sound_vibrate);
            mPlayer.start();
            mPlayer.setOnCompletionListener(new VibrateSoundListener(this, mPlayer));
        }
        activity.toggleVibrate();
    }
}
