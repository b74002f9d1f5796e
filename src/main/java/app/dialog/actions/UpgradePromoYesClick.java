/*
 * Dialog button listener for accepting the upgrade promotion: it logs the acceptance twice, then
 * opens the stored URL in an ACTION_VIEW intent from the held activity.
 */
package app.dialog.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalvonex.main.BaseActivity;

public class UpgradePromoYesClick implements DialogInterface.OnClickListener {
    // Data
    public final String url;
    public final int variant;
    public final BaseActivity activity;

    public UpgradePromoYesClick(final BaseActivity activity, final int variant, final String url) {
        this.activity = activity;
        this.variant = variant;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.app.logEvent("ACTION/AdInterstitialUpgradePromo/Yes");
        // The second event appends the variant number, so variant 2 logs
        // ACTION/AdInterstitialUpgradePromo/Yes/2 alongside the plain total event.
        activity.app.logEvent("ACTION/AdInterstitialUpgradePromo/Yes/" + variant);
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
