/*
 * Robolectric tests of local notifications driven by the NOTIFY config. Launching schedules alarms
 * through AlarmManager, and a fired alarm posts a notification on a channel named after the
 * package. The notification's intent relaunches the free activity and logs the launch. A boot
 * broadcast re-arms the stored alarms, and reloading a config without NOTIFY cancels them; the
 * tests read all of this through Robolectric's alarm and notification shadows.
 */
package com.zalvonex.tipcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
	/**
	 * NOTIFY.DaysSeconds is 60, so one day counts as 60 s. Entries 0 to 3 ask for 1, 3, 31 and 2
	 * days, and only the first two are expected to be scheduled.
	 */
	static final String NOTIFY = "\"NOTIFY\": \"1\", \"NOTIFY.DaysSeconds\": \"60\", \"NOTIFY.Action\": \"Tip time\","
			+ " \"NOTIFY.0.Body\": \"Dinner out?\", \"NOTIFY.0.Days\": \"1\", \"NOTIFY.1.Body\": \"Lunch?\", \"NOTIFY.1.Days\": \"3\","
			+ " \"NOTIFY.2.Body\": \"Too late\", \"NOTIFY.2.Days\": \"31\", \"NOTIFY.3.Body\": \"Never\", \"NOTIFY.3.Days\": \"2\"";

	static ShadowAlarmManager alarms() {
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE));
	}

	static NotificationManager notifications() {
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void alarmsAreSetUpToTheFirstBadEntryAndFireANotificationThatRelaunches() throws Exception {
		AppRunner.serve("{\"AN.MY\": \"1\", " + NOTIFY + "}");
		// The start time is taken before the launch, so each measured delay is at least the
		// configured one; 5 s of slack on top covers the launch itself.
		long start = System.currentTimeMillis();
		AppRunner.launch();
		List<ScheduledAlarm> scheduled = alarms().getScheduledAlarms();
		assertEquals(2, scheduled.size());
		long first = scheduled.get(0).getTriggerAtMs() - start;
		long second = scheduled.get(1).getTriggerAtMs() - start;
		// 1 day × 60 s gives 60 000 ms for entry 0.
		assertTrue(first + "", first >= 60_000 && first < 65_000);
		// 3 days × 60 s gives 180 000 ms for entry 1.
		assertTrue(second + "", second >= 180_000 && second < 185_000);
		assertEquals("com.zalvonex.tipcalc", notifications().getNotificationChannel("com.zalvonex.tipcalc").getId());

		alarms().fireAlarm(scheduled.get(0));
		// Firing the alarm only queues the broadcast, and idling the main looper runs the receiver
		// that posts the notification.
		shadowOf(Looper.getMainLooper()).idle();
		List<Notification> posted = shadowOf(notifications()).getAllNotifications();
		assertEquals(1, posted.size());
		Notification note = posted.get(0);
		assertEquals("com.zalvonex.tipcalc", note.getChannelId());
		assertEquals("Tip time", note.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Dinner out?", note.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// The shadow returns the intent wrapped in the notification's PendingIntent, which is the
		// one a tap would send.
		Intent relaunch = shadowOf(note.contentIntent).getSavedIntent();
		assertEquals(TipCalcFreeActivity.class.getName(), relaunch.getComponent().getClassName());
		assertEquals("local", relaunch.getStringExtra("notification_launch"));

		// Relaunching with that intent, with its extra set to "local", must log the launch as
		// coming from a local notification.
		TipCalcFreeActivity relaunched = AppRunner.launch(relaunch).get();
		assertTrue(relaunched.app.eventLog.contains("/ACTION/NotificationsLaunch/Local"));
	}

	@Test
	public void bootRearmsTheStoredAlarmsAndNotifyOffCancelsThem() throws Exception {
		AppRunner.serve("{" + NOTIFY + "}");
		ActivityController<TipCalcFreeActivity> controller = AppRunner.launch();
		// The alarms are cancelled first, so the count after boot shows they were re-armed from
		// storage rather than left over.
		controller.get().cancelScheduledNotifications();
		assertEquals(0, alarms().getScheduledAlarms().size());

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		shadowOf(Looper.getMainLooper()).idle();
		// The same two alarms come back, again without entries 2 and 3.
		assertEquals(2, alarms().getScheduledAlarms().size());

		// The new config has no NOTIFY key; settle waits for the config fetch that reloadConfig
		// starts.
		AppRunner.serve("{}");
		controller.get().reloadConfig();
		AppRunner.settle();
		assertEquals(0, alarms().getScheduledAlarms().size());
	}
}
