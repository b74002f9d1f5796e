// Stand-in for the notification-manager-compat class that the shipped app has under this
// obfuscated name: the context and the platform NotificationManager the app reads.
package b.i.e;

import android.app.NotificationManager;
import android.content.Context;

public class i {
	public final Context a;
	public final NotificationManager b;

	public i(Context context) {
		a = context;
		b = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
