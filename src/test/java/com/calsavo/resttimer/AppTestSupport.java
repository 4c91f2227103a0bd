package com.calsavo.resttimer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Launches MainActivity as the launcher does, with Robolectric as its host, and records the sounds
 * that it plays.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    ActivityController<MainActivity> controller;
    MainActivity activity;
    RestTimerView timer;
    EditText setsField;
    EditText durationField;
    ImageView vibrateIcon;
    ImageView volumeIcon;
    ImageView resetIcon;

    @Before
    public void standInForTheMediaEngine() {
        // Robolectric's player rejects a source it has no info for. Here every sound lasts 100 ms
        // and prepares with no delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100, 0));
        // Each player created is recorded in creation order. The list belongs to this test
        // instance, so each test starts with none.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    PreferenceStore prefs() {
        return new PreferenceStore(RuntimeEnvironment.getApplication());
    }

    void launch() {
        // setup() takes the activity through create, start and resume and makes it visible, so the
        // timer has a size before drawTimer. A second launch() repoints every field at the new
        // activity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        timer = activity.findViewById(R.id.shapeSelector);
        setsField = activity.findViewById(R.id.sets_button);
        durationField = activity.findViewById(R.id.duration_button);
        vibrateIcon = activity.findViewById(R.id.vibrate);
        volumeIcon = activity.findViewById(R.id.volume);
        resetIcon = activity.findViewById(R.id.reset);
        drawTimer();
    }

    /**
     * Robolectric never draws, and the view finds its centre and relights the sets done in onDraw,
     * which a screen runs on every frame: a touch lays out and draws the view first.
     */
    void drawTimer() {
        // createBitmap throws on a zero width or height, so this needs a laid-out view.
        Bitmap bitmap = Bitmap.createBitmap(timer.getWidth(), timer.getHeight(), Bitmap.Config.ARGB_8888);
        timer.draw(new Canvas(bitmap));
    }

    /** The raw resource of each sound played so far, in order. */
    List<Integer> sounds() {
        List<Integer> ids = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            ids.add(player.getSourceResId());
        }
        return ids;
    }

    int drawableOf(ImageView icon) {
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    long vibratedMillis() {
        return shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds();
    }

    boolean keyboardShown() {
        return shadowOf((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .isSoftInputVisible();
    }

    void showKeyboard(EditText field) {
        field.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(field, 0);
    }

    /**
     * One touch event on the timer at a point given by its distance from the centre, as a part of
     * the diameter, and its angle on the canvas (0 right, 90 bottom).
     */
    void touchTimer(int action, double radius, double degrees) {
        // Runs anything already posted, such as a tick, before the touch lands.
        idle(Duration.ZERO);
        drawTimer();
        // Both axes use the shorter side. On a 1000 px wide view, radius 0.35 puts the point 2 ×
        // 500 × 0.35 = 350 px from (500, 500).
        float centre = Math.min(timer.getWidth(), timer.getHeight()) / 2f;
        float x = centre + (float) (2 * centre * radius * Math.cos(Math.toRadians(degrees)));
        float y = centre + (float) (2 * centre * radius * Math.sin(Math.toRadians(degrees)));
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        timer.dispatchTouchEvent(event);
        // Obtained events go back to the shared pool once dispatched.
        event.recycle();
    }

    /** A tap inside the ring's hole. */
    void tapCentre() {
        touchTimer(MotionEvent.ACTION_DOWN, 0, 0);
        touchTimer(MotionEvent.ACTION_UP, 0, 0);
        // Runs what the tap posted, so callers can assert at once.
        idle(Duration.ZERO);
    }

    void idle(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    /** The fades are real threads of 256 steps of 2 ms. */
    void waitForFade() throws InterruptedException {
        // 256 × 2 ms is 512 ms of real time, which the paused looper does not advance; 1500 ms
        // leaves a margin. The idle then runs what the threads posted.
        Thread.sleep(1500);
        idle(Duration.ZERO);
    }

    /** How many set segments are highlighted. */
    int highlighted() {
        int count = 0;
        for (ArcPainter segment : timer.segments) {
            if (segment.showOverlay) {
                count++;
            }
        }
        return count;
    }
}
