/*
 * Dialog button listener for declining the upgrade promotion: it only logs the
 * ACTION/AdInterstitialUpgradePromo/No event through the activity's app.
 */
package app.dialog.actions;

import android.content.DialogInterface;

import com.zalvonex.main.BaseActivity;

public class UpgradePromoNoClick implements DialogInterface.OnClickListener {
    // Data
    public final BaseActivity activity;

    public UpgradePromoNoClick(final BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.app.logEvent("ACTION/AdInterstitialUpgradePromo/No");
    }
}
