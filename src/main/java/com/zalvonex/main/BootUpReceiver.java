/*
 * Re-creates the scheduled notifications when the broadcast arrives by reading the saved JSON list
 * and passing it to the application. It sets the application's prefs to the default shared
 * preferences before reading them. An empty array is used when nothing was saved, and any failure
 * is printed and dropped.
 */
package com.zalvonex.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

public class BootUpReceiver extends BroadcastReceiver {

	public MainApplication app;

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
			app 		= (MainApplication) context.getApplicationContext();
			app.prefs 		= PreferenceManager.getDefaultSharedPreferences(app);

			// re-arm the stored notification schedule after a reboot
			String json = app.prefs.getString("ScheduledNotifications", "[]");

			app.scheduleNotifications(json);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
