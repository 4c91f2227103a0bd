package com.calsavo.resttimer;

/**
 * Drives the rest timer view on each interval tick and hands off to finishSet when time runs out.
 */
class RestCountdownTimer extends IntervalCountdown {

  final RestTimerView view;

  RestCountdownTimer(RestTimerView view, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.view = view;
  }

  /**
   * Runs on each tick; a fade thread may have lowered the alpha, so it is restored before
   * redrawing.
   */
  @Override
  public void onTick(long secondsLeft) {
    // reset alpha to full
    view.progressPaint.setAlpha(255);

    // set the label
    view.label = "" + secondsLeft;

    // update progress for next drawing
    view.sweepAngle = 360f - 360f / view.durationSeconds * secondsLeft;

    // force a call to the onDraw method
    view.postInvalidateOnAnimation();
  }

  /**
   * Completion logic, including any fade, is left to the view's finishSet.
   */
  @Override
  public void onFinish() {
    view.finishSet();
  }
}
