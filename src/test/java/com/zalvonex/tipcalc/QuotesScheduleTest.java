/*
 * Robolectric tests of the screen for the daily update time. The screen is built from an intent
 * against an application whose config AppRunner serves. The tests check the default texts and the
 * 08:00 default time, the texts and time taken from settings and saved preferences, and how the
 * Keep and Disable buttons store their choice. When the app's notification channel is turned off,
 * the Keep button asks to open the system notification settings instead.
 */
package com.zalvonex.tipcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;
import android.widget.TimePicker;

import com.zalvonex.main.MainApplication;
import com.zalvonex.main.QuotesScheduleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class QuotesScheduleTest {
	static QuotesScheduleActivity open(TipCalcActivity from) {
		// The screen is built directly from an explicit intent rather than from an activity the
		// launcher started.
		Intent intent = new Intent(from, QuotesScheduleActivity.class);
		return Robolectric.buildActivity(QuotesScheduleActivity.class, intent).setup().get();
	}

	static String text(QuotesScheduleActivity q, int id) {
		return ((TextView) q.findViewById(id)).getText().toString();
	}

	@Test
	public void defaultsWithTheAppNameAndEnableStoresTheChosenTime() throws Exception {
		AppRunner.serve("{}");
		// The config is empty, so every text on the screen falls back to its default.
		QuotesScheduleActivity q = open(AppRunner.launch().get());
		assertEquals("Daily Tip Calculator", text(q, R.id.quotes_schedule_title));
		assertTrue(text(q, R.id.schedule_body).startsWith("What is the best time of day"));
		assertEquals("Enable Daily Update", text(q, R.id.schedule_button_keep));
		assertEquals("No Thanks", text(q, R.id.schedule_button_disable));
		TimePicker picker = (TimePicker) q.findViewById(R.id.schedule_time_picker);
		// With no saved time, the picker starts at 8:00.
		assertEquals(8, (int) picker.getCurrentHour());
		assertEquals(0, (int) picker.getCurrentMinute());

		picker.setCurrentHour(21);
		picker.setCurrentMinute(5);
		q.findViewById(R.id.schedule_button_keep).performClick();
		MainApplication app = q.app;
		// The time is stored as zero-padded 24-hour text, so 21:05 becomes "21:05".
		assertEquals("21:05", app.prefs.getString("QuotesNotificationsTime", ""));
		assertEquals(1, app.prefs.getInt("QuotesNotificationsEnabled", 0));
		assertTrue(q.isFinishing());
	}

	@Test
	public void settingsTextAndSavedTimeShowAndDisableStoresZero() throws Exception {
		AppRunner.serve("{\"FEATURE.QuotesScheduleHeader\": \"Daily tips\", \"FEATURE.QuotesScheduleBody\": \"When?\"}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		// With a saved time and updates already enabled, the Keep button reads "Keep Daily Update"
		// instead of "Enable Daily Update".
		a.app.prefs.edit().putString("QuotesNotificationsTime", "07:15").putInt("QuotesNotificationsEnabled", 1).commit();
		QuotesScheduleActivity q = open(a);
		assertEquals("Daily tips", text(q, R.id.quotes_schedule_title));
		assertEquals("When?", text(q, R.id.schedule_body));
		assertEquals("Keep Daily Update", text(q, R.id.schedule_button_keep));
		TimePicker picker = (TimePicker) q.findViewById(R.id.schedule_time_picker);
		assertEquals(7, (int) picker.getCurrentHour());
		assertEquals(15, (int) picker.getCurrentMinute());

		q.findViewById(R.id.schedule_button_disable).performClick();
		// Disabling stores 0 but leaves the saved time, so it shows again the next time the screen
		// opens.
		assertEquals(0, q.app.prefs.getInt("QuotesNotificationsEnabled", 1));
		assertEquals("07:15", q.app.prefs.getString("QuotesNotificationsTime", ""));
		assertTrue(q.isFinishing());
	}

	@Test
	public void enableWithNotificationsOffAsksToOpenTheSettings() throws Exception {
		AppRunner.serve("{}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		NotificationManager manager = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
		// The channel is deleted first so the new channel with IMPORTANCE_NONE replaces any
		// channel under the package name.
		manager.deleteNotificationChannel(a.getPackageName());
		manager.createNotificationChannel(new NotificationChannel(a.getPackageName(), "Updates", NotificationManager.IMPORTANCE_NONE));
		QuotesScheduleActivity q = open(a);
		q.findViewById(R.id.schedule_button_keep).performClick();
		// With notifications off, the Keep button shows a dialog instead of finishing the screen.
		assertFalse(q.isFinishing());
		assertEquals("Enable Notifications", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

		AppRunner.press(DialogInterface.BUTTON_POSITIVE);
		Intent settings = shadowOf(q).getNextStartedActivity();
		assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", settings.getAction());
		// The settings intent names the app through the APP_PACKAGE extra, so the system opens
		// this app's notification page.
		assertEquals("com.zalvonex.tipcalc", settings.getStringExtra("android.provider.extra.APP_PACKAGE"));
	}
}
