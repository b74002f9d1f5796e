/*
 * Dialog button listener that postpones the rating prompt: it sets rateReminder to 1, stores the
 * current seconds as rateInitTime, then commits both values in one call.
 */
package app.dialog.actions;

import android.content.DialogInterface;

import com.zalvonex.main.MainActivity;

public class RateLaterClick implements DialogInterface.OnClickListener {
    // Data
    public final MainActivity activity;

    public RateLaterClick(final MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.app.prefsEditor.putInt("rateReminder", 1);
        activity.app.prefsEditor.putInt("rateInitTime", activity.app.getNowSeconds());
        activity.app.prefsEditor.commit();
    }
}
