/*
 * Draws a circular rest timer and turns touches into timer actions. A track ring, with a progress
 * arc starting at 12 o'clock and a centered label, sits inside a row of set segments laid out over
 * 120 degrees, with bounds that follow the outer edge. A center tap starts a countdown or, while
 * running, ends it and records a set. Dragging on the ring while running picks a new remaining
 * time that restarts on release, and dragging along the segments picks how many are highlighted.
 * onMeasure fixes the diameter that all geometry derives from, and onDraw requests a new frame
 * each time it runs.
 */
package com.calsavo.resttimer;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RestTimerView extends View {

    private float strokeWidth = 30;
    private Paint trackPaint;
    Paint progressPaint;
    private Paint segmentPaint;
    private Paint lastSegmentPaint;
    private Paint textPaint;
    Context context;
    private IntervalCountdown timer;
    private final PreferenceStore prefs;
    String label = "GO";
    int setCount = 5;
    private int diameter;
    /**
     * Angle in degrees shared by all segments, also the touch range for picking sets.
     */
    private int maxAngle;
    private int segmentGap;
    private int segmentLength;
    /**
     * Half the diameter, the radius at which segment touches are tested.
     */
    private int centerRadius;
    private float touchAngle;
    private RectF segmentBounds;
    private boolean running = false;
    int durationSeconds = 90;
    private float ringDiameter;
    /**
     * Remaining seconds chosen by dragging the ring, used to restart on release.
     */
    private int selectedSeconds;
    ArcPainter[] segments;
    private PointF center;
    private RectF arcBounds;
    public int completedSets;
    boolean finished = false;
    boolean locked = false;
    float sweepAngle;
    /**
     * One less than the count of segments to highlight from the last index.
     */
    public int highlightedSets;

    public RestTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
        prefs = new PreferenceStore(context);
    }

    /**
     * The start sound plays only with volume enabled and no countdown running, so a restart after
     * a drag is silent. The countdown gets seconds * 1000 ms with one-second ticks.
     */
    private void startTimer(int seconds) {
        if (prefs.getBoolean("volume") && !running) {
            ((MainActivity)context).playStartSound();
        }

        running = true;
        timer = new RestCountdownTimer(this, seconds*1000, 1000).start();
    }

    /**
     * The next set wraps to 1 after the last: with 5 sets, 2 completed gives Set 3 and 5 completed
     * gives Set 1. The fixed id 1 makes each post replace the previous one.
     */
    private void showNotification(int completedSets) {
        int nextSet;
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setAutoCancel(true);
        builder.setPriority(Notification.PRIORITY_HIGH).setVibrate(new long[0]);
        builder.setContentTitle("Rest Timer");
        if (completedSets == setCount) {nextSet = 1;} else {nextSet = completedSets+1;}
        builder.setTicker("Set " + nextSet);
        builder.setContentText("Set " + nextSet);
        builder.setLights(Color.parseColor("#00CC00"), 1000, 50);
        builder.setSmallIcon(R.drawable.ic_stat_rest_timer_notification);
        Intent notificationIntent = new Intent(getContext(), MainActivity.class);

        PendingIntent intent = PendingIntent.getActivity(getContext(), 1, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(intent);
        nm.notify(1, builder.build());
    }

    /**
     * Splits maxAngle into setCount arcs with segmentGap degrees between them, using integer
     * division. Example: gap 4 and 5 sets give (120 - 16) / 5 = 20, so segments start at 30, 54,
     * 78, 102 and 126 degrees. Each call creates new ArcPainters with their overlay off.
     */
    private void layoutSegments() {
        maxAngle = 120;

        segmentBounds = new RectF(strokeWidth/2,
                strokeWidth/2,  diameter - strokeWidth/2,
                diameter - strokeWidth/2);

        //Set the gap to use
        if (isSmallScreen()) {
            segmentGap = (int) getResources().getDimension(R.dimen.circle_set_padding);
        } else {
            segmentGap = (int) getResources().getDimension(R.dimen.circle_set_padding_large);
        }

        // If the positive space is less than 1 for each segment length,
        // make length 1 and let segments overlap
        segmentLength = (maxAngle - segmentGap * (setCount-1)) / setCount;

        // With 20 sets and gap 8 the result is -32 / 20 = -1, raised here to 1.
        if (segmentLength < 1) {
            segmentLength = 1;
        }

        centerRadius = diameter / 2;

        segments = new ArcPainter[setCount];
        for (int i = 0; i < setCount; i++) {
            if (i == (setCount-1)) {
                segments[i] = new ArcPainter(segmentBounds, (30 + segmentLength*i + segmentGap*i), segmentLength, false, lastSegmentPaint, trackPaint);
            } else {
                segments[i] = new ArcPainter(segmentBounds, (30 + segmentLength*i + segmentGap*i), segmentLength, false, segmentPaint, trackPaint);
            }
        }
    }

    /**
     * Counts segments with overlay on, vibrates and plays the completion sound per the stored
     * preferences, and notifies only while MainActivity is not resumed; then fills the ring and
     * starts FadeResetThread.
     */
    final void finishSet() {
        finished = true;
        label = "GO";
        completedSets = 0;
        for (int i = 0; i < setCount; i++) {
            if(segments[i].showOverlay) {
                completedSets++;
            }
        }
        if (prefs.getBoolean("vibrate")) {
            Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vib.vibrate(400);
        }
        if (prefs.getBoolean("volume")) {
            ((MainActivity)context).playCompleteSound();
        }

        if(!((MainActivity)context).resumed) {
            showNotification(completedSets);
        }

        // Segments fill from the last index down: with 5 sets and indices 4 and 3 done, index 2 is
        // marked; with all done nothing changes.
        if (completedSets < setCount) {
            segments[setCount-completedSets-1].showOverlay = true;
        }

        postInvalidateOnAnimation();
        sweepAngle = 360;
        running = false;
        new FadeResetThread(this).start();
    }

    /**
     * Runs from the constructor, so strokeWidth and text size are fixed before the first measure;
     * text size depends on isSmallScreen.
     */
    private void initPaints() {
        strokeWidth = getResources().getDimension(
                R.dimen.circle_stroke_width);

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(Color.parseColor("#ffffff"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        segmentPaint = new Paint();
        segmentPaint.setAntiAlias(true);
        segmentPaint.setColor(Color.parseColor("#ffffff"));
        segmentPaint.setStyle(Paint.Style.STROKE);
        segmentPaint.setStrokeWidth(strokeWidth);

        lastSegmentPaint = new Paint();
        lastSegmentPaint.setAntiAlias(true);
        lastSegmentPaint.setColor(Color.parseColor("#ffffff"));
        lastSegmentPaint.setStyle(Paint.Style.STROKE);
        lastSegmentPaint.setStrokeWidth(strokeWidth);

        trackPaint = new Paint();
        trackPaint.setColor(Color.parseColor("#66FFCC99"));
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.parseColor("#ffffff"));
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.create("sans-serif-light",Typeface.NORMAL));
        textPaint.setTextAlign(Paint.Align.CENTER);
        if (isSmallScreen()) {
            textPaint.setTextSize(getResources().getDimension(
                    R.dimen.circle_text_size));
        } else {
            textPaint.setTextSize(getResources().getDimension(
                    R.dimen.circle_text_size_large));
        }
    }

    private boolean isSmallScreen() {
        // The mask keeps only the screen-size bits. Small and normal screens use the smaller
        // dimensions.
        return (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
               Configuration.SCREENLAYOUT_SIZE_SMALL ||
               (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) ==
               Configuration.SCREENLAYOUT_SIZE_NORMAL;
    }

    public void reset() {
        resetAll();
    }

    /**
     * Always clears the counters, but cancels and fades only a running countdown.
     */
    public void stopTimer() {
        highlightedSets = 0;
        completedSets = 0;
        if (running && timer != null) {
            timer.cancel();
            label = "GO";
            postInvalidateOnAnimation();
            running = false;
            new FadeOutThread(this).start();
        }
    }

    /**
     * While locked only the counters are cleared.
     */
    public void resetAll() {
        highlightedSets  = 0;
        completedSets = 0;
        if( !locked) {
            if (running) {
                timer.cancel();
            }
            label = "GO";
            postInvalidateOnAnimation();
            running = false;
            new CheckAndFadeThread(this).start();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The ring is inset 15% of diameter per side plus half a stroke: diameter 1000 gives
        // ringDiameter 700.
        arcBounds = new RectF(strokeWidth / 2 + (float)(diameter * 0.15),
                strokeWidth / 2 +(float)(diameter * 0.15),
                (float)(diameter* 0.85) - strokeWidth / 2,
                (float)(diameter* 0.85) - strokeWidth / 2);

        center = new PointF();
        ringDiameter = (float)(diameter * 0.85) - (float)(diameter * 0.15);
        center.x = diameter/2;
        center.y = diameter/2;

        // Canvas angles run clockwise from 3 o'clock, so 270 starts both arcs at the top.
        canvas.drawArc(arcBounds, 270, 360, false, trackPaint);

        canvas.drawArc(arcBounds, 270, sweepAngle, false, progressPaint);
        int yPos = (int) ((diameter / 2) - ((textPaint.descent() + textPaint
                .ascent()) / 2)) ;
        canvas.drawText(label, center.x, yPos, textPaint);

        //Go through segements and highlight as necessary
        if (segments.length > setCount-highlightedSets-1 && segments.length > setCount-1) {
            for (int i = setCount-1; i >= (setCount-highlightedSets-1); i--) {
                if(i < segments.length) {
                    segments[i].showOverlay = true;
                }
            }
        }
        for (int i = 0; i < setCount; i++) {
            if (i < segments.length) {
                segments[i].draw(canvas);
            }
        }

        // Requesting a frame on every draw keeps the view redrawing continuously.
        postInvalidateOnAnimation();
    }

    /**
     * Desired size is padding only, so the size comes from the measure spec; segments are rebuilt
     * for the new diameter on each pass.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingBottom() + getPaddingTop();

        width = resolveSizeAndState(width, widthMeasureSpec, 0);
        height = resolveSizeAndState(height, heightMeasureSpec, 0);

        setMeasuredDimension(width, height);

        diameter = Math.min(getMeasuredWidth(), getMeasuredHeight());
        layoutSegments();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int touchCount = event.getPointerCount();
        int pointerId = -1;

        switch (event.getActionMasked()) {

            // No break: after hiding the keyboard, a down is handled like a move.
            case MotionEvent.ACTION_DOWN:
                ((MainActivity)context).hideKeyboard();

            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN:
                for (int i = 0; i < touchCount; i++) {
                    pointerId = event.getPointerId(i);

                    if (pointerId > -1 ) {
                        float lastTouchX = event.getX(i);
                        float lastTouchY = event.getY(i);

                        float comparisonY = center.y-lastTouchY;
                        float comparisonX = center.x-lastTouchX;
                        float distance = (float)Math.sqrt(comparisonY * comparisonY
                                + comparisonX * comparisonX);

                        // The ring band runs from 3.5 strokes inside its radius to 1.5 strokes
                        // outside; a drag there cancels a countdown with time left.
                        if (running && distance < (ringDiameter / 2 + (strokeWidth / 2 + strokeWidth))
                            && distance > (ringDiameter / 2 - (strokeWidth / 2 + strokeWidth * 3))) {
                            if (timer.remainingSeconds != 0 ) {
                                timer.cancel();
                            }

                            // Adding 270 to the touch-to-center angle gives a clockwise angle from
                            // 12 o'clock. With 90 seconds, a touch on the right gives 90 degrees
                            // and ceil(67.5) = 68 seconds; at the bottom, 180 degrees and 45
                            // seconds.
                            sweepAngle = (float) Math.toDegrees(Math.atan2(comparisonY,
                                    comparisonX));
                            sweepAngle = sweepAngle + 270;
                            if (sweepAngle > 360) {
                                sweepAngle = sweepAngle - 360;
                            }
                            selectedSeconds = (int) Math.ceil(durationSeconds - ((sweepAngle/360)*durationSeconds));
                            label = "" + selectedSeconds;
                            
                        }

                        // Around centerRadius, adding 150 maps the segment sweep to 0..120, and
                        // the inversion counts from the other end; other angles are ignored. With
                        // 5 sets, a touch straight below gives 60, then ceil(5 * 60 / 120) = 3, so
                        // segments 2 to 4 are highlighted and highlightedSets is 2.
                        if (distance < (centerRadius + (strokeWidth / 2 + strokeWidth))
                                && distance > (centerRadius - (strokeWidth / 2 + strokeWidth*3))) {
                            touchAngle = (float) Math.toDegrees(Math.atan2(comparisonY,
                                    comparisonX));
                            touchAngle = touchAngle + 150;
                            if (touchAngle > 360) {
                                touchAngle = touchAngle - 360;
                            }
                            if (touchAngle <= maxAngle && touchAngle >= 0) {
                                touchAngle = maxAngle - touchAngle;
                                int highlightCount = (int) Math.ceil(setCount * (touchAngle/maxAngle));
                                highlightedSets = highlightCount-1;
                                for (int j = 0; j < setCount; j++) {
                                    if (j >= setCount-highlightCount) {
                                        segments[j].showOverlay = true;
                                    } else {
                                        segments[j].showOverlay = false;
                                    }
                                }
                            }
                        }
                    }
                    postInvalidateOnAnimation();
                }
                break;
            case MotionEvent.ACTION_UP:
                for (int i = 0; i < touchCount; i++) {
                    float lastTouchX = event.getX(i);
                    float lastTouchY = event.getY(i);

                    float comparisonY = center.y-lastTouchY;
                    float comparisonX = center.x-lastTouchX;
                    float distance = (float)Math.sqrt(comparisonX*comparisonX + comparisonY * comparisonY);

                    // A release inside the ring's inner edge is a center tap: it starts a full
                    // countdown when idle or ends the running one, and is ignored while finished
                    // is set.
                    if (distance < (ringDiameter / 2 - (strokeWidth / 2 + strokeWidth * 3)) && !running && !finished) {
                        if (timer != null) {
                            timer.cancelled = false;
                        }
                        startTimer(durationSeconds);
                    } else if (distance < (ringDiameter / 2 - (strokeWidth / 2 + strokeWidth * 3)) && running && !finished) {
                        stopTimer();
                        finishSet();
                    }
                    // A countdown cancelled by a ring drag restarts from selectedSeconds on
                    // release; 0 seconds makes start call onFinish at once.
                    if (running) {
                        if (timer.cancelled){
                           startTimer(selectedSeconds);
                        }
                    }
                }
            break;
        }
        return true;
    }

    /**
     * Changing the duration or set count stops a running countdown and clears the counters;
     * setSets first rebuilds the segments.
     */
    public void setDuration(int time) {
        durationSeconds = time;
        stopTimer();
    }

    public void setSets(int newSets) {
        setCount = newSets;
        layoutSegments();
        stopTimer();
    }
}
