/*
 * Cancel button of the rating dialog; it does nothing, so rate_prompt_on stays set for later
 * prompts.
 */
package com.calsavo.resttimer;

import android.content.DialogInterface;

class RateCancelListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateCancelListener(MainActivity activity) { this.activity = activity; }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
