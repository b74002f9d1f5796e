/*
 * Dialog button handler that records the declined-upgrade event through the activity's application
 * and does nothing else.
 */
package com.zalvonex.upgrade;

import android.content.DialogInterface;

import com.zalvonex.tipcalc.TipCalcActivity;

public class UpgradeNoClickListener implements DialogInterface.OnClickListener {

    public final TipCalcActivity activity;

    public UpgradeNoClickListener(TipCalcActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.app.recordEvent("ACTION/MainClickUpgrade/No");
    }
}
