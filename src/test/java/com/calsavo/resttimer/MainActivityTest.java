/*
 * Drives MainActivity under Robolectric through AppTestSupport: each test calls launch() to build,
 * lay out and draw the screen, then clicks icons, sets field text, moves focus, presses keys or
 * sends touches, and checks the ring view's fields, the values in PreferenceStore and the list of
 * sounds played. The store outlives the activity within a test, so a second launch() reads what
 * the first one wrote, and launch_number grows by one per launch. Tests that need a starting state
 * write it through prefs() before calling launch().
 */
package com.calsavo.resttimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import java.time.Duration;
import java.util.Collections;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The screen's own jobs: launch, the two fields, the toggles, the rate prompt and the keyboard. */
public class MainActivityTest extends AppTestSupport {

    @Test
    public void launchShowsTheTimerWithDefaultsAndStoresTheFirstRun() {
        launch();

        assertEquals("GO", timer.label);
        assertEquals(5, timer.segments.length);
        assertEquals("5", setsField.getText().toString());
        assertEquals("90", durationField.getText().toString());
        assertEquals(R.drawable.ic_vibration_white_48dp, drawableOf(vibrateIcon));
        assertEquals(R.drawable.ic_volume_up_white_48dp, drawableOf(volumeIcon));
        // A first run writes hasRan, turns both toggles on and sets the launch count to 1, and
        // nothing is played while the screen starts.
        assertTrue(prefs().getBoolean("hasRan"));
        assertTrue(prefs().getBoolean("vibrate"));
        assertTrue(prefs().getBoolean("volume"));
        assertEquals(1, prefs().getInt("launch_number"));
        assertTrue(sounds().isEmpty());
    }

    @Test
    public void storedStateComesBackAtTheNextLaunch() {
        launch();
        vibrateIcon.performClick();
        setsField.setText("3");
        durationField.setText("45");
        // The activity is taken through pause, stop and destroy before the relaunch, so the values
        // seen next can only come from the store that prefs() also reads.
        controller.pause().stop().destroy();

        launch();

        assertEquals("3", setsField.getText().toString());
        assertEquals("45", durationField.getText().toString());
        assertEquals(3, timer.segments.length);
        assertEquals(45, timer.durationSeconds);
        assertEquals(R.drawable.ic_vibration_off_white_48dp, drawableOf(vibrateIcon));
        assertEquals(R.drawable.ic_volume_up_white_48dp, drawableOf(volumeIcon));
        assertFalse(prefs().getBoolean("vibrate"));
        // The first launch stored 1, so this second launch raises it to 2.
        assertEquals(2, prefs().getInt("launch_number"));
    }

    @Test
    public void setsFieldAppliesClampsAndStoresTheNumber() {
        launch();
        setsField.requestFocus();
        // Focus empties the field, and the watcher skips empty text, so the stored 5 stays in
        // place while the sets sound plays once.
        assertEquals("", setsField.getText().toString());
        assertEquals(Collections.singletonList(R.raw.sound_sets_button), sounds());

        setsField.setText("3");
        assertEquals(3, timer.setCount);
        assertEquals(3, timer.segments.length);
        assertEquals(3, prefs().getInt("setsValue"));

        // 25 is over the cap: the field is rewritten to 20 with an error, and the store gets the
        // clamped 20, not 25.
        setsField.setText("25");
        assertEquals("20", setsField.getText().toString());
        assertEquals("Max 20 sets", setsField.getError().toString());
        assertEquals(20, prefs().getInt("setsValue"));

        // 0 is clamped up to 1 with the singular minimum message, and the timer follows with a
        // single set.
        setsField.setText("0");
        assertEquals("1", setsField.getText().toString());
        assertEquals("Minimum 1 set", setsField.getError().toString());
        assertEquals(1, timer.setCount);

        // The field consumes Enter (dispatch returns true) and its text stays at 1.
        assertTrue(setsField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));
        assertEquals("1", setsField.getText().toString());
    }

    @Test
    public void durationFieldAppliesClampsAndStoresTheSeconds() {
        launch();
        durationField.requestFocus();
        assertEquals("", durationField.getText().toString());
        assertEquals(Collections.singletonList(R.raw.sound_time_button), sounds());

        durationField.setText("45");
        assertEquals(45, timer.durationSeconds);
        assertEquals(45, prefs().getInt("timeValue"));

        // 2500 is over the cap, so the field is rewritten to 2000 with an error, and 2000 is what
        // gets stored.
        durationField.setText("2500");
        assertEquals("2000", durationField.getText().toString());
        assertEquals("2000 seconds max", durationField.getError().toString());
        assertEquals(2000, prefs().getInt("timeValue"));

        // 0 seconds clamps up to 1, and the ring's duration becomes 1.
        durationField.setText("0");
        assertEquals("1", durationField.getText().toString());
        assertEquals("1 seconds minimum", durationField.getError().toString());
        assertEquals(1, timer.durationSeconds);
    }

    @Test
    public void aFieldLeftEmptyGetsTheStoredValueBack() {
        launch();
        setsField.requestFocus();
        setsField.setText("4");
        // Moving focus on to the duration field leaves the typed 4 in the sets field.
        durationField.requestFocus();
        assertEquals("4", setsField.getText().toString());
        durationField.setText("30");

        // Focusing each field empties it again; moving focus on to the next field, and finally to
        // the main layout, fills each one back in from the stored 4 and 30.
        setsField.requestFocus();
        durationField.requestFocus();
        activity.findViewById(R.id.mainLayout).requestFocus();

        assertEquals("4", setsField.getText().toString());
        assertEquals("30", durationField.getText().toString());
        assertEquals(4, prefs().getInt("setsValue"));
        assertEquals(30, prefs().getInt("timeValue"));
    }

    @Test
    public void typingIntoAFieldStopsARunningRest() {
        launch();
        tapCentre();
        assertEquals("90", timer.label);

        // New sets text stops the running rest: 5 seconds later the label reads GO, not the 85
        // that 90 minus 5 would give.
        setsField.setText("3");
        idle(Duration.ofSeconds(5));
        assertEquals("GO", timer.label);

        tapCentre();
        // The duration field stops a rest in the same way.
        durationField.setText("60");
        idle(Duration.ofSeconds(5));
        assertEquals("GO", timer.label);
    }

    @Test
    public void enterOnTheDurationFieldHidesTheKeyboard() {
        launch();
        showKeyboard(durationField);
        assertTrue(keyboardShown());

        // Enter on the duration field is consumed and the soft keyboard goes away.
        assertTrue(durationField.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER)));

        assertFalse(keyboardShown());
    }

    @Test
    public void vibrateIconTogglesAndStoresVibrate() {
        launch();
        // Volume is on by default, so switching vibrate off also plays the vibrate sound once.
        vibrateIcon.performClick();
        assertEquals(R.drawable.ic_vibration_off_white_48dp, drawableOf(vibrateIcon));
        assertFalse(prefs().getBoolean("vibrate"));
        assertEquals(Collections.singletonList(R.raw.sound_vibrate), sounds());

        vibrateIcon.performClick();
        assertEquals(R.drawable.ic_vibration_white_48dp, drawableOf(vibrateIcon));
        assertTrue(prefs().getBoolean("vibrate"));
    }

    @Test
    public void volumeIconTogglesAndPlaysTheMuteSoundAsVolumeComesBack() {
        launch();
        // Muting plays nothing, and unmuting plays the mute sound once, so the sound list ends
        // with just that entry.
        volumeIcon.performClick();
        assertEquals(R.drawable.ic_volume_off_white_48dp, drawableOf(volumeIcon));
        assertFalse(prefs().getBoolean("volume"));
        assertTrue(sounds().isEmpty());

        volumeIcon.performClick();
        assertEquals(R.drawable.ic_volume_up_white_48dp, drawableOf(volumeIcon));
        assertTrue(prefs().getBoolean("volume"));
        assertEquals(Collections.singletonList(R.raw.sound_mute), sounds());
    }

    @Test
    public void withVolumeOffNoIconOrFieldPlaysASound() {
        launch();
        // Volume goes off first, so the vibrate toggle, both focus changes and the reset that
        // follow all stay silent.
        volumeIcon.performClick();
        vibrateIcon.performClick();
        setsField.requestFocus();
        durationField.requestFocus();
        resetIcon.performClick();

        assertTrue(sounds().isEmpty());
    }

    @Test
    public void rateYesOpensTheMarketAndSwitchesThePromptOff() {
        // With the prompt switched on and 7 launches stored, this launch shows the rate dialog.
        prefs().putBoolean("rate_prompt_on", true);
        prefs().putInt("launch_number", 7);
        launch();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Show support", shadowOf(dialog).getTitle().toString());
        // The positive button starts a market view intent and writes the prompt flag off, and the
        // dialog closes once the looper runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(Duration.ZERO);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=com.example.resttimer", started.getDataString());
        assertFalse(prefs().getBoolean("rate_prompt_on"));
        assertFalse(dialog.isShowing());

        // At 20 stored launches the next launch is the 21st, which shows the dialog after a
        // cancel, yet none appears here because the flag is off.
        prefs().putInt("launch_number", 20);
        // Clearing the latest dialog first means a null result proves that no new dialog was
        // shown.
        ShadowAlertDialog.reset();
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void rateCancelKeepsThePromptForThe21stLaunchOnly() {
        prefs().putBoolean("rate_prompt_on", true);
        prefs().putInt("launch_number", 7);
        launch();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(Duration.ZERO);
        assertTrue(prefs().getBoolean("rate_prompt_on"));

        ShadowAlertDialog.reset();
        // After the cancel, launch 8 becomes 9, and that launch shows no dialog even though the
        // flag is still on.
        launch();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // With 20 stored, this launch is the 21st: the dialog comes back and the count is written
        // as 21.
        prefs().putInt("launch_number", 20);
        launch();
        assertEquals("Show support",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals(21, prefs().getInt("launch_number"));
    }

    @Test
    public void marketFallsBackToTheWebPageThenToAToast() {
        launch();
        // checkActivities(true) makes startActivity fail when nothing resolves the intent, so with
        // no market app and no browser both attempts fail and a toast is shown.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        activity.openMarketPage();
        assertEquals("Could not open Android market, please install the market app.",
                ShadowToast.getTextOfLatestToast());

        Intent web = new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=com.example.resttimer"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // Once a browser resolves the web URL, the second call opens that page, and the toast
        // count stays at 1, so no new toast is shown.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, browser);
        activity.openMarketPage();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void touchOutsideTheFieldsHidesTheKeyboard() {
        launch();
        showKeyboard(durationField);
        assertTrue(keyboardShown());

        View topBar = activity.findViewById(R.id.sets_and_duration);
        int[] where = new int[2];
        topBar.getLocationInWindow(where);
        long now = SystemClock.uptimeMillis();
        // A single down event a couple of pixels inside the top bar's corner, sent to the
        // activity, is enough to hide the keyboard and move focus to the main layout.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, where[0] + 2, where[1] + 2, 0);
        activity.dispatchTouchEvent(down);

        assertFalse(keyboardShown());
        assertTrue(activity.findViewById(R.id.mainLayout).isFocused());
        assertFalse(durationField.isFocused());
    }
}
