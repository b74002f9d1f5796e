/*
 * Shows a screen where the user picks a daily time for quote notifications or turns them off,
 * keeping the choice in the app's shared preferences. onCreate fills the title, body and button
 * labels from config settings looked up through app, and seeds the time picker from the saved
 * "QuotesNotificationsTime" value. The keep button saves the picked time as HH:MM and sets
 * "QuotesNotificationsEnabled" to 1, and the disable button sets it to 0. Both log an event and
 * close the screen, except that enabling while areNotificationsEnabled() is false opens a dialog
 * that points to the system notification settings.
 */
package com.zalvonex.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;

import app.dialog.actions.R;

public class QuotesScheduleActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.quotes_schedule_activity);
		
        boolean useLargeFont = false;
		if (app.screenAspect > 1.6) {	
			// 1.777 is 16:9 aspect
			// Use large or small graphics!
			useLargeFont = true;
		}		
		
		TextView tv = findViewById(R.id.quotes_schedule_title);
		app.applyTextScale(tv);
		String defaultTitle = "Notifications";
		// The app name feeds the header's default, so with neither setting present the header
		// reads "Daily Notifications".
		String appName = app.lookupSettingOrDefault("NAME", defaultTitle);
		String title = app.lookupSettingOrDefault("FEATURE.QuotesScheduleHeader", "Daily " + appName);
		if (title != null)
			tv.setText (title);
		
		tv = findViewById(R.id.schedule_body);
		app.applyTextScale(tv);
		String longDescription = app.lookupSettingOrDefault("FEATURE.QuotesScheduleBody", 
				"What is the best time of day for some inspiration?  You will receive a daily update at this time");
		tv.setText (longDescription);
				
		ImageView closebutton = findViewById(R.id.button_close);
		closebutton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// close
    			app.recordEvent("ACTION/QuotesScheduleActivityClose");
				// Closing goes through onBackPressed, so a tap on the close button records two
				// events: this close event and the back-press event.
				onBackPressed();
			}
		});
		QuotesScheduleActivity activity = this;
		Button keepButton = findViewById(R.id.schedule_button_keep);
		keepButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// keep
				activity.enableQuotesSchedule();
			}
		});
		Button disableButton = findViewById(R.id.schedule_button_disable);
		disableButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// disable
				activity.disableQuotesSchedule();
			}
		});
		String noun = app.lookupSettingOrDefault("FEATURE.QuotesNotificationsScheduleButtonText", "Daily Update");
		// With the default noun, an enabled schedule shows "Keep Daily Update" and "Disable Daily
		// Update", while a disabled one shows "Enable Daily Update" and "No Thanks".
		if (isQuotesNotificationEnabled()) {
			keepButton.setText("Keep " + noun);
			disableButton.setText("Disable " + noun);
		} else {
			keepButton.setText("Enable " + noun);
			disableButton.setText("No Thanks");
		}
		
		TimePicker tp = findViewById(R.id.schedule_time_picker);
		String defaultTime = "08:00";
		// Any saved value without a colon, including the empty default, falls back to 08:00 before
		// the split into hour and minute.
		String savedTime = app.prefs.getString("QuotesNotificationsTime","");
		if (! savedTime.contains(":"))
			savedTime = defaultTime;
		String[] timeCodes = savedTime.split(":");
		tp.setCurrentHour(Integer.valueOf(timeCodes[0]));
		tp.setCurrentMinute(Integer.valueOf(timeCodes[1]));
	}
	
	@Override
	public void onBackPressed() {
    	// Every exit path on this screen (close, disable, and enable with permission) ends here,
    	// so this event is logged once per close.
    	app.logEvent("ACTION/QuotesScheduleActivityBackPressed");
		super.onBackPressed();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	public void disableQuotesSchedule() {
		app.prefsEditor.putInt("QuotesNotificationsEnabled", 0);
		// commit writes synchronously, so the disabled flag is stored before the screen closes.
		app.prefsEditor.commit();

		app.logEvent("ACTION/QuotesScheduledEnabled/No");

		// Close dialog
		onBackPressed();
	}
	
	public void enableQuotesSchedule() {
		TimePicker timePicker = findViewById(R.id.schedule_time_picker);
		
		// Both parts are zero-padded to match the format that onCreate parses, e.g. hour 7 and
		// minute 5 give "07:05".
		String newTime = String.format("%02d",timePicker.getCurrentHour()) + ":" + String.format("%02d",timePicker.getCurrentMinute());
		if (newTime.contains(":")) {
			// Only the padded hour is logged, e.g. "ACTION/QuotesNotificationsTime/07".
			app.logEvent("ACTION/QuotesNotificationsTime/" + String.format("%02d",timePicker.getCurrentHour()));
			app.prefsEditor.putString("QuotesNotificationsTime", newTime);
		} else {
			app.logEvent("WARN/enableQuoteScheduledTime/InvalidTime/" + newTime);
		}
		app.logEvent("ACTION/QuotesScheduledEnabled/Yes");
		app.prefsEditor.putInt("QuotesNotificationsEnabled", 1);
		// A single commit stores both the new time and the enabled flag.
		app.prefsEditor.commit();
		// If notifications are enabled this can quit immediately
		if (areNotificationsEnabled()) {
			// The screen closes only when notifications are allowed; otherwise it stays open under
			// the permission dialog.
			onBackPressed();
		} else {
			// Ask for permission to show
			app.logEvent("ACTION/QuotesScheduledEnabled/Yes/NoPermissions");
			showPermissionDialog();
		}
	}
	
	public void showPermissionDialog() {
        // Ask user, and if positive use native settings activity
	    QuotesScheduleActivity activity = this;
        AlertDialog.Builder permissionDialogBuilder = new AlertDialog.Builder(this);

        permissionDialogBuilder.setCancelable(true);
        permissionDialogBuilder.setTitle("Enable Notifications");
        permissionDialogBuilder.setMessage("Please enable your notifications to receive daily updates, you can find this in Settings.");
        permissionDialogBuilder.setInverseBackgroundForced(true);

        permissionDialogBuilder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
    			app.logEvent("ACTION/QuotesScheduledEnabled/Yes/PermissionsLaunch");

                Intent intent = new Intent();
                // Android 8 and later use the platform's app-package extra, Android 5 to 7 pass
                // the package name and uid as plain extras, and older versions open the app
                // details page through a package URI.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //for Android 8 and above
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());

                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //for Android 5-7
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", activity.getPackageName());
                    intent.putExtra("app_uid", activity.getApplicationInfo().uid);

                } else {
                    //for Android under 5
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setData(Uri.parse("package:" + activity.getPackageName()));
                }

                activity.startActivity(intent);
            }
        });

        permissionDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
    			// Cancel only logs the choice, and the schedule stays enabled because it was
    			// committed before this dialog was shown.
    			app.logEvent("ACTION/QuotesScheduledEnabled/Yes/PermissionsNoLaunch");
            }
        });

        AlertDialog dialog = permissionDialogBuilder.create();
        // Any exception from show() is printed and ignored, leaving this screen open with the
        // preferences already saved.
        try {
            dialog.show();
        } catch (Exception eis) {
			eis.printStackTrace();
		}
    }
}
