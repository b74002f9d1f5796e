/*
 * Dialog button handler that records the accepted-upgrade event and then opens the given URL from
 * the activity with an ACTION_VIEW intent. The event is recorded before the intent starts, so it
 * is logged whatever happens to the link.
 */
package com.zalvonex.upgrade;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalvonex.tipcalc.TipCalcActivity;

public class UpgradeYesClickListener implements DialogInterface.OnClickListener {

    public final TipCalcActivity activity;
    public final String url;

    public UpgradeYesClickListener(TipCalcActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.app.recordEvent("ACTION/MainClickUpgrade/Yes");

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        activity.startActivity(i);
    }
}
