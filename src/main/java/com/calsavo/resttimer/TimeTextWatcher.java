package com.calsavo.resttimer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Applies a number typed into the duration field. A field that was just emptied is left alone,
 * since TimeFocusListener clears it on focus and restores the stored value on blur.
 */
class TimeTextWatcher implements TextWatcher {

  final MainActivity activity;
  final EditText timeText;
  final RestTimerView timerView;

  TimeTextWatcher(MainActivity activity, EditText timeText, RestTimerView timerView) {
    this.activity = activity;
    this.timeText = timeText;
    this.timerView = timerView;
  }

  /**
   * This and onTextChanged stay empty, because the duration is applied once the edit has landed in
   * s.
   */
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Only the exactly empty text is skipped. Any other text goes on to setDurationFromText, which
    // rewrites it when out of range; a typed 2500 comes back as 2000.
    if (!s.toString().equals("")) {
      activity.setDurationFromText(timeText, timerView);
    }
  }
}
