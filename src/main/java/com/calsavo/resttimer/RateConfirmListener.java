/*
 * Yes button of the rating dialog: opens the store page, then clears rate_prompt_on so onStart
 * shows no more prompts, and dismisses the dialog.
 */
package com.calsavo.resttimer;

import android.content.DialogInterface;

class RateConfirmListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateConfirmListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        activity.openMarketPage();
        activity.prefs.putBoolean("rate_prompt_on", false);
        dialogInterface.dismiss();
    }
}
