/*
 * Hides the soft keyboard when the done or search action or an Enter key press reaches the watched
 * view, and returns true to consume that event; other keys return false and reach the view
 * normally.
 */
package com.calsavo.resttimer;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

class KeyboardHideListener implements View.OnKeyListener {

  final MainActivity activity;
  final EditText editText;

  KeyboardHideListener(MainActivity activity, EditText editText) {
    this.activity = activity;
    this.editText = editText;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Enter counts only on ACTION_DOWN, so the matching key-up falls through to false.
    if (
      (keyCode == EditorInfo.IME_ACTION_DONE)
        || (keyCode == EditorInfo.IME_ACTION_SEARCH)
        || ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
      ) {
      InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
      // Flags 0 hides the keyboard even if it was shown explicitly, using the edit text's window
      // token to pick the window.
      imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
      return true;
    } else {
      return false;
    }
  }
}
