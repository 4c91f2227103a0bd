package com.calsavo.resttimer;

/**
 * Fades out the progress arc after a set, plus every segment once all sets are done, then resets
 * the view for the next set.
 */
class FadeResetThread extends Thread {

  final RestTimerView view;

  FadeResetThread(RestTimerView view) {
    this.view = view;
  }

  @Override
  public void run() {
    MainActivity activity = (MainActivity) (view.context);

    // When the activity is not resumed, nothing is visible to animate, so the view is reset at
    // once.
    if (!activity.resumed) {
      // reset timer for next set
      view.sweepAngle = 0f;
      view.progressPaint.setAlpha(255);
      view.highlightedSets = view.completedSets;
      // When every set is complete, segments are restored and cleared so the next round starts
      // from zero highlighted.
      if (view.completedSets == view.setCount) {
        for (int i = 0; i < view.setCount; i++) {
          view.segments[i].highlightPaint.setAlpha(255);
          view.segments[i].showOverlay = false;
        }
        view.highlightedSets = 0;
      }
      view.finished = false;
      return;
    }
    // fade out using the alpha value which starts at 255 and counts
    // down on each step
    for (int alpha = 255; alpha >= 0; alpha--) {
      // attenuate the alpha
      // also fade the set segments once all sets have been completed
      if (view.completedSets == view.setCount) {
        for (int i = 0; i < view.setCount; i++) {
          view.segments[i].highlightPaint.setAlpha(alpha);
        }
      }
      view.progressPaint.setAlpha(alpha);

      // force a call to the onDraw method
      view.postInvalidateOnAnimation();

      // wait for two milliseconds
      try {
        sleep(2L);
      } catch (InterruptedException e) {
        // An interrupt only shortens one step; the loop carries on and still reaches alpha 0.
        e.printStackTrace();
      }

      // The reset here repeats the not-resumed branch and runs only after the last, fully
      // transparent frame.
      if (alpha == 0) {
        // reset timer for next set
        view.sweepAngle = 0f;
        view.progressPaint.setAlpha(255);
        view.highlightedSets = view.completedSets;
        if (view.completedSets == view.setCount) {
          for (int i = 0; i < view.setCount; i++) {
            view.segments[i].highlightPaint.setAlpha(255);
            view.segments[i].showOverlay = false;
          }
          view.highlightedSets = 0;
        }
        view.finished = false;
      }
    }
  }
}
