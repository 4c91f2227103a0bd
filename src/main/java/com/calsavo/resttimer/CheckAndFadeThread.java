package com.calsavo.resttimer;

/**
 * Counts completed sets from the segment overlays, then fades and clears every segment and the
 * arc; the view is locked meanwhile.
 */
class CheckAndFadeThread extends Thread {

  final RestTimerView view;

  CheckAndFadeThread(RestTimerView view) {
    this.view = view;
  }

  @Override
  public void run() {
    // The view stays locked until the fade ends, or until the reset with no fade below.
    view.locked = true;

    // A segment counts as completed exactly when its overlay is shown.
    view.completedSets = 0;
    for (int i = 0; i < view.setCount; i++) {
      if (view.segments[i].showOverlay) {
        view.completedSets++;
      }
    }

    MainActivity activity = (MainActivity) (view.context);

    // When the activity is not resumed, the view is reset at once with no fade, clearing every
    // segment as the animated path does.
    if (!activity.resumed) {
      resetForNextSet();
      return;
    }
    // fade out using the alpha value which starts at 255 and counts
    // down on each step
    for (int alpha = 255; alpha >= 0; alpha--) {
      // attenuate the alpha and the highlight segments alpha
      for (int i = 0; i < view.setCount; i++) {
        // Unlike FadeResetThread, every segment fades here regardless of how many sets are
        // complete.
        view.segments[i].highlightPaint.setAlpha(alpha);
      }
      view.progressPaint.setAlpha(alpha);

      // force a call to the onDraw method
      view.postInvalidateOnAnimation();

      // wait for two milliseconds
      try {
        sleep(2L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }

      if (alpha == 0) {
        resetForNextSet();
      }
    }
  }

  /**
   * Resets the timer for the next set: clears the arc and every segment, restores their alpha and
   * releases the lock.
   */
  private void resetForNextSet() {
    view.sweepAngle = 0f;
    view.progressPaint.setAlpha(255);
    for (int i = 0; i < view.setCount; i++) {
      view.segments[i].highlightPaint.setAlpha(255);
      view.segments[i].showOverlay = false;
    }
    view.highlightedSets = 0;
    view.locked = false;
    view.finished = false;
  }
}
