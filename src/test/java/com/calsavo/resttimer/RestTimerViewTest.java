/*
 * Exercises RestTimerView inside a launched MainActivity. touchTimer places touches by distance
 * from the centre and by angle, reaching the hole, the ring or the outer band of set segments, and
 * the main looper's idle clock runs the countdown. Fades run on real threads, so tests that check
 * where a fade ends call waitForFade before they read alpha, sweep or highlight state. The tests
 * follow a rest as it starts, counts down, is dragged, reset or ends, and check the label, sweep,
 * lit segments, sounds, vibration and notification.
 */
package com.calsavo.resttimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.view.MotionEvent;
import java.time.Duration;
import java.util.Arrays;
import org.junit.Test;

/** The ring's jobs: a rest from start to end, dragging the time and the sets, reset, notification. */
public class RestTimerViewTest extends AppTestSupport {

    /**
     * 0.35 of the diameter falls on the ring and 0.48 on the segment band; 90 degrees points
     * straight down, since canvas angles turn clockwise from the right.
     */
    private static final double RING = 0.35;
    private static final double SEGMENTS = 0.48;
    private static final double BOTTOM = 90;

    @Test
    public void tapInTheHoleStartsTheCountdown() {
        launch();
        tapCentre();
        assertEquals("90", timer.label);
        assertEquals(Arrays.asList(R.raw.sound_time_start), sounds());

        idle(Duration.ofSeconds(1));
        assertEquals("89", timer.label);
        // The sweep is 360 times the elapsed share of the rest: 1 of 90 seconds gives 4 degrees,
        // and 45 gives 180.
        assertEquals(4f, timer.sweepAngle, 0.01f);

        idle(Duration.ofSeconds(44));
        assertEquals("45", timer.label);
        assertEquals(180f, timer.sweepAngle, 0.01f);
    }

    @Test
    public void countdownReachingZeroEndsTheSet() throws InterruptedException {
        launch();
        // The screen lights the first set's segment; the set that ends lights the next one.
        assertEquals(1, highlighted());
        tapCentre();
        idle(Duration.ofSeconds(90));

        assertEquals("GO", timer.label);
        // Vibrate is on by default, so the end of a set vibrates for 400 ms and plays the complete
        // sound.
        assertEquals(400, vibratedMillis());
        assertEquals(Arrays.asList(R.raw.sound_time_start, R.raw.sound_time_complete), sounds());
        assertEquals(2, highlighted());
        // The lit second set is segments[3], so sets light from the last index down: set 1 at
        // index 4, set 2 at index 3.
        assertTrue(timer.segments[3].showOverlay);

        waitForFade();
        assertEquals(0f, timer.sweepAngle, 0f);
        // After the fade the sweep is cleared and the paint is back at full alpha 255, while the
        // second set stays lit.
        assertEquals(255, timer.progressPaint.getAlpha());
        assertEquals(2, highlighted());

        tapCentre();
        assertEquals("90", timer.label);
    }

    @Test
    public void aRestAfterTheLastSetFadesAndClearsEverySegment() throws InterruptedException {
        launch();
        setsField.setText("2");
        tapCentre();
        idle(Duration.ofSeconds(90));
        waitForFade();
        assertEquals(2, highlighted());

        tapCentre();
        idle(Duration.ofSeconds(90));
        waitForFade();

        // With 2 sets, the rest after set 2 fades every segment out, resets the count to 0 and
        // restores the segment paint to 255.
        assertEquals(0, highlighted());
        assertEquals(0, timer.highlightedSets);
        assertEquals(255, timer.segments[0].highlightPaint.getAlpha());
    }

    @Test
    public void withVolumeAndVibrateOffARestIsSilent() throws InterruptedException {
        launch();
        volumeIcon.performClick();
        vibrateIcon.performClick();

        tapCentre();
        idle(Duration.ofSeconds(90));
        waitForFade();

        // With both toggles off the set still advances, but nothing vibrates and nothing plays.
        assertEquals(2, highlighted());
        assertEquals(0, vibratedMillis());
        assertTrue(sounds().isEmpty());
    }

    @Test
    public void tapInTheHoleWhileRunningEndsTheSetAtOnce() throws InterruptedException {
        launch();
        tapCentre();
        idle(Duration.ofSeconds(10));

        // A second tap in the hole ends the set at once, vibrating and lighting the next segment.
        tapCentre();
        assertEquals("GO", timer.label);
        assertEquals(400, vibratedMillis());
        assertEquals(2, highlighted());

        // A further 100 seconds add no second complete sound, so the countdown stopped when the
        // set ended.
        idle(Duration.ofSeconds(100));
        waitForFade();
        assertEquals("GO", timer.label);
        assertEquals(2, highlighted());
        assertEquals(Arrays.asList(R.raw.sound_time_start, R.raw.sound_time_complete), sounds());
    }

    @Test
    public void dragOnTheRingPicksTheTimeLeftAndLiftingRestartsSilently() {
        launch();
        tapCentre();
        idle(Duration.ofSeconds(10));

        // A press on the ring's bottom sets the time left to 45 of the 90 seconds, and holding it
        // keeps the countdown from moving.
        touchTimer(MotionEvent.ACTION_DOWN, RING, BOTTOM);
        assertEquals("45", timer.label);
        idle(Duration.ofSeconds(5));
        assertEquals("45", timer.label);

        touchTimer(MotionEvent.ACTION_UP, RING, BOTTOM);
        idle(Duration.ZERO);
        assertEquals("45", timer.label);
        idle(Duration.ofSeconds(1));
        assertEquals("44", timer.label);
        // The rest restarts from 45 on lift, but no new start sound plays.
        assertEquals(Arrays.asList(R.raw.sound_time_start), sounds());
    }

    @Test
    public void dragOnTheRingWhileIdleDoesNothing() {
        launch();
        // With no rest running, a ring drag starts nothing and plays nothing.
        touchTimer(MotionEvent.ACTION_DOWN, RING, BOTTOM);
        touchTimer(MotionEvent.ACTION_UP, RING, BOTTOM);
        idle(Duration.ofSeconds(2));

        assertEquals("GO", timer.label);
        assertTrue(sounds().isEmpty());
    }

    @Test
    public void dragOnTheSegmentsPicksTheSetsDone() {
        launch();
        // 5 sets at the bottom: ceil(5 x 60 / 120) = 3, filled from the last segment.
        touchTimer(MotionEvent.ACTION_DOWN, SEGMENTS, BOTTOM);
        assertEquals(3, highlighted());
        assertTrue(timer.segments[2].showOverlay);
        assertFalse(timer.segments[1].showOverlay);

        // Moving to 130 degrees lowers the lit count to one, the last segment only; moving to 35
        // lights all five.
        touchTimer(MotionEvent.ACTION_MOVE, SEGMENTS, 130);
        assertEquals(1, highlighted());
        assertTrue(timer.segments[4].showOverlay);

        touchTimer(MotionEvent.ACTION_MOVE, SEGMENTS, 35);
        touchTimer(MotionEvent.ACTION_UP, SEGMENTS, 35);
        assertEquals(5, highlighted());
        // Lifting on the segment band sets the sets done without starting a rest.
        assertEquals("GO", timer.label);
    }

    @Test
    public void resetStopsTheRestAndClearsRingAndSegments() throws InterruptedException {
        launch();
        touchTimer(MotionEvent.ACTION_DOWN, SEGMENTS, BOTTOM);
        touchTimer(MotionEvent.ACTION_UP, SEGMENTS, BOTTOM);
        tapCentre();
        idle(Duration.ofSeconds(10));

        // Reset stops the rest at once, and the segments lit by the drag above are cleared too.
        resetIcon.performClick();
        assertEquals("GO", timer.label);
        waitForFade();
        idle(Duration.ofSeconds(5));

        assertEquals("GO", timer.label);
        assertEquals(0, highlighted());
        assertEquals(0f, timer.sweepAngle, 0f);
        assertEquals(255, timer.progressPaint.getAlpha());
        // The reset icon turns one full turn backwards and stays at -360.
        assertEquals(-360f, resetIcon.getRotation(), 0f);
        assertEquals(Arrays.asList(R.raw.sound_time_start, R.raw.sound_reset), sounds());

        // A reset that lands while the app is away clears the segments too, and the next one works.
        touchTimer(MotionEvent.ACTION_DOWN, SEGMENTS, BOTTOM);
        touchTimer(MotionEvent.ACTION_UP, SEGMENTS, BOTTOM);
        // The reset is clicked while the activity is paused, and the segments are already clear
        // when it resumes.
        controller.pause();
        resetIcon.performClick();
        waitForFade();
        controller.resume();
        assertEquals(0, highlighted());

        // A further reset after that one still clears the segments.
        touchTimer(MotionEvent.ACTION_DOWN, SEGMENTS, BOTTOM);
        touchTimer(MotionEvent.ACTION_UP, SEGMENTS, BOTTOM);
        resetIcon.performClick();
        waitForFade();
        assertEquals(0, highlighted());
    }

    @Test
    public void aSetEndingWhileAwayPostsANotificationForTheNextSet() throws InterruptedException {
        launch();
        setsField.setText("2");
        NotificationManager manager =
                (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        // Set 1 is lit; each rest starts on the screen and ends while the app is away.
        for (String expected : new String[] {"Set 2", "Set 1"}) {
            // Each rest starts on screen and runs its 90 seconds while paused; notification 1
            // names the next set and opens MainActivity, and with 2 sets, set 2's rest wraps back
            // to set 1.
            tapCentre();
            controller.pause();
            idle(Duration.ofSeconds(90));
            waitForFade();
            Notification notification = shadowOf(manager).getNotification(1);
            assertEquals("Rest Timer", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals(expected, notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(MainActivity.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
            controller.resume();
        }
        // After both rests end while away, no segment is lit.
        assertEquals(0, highlighted());
    }
}
