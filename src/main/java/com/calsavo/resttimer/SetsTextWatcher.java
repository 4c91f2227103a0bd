package com.calsavo.resttimer;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Applies a number typed into the sets field. A field that was just emptied is left alone, since
 * SetsFocusListener clears it on focus and restores the stored value on blur.
 */
class SetsTextWatcher implements TextWatcher {

  final MainActivity activity;
  final EditText setsText;
  final RestTimerView timerView;

  SetsTextWatcher(MainActivity activity, EditText setsText, RestTimerView timerView) {
    this.activity = activity;
    this.setsText = setsText;
    this.timerView = timerView;
  }

  /**
   * This and onTextChanged stay empty, because the sets are applied once the edit has landed in s.
   */
  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void afterTextChanged(Editable s) {
    // Only the exactly empty text is skipped. Any other text goes on to setSetsFromText, which
    // rewrites it when out of range; a typed 25 comes back as 20.
    if (!s.toString().equals("")) {
      activity.setSetsFromText(setsText, timerView);
    }
  }
}
