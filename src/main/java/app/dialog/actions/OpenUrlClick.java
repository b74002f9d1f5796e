/*
 * Dialog button listener that opens the stored URL: onClick ignores which button fired, wraps the
 * parsed URL in an ACTION_VIEW intent and starts it from the held activity.
 */
package app.dialog.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.zalvonex.main.MainActivity;

public class OpenUrlClick implements DialogInterface.OnClickListener {
    // Data
    public final String url;
    public final MainActivity activity;

    public OpenUrlClick(final MainActivity activity, final String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        activity.startActivity(intent);
    }
}
