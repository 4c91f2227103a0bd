/*
 * Handles taps on the volume icon: the cue plays only while volume is stored as off, so it sounds
 * as sound is switched on; toggleVolume then flips and stores the setting.
 */
package com.calsavo.resttimer;

import android.media.MediaPlayer;
import android.view.View;

class VolumeClickListener implements View.OnClickListener {
    final MainActivity activity;

    VolumeClickListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {
        if (!activity.prefs.getBoolean("volume")) {
            MediaPlayer mPlayer = MediaPlayer.create(activity.getApplicationContext(), R.raw.sound_mute);
            mPlayer.start();
            mPlayer.setOnCompletionListener(new MuteSoundListener(this, mPlayer));
        }
        activity.toggleVolume();
    }
}
