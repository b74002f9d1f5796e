/*
 * Dialog button listener that ends the rating prompt by writing rateDone = 1 through the app's
 * preference editor and committing, exactly as RateDismissClick does.
 */
package app.dialog.actions;

import android.content.DialogInterface;

import com.zalvonex.main.MainActivity;

public class RateNeverClick implements DialogInterface.OnClickListener {
    // Data
    public final MainActivity activity;

    public RateNeverClick(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.app.prefsEditor.putInt("rateDone", 1);
        activity.app.prefsEditor.commit();
    }
}
