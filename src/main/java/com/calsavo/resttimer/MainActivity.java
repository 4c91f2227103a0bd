/*
 * Hosts the rest timer screen: it connects a RestTimerView to text fields for the set count and
 * duration and to vibrate, volume and reset icons, and keeps their values in a PreferenceStore.
 * onCreate loads stored values into the view and fields before attaching listeners, and the text
 * handlers clamp input and store it back. The resumed flag tells the view whether the activity is
 * in the foreground, and onStart keeps a start counter that drives a rating prompt.
 */
package com.calsavo.resttimer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity {

    boolean vibrateOn = true;
    boolean volumeOn = true;
    PreferenceStore prefs;
    private int launchNumber = 0;
    private boolean ratePromptOn = true;
    public boolean resumed = false;
    private ImageView vibrateIcon, resetIcon, volumeIcon;
    private RelativeLayout mainLayout;

    /**
     * Clamps the duration text to 1..2000 seconds, stores it as timeValue and applies it to the
     * view. An empty field is refilled from the stored timeValue; other text goes through
     * Integer.parseInt. Example: 3000 becomes 2000, with an error shown on the field.
     */
    final void setDurationFromText(EditText txt, RestTimerView view) {
        int parsedValue;
        if(txt.getText().toString().equals("")){
            txt.setText(Integer.toString(prefs.getInt("timeValue")));
            parsedValue = prefs.getInt("timeValue");
        } else {
            parsedValue = Integer.parseInt(txt.getText().toString());
        }
        if (parsedValue > 2000) {
            parsedValue = 2000;
            txt.setText("2000");
            txt.setError("2000 seconds max");
        }
        if (parsedValue < 1) {
            parsedValue = 1;
            txt.setText("1");
            txt.setError("1 seconds minimum");
        }
        prefs.putInt("timeValue", parsedValue);
        view.setDuration(parsedValue);
    }

    /**
     * Returns false instead of throwing when no activity handles the intent, so openMarketPage can
     * fall back.
     */
    private boolean startIntentSafely(Intent startIntent) {
        boolean didIt = true;
        try {
            startActivity(startIntent);
        }
        catch(ActivityNotFoundException e) {
            didIt = false;
        }
        return didIt;
    }

    /**
     * Same rule for sets, clamped to 1..20; empty text counts as 0 and becomes 1 with an error.
     */
    final void setSetsFromText(EditText txt, RestTimerView view) {
        int initialValue = 0;
        if (!txt.getText().toString().equals("")) {
            initialValue = Integer.parseInt(txt.getText().toString());
        }
        if(initialValue < 1) {
            initialValue = 1;
            txt.setText("1");
            txt.setError("Minimum 1 set");
        }
        if(initialValue > 20) {
            initialValue = 20;
            txt.setText("20");
            txt.setError("Max 20 sets");
        }
        view.setSets(initialValue);
        prefs.putInt("setsValue", initialValue);
    }

    /**
     * Tries the market: URI, then the web page for the same package id, and shows a toast only if
     * both fail.
     */
    final void openMarketPage() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        final String appPackageName = "com.example.resttimer";
        intent.setData(Uri.parse("market://details?id=" + appPackageName));
        if (!startIntentSafely(intent)) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
            if (!startIntentSafely(intent)) {
                Context context = getApplicationContext();
                CharSequence text = "Could not open Android market, please install the market app.";
                int duration = Toast.LENGTH_LONG;

                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
            }
        }
    }

    /**
     * Flips vibrateOn, swaps the icon and stores the result under vibrate; onCreate sets the flag
     * to the opposite of the wanted state and calls this to draw the first icon.
     */
    final void toggleVibrate() {
        if (vibrateOn == true) {
            vibrateIcon.setImageResource(R.drawable.ic_vibration_off_white_48dp);
            vibrateOn = false;
        } else {
            vibrateIcon.setImageResource(R.drawable.ic_vibration_white_48dp);
            vibrateOn = true;
        }
        prefs.putBoolean("vibrate", vibrateOn);
    }

    /**
     * Volume counterpart of toggleVibrate, stored under volume.
     */
    final void toggleVolume() {
        if (volumeOn == true) {
            volumeIcon.setImageResource(R.drawable.ic_volume_off_white_48dp);
            volumeOn = false;
        } else {
            volumeIcon.setImageResource(R.drawable.ic_volume_up_white_48dp);
            volumeOn = true;
        }
        prefs.putBoolean("volume", volumeOn);
    }

    /**
     * Pads the top and bottom bars so they clear system bars drawn over the content. Translucent
     * decor is detected through the framework boolean config_enableTranslucentDecor; a missing
     * resource (id 0) counts as off.
     */
    private void applyInsetPadding() {
        LinearLayout topBar = findViewById(R.id.sets_and_duration);
        LinearLayout bottomBar = findViewById(R.id.buttons_bar);
        int basePadding = (int) getResources().getDimension(R.dimen.actionbar_padding);
        int translucentResId = getResources().getIdentifier("config_enableTranslucentDecor", "bool", "android");
        boolean hasTranslucentDecor = translucentResId != 0 && getResources().getBoolean(translucentResId);

        if (hasTranslucentDecor) {
            Window window = getWindow();
            boolean hasMenuKey = ViewConfiguration.get(getBaseContext()).hasPermanentMenuKey();
            boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
            // No permanent menu key and no hardware back key is taken to mean an on-screen
            // navigation bar; only then is it made translucent and its height added to the bottom
            // padding.
            boolean hasNavBar = !hasMenuKey && !hasBackKey;

            if (hasNavBar) {
                window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                bottomBar.setPadding(0, 0, 0, basePadding + getNavigationBarHeight());
            } else {
                bottomBar.setPadding(0, 0, 0, basePadding);
            }

            // The status bar is made translucent in this branch, so the top bar is moved down by
            // its height.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            topBar.setPadding(0, basePadding + getStatusBarHeight(), basePadding, 0);
        } else {
            topBar.setPadding(0, basePadding, basePadding, 0);
            bottomBar.setPadding(0, 0, 0, basePadding);
        }
    }

    /**
     * Hides the soft keyboard and moves focus to the main layout so neither text field keeps it.
     */
    public void hideKeyboard() {
        InputMethodManager inputManager =
                (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(mainLayout.getWindowToken(), 0);
        mainLayout.requestFocus();
    }

    /**
     * Pixel height from the framework status_bar_height dimension, or 0 when it is not found;
     * getNavigationBarHeight does the same for the navigation bar.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public int getNavigationBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("navigation_bar_height","dimen", "android");

        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    /**
     * Each call builds its own MediaPlayer, which StartSoundListener releases on completion;
     * playCompleteSound does the same with CompleteSoundListener.
     */
    public void playStartSound() {
        MediaPlayer mPlayer;
        mPlayer = MediaPlayer.create(getBaseContext(), R.raw.sound_time_start);
        mPlayer.start();
        mPlayer.setOnCompletionListener(new StartSoundListener(this, mPlayer));
    }

    public void playCompleteSound() {
        MediaPlayer mPlayer;
        mPlayer = MediaPlayer.create(getBaseContext(), R.raw.sound_time_complete);
        mPlayer.start();
        mPlayer.setOnCompletionListener(new CompleteSoundListener(this, mPlayer));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before applyInsetPadding and the view lookups below.
        setContentView(R.layout.activity_main);
        applyInsetPadding();
        RestTimerView timer = findViewById(R.id.shapeSelector);
        final EditText setsTxt = findViewById(R.id.sets_button);
        TextView setsLbl = findViewById(R.id.sets);
        setsTxt.setTypeface(Typeface.create("sans-serif-light",Typeface.NORMAL));
        setsLbl.setTypeface(Typeface.create("sans-serif-light",Typeface.NORMAL));
        final EditText durTxt = findViewById(R.id.duration_button);
        TextView durLbl = findViewById(R.id.duration);
        durLbl.setTypeface(Typeface.create("sans-serif-light",Typeface.NORMAL));
        durTxt.setTypeface(Typeface.create("sans-serif-light",Typeface.NORMAL));
        vibrateIcon = findViewById(R.id.vibrate);
        volumeIcon = findViewById(R.id.volume);
        resetIcon = findViewById(R.id.reset);
        mainLayout = findViewById(R.id.mainLayout);
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        prefs = new PreferenceStore(getBaseContext());
        // Only positive stored values are applied; otherwise the view keeps its defaults of 90
        // seconds and 5 sets. The fields are filled before the text watchers are added, so this
        // does not trigger them.
        if (prefs.getInt("timeValue") > 0) {
            timer.setDuration(prefs.getInt("timeValue"));
            durTxt.setText(Integer.toString(prefs.getInt("timeValue")));
        }

        if (prefs.getInt("setsValue") > 0) {
            timer.setSets(prefs.getInt("setsValue"));
            setsTxt.setText(Integer.toString(prefs.getInt("setsValue")));
        }

        // First run: each flag is set false and then toggled, so both end up on, stored and shown.
        // Later runs set the inverse of the stored value and toggle it back, which refreshes the
        // icon.
        if (!prefs.getBoolean("hasRan")) {
            prefs.putBoolean("hasRan", true);
            vibrateOn = false;
            toggleVibrate();
            volumeOn = false;
            toggleVolume();
        } else {
            vibrateOn = !prefs.getBoolean("vibrate");
            toggleVibrate();
            volumeOn = !prefs.getBoolean("volume");
            toggleVolume();
        }

        vibrateIcon.setOnClickListener(new VibrateClickListener(this));
        volumeIcon.setOnClickListener(new VolumeClickListener(this));
        resetIcon.setOnClickListener(new ResetClickListener(this, timer));

        //Sets Text Listeners
        setsTxt.setOnFocusChangeListener(new SetsFocusListener(this, setsTxt));
        setsTxt.setOnKeyListener(new DoneKeyListener(this));
        setsTxt.addTextChangedListener(new SetsTextWatcher(this, setsTxt, timer));

        //Time Text Listeners
        durTxt.setOnFocusChangeListener(new TimeFocusListener(this, durTxt));
        durTxt.setOnKeyListener(new KeyboardHideListener(this, setsTxt));
        durTxt.addTextChangedListener(new TimeTextWatcher(this, durTxt, timer));
    }

    /**
     * resumed is read by RestTimerView.finishSet, which posts a notification only while it is
     * false.
     */
    @Override
    public void onPause(){
        super.onPause();
        resumed = false;
    }
    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * launch_number counts calls to onStart, which also runs when the activity returns to view.
     * The prompt shows when the count read here is 7 or 20, i.e. the 8th and 21st start, unless
     * the Yes button cleared rate_prompt_on; counting stops at 22.
     */
    @Override
    public void onStart() {
        super.onStart();
        launchNumber = prefs.getInt("launch_number");
        if (launchNumber == 0) {
            prefs.putBoolean("rate_prompt_on",true);
        } else {
            ratePromptOn = prefs.getBoolean("rate_prompt_on");
        }

        if ((launchNumber == 7 || launchNumber == 20) && ratePromptOn) {
            AlertDialog.Builder rateDialog =
                    new AlertDialog.Builder(this);
            rateDialog.setTitle("Show support");
            rateDialog.setMessage("If you like the app please take a moment to leave a rating.");
            rateDialog.setPositiveButton("Yes",
                    new RateConfirmListener(this));
            rateDialog.setNegativeButton("Cancel", new RateCancelListener(this));
            rateDialog.setIcon(R.drawable.ic_launcher);
            rateDialog.show();
        }
        if (launchNumber < 22) {
            prefs.putInt("launch_number",launchNumber + 1);
        }
    }
    /**
     * A touch down that reaches the activity itself hides the keyboard; returning true consumes
     * the gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hideKeyboard();
        }
        return true;
    }
}
