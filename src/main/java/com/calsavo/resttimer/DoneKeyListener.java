/*
 * Consumes the keyboard's done or search action and an Enter key press so the view does not handle
 * them, and lets every other key through; it takes no further action.
 */
package com.calsavo.resttimer;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

class DoneKeyListener implements View.OnKeyListener {

  final MainActivity activity;

  DoneKeyListener(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onKey(View v, int keyCode, KeyEvent event) {
    // Enter counts only on ACTION_DOWN, so its matching key-up returns false.
    if (
      (keyCode == EditorInfo.IME_ACTION_DONE)
        || (keyCode == EditorInfo.IME_ACTION_SEARCH)
        || ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))
      ) {
      return true;
    } else {
      return false;
    }
  }
}
