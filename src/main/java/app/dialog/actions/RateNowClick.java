/*
 * Dialog button listener that marks the rating prompt as done and then opens the stored URL in an
 * ACTION_VIEW intent.
 */
package app.dialog.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalvonex.main.MainActivity;

public class RateNowClick implements DialogInterface.OnClickListener {
    // Data
    public final String url;
    public final MainActivity activity;

    public RateNowClick(final MainActivity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The flag is committed before the intent starts, so it is already saved if startActivity
        // throws because no app can handle the URL.
        activity.app.prefsEditor.putInt("rateDone", 1);
        activity.app.prefsEditor.commit();
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
