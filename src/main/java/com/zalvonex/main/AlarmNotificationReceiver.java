/*
 * Builds and posts a notification when a broadcast arrives, taking its text, title, channel and
 * the activity to open from the intent's extras. The activity's class name is resolved by
 * reflection. The app's earlier notifications are cleared and the new one is posted under id 0, so
 * only one stays visible. Any failure, including a missing bundle or extra, is caught and printed,
 * and nothing is posted.
 */
package com.zalvonex.main;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import app.dialog.actions.DrawableIds;

public class AlarmNotificationReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		try {

			Bundle b = intent.getExtras();

			String message = b.getString("notification_message");
			String ticker = b.getString("notification_ticker");

			String title = b.getString("notification_title");
			String cls = b.getString("notification_activity_class_name");
			String channelId = b.getString("notification_channel_id");
			// The name may arrive in Class.toString() form, so "class a.b.C" becomes "a.b.C",
			// which Class.forName accepts; a null name throws here and ends in the outer catch.
			cls = cls.replace("class ", "");

			if (ticker == null) ticker = "Update!";

			Class activityClass;

			try {
				activityClass = Class.forName(cls);
			}
			catch (Exception e) {
				e.printStackTrace();
				return;
			}

			NotificationManager nm = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
			nm.cancelAll();

			Intent launchIntent = new Intent(context, activityClass);
			launchIntent.setAction(Intent.ACTION_MAIN);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// Marks the launch so the opened activity can tell it came from this notification.
			launchIntent.putExtra("notification_launch", "local");
			launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// FLAG_CANCEL_CURRENT cancels an earlier matching PendingIntent with request code 0
			// and creates a new one, so a tap carries these extras.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_CANCEL_CURRENT);

			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			Bitmap largeIcon = BitmapFactory.decodeResource(context.getResources(), DrawableIds.ic_launcher);

			builder.setSmallIcon(DrawableIds.ic_status_bar_white);
			builder.setLargeIcon(largeIcon);

			builder.setContentTitle(title);
			builder.setTicker(ticker);

			builder.setContentIntent(contentIntent);
			builder.setPriority(NotificationCompat.PRIORITY_MAX);
			builder.setDefaults(Notification.DEFAULT_VIBRATE);
			
			builder.setChannelId(channelId);
			builder.setContentText(message);
			
			nm.notify(0, builder.build());
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}
}
