/*
 * Base for a countdown whose subclasses supply onTick and onFinish: start sets a deadline on the
 * elapsedRealtime clock and posts the first message to a CountdownHandler, which reschedules
 * itself each countDownInterval. cancel drops queued messages and sets the flag that stops
 * rescheduling.
 */
package com.calsavo.resttimer;

import android.os.Handler;
import android.os.SystemClock;

public abstract class IntervalCountdown
{
    private final long millisInFuture;
    final long countDownInterval;
    public boolean cancelled = false;
    long finishTime;
    private Handler handler = new CountdownHandler(this);
    public int remainingSeconds;

    public IntervalCountdown(long millisInFuture, long countDownInterval)
    {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
    }

    public final synchronized IntervalCountdown start() {
        // A zero or negative duration calls onFinish directly, with no ticks.
        if (this.millisInFuture <= 0L)
        {
            onFinish();
        } else {
            this.finishTime = (SystemClock.elapsedRealtime() + this.millisInFuture);
            this.handler.sendMessage(this.handler.obtainMessage(1));
            this.cancelled = false;
        }
        return this;
    }

    public final void cancel() {
        this.handler.removeMessages(1);
        this.cancelled = true;
    }

    public abstract void onTick(long secondsLeft);

    public abstract void onFinish();
}
