package com.zalvonex.main;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.TextView;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

// The top level base class of the application.

public class MainApplication extends Application {
	
	public int appVersion;
	public float  screenAspect;
	public float density, textScale, sizeFactor;
	public String screenSize;
	public boolean adsDisabled = false;
	
	public boolean statsEnabled;
	public int eventCount, sessionSeconds, lastEventTime, sessionStart, densityDpi, screenWidth;
	public boolean sessionStarted = false;
	public String eventLog, installWeek;
	
	public String simCountry, networkCountry, localeCountry, serverUrl, configId;
	
	public int localAdLastTime;
	public int installTime;
	
	public JSONObject primaryConfig, fallbackConfig;
	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	
	public String bannerAdUnitId, interstitialAdUnitId, publisherId ,adsAppId;
	public int screenHeight;
	public Map responseCache;
	
	static {
		// Unused hash list
		String[] hashes = {"11FD55629B4B21DECA1B851543A822A8", "E6074BDAA5B0A5A515EEB1127B3B1CE0",
				"EBC4AFC651C7B8C1CA28BA9B30BA60A8"};
	}
	

	// Useful functions
	
	public void initPrefs() {
		if (prefs == null) 
            prefs = PreferenceManager.getDefaultSharedPreferences(this);
		if (prefsEditor == null)
			prefsEditor = prefs.edit();
	}

	
	public void clearState() {
		
	}
	
	
	// ======================================================
	// Config registers
	
	public String lookupSetting(String key) {
		// Simply return the best value for this key
		int applyCount = 0;
		String resultValue = null;
		// Setting keys are tried in priority order: install date, install week, country, app
		// version, then the bare key; e.g. "NAME" checks "NAME--2020-01-01" before
		// "NAME--W-2019-12-29", "NAME--<country>", "NAME--12" and "NAME".
		String keyInstall = key + "--" + getInstallDate();
		String keyCountry = key + "--" + getCountryCode();
		String keyVersion = key + "--" + appVersion;  // appVersion is an integer
		String keyWeek = null;
		if (installWeek != null && installWeek.length() > 0)
			keyWeek = key + "--W-"+ installWeek;
		String valueInstall = null, valueWeek = null;
		String first;
		String valueCountry = null, valueVersion = null;
		
		if (primaryConfig != null)	{
			valueInstall = getStringOrNull(primaryConfig, keyInstall);
			if (valueInstall != null) { applyCount++; resultValue = valueInstall; }
		}
		
		// Each later lookup runs only while applyCount is still 0, so the first match wins and
		// nothing after it can override it.
		if (keyWeek != null && primaryConfig != null && applyCount == 0)	{
			valueWeek = getStringOrNull(primaryConfig, keyWeek);
			if (valueWeek != null)
				{ applyCount++; resultValue = valueWeek; }
		}
		
		if (primaryConfig != null && applyCount == 0)	{
			valueCountry = getStringOrNull(primaryConfig, keyCountry);
			if (valueCountry != null)
				{ applyCount++; resultValue = valueCountry; }
		}
		// Country and version keys fall back to fallbackConfig before the next, less specific key
		// type is tried in primaryConfig.
		if (fallbackConfig != null && applyCount == 0)	{
			valueCountry = getStringOrNull(fallbackConfig, keyCountry);
			if (valueCountry != null)
				{ applyCount++; resultValue = valueCountry; }
		}
		
		if (primaryConfig != null && applyCount == 0)	{
			valueVersion = getStringOrNull(primaryConfig, keyVersion);
			if (valueVersion != null)
				{ applyCount++; resultValue = valueVersion; }
		}
		if (fallbackConfig != null && applyCount == 0)	{
			valueVersion = getStringOrNull(fallbackConfig, keyVersion);
			if (valueVersion != null)
				{ applyCount++; resultValue = valueVersion; }
		}
		
		// The bare key is reached only when no qualified key matched, and is returned directly.
		if (primaryConfig != null && applyCount == 0)	{
			first = getStringOrNull(primaryConfig, key);
			if (first != null)
				return first;
		}
		
		if (fallbackConfig != null && applyCount == 0)		{
			first = getStringOrNull(fallbackConfig, key);
			if (first != null)
				return first;
		}
		return resultValue;
	}
	
	
	public  String getStringOrNull(JSONObject hash, String key) {
		String result = null;
		try {
			// A missing key throws JSONException and comes back as null; getString converts
			// non-string values to their text form.
			result = hash.getString(key);
		} catch (JSONException j) {
			result = null;
		} 
		return result;
	}
	
	
    public String lookupSettingOrDefault(String key, String defaultValue) {
	    String result = lookupSetting(key);
	    if (result == null) {
	        return defaultValue;
	    }
	    else {
            return result;
	    }
    }

	
	public int getIntSetting(String key) {
		int result = 0;
		String value = lookupSetting(key);
		if (value != null) {
			// A non-numeric setting throws NumberFormatException out of this method; a missing
			// setting gives 0.
			result = Integer.parseInt(value);
		}
		return result;
	}
	
	
	public String getUuid() {
		if (prefs == null) {
			return null;
		} else {
			// An empty stored UUID is treated the same as no UUID.
			String uuid = prefs.getString("UUID", "");
			if (uuid.length() == 0)  
				return null;
			else
				return uuid;
		}
	}	

    // =======================================================================
    // Event logging and stats
	
	public void logEvent(String eventName) {
		// Log an event and increase the running total for the session
		
		recordEvent (eventName);
	}
	
	
	public void logAppStart() {
		// Log an app start event
		
		recordEvent("app_start");
	}

	
	public void recordEvent(String event) {
		// Record an event
		if (event == null)
			return;
		
		// Prefix the event path with a slash
		event = "/" + event;
		
		// Events are dropped entirely when stats are disabled; eventLog must be non-null by this
		// point.
		if (statsEnabled) {
			// Keep the separator out of the event text
			event = event.replace("~.~", "__");
			// Past 200000 characters the whole log is discarded rather than trimmed, so earlier
			// events are lost.
			if (eventLog.length() > 200000) {
				eventLog = "";
			}
			eventLog += "~.~" + event;
			
			int nowSeconds = getNowSeconds();
			// Check Session time
			// If no session or long time has passed then set the time now
			if (nowSeconds < lastEventTime) {
				lastEventTime = nowSeconds;
			} else {
				if (nowSeconds > lastEventTime + 180) {
					lastEventTime = nowSeconds;
				}
			}
			// Move last event time forward
			sessionSeconds += (nowSeconds - lastEventTime);
			lastEventTime = nowSeconds;
			eventCount += 1;
		}
		
	}
	
	
	// ==============================================================
	// Notifications
	
	public void scheduleNotifications(String notifications) {
		JSONArray resultsArray = new JSONArray();
    	try {
    		JSONTokener tk = new JSONTokener(notifications);
    		resultsArray = (JSONArray)tk.nextValue();
    	} catch(Exception e){
    		e.printStackTrace();
    	}
    	
    	// If parsing failed the array stays empty and nothing is scheduled; non-object entries are
    	// skipped.
    	for (int i = 0; i < resultsArray.length(); i++) {
            JSONObject hash = resultsArray.optJSONObject(i);
            if (hash != null) {
            	String notification_message = hash.optString("notification_message");
            	String notification_title = hash.optString("notification_title");
            	String notification_ticker = hash.optString("notification_ticker");
            	String notification_activity_class_name = hash.optString("notification_activity_class_name");
            	String notification_channel_id = hash.optString("notification_channel_id");
            	// A missing time gives 0, which is always in the past, so the entry is skipped.
            	long notification_target_alarm_millis = hash.optLong("notification_target_alarm_millis");
            	
            	long nowMs= System.currentTimeMillis();
            	if(nowMs > notification_target_alarm_millis) {
            		continue;
            	}else {
	            	Intent myIntent = new Intent(getApplicationContext(), AlarmNotificationReceiver.class);
	            	
	            	myIntent.putExtra("notification_message", notification_message);
	            	myIntent.putExtra("notification_title", notification_title);
	            	if(notification_ticker != null)
	            		myIntent.putExtra("notification_ticker", notification_ticker);
	            	myIntent.putExtra("notification_activity_class_name", notification_activity_class_name);
	            	myIntent.putExtra("notification_channel_id", notification_channel_id);
	            	myIntent.putExtra("notification_type", "local");
	            	
	            	// The request code is the array index, so with FLAG_CANCEL_CURRENT a later
	            	// call replaces the alarm at the same index.
	            	PendingIntent pendingIntent = PendingIntent.getBroadcast(this, i, myIntent, PendingIntent.FLAG_CANCEL_CURRENT);
	            	AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
	            	alarmManager.set(AlarmManager.RTC_WAKEUP, notification_target_alarm_millis,pendingIntent);
            	}
            }
    	}
    }
	
	
	public class UrlFetchTask extends AsyncTask<String, Void, Void> {
		@Override
		public Void doInBackground(String... urls) {
			try{
				String urlString = urls[0]; 
				
			    URL url = new URL(urlString); 
			    URLConnection conn = url.openConnection();
			    conn.setConnectTimeout(3000);
			    conn.setReadTimeout(5000);
			    // The response is read and discarded; the request itself is what counts.
			    try (BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()), 16384)) {
			        String line;
			        String result = "";
			        while((line = rd.readLine()) != null) {
			           result += line + "\n"; 
			        }
			    }
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
		@Override
		public void onPostExecute(Void v) {
		}
	}

	public JSONObject fetchJson(String urlString) {
		JSONObject result = null;
		BufferedReader reader = null;
		HttpURLConnection connection = null;
		try {
	        URL url = new URL(urlString);
	        connection = (HttpURLConnection)url.openConnection();
	        connection.setConnectTimeout(5000);
	        connection.setReadTimeout(5000);
	        reader = new BufferedReader(
	        		new InputStreamReader(connection.getInputStream()), 16384);
	        String line;
	        String textResult = "";
	        while ((line = reader.readLine()) != null) {
	            textResult += line + "\n";
	        }
	        
	    	JSONTokener tk = new JSONTokener(textResult);
	    	// A response that is valid JSON but not an object throws ClassCastException, which is
	    	// caught and returns null.
	    	result = (JSONObject)tk.nextValue();
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		} finally { 
			// The reader and connection are released on both success and failure.
			if (reader != null)
				try { reader.close(); } catch (IOException ignored) {}
			if (connection != null)
				connection.disconnect();
		}
		return result;
	}	

	
	public JSONObject fetchJsonWithRetry(String installedConfigUrl, 
			int attemptCount, int repeatInterval) {
		JSONObject result = null;
		// Fetch the given url, optionally retry if needed
		if (attemptCount < 1)
			attemptCount = 1;
		// Zero or negative intervals mean retries happen back to back; this blocks the calling
		// thread while sleeping.
		if (repeatInterval < 1)
			repeatInterval = 0;
		repeatInterval *= 1000; // Seconds to ms
		for (int i = 0; i < attemptCount; i++) {
			result = fetchJson(installedConfigUrl);
			if (result != null)
				return result;
			// The loop also sleeps after the final failed attempt before returning null.
			if (repeatInterval > 0)
				try { Thread.sleep(repeatInterval); } catch (Exception e) { e.printStackTrace(); }
		}
		return result;
	}
	
	
	public int getInstallAge() {
		// Get the age of this install in seconds
		return getNowSeconds() - installTime;
	}
	
	
	public int getAge() {
		// Get the age of this install in seconds, never negative
		int age = getNowSeconds() - installTime;
		if (age < 0)
			age = 0;

		return age;
	}
	
	
	public int getRoundedAge() {
		// Get the rounded age of this install in seconds
		// older than a week is rounded to the hour
		// older than a day is rounded to 5 mins
		
		int age = getAge();
		// Rounding coarsens the reported age; e.g. 90061 seconds (just over a day) becomes 90000,
		// and 700000 becomes 698400.
		if (age > 7 * 24 * 3600) {
			age = (age / 3600) * 3600; // round to hour
		} else {
			if (age > 24 * 3600) {
				age = (age / 300) * 300; // round to 5 min;
			}
		}	
		
		return age;
	}
	
	
	public boolean isProUnlocked() {
		try {
			// Get value from a valid receipt with a given hash
			String unlockInfo = prefs.getString("UnlockProValue", "");
			// The stored value has the form "date:date:...:hash", and the last part must equal md5
			// of the rest, plus the UUID, plus "SKOL".
			String[] unlockParts = unlockInfo.split(":");

			// Check last part is valid md5
			String resultMd5 = unlockParts[unlockParts.length -1];
			// Only the trailing ":hash" is stripped; a hash containing regex metacharacters would
			// be mishandled, but hex never contains any.
			String checkMd5 = md5(unlockInfo.replaceAll(":" + resultMd5 + "$", "") +
					getUuid() +
					"SKOL");
			if (! checkMd5.equals(resultMd5))
				return false;

			// Loop through every code here and see if the date matches today
			// If there is a date match for any part then unlock
			for (int i= 0; i < unlockParts.length - 1; i++) {
				String part = unlockParts[i];
				// Unlock holds only on days listed in the value, and the dates are compared in the
				// device's local day format.
				if (getTodayString().equals(part)) {
					// Found today's date
					return true;
				}
			}
			
			// Did not match any keys
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			// A missing prefs object or any other error counts as locked.
			return false; // fail
		}
	}
	
	
	public void updateLocalAdTime() {
		int localAdInterval = getIntSetting("PUB.LocalAdsUseInterval");
		localAdLastTime = prefs.getInt("LocalAdLastTime", 0);
		// A zero or future timestamp is replaced so the next local ad becomes due after half the
		// interval; e.g. an interval of 600 backdates by 300 seconds.
		if (localAdLastTime == 0 || localAdLastTime > getNowSeconds()) {
			// Push the app ad back half the number of seconds
			localAdLastTime = getNowSeconds() - localAdInterval/2;
			// This is only staged in the editor; nothing is written until commit or apply is
			// called elsewhere.
			prefsEditor.putInt("LocalAdLastTime", localAdLastTime);
		}
	}
	
	
	public float scaleFont(float sizeActual) {
		// Scale a font size by the text scale
		return sizeActual * textScale;		
	}
	
	public void applyTextScale(TextView tv) {
		// Update a textview for scaled fonts for large screen
		if (isLargeScreen()) {
			if (tv != null) {
				float sz = tv.getTextSize();
				sz = scaleFont(sz);
				// getTextSize returns pixels, so the unit must be PX to avoid scaling twice.
				tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, sz);
			}				
		}
	}
	
	public boolean isLargeScreen() {
		if (screenSize == null)
			return false;
		if (screenSize.equals("large")  ||  screenSize.equals("xlarge"))
			return true;
		return false;
	}
	
	
	public String formatDay(java.util.Date time) {
		// Format a Java date value into the standard YYYY-MM-DD format
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
	}

	public String formatDay(int secondTime) {
		// Format a timestamp in seconds into the standard YYYY-MM-DD format
		Date time = new Date((long)secondTime * 1000L);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
	}

	
	public String getInstallDate() {
		// Get the date of the install
		// Format as yyyy-MM-dd
		Date time = new Date((long)installTime * 1000L);
		return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(time);
	}
	
	public String getTodayString() {
		// Get today's date format as yyyy-MM-dd
		return formatDay(getNowSeconds());
	}

	
	public int getNowSeconds() {
		// Return now as integer timestamp
		return (int)(System.currentTimeMillis()/1000L);
	}
	
	
	public void sendStats() {
		// Collect and submit the stored stats if they exist
		
		if (! statsEnabled)
			return;
		if (eventLog == null  ||  eventLog.length() == 0)
			return;
		
		// Get the config setting for the stats url, CID and so on, abort if required data is missing
		String myApiUrl = lookupSetting("AN.MY.URL"); 
		// An explicit AN.MY.URL setting takes priority over serverUrl + "/stats".
		if (myApiUrl == null  &&  serverUrl != null) {
			myApiUrl = serverUrl + "/stats";
		}
		if (myApiUrl == null)
			return;
		if (configId == null)
			return;

		// Get the uuid key for this user
		try {
			String ds = getUuid();

			// Generate an id for this session, needed if multiple sessions in one day
			String mySessionId = md5(UUID.randomUUID().toString() + "--" + sessionStart + "--" + Math.random() + Math.random());
			// Only the first 16 hex characters are sent as the session id.
			mySessionId = mySessionId.substring(0, 16);
			
			// Chop the event log if it is too long
			String trimmedEventLog = eventLog;
			int maxEventLength = getIntSetting("AN.MY.MaxLength");
			// Values under 1000, including a missing setting (which gives 0), fall back to 16000;
			// 100 characters are then reserved, e.g. 16000 leaves 15900.
			if (maxEventLength < 1000)
				maxEventLength = 16000; // default limit
			maxEventLength -= 100; // reserve for rest of url
			
			// The limit applies to the raw log before compression, not to the encoded URL length.
			if (trimmedEventLog.length() > maxEventLength)
				trimmedEventLog = trimmedEventLog.substring(0, maxEventLength);
						
			// Deflate gzip and encode
			byte [] srcBytes = trimmedEventLog.getBytes();

			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			GZIPOutputStream gz = new GZIPOutputStream(new BufferedOutputStream(bos));
			try {
				gz.write(srcBytes);
			} finally {
				gz.close();
			}
			byte [] compressedBytes = bos.toByteArray();

			compressedBytes = Base64.encode(compressedBytes, Base64.DEFAULT);
			String b64Payload = new String(compressedBytes);
			b64Payload = URLEncoder.encode(b64Payload, "UTF-8");
			// URLEncoder turns spaces into "+", so these are rewritten as %20 for use in the query
			// string.
			b64Payload = b64Payload.replace("+", "%20");

			// Prepare the url to submit with all the stats data			
			final String requestUrl = myApiUrl + "?cfg=" + configId + "&sid=" + mySessionId
					+ "&daycode=" + ds + "&time=" + sessionSeconds
					+ "&install=" + getInstallDate() + "&events=" + eventCount
		            + "&ccs=" + simCountry + "&ccn=" + networkCountry + "&ccl=" + localeCountry
					+ "&age=" + getRoundedAge() 
					+ "&version=" + appVersion
		            + "&data=" + b64Payload;

			
			// The session is reset before the request runs, so a failed send loses the events.
			resetSession();
			
			new UrlFetchTask().execute(requestUrl);
			
		} catch (Exception e) {
			// The stats encoding just failed, ignore this as stats are secondary
			e.printStackTrace();
		}		
	}
	
	
	public static String md5(final String s) {
		// Return the md5 string of a given input
		// The input is encoded as UTF-8
		try {
			// Create hex string
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// The result is a 32-character lowercase hex string, zero-padded per byte.
			byte[] hash = digest.digest(s.getBytes("UTF-8"));
			StringBuilder hexString = new StringBuilder(hash.length * 2);
			for (int i = 0; i < hash.length; i++) {
				// Turn byte into 2 character hex string
				int b = 0xff & hash[i];
				if (b < 0x10)
					hexString.append('0');
				hexString.append(Integer.toHexString(b));
			}
			// Return resulting hex string
			return hexString.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}
	}
	
	public String buildVisitParams() {
		// Build a string element for visit parameters, dates, last and so on
		// eg: "&age=100&new=1&last=3600&visits=1d,2d,1w,"
		String result = "", subResult = "";
		
		int ageSeconds = getRoundedAge();
		result += "&age=" + ageSeconds;
		
		try {
			// Build and return a value of all the days this user visited
			String visitInfo = prefs.getString("NewStatus", "");
			// visitInfo can be "" | New | NewReturn | Old
			if (visitInfo != null) {
				// The status moves one step per call: "" (only within 30 seconds of install) then
				// New, NewReturn, Old; Old adds no parameter.
				if (visitInfo.length() == 0  &&  ageSeconds < 30) {
					// new install still
					result += "&new=1";
					prefsEditor.putString("NewStatus", "New");
				} else if (visitInfo.equals("New")){
					// new return
					result += "&new=0&new-return=1";
					prefsEditor.putString("NewStatus", "NewReturn");
				} else if (visitInfo.equals("NewReturn")){
					// old install
					result += "&new=0";
					prefsEditor.putString("NewStatus", "Old");
				}
			}

			
			int lastVisit = prefs.getInt("LastVisitTimeStatus", 0);
			if (lastVisit != 0) {
				// Calculate last visit date
				int lastVisitDiff = getNowSeconds() - lastVisit;
				// Gaps of zero or less, or of a year or more, are left out.
				if (lastVisitDiff > 0  &&  lastVisitDiff < 365 * 86400) {
					result += "&last=" + lastVisitDiff;
				}
			}

			// Staged only; the next call sees this time only after the editor is committed.
			prefsEditor.putInt("LastVisitTimeStatus", getNowSeconds());

			// Loop last 90 days, including days, weeks, months 
			int testDay = getNowSeconds();
			String visitedDays = prefs.getString("DaysVisited", "");
			// Days 1 to 7 are reported as days, 8 to 30 as weeks (e.g. day 14 gives "2w"), and 31
			// to 89 as months, with each week or month tag added once.
			for (int days = 1; days < 90; days++) {
				testDay -= 86400; 
				// The match relies on DaysVisited being stored as comma-wrapped dates in this
				// format.
				String testDate = "," + formatDay(testDay) + ",";
				if (visitedDays.contains(testDate)) {
					// Add days tag
					if (days <= 7)
						subResult += days + "d,";
					else if (days <= 30) {
						int weeks = days / 7;
						if (! subResult.contains(weeks + "w,"))
							subResult += weeks + "w,";
					}
					else {
						int months = days / 30;
						if (! subResult.contains(months + "m,"))
							subResult += months + "m,";
					}
				}
			}		
			// return as result string
			if (subResult.length() > 0)
				result += "&visits=" + subResult;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	
	public String getCountryCode() {
		// Return the country code for this install: locale, else SIM, else network
		String result = "null";
		// The literal string "null" counts as unset, and is also what this returns when nothing is
		// set.
		if (localeCountry != null  &&  ! localeCountry .equals("null"))
			result = localeCountry;
		else if (simCountry != null  &&  ! simCountry .equals("null"))
			result = simCountry;
		else if (networkCountry != null  &&  ! networkCountry .equals("null"))
			result = networkCountry;
		return result;
	}

	
	public int dpToPx(int dp) {
		// Convert device dp units to real back buffer pixel coordinates.
	    DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
	    return (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, displayMetrics);
	}
	
	
	public void resetSession() {
		// Reset session values
		eventLog = "";
		eventCount = 0;
		sessionSeconds = 0;
		lastEventTime = getNowSeconds();
		sessionStart = getNowSeconds();
		sessionStarted = false;		
	}
}
