package com.calsavo.resttimer;

/**
 * Fades out only the progress arc, then clears it for the next set; set segments are left
 * untouched.
 */
class FadeOutThread extends Thread {
  final RestTimerView view;

  FadeOutThread(RestTimerView view) {
    this.view = view;
  }

  @Override
  public void run() {
    // fade out using the alpha value which starts at 255 and counts
    // down on each step
    for (int alpha = 255; alpha >= 0; alpha--) {
      // attenuate the alpha
      view.progressPaint.setAlpha(alpha);

      // force a call to the onDraw method
      view.postInvalidateOnAnimation();

      // wait for two milliseconds
      try {
        sleep(2L);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }

      // At alpha 0 the sweep is cleared and the alpha restored, and one more redraw shows the
      // empty arc.
      if (alpha == 0) {
        // reset timer for next set
        view.sweepAngle = 0f;
        view.progressPaint.setAlpha(255);
        view.finished = false;
        view.postInvalidateOnAnimation();
      }
    }
  }
}
