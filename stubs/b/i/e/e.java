// Stand-in for the notification-compat builder that the shipped app has under this obfuscated
// name. Only the members the app touches: it builds a real notification with the platform's
// android.app.Notification.Builder from what the caller set.
package b.i.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

public class e {
	private final Context a;
	/** Holds the small icon, the ticker and the defaults set by the caller. */
	public Notification N = new Notification();
	/** Content title. */
	public CharSequence d;
	/** Content text. */
	public CharSequence e;
	/** Content intent. */
	public PendingIntent f;
	/** Priority. */
	public int l;
	/** Channel id. */
	public String I;
	private Bitmap largeIcon;

	public e(Context context) {
		a = context;
		N.when = System.currentTimeMillis();
	}

	public e a(Bitmap icon) {
		largeIcon = icon;
		return this;
	}

	/** Hands the text back as it is. */
	public static CharSequence a(CharSequence text) {
		return text;
	}

	public Notification a() {
		return new Notification.Builder(a, I)
				.setWhen(N.when)
				.setSmallIcon(N.icon)
				.setTicker(N.tickerText)
				.setLargeIcon(largeIcon)
				.setContentTitle(d)
				.setContentText(e)
				.setContentIntent(f)
				.setPriority(l)
				.setDefaults(N.defaults)
				.build();
	}
}
