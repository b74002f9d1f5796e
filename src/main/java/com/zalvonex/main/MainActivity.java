/*
 * Runs the app's launch sequence. onCreate copies the ad settings into the shared application
 * object and derives a daily device id, an install time and week, a visited-days list, screen
 * metrics and country codes, then loads a bundled JSON config as the fallback. onPostCreate starts
 * ConfigFetchTask, which requests the same config name from a primary host and then a backup host,
 * stores the result as the primary config, and calls showLaunchPrompts on the UI thread. That
 * method shows at most one of the rate, bonus-apps, update or upgrade prompts per pass, guarded by
 * dialogShown and by launch counters that trackLaunch keeps in preferences, and then reschedules
 * local notifications. onResume refetches once the last successful fetch is over an hour old, and
 * onBackPressed reschedules notifications before exit.
 */
package com.zalvonex.main;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import app.dialog.actions.RateNowClick;
import app.dialog.actions.RateLaterClick;
import app.dialog.actions.RateDismissClick;
import app.dialog.actions.OpenUrlClick;
import app.dialog.actions.RateNeverClick;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class MainActivity extends BaseActivity {

	/**
	 * Base name of the config: both the bundled asset configName + ".js" and the remote file of
	 * the same name are read with it, and it is copied into app.configId.
	 */
	public String configName;

	/**
	 * Ad identifiers, copied into the application object in onCreate; a pro unlock later clears
	 * the two ad unit ids, and showAds is stored inverted as app.adsDisabled.
	 */
	public String publisherId;
	public String adsAppId;
	public String bannerAdUnitId;
	public String interstitialAdUnitId;
	public boolean showAds;

	/**
	 * True only when the FEATURE.QuotesNotificationsSchedule setting equals 1 and
	 * isQuotesNotificationEnabled() also returns true; any other setting value gives false without
	 * calling it.
	 */
	public boolean isQuotesScheduleEnabled() {
		int s = this.app.getIntSetting("FEATURE.QuotesNotificationsSchedule");
		if (s == 1) {
			if (isQuotesNotificationEnabled()) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Set as soon as a launch prompt is shown, so later prompts in the same pass skip; it is
	 * cleared in onCreate and reloadConfig.
	 */
	public boolean dialogShown;

	/**
	 * showLaunchPrompts calls this only after checking that APB is 1 and that APB.Message and
	 * APB.URL exist, which buyMsg.replaceAll and Uri.parse below depend on.
	 */
	public void showUpgradePrompt() {

		if (this.dialogShown) {
			return;
		}
		// Counts this launch under buyLaunchCount; a false return means the count did not persist,
		// so nothing is shown.
		if (!trackLaunch("buy", false)) {
			return;
		}

		// buyDone is set to 1 by both the Upgrade and the No buttons, which ends this prompt for
		// good.
		int buyDone = this.app.prefs.getInt("buyDone", 0);
		if (buyDone > 0) {
			return;
		}

		int minLaunches = this.app.getIntSetting("APB.UsesUntilPrompt");
		int val = this.app.prefs.getInt("buyLaunchCount", 0);
		// The count must strictly exceed the setting: with APB.UsesUntilPrompt 3 the dialog first
		// becomes possible on the fourth counted launch.
		if (val <= minLaunches) {
			return;
		}

		// buyInitTime is written here only by the Later button, so before that it reads 0 and the
		// deadline below is just the day offset.
		int t = this.app.prefs.getInt("buyInitTime", 0);

		int v = this.app.prefs.getInt("buyReminder", 0);

		int daysBeforeReminding = 30;
		// After Later the wait is APB.TimeBeforeReminding days, before it APB.DaysUntilPrompt
		// days; the initial 30 is always overwritten.
		if (v == 1) {
			daysBeforeReminding = this.app.getIntSetting("APB.TimeBeforeReminding");
		} else {
			daysBeforeReminding = this.app.getIntSetting("APB.DaysUntilPrompt");
		}

		// Deadline in seconds: with buyInitTime 1000 and 2 days it is 1000 + 2 * 86400 = 173800,
		// and the dialog stays suppressed while now is below that.
		int nd = t + (daysBeforeReminding * (60 * 60 * 24));

		int now = this.app.getNowSeconds();
		if (now < nd) {
			return;
		}

		final String buyMsg = this.app.lookupSetting("APB.Message");
		String btitle;
		final String burl;

		String bname = this.app.lookupSetting("APB.Name");
		// APB.Name is optional; without it the NAME setting is used in both the title and the
		// message.
		if (bname == null) {
			bname = this.app.lookupSetting("NAME");
		}

		btitle = "Upgrade to " + bname + "!";
		// Every "%@" in the configured message becomes the product name.
		String bmsg = buyMsg.replaceAll("%@", "" + bname);

		burl = this.app.lookupSetting("APB.URL");

		// Set before show() so the flag holds even if show() throws, until onCreate or
		// reloadConfig clears it.
		this.dialogShown = true;
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setTitle(btitle);
		builder.setMessage(bmsg);
		builder.setInverseBackgroundForced(true);

		builder.setPositiveButton("Upgrade!", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				// buyDone is recorded before APB.URL is opened in a viewer activity, so the prompt
				// does not return even if the user backs out.
				MainActivity.this.app.prefsEditor.putInt("buyDone", 1);
				MainActivity.this.app.prefsEditor.commit();

				Intent iu = new Intent(Intent.ACTION_VIEW);
				iu.setData(Uri.parse(burl));
				MainActivity.this.startActivity(iu);

			}
		});

		builder.setNeutralButton("Later...", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Later switches to reminder mode and restarts the clock at now, so the next
				// prompt waits APB.TimeBeforeReminding days from this tap.
				MainActivity.this.app.prefsEditor.putInt("buyReminder", 1);
				MainActivity.this.app.prefsEditor.putInt("buyInitTime",
						MainActivity.this.app.getNowSeconds());
				MainActivity.this.app.prefsEditor.commit();

			}
		});

		builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// No ends the prompt the same way Upgrade does, without opening the URL.
				MainActivity.this.app.prefsEditor.putInt("buyDone", 1);
				MainActivity.this.app.prefsEditor.commit();
			}
		});

		AlertDialog alert = builder.create();
		try {
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Notifications are wanted when the quotes schedule is on or when the NOTIFY setting equals 1.
	 */
	public boolean notificationsEnabled() {
		if (isQuotesScheduleEnabled()) {
			return true;
		}

		if (this.app.getIntSetting("NOTIFY") == 1) {
			return true;
		}

		return false;
	}

	/**
	 * Rebuilds all local notifications from scratch; both the config switch and
	 * areNotificationsEnabled() must pass, otherwise existing alarms and notifications are only
	 * cancelled.
	 */
	public void scheduleNotifications() {
		if (!notificationsEnabled()) {
			cancelScheduledNotifications();
			return;
		}

		if (!areNotificationsEnabled()) {
			cancelScheduledNotifications();
			return;
		}

		// The activity's class string is stored in each entry as notification_activity_class_name.
		String activityClassName = this.getClass().toString();

		// Entries from an earlier schedule are cleared before the new ones are built and set.
		cancelScheduledNotifications();

		JSONArray notes = buildNotificationsArray(activityClassName);
		{
			// The new list is persisted under ScheduledNotifications before scheduling.
			this.app.prefsEditor.putString("ScheduledNotifications", notes.toString());
			this.app.prefsEditor.commit();
		}

		JSONArray jnotes = new JSONArray();
		try {
			// Reads the list back; if it parses to an empty array or fails to parse, the in-memory
			// array is used instead, so what is scheduled is notes or its stored copy.
			String str = this.app.prefs.getString("ScheduledNotifications", "[]");
			jnotes = (JSONArray) new JSONTokener(str).nextValue();

			if (jnotes.length() <= 0) {
				jnotes = notes;
			}
		} catch (Exception e) {
			e.printStackTrace();
			jnotes = notes;
		}

		this.app.scheduleNotifications(jnotes.toString());
	}

	/**
	 * Forces a fresh fetch: the response cache is replaced, prompts may show again, and
	 * primaryConfig stays null until the new task finishes.
	 */
	public void reloadConfig() {
		initCache();

		this.dialogShown = false; // allow a prompt to be shown again
		this.app.primaryConfig = null;
		new ConfigFetchTask().execute();
		this.app.recordEvent("app_reconfig");
	}

	/**
	 * The keys under this prefix are key + "LaunchCount", "InitTime", "Reminder", "Done" and
	 * "VersionCode", the same names the prompt code reads, such as rateLaunchCount.
	 */
	public final boolean trackLaunch(String key, boolean bResetOnVersion) {
		// Increments the launch counter for key; returns false if the stored
		// count did not change

		if (bResetOnVersion) {
			// A stored version code that differs from app.appVersion (0 when absent) resets every
			// counter and restarts InitTime at now, so each new app version starts its prompt
			// cycle over.
			int prevVersion = this.app.prefs.getInt(key + "VersionCode", 0);
			if (prevVersion != this.app.appVersion) {
				// version changed, reset the counters
				this.app.prefsEditor.putInt(key + "VersionCode", this.app.appVersion);
				this.app.prefsEditor.putInt(key + "LaunchCount", 0);
				this.app.prefsEditor.putInt(key + "InitTime", this.app.getNowSeconds());
				this.app.prefsEditor.putInt(key + "Reminder", 0);
				this.app.prefsEditor.putInt(key + "Done", 0);
				this.app.prefsEditor.commit();
			}
		}

		// last defaults to -1 when absent, so a first call goes from -1 to a stored 1 and returns
		// true; with 4 stored it writes 5, rereads 5 and returns true.
		int last = this.app.prefs.getInt(key + "LaunchCount", -1);
		this.app.prefsEditor.putInt(key + "LaunchCount", 1 + this.app.prefs.getInt(key + "LaunchCount", 0));
		this.app.prefsEditor.commit();

		if (last == this.app.prefs.getInt(key + "LaunchCount", -1)) {
			return false;
		}
		return true;
	}

	/**
	 * Builds at most ten entries, from NOTIFY.0 through NOTIFY.9, stopping at the first index
	 * whose Body is missing or whose Days is 0 or above 30; later indices are ignored even if set.
	 */
	public JSONArray buildNotificationsArray(String activityClassName) {
		JSONArray notes = new JSONArray();

		final String notificationTitle = this.app.lookupSetting("NOTIFY.Action");
		final String notificationTicker = this.app.lookupSetting("NOTIFY.Ticker");

		// NOTIFY.DaysSeconds is the length of one "day" in seconds, and a value of 0 falls back to
		// 86400.
		int factor = this.app.getIntSetting("NOTIFY.DaysSeconds");
		if (factor == 0) {
			factor = 24 * 60 * 60;
		}

		try {
			for (int i = 0; i < 10; i++) {
				// local notifications
				String body = this.app.lookupSetting("NOTIFY." + i + ".Body");
				int days = this.app.getIntSetting("NOTIFY." + i + ".Days");
				if (body == null) {
					break;
				}
				if (days == 0) {
					break;
				}
				if (days > 30) {
					break;
				}

				// The 1000L keeps the product in long arithmetic: 3 days with factor 86400 fires
				// 259,200,000 ms after now.
				long millis = System.currentTimeMillis() + (days * 1000L * factor);

				JSONObject jsonObject = new JSONObject();
				jsonObject.put("notification_message", body);
				jsonObject.put("notification_title", notificationTitle);
				if (notificationTicker != null) {
					jsonObject.put("notification_ticker", notificationTicker);
				}
				jsonObject.put("notification_activity_class_name", activityClassName);
				jsonObject.put("notification_target_alarm_millis", millis);
				// The value of getAppPackage() serves as the notification channel id.
				jsonObject.put("notification_channel_id", getAppPackage());
				notes.put(jsonObject);

			}
		} catch (Exception e) {
			// A failure while building returns only the entries added before it.
			e.printStackTrace();
		}
		return notes;
	}

	/**
	 * Before leaving, notifications are rescheduled; when ads are on and an exit app-wall or
	 * bonus-apps setting equals 1, bonus apps may be launched, and if they are, exitAdEnabled is
	 * cleared before the superclass handles the back press.
	 */
	@Override
	public void onBackPressed() {
		scheduleNotifications();
		// A localAdLastTime not later than the install time is reset to 0.
		if (this.app.localAdLastTime <= this.app.installTime) {
			this.app.localAdLastTime = 0;
		}

		if (!this.app.adsDisabled) {
			if ((this.app.getIntSetting("PUB.AppWallOnExit") == 1) || (this.app.getIntSetting("PUB.BonusAppsOnExit") == 1)) {
				if (maybeLaunchBonusApps(false)) {
					this.exitAdEnabled = false;
				}
			}
		}
		super.onBackPressed();
	}

	// records what time we launched
	public int launchTime;

	// records what time we fetched the config file
	public int lastFetchTime;

	// records the launch intent
	public Intent launchIntent;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The ad settings are copied into the app before isProUnlocked() may clear them, and the
		// country codes are read last so they are set when onPostCreate starts the fetch that
		// sends them.
		super.onCreate(savedInstanceState);

		this.launchIntent = getIntent();

		this.dialogShown = false;
		this.exitAdEnabled = true;
		this.launchTime = this.app.getNowSeconds();

		// appVersion stays 0 if the package lookup below fails.
		this.app.appVersion = 0;

		this.app.publisherId = this.publisherId;
		this.app.adsAppId = this.adsAppId;
		this.app.bannerAdUnitId = this.bannerAdUnitId;
		this.app.interstitialAdUnitId = this.interstitialAdUnitId;
		this.app.adsDisabled = !this.showAds;
		this.app.configId = this.configName;

		try {
			app.appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;

			bundle.getString("com.google.android.gms.version");

			bundle.getString("com.google.android.gms.ads.APPLICATION_ID");
		} catch (Exception e) {
			e.printStackTrace();
		}

		{
			// The device id is tied to the day: when UUID-Date differs from today the stored id is
			// dropped, so a new one is made on the first launch of each new day.
			String uuid = this.app.prefs.getString("UUID", "");
			String uuidDate = this.app.prefs.getString("UUID-Date", "");

			String today = this.app.getTodayString();
			if (uuidDate != null) {
				if (!uuidDate.equals(today)) {
					// invalid date, reset the uuid
					uuid = null;
				}
			}

			if (uuid == null || uuid.length() <= 0) {
				// A random UUID, two random doubles, the current seconds and a fixed suffix are
				// joined and passed to MainApplication.md5; the first 16 characters of the result
				// become the id.
				uuid = UUID.randomUUID().toString();
				uuid += Math.random();
				uuid += Math.random();
				uuid += this.app.getNowSeconds();
				uuid += "ACME";

				uuid = MainApplication.md5(uuid);
				uuid = uuid.substring(0, 16);
				try {
					this.app.prefsEditor.putString("UUID", uuid);
					this.app.prefsEditor.putString("UUID-Date", today);
					this.app.prefsEditor.commit();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// A stored 0 means first launch; a stored time later than now is pulled back to now; if
		// saving fails, the in-memory value becomes now minus 90000 seconds (25 hours).
		if (this.app.prefs != null && this.app.prefsEditor != null) {
			int now = this.app.getNowSeconds();
			this.app.installTime = this.app.prefs.getInt("installTime", 0);

			if (this.app.installTime == 0) {
				// first time launch, initialize the install time record

				this.app.installTime = now;
				try {
					this.app.prefsEditor.putInt("installTime", this.app.installTime);
					this.app.prefsEditor.commit();
				} catch (Exception e) {
					e.printStackTrace();

					this.app.installTime = now - (60 * 60 * 25);
				}
			} else if (this.app.installTime > now) {
				this.app.installTime = now;
				try {
					this.app.prefsEditor.putInt("installTime", this.app.installTime);
					this.app.prefsEditor.commit();
				} catch (Exception e) {
					e.printStackTrace();

					this.app.installTime = now - (60 * 60 * 25);
				}

			}

			initInstallWeek();
		}

		{
			// DaysVisited holds day strings between commas, starting and ending with a comma, in
			// the form ",D1,D2,".
			String dv = this.app.prefs.getString("DaysVisited", "");
			if (dv == null || dv.length() == 0) {
				dv = ",";
			}

			try {
				// Over 1000 characters, only the last 1001 are kept: a length of 1005 keeps
				// everything from index 4 on.
				int maxlen = 1000;
				if (dv.length() > maxlen) {
					dv = dv.substring(dv.length() - maxlen - 1, dv.length());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

			{
				String day = this.app.getTodayString();
				// Wrapping the day in commas matches only a whole entry, and a day already listed
				// is not written again.
				if (!dv.contains("," + day + ",")) {
					dv += day;
					dv += ",";

					this.app.prefsEditor.putString("DaysVisited", dv);
					this.app.prefsEditor.commit();
				}

			}

		}

		String config;

		// The bundled asset configName + ".js" is read whole, sized by available(); a missing
		// asset becomes "{}".
		try {

			AssetManager am = getAssets();
			InputStream is = am.open(this.configName + ".js");
			int size = is.available();
			byte[] bytes = new byte[size];
			is.read(bytes);
			is.close();
			config = new String(bytes);
		} catch (IOException e) {
			e.printStackTrace();
			config = "{}";
		}

		// Newlines become spaces before the text is tokenized.
		config = config.replace("\n", " ");

		try {
			JSONObject response = (JSONObject) new JSONTokener(config).nextValue();

			// The bundled config is kept as fallbackConfig; a JSON syntax error leaves the
			// previous value in place.
			this.app.fallbackConfig = response;

		} catch (JSONException e) {
			e.printStackTrace();
		}

		this.app.resetSession();

		try {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			float ratio = 1;
			this.app.screenHeight = metrics.heightPixels;
			this.app.screenWidth = metrics.widthPixels;

			// The aspect ratio is height over width: 1920 by 1080 pixels gives about 1.78.
			ratio = (float) (1.0 * this.app.screenHeight / this.app.screenWidth);
			this.app.screenAspect = ratio;
			this.app.densityDpi = metrics.densityDpi;

			this.app.sizeFactor = getScreenSizeInches();

			this.app.screenSize = this.getScreenSizeName();

			// Pixels per dp, derived by converting 1000 dp and dividing by 1000.
			this.app.density = this.app.dpToPx(1000) / 1000.0f;
			this.app.textScale = 1.0f;
			// Text scales by 1.33 on large and 1.66 on xlarge layouts and stays 1.0 otherwise,
			// including for an empty size name.
			if (this.app.screenSize != null) {
				if (this.app.screenSize.equals("large")) {
					this.app.textScale = 1.33f;
				} else if (this.app.screenSize.equals("xlarge")) {
					this.app.textScale = 1.66f;
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		initCache();

		// Pro users have ad units cleared, and adsDisabled is set the same way it is when showAds is
		// off.
		if (this.app.isProUnlocked()) {
			this.app.adsDisabled = true;
			this.app.bannerAdUnitId = null;
			this.app.interstitialAdUnitId = null;
		}

		detectCountryCodes();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);

		// The first config fetch starts here, after creation completes, and its onPostExecute then
		// shows the launch prompts.
		new ConfigFetchTask().execute();
	}

	/**
	 * Fetches the remote config off the UI thread; it writes fields of the activity and the app
	 * that showLaunchPrompts then reads in onPostExecute.
	 */
	public class ConfigFetchTask extends AsyncTask<Void, Void, Void> {

		@Override
		public Void doInBackground(Void... params) {

			// fetch config in the background

			try {

				// add version to the server request
				String version = Build.VERSION.RELEASE;
				// Only release strings made of digits and dots are sent; anything else is sent
				// empty.
				if (!version.matches("^[0-9.]+$")) {
					// not a plain version number
					version = "";
				}

				try {
					// query the advertising id; the result is not used
					AdvertisingIdClient.Info ad = AdvertisingIdClient.getAdvertisingIdInfo(MainActivity.this.app.getApplicationContext());
					ad.getId();
					ad.isLimitAdTrackingEnabled();

				} catch (Exception e) {
					e.printStackTrace();
				}

				{
					// daycode carries app.getUuid(), and time is sent in whole minutes by integer
					// division, so 125 seconds sends 2.
					String did = MainActivity.this.app.getUuid();

					int timeMinutes = MainActivity.this.app.getNowSeconds() / 60;
					String languageStr = "";
					try {
						languageStr = Locale.getDefault().getLanguage();
					} catch (Exception e) {
						e.printStackTrace();
					}

					String v = MainActivity.this.app.buildVisitParams();

					// The system property config.url points the primary host elsewhere; Android
					// never sets it.
					String urlPath = System.getProperty("config.url", "https://cfg.primary-host.example");

					// The buildVisitParams() text is appended straight after the OS version in m;
					// the country values are the codes or the literal "null" set by
					// detectCountryCodes.
					String queryParams = "?" + "time=" + timeMinutes + "&" + "daycode=" + did + "&" + "version=" + MainActivity.this.app.appVersion + "&" + "m=" + version + "" + v + "&" + "display=" + MainActivity.this.app.screenWidth
							+ "x" + MainActivity.this.app.screenHeight + "&" + "screen=" + MainActivity.this.app.screenSize + "&" + "ccs=" + MainActivity.this.app.simCountry + "&" + "ccn=" + MainActivity.this.app.networkCountry
							+ "&" + "ccl=" + MainActivity.this.app.localeCountry + "&" + "lang=" + languageStr;

					String fullUrl = urlPath + "/" + MainActivity.this.configName + ".js" + queryParams;

					// Each host gets fetchJsonWithRetry(url, 2, 2), and the backup host is tried
					// with the same path and query only when the primary returns null.
					JSONObject response = MainActivity.this.app.fetchJsonWithRetry(fullUrl, 2, 2);
					if (response != null) {
						// serverUrl records which host answered and stays unchanged when neither
						// does.
						MainActivity.this.app.serverUrl = urlPath;
					}

					if (response == null) {

						urlPath = "https://cfg.backup-host.example";

						fullUrl = urlPath + "/" + MainActivity.this.configName + ".js" + queryParams;

						response = MainActivity.this.app.fetchJsonWithRetry(fullUrl, 2, 2);
						if (response != null) {
							MainActivity.this.app.serverUrl = urlPath;
						}
					}

					// primaryConfig becomes null if both hosts fail; lastFetchTime moves only on
					// success, so onResume keeps retrying after failures.
					MainActivity.this.app.primaryConfig = response;
					if (MainActivity.this.app.primaryConfig != null) {
						MainActivity.this.lastFetchTime = MainActivity.this.app.getNowSeconds();
					}
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		public void onPostExecute(Void result) {
			// Runs on the UI thread whether or not a config arrived, after every fetch, including
			// those started by reloadConfig.
			showLaunchPrompts();
		}

	}

	@Override
	public void onResume() {
		// A resume within 5 seconds of launch is skipped, so it does not start a second fetch
		// alongside the one from onPostCreate; later, a fetch older than 3600 seconds triggers
		// reloadConfig, so lastFetchTime 1000 reloads from 4601 on.
		if ((MainActivity.this.launchTime + 5) < MainActivity.this.app.getNowSeconds()) {
			if ((MainActivity.this.lastFetchTime + 3600) < MainActivity.this.app.getNowSeconds()) {
				reloadConfig();
			}
		}

		super.onResume();
	}

	/**
	 * Clears all posted notifications, then cancels alarms for request codes 0 through 100 using
	 * the same receiver intent and flags; a PendingIntent matches on intent and request code, so
	 * any alarm registered that way in that range is cancelled.
	 */
	public void cancelScheduledNotifications() {
		AlarmManager am = (AlarmManager) getSystemService(Activity.ALARM_SERVICE);
		try {
			NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
			notificationManager.cancelAll();
		} catch (Exception e) {
			e.printStackTrace();
		}

		for (int i = 0; i <= 100; i++) {
			try {
				Intent alarmIntent = new Intent(getApplicationContext(), AlarmNotificationReceiver.class);
				PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), i, alarmIntent, 0);

				try {
					am.cancel(pendingIntent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				// A failure creating the PendingIntent stops the loop, while a failure in cancel
				// only skips that code.
				e.printStackTrace();
				break;
			}
		}
	}

	/**
	 * Maps the screen layout size bits to "small", "normal", "large" or "xlarge", and to an empty
	 * string for undefined sizes.
	 */
	public String getScreenSizeName() {
		int screenSize = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);

		String r = "";
		switch (screenSize) {
			case Configuration.SCREENLAYOUT_SIZE_LARGE:
				r = "large";
				break;
			case Configuration.SCREENLAYOUT_SIZE_NORMAL:
				r = "normal";
				break;
			case Configuration.SCREENLAYOUT_SIZE_SMALL:
				r = "small";
				break;
			case Configuration.SCREENLAYOUT_SIZE_XLARGE:
				r = "xlarge";
				break;
			default:
				r = "";
				break;
		}
		return r;
	}

	public void detectCountryCodes() {
		// Each code starts as the literal string "null", which also replaces a null or empty
		// telephony value, so none of the three is ever null when the fetch builds its query.
		this.app.simCountry = "null";
		this.app.networkCountry = "null";
		this.app.localeCountry = "null";

		try {
			this.app.localeCountry = Locale.getDefault().getCountry().toLowerCase();
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			TelephonyManager tel = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			if (tel != null) {
				this.app.simCountry = tel.getSimCountryIso();
				this.app.networkCountry = tel.getNetworkCountryIso();

				if (this.app.simCountry != null) {
					if (this.app.simCountry.length() == 0) {
						this.app.simCountry = "null";
					}
				} else {
					this.app.simCountry = "null";
				}

				if (this.app.networkCountry != null) {
					if (this.app.networkCountry.length() == 0) {
						this.app.networkCountry = "null";
					}
				} else {
					this.app.networkCountry = "null";
				}

				this.app.simCountry = this.app.simCountry.toLowerCase();
				this.app.networkCountry = this.app.networkCountry.toLowerCase();

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public final void initCache() {
		// Access-ordered map capped at 20 entries: the third constructor argument true orders by
		// access, and removeEldestEntry drops the least recently used entry once a put makes the
		// size 21; the synchronized wrapper serializes each call across threads.
		this.app.responseCache = new LinkedHashMap(20 + 1, 0.75f, true) {
			@Override
			public boolean removeEldestEntry(final java.util.Map.Entry eldest) {
				return (size() > 20);
			}
		};

		this.app.responseCache = Collections.synchronizedMap(this.app.responseCache);
	}

	/**
	 * Parses app.getInstallDate() as yyyy-MM-dd and stores the first day of that week, formatted
	 * by app.formatDay, as app.installWeek.
	 */
	public void initInstallWeek() {

		String installDate = this.app.getInstallDate();

		Date date;

		try {
			SimpleDateFormat dateParser;
			dateParser = new SimpleDateFormat("yyyy-MM-dd");

			date = dateParser.parse(installDate);
		} catch (Exception e) {
			// An install date that cannot be parsed leaves installWeek null.
			e.printStackTrace();
			this.app.installWeek = null;
			return;
		}

		// DAY_OF_WEEK runs from 1 (Sunday) to 7, so adding 1 minus it moves Wednesday (4) three
		// days back and leaves a Sunday in place.
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// move back to the first day of the week (Sunday)
		cal.add(Calendar.DAY_OF_WEEK, 1 - cal.get(Calendar.DAY_OF_WEEK));
		date = cal.getTime();

		if (date != null) {
			this.app.installWeek = this.app.formatDay(date);
		}

		if (this.app.installWeek == null) {
			logMessage("WARN: initInstallDateWeek: is null");
		} else {
			logMessage("initInstallDateWeek: " + this.app.installWeek);
		}
	}

	/**
	 * Prompts are tried in a fixed order (rate, bonus apps, update, upgrade), and each is skipped
	 * once dialogShown is set, so at most one appears per pass.
	 */
	public void showLaunchPrompts() {
		{
			this.app.updateLocalAdTime();
		}

		if (this.app.getIntSetting("IP") == 1) {
			this.app.getIntSetting("IP.Days");
			getBaseTime();
		}

		// Stats are enabled when either AN.MY or AN.SK equals 1, and cleared otherwise.
		if ((this.app.getIntSetting("AN.MY") == 1) || (this.app.getIntSetting("AN.SK") == 1)) {
			this.app.statsEnabled = true;
		} else {
			this.app.statsEnabled = false;
		}

		if (this.app.getIntSetting("AN") == 1) {
			this.app.logAppStart();
		}

		// show the Rate dialog
		do {
			// The do/while(false) block lets each failed check leave the rate prompt with break.
			if (this.app.getIntSetting("APR") != 1) {
				break;
			}

			String rMsg = this.app.lookupSetting("APR.Message");
			if (rMsg == null) {
				break;
			}
			if (this.dialogShown) {
				break;
			}

			// With APR.UpdateReset set to 1, a new app version restarts the rate counters.
			boolean useVersionCodes = (this.app.getIntSetting("APR.UpdateReset") == 1);
			if (!trackLaunch("rate", useVersionCodes)) {
				break;
			}

			int rateDone = this.app.prefs.getInt("rateDone", 0);
			if (rateDone > 0) {
				break;
			}

			int minLaunches = this.app.getIntSetting("APR.UsesUntilPrompt");
			int val = this.app.prefs.getInt("rateLaunchCount", 0);
			if (val <= minLaunches) {
				break;
			}

			int t = this.app.prefs.getInt("rateInitTime", 0);

			int v = this.app.prefs.getInt("rateReminder", 0);

			int daysBeforeReminding = 30;
			if (v == 1) {
				daysBeforeReminding = this.app.getIntSetting("APR.TimeBeforeReminding");
			} else {
				daysBeforeReminding = this.app.getIntSetting("APR.DaysUntilPrompt");
			}

			int nd = t + (daysBeforeReminding * (60 * 60 * 24));

			int now = this.app.getNowSeconds();
			if (now < nd) {
				break;
			}

			rMsg = rMsg.replaceAll("%@", "" + this.app.lookupSetting("NAME"));
			final String rTitle = "Rate " + this.app.lookupSetting("NAME") + "!";

			String url = this.app.lookupSetting("APR.URL");
			// Without APR.URL, the store details link for this package is used, and a failed
			// package lookup skips the dialog.
			if (url == null) {
				try {
					url = "market://details?id=" + getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}

			this.dialogShown = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setTitle(rTitle);
			builder.setMessage(rMsg);
			builder.setInverseBackgroundForced(true);

			builder.setPositiveButton("Yes!", new RateNowClick(this, url));

			builder.setNeutralButton("Later...", new RateLaterClick(this));

			builder.setNegativeButton("No", new RateDismissClick(this));

			AlertDialog alert = builder.create();
			try {
				alert.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} while (false);

		if (!this.dialogShown) {
			// Bonus apps on launch are tried only if no rate dialog was shown, and they count as
			// this pass's prompt when launched.
			if (this.app.getIntSetting("PUB.BonusAppsOnLaunch") == 1) {
				if (maybeLaunchBonusApps(true)) {
					this.dialogShown = true;
				}
			}
		}

		// show the Update dialog
		do {
			// The update prompt applies only when UPDATE.VersionCode is positive and greater than
			// the installed version.
			if (this.app.getIntSetting("UPDATE.VersionCode") <= 0) {
				break;
			}

			String rMsg = this.app.lookupSetting("UPDATE.Message");
			if (rMsg == null) {
				break;
			}
			if (this.dialogShown) {
				break;
			}

			if (this.app.getIntSetting("UPDATE.VersionCode") <= this.app.appVersion) {
				break;
			}

			boolean useVersionCodes = true;
			// Resetting on every version change gives each installed version its own run of update
			// prompts.
			if (!trackLaunch("update", useVersionCodes)) {
				break;
			}

			int updateDone = this.app.prefs.getInt("updateDone", 0);
			if (updateDone > 0) {
				break;
			}

			// Prompting stops once updateLaunchCount exceeds UPDATE.UsesMaxPrompt.
			int minLaunches = this.app.getIntSetting("UPDATE.UsesMaxPrompt");
			int val = this.app.prefs.getInt("updateLaunchCount", 0);
			if (val > minLaunches) {
				break;
			}

			int modulo = this.app.getIntSetting("UPDATE.PromptEvery");
			if (modulo == 0) {
				modulo = 3;
			}
			// Only counts that leave remainder 1 prompt: with UPDATE.PromptEvery 3, also the
			// default for 0, that is launches 1, 4, 7 and so on.
			if ((this.app.prefs.getInt("updateLaunchCount", 0) % modulo) != 1) {
				break;
			}

			rMsg = rMsg.replaceAll("%@", "" + this.app.lookupSetting("NAME"));
			final String rTitle = "Update " + this.app.lookupSetting("NAME") + "!";

			String url = this.app.lookupSetting("UPDATE.URL");
			if (url == null) {
				try {
					url = "market://details?id=" + getPackageManager().getPackageInfo(getPackageName(), 0).packageName;
				} catch (Exception e) {
					e.printStackTrace();
					break;
				}
			}

			this.dialogShown = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setTitle(rTitle);
			builder.setMessage(rMsg);
			builder.setInverseBackgroundForced(true);

			builder.setPositiveButton("Get it!", new OpenUrlClick(this, url));

			// The "Later..." button is handled by RateNeverClick.
			builder.setNegativeButton("Later...", new RateNeverClick(this));

			AlertDialog alert = builder.create();
			try {
				alert.show();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} while (false);

		// The upgrade prompt needs APB set to 1 plus both a message and a URL, and
		// showUpgradePrompt then applies its own gates.
		if ((this.app.getIntSetting("APB") == 1) && (this.app.lookupSetting("APB.Message") != null) && (this.app.lookupSetting("APB.URL") != null)) {
			showUpgradePrompt();
		}

		if (this.launchIntent != null) {
			// A launch intent whose notification_launch extra contains "local" is logged as a
			// launch from a local notification.
			String stringExtra = this.launchIntent.getStringExtra("notification_launch");
			if (stringExtra != null) {
				if (stringExtra.contains("local")) {
					this.app.logEvent("ACTION/NotificationsLaunch/Local");
				}

			}
		}

		// Notifications are rescheduled after every fetch, replacing the previous set.
		scheduleNotifications();

		if (this.app.isProUnlocked()) {
			this.app.logEvent("ACTION/UnlockPostConfigTrue");
		}
	}

}
