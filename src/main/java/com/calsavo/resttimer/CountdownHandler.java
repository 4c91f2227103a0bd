/*
 * Runs each step of an IntervalCountdown: it compares the owner's finishTime with the clock, then
 * either finishes or reports whole seconds through onTick and queues the next step unless
 * cancelled, all under the owner's lock.
 */
package com.calsavo.resttimer;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

class CountdownHandler extends Handler
{
    final IntervalCountdown owner;

    CountdownHandler(IntervalCountdown owner) { this.owner = owner; }

    @Override
    public void handleMessage(Message msg)
    {
        synchronized (this.owner) {
            long millisLeft = this.owner.finishTime - SystemClock.elapsedRealtime();
            if (millisLeft <= 0L) {
                this.owner.remainingSeconds = 0;
                this.owner.onFinish();
            } else {
                // A final partial interval is raised to a full one, so 300 ms left shows 1 second.
                if (millisLeft < this.owner.countDownInterval)
                    millisLeft = this.owner.countDownInterval;
                long lastTickStart = SystemClock.elapsedRealtime();
                // Milliseconds to seconds, rounded up: 4300 ms gives 4.3, shown as 5.
                this.owner.remainingSeconds = (int)Math.ceil(Math.round(millisLeft * 1000) / 1000000.0);
                this.owner.onTick(this.owner.remainingSeconds);

                // Ticks stay on the interval grid, so onTick's run time does not drift the
                // schedule; the loop skips intervals it overran.
                long delay = lastTickStart + this.owner.countDownInterval - SystemClock.elapsedRealtime();

                while (delay < 0L) delay += this.owner.countDownInterval;

                if (!this.owner.cancelled) {
                    sendMessageDelayed(obtainMessage(1), delay);
                }
            }
        }
    }
}
