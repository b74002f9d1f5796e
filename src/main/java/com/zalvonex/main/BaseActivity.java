/*
 * Serves as a shared Activity base that adds ads, ad consent, sharing, notification checks and
 * exit prompts on top of the MainApplication held in app, which supplies remote settings,
 * SharedPreferences and event logging. onCreate must run first: it fetches app, prepares its prefs
 * and creates the single-permit initLock that ensureAdsInitialized uses to block a thread until
 * requestConsent's callback runs initMobileAds. maybeShowPopup and showBannerAd start background
 * threads that build the ads, then hand view work and ad loading to runOnUiThread, and the consent
 * result decides whether each request carries the non-personalized extra. Pacing for popups, bonus
 * apps, local ads and upgrade promos is kept in preference counters and timestamps in seconds. The
 * back key can be taken over once to show an invite dialog or a local ad, and awaitingReturn lets
 * onPause skip one stats send after the app hands off to another screen.
 */
package com.zalvonex.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.core.app.NotificationManagerCompat;

import app.dialog.actions.UpgradePromoNoClick;
import app.dialog.actions.UpgradePromoYesClick;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.consent.DebugGeography;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Semaphore;

import org.json.JSONObject;
import org.json.JSONTokener;

public class BaseActivity extends Activity 
{
	/**
	 * Assigned in onCreate; every method here dereferences it, so none of them may run before
	 * onCreate.
	 */
	public MainApplication app;
	public void logMessage(String message)
	{
		app.clearState();
	}
	
	/**
	 * Clears awaitingReturn so the next onPause sends stats again, and deletes any image still
	 * recorded in tempImageUri, logging how many rows the content resolver removed before
	 * forgetting the Uri.
	 */
	public void onResume()
	{
		super.onResume();
		app.logEvent("app_resume");
		awaitingReturn=false;

		// kill any temp images that we may have
		if (tempImageUri != null)
		{
			int deleted = getContentResolver().delete(tempImageUri,null,null);
			app.logEvent("ACTION/ShareImage/TempDelete/" + deleted);
			tempImageUri = null;
		}
		
	}
	
	/**
	 * Returns true only when it started BonusAppsActivity. It needs an install age of at least 30,
	 * PUB.BonusApps set to 1, and at least one of the OnExit or OnLaunch settings set to 1; the
	 * onLaunch argument only picks the label in the logged event.
	 */
	public boolean maybeLaunchBonusApps(boolean onLaunch)
	{
		if (app.getInstallAge() < 30) return false;
		if (app.getIntSetting("PUB.BonusApps") != 1 || (app.getIntSetting("PUB.BonusAppsOnExit") != 1 && app.getIntSetting("PUB.BonusAppsOnLaunch") != 1)) return false;
		
		// When update reset is on, a new appVersion stores itself in BonusAppsOnce and zeroes the
		// view count, so each app version gets a fresh allowance of views.
		if (app.getIntSetting("PUB.BonusAppsUpdateReset")==1)
		{
			int prefValue = app.prefs.getInt("BonusAppsOnce", 0);
			if (app.appVersion != prefValue)
			{
				app.prefsEditor.putInt("BonusAppsOnce", app.appVersion).commit();
				app.prefsEditor.putInt("BonusAppsViews", 0).commit();
			}
		}
		int views = app.prefs.getInt("BonusAppsViews", 0);
		int viewsLimit = app.getIntSetting("PUB.BonusAppsViewsLimit");
		// A limit of 0 means the setting is absent, so at most 2 views are allowed.
		if (viewsLimit == 0) viewsLimit = 2;
		
		int queryTime = app.prefs.getInt("BonusAppsLastTime", 0);
		int queryInterval = app.getIntSetting("PUB.BonusAppsIntervalSeconds");
		
		if (queryInterval == 0) 
			queryInterval = 3*24*60*60;  // default: 3 days between pushes
		
		// Example: views 1, limit 2, last shown at 1000 and the default interval of 259200
		// seconds; the screen launches only once the current time passes 260200.
		if (views < viewsLimit && (queryTime + queryInterval) < app.getNowSeconds())
		{
			// Both counters are committed before the launch, so a screen that fails to open still
			// uses up a view and restarts the interval; awaitingReturn makes the following onPause
			// skip one stats send.
			app.prefsEditor.putInt("BonusAppsViews", ++views).commit();
			app.prefsEditor.putInt("BonusAppsLastTime", app.getNowSeconds()).commit();
			awaitingReturn=true;
			
			String whichCase = onLaunch ? "OnLaunch" : "OnExit";
            app.logEvent("ACTION/BonusApps" + whichCase + "/" + views);
    	    Intent i = new Intent(this,BonusAppsActivity.class);
		    startActivityForResult(i,0);
		    return true;
		}
		return false;
		
	}
	
	public void launchShare(String message,String subject,String title)
	{
		launchShareChooser(message,subject,title,null);
	}
	/**
	 * The other argument only shows up in the log message. The send intent carries an empty
	 * EXTRA_EMAIL, and any failure to open the chooser is printed and otherwise ignored.
	 */
	public void launchShareChooser(String message,String subject,String title,String other)
	{
		if (other == null)
			other = "";
		
		logMessage("here in launchMessage " + message + "," + subject + "," + title + ",to:" + other);
		
		// send as messaging
		try
		{
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			
			String addressValue = "";
			sendIntent.putExtra(Intent.EXTRA_EMAIL, addressValue);
			sendIntent.putExtra(Intent.EXTRA_SUBJECT,subject);
			sendIntent.putExtra(Intent.EXTRA_TEXT, message);
			this.startActivity(
			        Intent.createChooser(sendIntent, title)
			    );
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Computes the diagonal from pixel size divided by densityDpi on both axes. Example: 1080x1920
	 * pixels at 480 dpi gives 2.25 by 4 inches and a diagonal of sqrt(5.0625+16), about 4.59.
	 */
	public float getScreenSizeInches()
	{
		
		WindowManager windowManager = getWindowManager();
		Display display = windowManager.getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);

		int widthPixels = displayMetrics.widthPixels;
		int heightPixels = displayMetrics.heightPixels;

		int widthDpi = displayMetrics.densityDpi;
		int heightDpi = displayMetrics.densityDpi;

		double widthInches = (double) widthPixels / widthDpi;
		double heightInches = (double) heightPixels / heightDpi;
		return (float) Math.sqrt(Math.pow(widthInches,2) + Math.pow(heightInches,2));
		
	}

	public int getBaseTime()
	{
		return app.getAge();
	}
	
	/**
	 * Reads local ad slots PUB.LocalAds0 through PUB.LocalAds10, each holding tab-separated URL,
	 * title, main text and weight. It drops slots that are over their click or view limits or were
	 * hit too recently according to the LocalAdsHits JSON, then draws against each weight in slot
	 * order. Returns null when no slot wins or the winner has neither title nor main text.
	 */
	public JSONObject pickLocalAd()
	{
		String jsonString = app.prefs.getString("LocalAdsHits", "{}");
		JSONObject obj =null;
		try {
			 obj = (JSONObject) new JSONTokener(jsonString).nextValue();
		} catch (Exception e) {
			e.printStackTrace();
		}

		int viewsLimit = app.getIntSetting("PUB.LocalAdsViewsLimit");
		int clicksLimit = app.getIntSetting("PUB.LocalAdsClicksLimit");
		int secondsBetweenHits = app.getIntSetting("PUB.LocalAdsIntervalSeconds");
		
		
		JSONObject choice = null;
		boolean picked = false;
		// The bound is inclusive, so 11 slots are scanned; the first slot to win its draw stops
		// the loop, which favours lower-numbered slots.
		for (int i=0;i<=10;i++)
		{
			
			String url="";
			String title="";
			String main="";
			String weight="";
			
			String key = "PUB.LocalAds" + Integer.toString(i);
			String localAdString = app.lookupSetting(key);
			if (localAdString != null)
			{
				choice = new JSONObject();
				// A limit of 4 keeps any further tabs inside the weight field instead of making
				// extra fields.
				String parms[] = localAdString.split("\t",4);
				url=parms[0];  // market:, http:, or https:
				
				// Only the scheme is checked; a URL that fails it skips the slot without touching
				// choice's fields.
				if (!url.matches("^(market|http|https)://.*$"))
					continue;
				
				
				// If LocalAdsHits could not be parsed, obj is null and every valid slot is a
				// candidate with no limit or interval check.
				if (obj != null)
				{
					// skip ads that were clicked or viewed too often, or shown too recently
					String matchingJson = obj.optString(url);
					// A URL with no record, or one not shaped as three colon-separated numbers,
					// counts as zero clicks, zero views and last hit at time 0.
					String values[] = {"0","0","0"};  
					if (matchingJson!=null && matchingJson.matches("^[0-9]+:[0-9]+:[0-9]+$"))
					{
						try 
						{
							values = matchingJson.split(":");
						} 
						catch (Exception e) 
						{
							e.printStackTrace();
						} 
						
					}
					int clicks = Integer.parseInt(values[0]);
					int views = Integer.parseInt(values[1]);
					int lastTime = Integer.parseInt(values[2]);
				

					// Example: clicksLimit 1, viewsLimit 3, interval 3600; a record "0:2:5000" is
					// skipped until the current time passes 8600, and "1:0:0" is always skipped. A
					// limit left at 0 makes every slot fail here, since counts start at 0.
					if (
						clicks >= clicksLimit
						|| views >= viewsLimit
						|| (lastTime + secondsBetweenHits) > app.getNowSeconds()
					)
						continue;
				}

				// A slot with fewer than four tab-separated fields throws on the missing index and
				// is skipped.
				try 
				{
					title=parms[1];
					main=parms[2];
					weight=parms[3];

					choice.put("URL", url);					
					choice.put("Title", title);
					choice.put("Main", main);
					choice.put("Weight", weight);
				   
				}
				catch (Exception e) 
				{
					e.printStackTrace();
					continue;
				}
					
				
				
				// The weight works as a probability: with weight 0.3 the slot wins when
				// Math.random() returns below 0.3. A weight of 1 or more always wins and 0 or less
				// never does.
				double difference = Math.random()-choice.optDouble("Weight");
				if (difference < 0)
				{
					picked = true;
					break;
				}
			}
		}
		
		// choice may still hold the last slot examined after it lost its draw, so picked is what
		// decides the result.
		if (!picked || choice == null)
			return null;
		if (choice.optString("Title").length() == 0 && choice.optString("Main").length() == 0)
			return null;
		
		return choice;
	}
	
	/**
	 * The throttle defaults to 600 seconds: with the last attempt at 1000, a call at 1500 returns
	 * at once. The timestamp is saved before any ad is picked, so an attempt that finds no ad
	 * still starts the wait.
	 */
	public void showLocalAdOnExit(boolean onExit)
	{
		int minSecondsBetweenAds = app.getIntSetting("PUB.LocalAdsUseInterval");
		if (minSecondsBetweenAds == 0)
			minSecondsBetweenAds = 60*10;  // at most 1 every 10 minutes
		if ((app.getNowSeconds() - app.localAdLastTime) < minSecondsBetweenAds)
			return;

		app.localAdLastTime = app.getNowSeconds();
		app.prefsEditor.putInt("LocalAdLastTime", app.getNowSeconds()).commit();
		
		boolean adShown =false; 
			
		// The Pre and Post settings each allow one try at showing a dialog; Post is tried only
		// when Pre is off or its dialog was not shown.
		if (app.getIntSetting("PUB.LocalAdsOnExitPre")==1)
		{
			adShown = showLocalAdDialog(onExit);
			if (adShown)
			{
				// Setting exitAdShown makes the next back press leave, including the one the
				// dialog buttons send through onBackPressed.
				if (onExit)
					exitAdShown=true;
				return;
			}
		}
		if (app.getIntSetting("PUB.LocalAdsOnExitPost")==1)
		{
			if (showLocalAdDialog(onExit))
			{
				if (onExit)
					exitAdShown=true;
				return;
			}
		}			
	}
	
	/**
	 * Shows the invite dialog at most once per install, and only after 15 seconds have passed
	 * since installTime and when SHARE.AllOnBack is 1.
	 */
	public boolean maybeShowInviteDialog()
	{
		
		if (app.getNowSeconds()-app.installTime < 15)
			return false;

		
		if (app.getIntSetting("SHARE.AllOnBack")==1 && (app.prefs.getInt("tryInviteAll", 0)==0))
		{
			try
			{
				showInviteDialog();
				// save an indication that we showed this - so we don't keep showing
				app.prefsEditor.putInt("tryInviteAll",1);
				app.prefsEditor.commit();
				return true;
			}
			catch (Exception e)
			{
				e.printStackTrace();
				return false;
			}
		}
		return false;

	}
	
	/**
	 * Counts a page event and active seconds in prefs and starts an interstitial on a background
	 * thread when a threshold is met. It always returns false, so callers cannot tell whether an
	 * ad was started.
	 */
	public boolean maybeShowPopup()
	{

		int popupMinimum = app.getIntSetting("ML.PopupPages");
		int popupMinimumTime = app.getIntSetting("ML.PopupTimer");
		
		if (popupMinimum <= 0 && popupMinimumTime <= 0) 
			return false;
		
		// determine current value of popupMinimum and popupMinimumTime given return interval
		int popupLastTime = app.prefs.getInt("PopupPagesLastTime",app.installTime);
		int popupReturnInterval = app.getIntSetting("ML.PopupPagesReturnInterval");
		// A missing or non-positive return interval defaults to 80000 seconds since the last popup
		// reset, or since install if none.
		if (popupReturnInterval <= 0) popupReturnInterval = 80000;
		
		// After the return interval, thresholds drop for returning users. Example: ML.PopupPages 6
		// with no return setting becomes 3, and a timer of 1 halves to 0 and is raised back to 1.
		if ((popupLastTime + popupReturnInterval) < app.getNowSeconds())
		{
			if (popupMinimum > 0)
			{
				int returnMinimum = app.getIntSetting("ML.PopupPagesReturn");
				if (returnMinimum <= 0)
					returnMinimum = popupMinimum/2;
				popupMinimum = returnMinimum;
			}

			if (popupMinimumTime > 0)
			{
				int returnMinimum = app.getIntSetting("ML.PopupTimerReturn");
				if (returnMinimum <= 0)
				{
					returnMinimum = popupMinimumTime/2;
					if (returnMinimum == 0)
						returnMinimum = 1;
				}
				popupMinimumTime = returnMinimum;
			}
		}
		
		
		// The page counter is bumped and committed on every call while a page threshold exists,
		// even when the timer decides the outcome.
		int eventCount = 0;
		if (popupMinimum > 0)
		{
			eventCount = app.prefs.getInt("PopupPagesCount", 0);
			if (eventCount < 0)
				eventCount = 0;
			eventCount++;
			app.prefsEditor.putInt("PopupPagesCount", eventCount);
			app.prefsEditor.commit();
		}
		
		
		int popupTotalTime = 0;
		if (popupMinimumTime > 0 && app.getIntSetting("ML.PopupTimer")!=0)
		{
			popupTotalTime = app.prefs.getInt("PopupTimeTotal", 0);
			int last = app.prefs.getInt("PopupTimeLast", 0);
			
			if (popupTotalTime < 0) popupTotalTime=0;
			
			int nowtime=app.getNowSeconds();
			// A clock that moved backwards restarts timing from now, so this call adds the minimum
			// of 1 second.
			if (nowtime < last)  // time just went backwards
			{
				last=nowtime;
			}
			else if (last == 0)
			{
				// With no saved last time, counting starts from the session start.
				last = app.sessionStart;
			}
	
			// Idle spans are capped at one 30-second gap. Example: last 100, now 500: last becomes
			// 470 and only 30 seconds are added. The logged gapSeconds is ((400/30)+1)*30 = 420,
			// capped to 300.
			int gap = 30;
			if (nowtime > (last+gap))
			{
				// after a long pause count only one gap of time
				int gapSeconds = ((nowtime - last)/gap+1)*gap;
				last=nowtime-gap;
				if (gapSeconds > (gap*10))
					gapSeconds =(gap*10);
				app.logEvent("ACTION/AdIncrementPopupTimeLimit/" + gap);
				app.logEvent("ACTION/AdIncrementPopupTimeLimitExceed/" + gapSeconds);
			}
			
			// increment popupTotalTime by last to now
			int diff = nowtime-last;
			if (diff < 1)
				diff=1;  // increment by at least 1
			popupTotalTime+=diff;
			
			// save to prefs
			app.prefsEditor.putInt("PopupTimeTotal", popupTotalTime);
			app.prefsEditor.putInt("PopupTimeLast", nowtime);
			app.prefsEditor.commit();
		}
		
		boolean pagesOk = false;
		boolean timeOk = false;
		boolean result = false;
		// A time threshold, when set, takes precedence; the page count is compared only when no
		// timer threshold is configured.
		if (popupMinimumTime > 0)
		{
			if (popupTotalTime >= popupMinimumTime)
				timeOk = true;
		}
		else
		{
			if (popupMinimum > 0 && eventCount >= popupMinimum)
				pagesOk=true;
			
		}
		result = timeOk || pagesOk;
		

		// The ad is started on a new thread because showInterstitialAd can reach
		// ensureAdsInitialized, which blocks until consent handling finishes.
		if (result==true)
		{
			final BaseActivity a = this;
			Thread t = new Thread (new Runnable() {

				@Override
				public void run() 
				{
					a.showInterstitialAd();
				}
				
			});
			t.start();
		}				
		
		return false;
	}
	/**
	 * Blocks until ads are initialized, then creates the interstitial and installs its listener.
	 * Returns false when initialization did not finish or creation threw before interstitialAd was
	 * set.
	 */
	boolean initAds()
	{
		try
		{
			ensureAdsInitialized();
			if (!adsInitialized) {
				return false;
			}
			
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(app.interstitialAdUnitId);
			final InterstitialAd ad = interstitialAd;
	
			interstitialAd.setAdListener(new AdListener() {
			    
			    public void onAdClicked() {
			        app.logEvent("ACTION/AdInterstitialClick");
			    }
			    // The listener shows the ad as soon as it loads, so requesting an interstitial
			    // also displays it.
			    public void onAdLoaded() {
			        app.logEvent("ACTION/AdInterstitialLoad");	           
			    	// display the interstitial now
			    	ad.show();
			    }
			    public void onAdFailedToLoad(int error) {
			    	app.logEvent("ACTION/AdInterstitialLoadError");
			    	app.logEvent("ACTION/AdInterstitialLoadError/" +  error);
			    }
			    public void onAdOpened() {
			    	app.logEvent("ACTION/AdInterstitialView");
			    	
			    }
			    // After an interstitial closes, may offer an upgrade dialog, limited to
			    // ML.PopupUpgradePromo times (capped at 10), and only when APB.URL is set.
			    public void onAdClosed() 
			    {
			    	final BaseActivity self = BaseActivity.this;
			    	
			    	// maybe show the promo for upgrading
			    	int upgradePromoMax = self.app.getIntSetting("ML.PopupUpgradePromo");
			    	if (upgradePromoMax > 0)
			    	{
			    		int maxAllowed = 10;
			    		if (upgradePromoMax > maxAllowed)
			    			upgradePromoMax = maxAllowed;
			    		
			    		String apbURL = self.app.lookupSetting("APB.URL");
			    		if (apbURL!=null)
			    		{
							int delaySeconds=0;
							int promoCount = self.app.prefs.getInt("PopupUpgradePromo", 0);
							int lastPromoTime = self.app.prefs.getInt("PopupUpgradePromoLast", 0);
							// With no promo shown yet, timing counts from install, though the
							// first promo has no delay anyway.
							if (lastPromoTime == 0)
								lastPromoTime = self.app.installTime;   
							
							if (promoCount < upgradePromoMax)
							{
								// The wait grows with each promo shown: after the first 1 day,
								// after the second 7 days, after the third 30 days, then 90 days.
								// Example: promoCount 2 and the last promo 8 days ago passes the
								// 604800-second wait, so the dialog shows and the count becomes 3.
								if (promoCount != 0)
								{
									if (promoCount==1)
										delaySeconds=60*60*24;
									else if (promoCount==2)
										delaySeconds=60*60*24*7;
									else if (promoCount==3)
										delaySeconds=60*60*24*30;
									else
										delaySeconds=60*60*24*90;
								}
								
								if (delaySeconds <= 0 || self.app.getNowSeconds()-lastPromoTime >= delaySeconds)
								{
									// Count and time are committed before the dialog appears, so
									// dismissing it still uses up one promo.
									promoCount++;
									// record that we are showing at this time, regardless of result
									self.app.prefsEditor.putInt("PopupUpgradePromo", promoCount);
									self.app.prefsEditor.putInt("PopupUpgradePromoLast", self.app.getNowSeconds());
										
									self.app.prefsEditor.commit();
									
									AlertDialog.Builder builder = new AlertDialog.Builder(self);
								    builder.setCancelable(true);
								    builder.setInverseBackgroundForced(true);
									builder.setMessage("Upgrade to Pro and never see another Ad again!");
									
									builder.setPositiveButton("Yes!", new UpgradePromoYesClick(self,promoCount,apbURL));
									builder.setNegativeButton("No", new UpgradePromoNoClick(self));
									
									AlertDialog alert = builder.create();
									
									self.app.recordEvent("ACTION/AdInterstitialUpgradePromo");
									self.app.recordEvent("ACTION/AdInterstitialUpgradePromo/" + promoCount);
								    alert.show();
							    
								}
							}
				    	}
			    	}
			    	
			    }
			});
			
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		if (interstitialAd==null)
			return false;
		return true;		
	}
	public InterstitialAd interstitialAd; 
	
	public String getAppPackage()
	{
		return getPackageName();		
	}
	
	/**
	 * Builds a new request for every load. When consent did not allow personalization it adds the
	 * AdMob network extra npa=1, which asks for non-personalized ads.
	 */
	public AdRequest buildAdRequest()
    {
    	AdRequest.Builder builder= new AdRequest.Builder();
    	// The test setting only produces a warning log and does not change the request.
    	if (app.getIntSetting("ML.GAD.Test")==1)
    	{
    		logMessage("WARN DEBUG TEST: no ML.GAD.Test without DEBUG mode");
    	}
    	if (personalizedAds)
    	{
    		app.logEvent("ACTION/Ad/GAD/GADRequestPersonalized");
    	}
    	else
    	{
    		app.logEvent("ACTION/Ad/GAD/GADRequestNotPersonalized");
    		// request non-personalized ads
    		Bundle extras = new Bundle();  
    		extras.putString("npa", "1");  
    		builder.addNetworkExtrasBundle(AdMobAdapter.class,extras);  
    	}
    	
		AdRequest req = builder.build();
    	
		logMessage("getMaybePersonalizedAdRequest: personalized: " + personalizedAds + ", .isTestDevice(): " + req.isTestDevice(this));
    	
    	return req;
    }
	
	
	/**
	 * Set only by initMobileAds and reset in onCreate; both ensureAdsInitialized checks read it to
	 * decide whether to wait.
	 */
	public boolean adsInitialized = false;
	/**
	 * Created in onCreate with one permit; ensureAdsInitialized holds it while consent is
	 * requested, and initMobileAds hands it back.
	 */
	public Semaphore initLock;
			
	/**
	 * Runs from either consent callback. The release wakes the thread blocked on the second
	 * acquire in ensureAdsInitialized; without it that thread would wait forever.
	 */
	public void initMobileAds()
	{
    	// initialize the admobs interface
        MobileAds.initialize(this, app.adsAppId);
        adsInitialized = true;
        initLock.release();        
	}
	

	/**
	 * Decided by requestConsent before initMobileAds runs, and read by buildAdRequest for every
	 * banner and interstitial request.
	 */
	public boolean personalizedAds=false;
    /**
     * Asks the consent SDK about the user's region for app.publisherId. With ML.GAD.TestGDPR set
     * to 1 it registers fixed test devices and forces the EEA debug geography. Success and failure
     * both end in initMobileAds, so a thread waiting in ensureAdsInitialized is always released
     * once a callback arrives.
     */
    public void requestConsent()
    {
    	ConsentInformation consentInformation = ConsentInformation.getInstance(this);
    	String[] publisherIds = {app.publisherId};
    	
    	if (app.getIntSetting("ML.GAD.TestGDPR")==1)
    	{
    		ConsentInformation.getInstance(this).
    		addTestDevice("11796B48C7A7F38C87C820A9EF65703A");
    		ConsentInformation.getInstance(this).
    		addTestDevice("E6CE77E63757526382FB8E118C9E0F68");
    		ConsentInformation.getInstance(this).
    		addTestDevice("EBD2BF8087E7A26730A013B308ACA435");
    		ConsentInformation.getInstance(this).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA);	    		
    	}

    	final BaseActivity a = this;
    	
    	consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
    	    @Override
    	    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
    	        // User's consent status successfully updated.
    	    	a.app.logEvent("ACTION/Ad/GAD/ConsentInfoSuccess");
    	    	
    	    	// Users in the EEA, or whose location is unknown, get non-personalized ads; all
    	    	// others get personalized ones.
    	    	if (ConsentInformation.getInstance(a)
    	        .isRequestLocationInEeaOrUnknown()) {
    	            	    		
    	    		a.app.logEvent("ACTION/Ad/GAD/ConsentEEA");
    	    		 personalizedAds = false;
    	    	}
    	    	else
    	    	{
    	    		a.app.logEvent("ACTION/Ad/GAD/ConsentNotEEA");
    	    		 personalizedAds = true;
    	    	}
    	    	initMobileAds();
    	    	
    	    }

    	    @Override
    	    public void onFailedToUpdateConsentInfo(String errorDescription) {
    	        // User's consent status failed to update.
    	    	a.app.logEvent("ACTION/Ad/GAD/ConsentInfoError/" + errorDescription);
    	    	a.app.logEvent("WARN/Ad/GAD/ConsentInfoError/" + errorDescription);
    	    	 personalizedAds = false;
    	        initMobileAds(); // default to non-personalized
    	    }
    	});
    }
   
    /**
     * Creates the interstitial if needed, then issues its load on the UI thread; since the
     * listener shows the ad on load, this displays it. Exceptions are printed and logged as a
     * crash event.
     */
    public void showInterstitialAd()
    {
    	try
    	{
    		loadInterstitial();
    		if (interstitialAd == null) 
    		{
    			app.logEvent("ACTION/AdInterstitialNotDefined");
    			app.logEvent("WARN/AdInterstitialNotDefined");
    			return;
    		}
    		final BaseActivity self=this;
	        
    		runOnUiThread(new Runnable() { 
				public void run() 
				{
					boolean loaded = self.loadInterstitialRequest();
					
					// reset the popup counters once a request was made
					if (loaded)
					{
						// Resetting these ends the current popup cycle; PopupPagesLastTime is also
						// what maybeShowPopup compares against its return interval.
						app.prefsEditor.putInt("PopupPagesCount", 0);
						app.prefsEditor.putInt("PopupPagesLastTime", app.getNowSeconds());
						app.prefsEditor.putInt("PopupTimeTotal", 0);
						app.prefsEditor.commit();
					}
					
				}  
			}); 

	    	// Logs, once per session, how long after session start the first interstitial came,
	    	// rounded down to a power of two. Example: t = 100 gives log2(101) about 6.66, so 2^6
	    	// = 64 is logged as "0064".
	    	if (!app.sessionStarted)
	    	{
				app.sessionStarted=true;
				
				
				int t = app.getNowSeconds()-app.sessionStart;
				if (t > 0) 
				{
					double l2 = Math.log(1.0*t+1.0)/Math.log(2);
					int l2i = (int)l2;
					int l2pow = (int) Math.pow(2,l2i);
					app.logEvent("ACTION/AdInterstitialFirst/" + String.format("%04d",l2pow));
				}
			}
    	}
    	catch (Exception e)
    	{
    		e.printStackTrace();
    		app.logEvent("ACTION/AdInterstitialCrash");
    		app.logEvent("WARN/AdInterstitialCrash");
    		return;
    	}
	        
    }
    /**
     * Returns true once loadAd was called without throwing, which only means a request was sent,
     * not that an ad arrived.
     */
    public boolean loadInterstitialRequest()
    {
		boolean returnValue=false;
    	try
    	{
			if (interstitialAd != null)
			{
				interstitialAd.loadAd(buildAdRequest());
				returnValue=true;
			}
	   }
	   catch (Exception e)
	   {
	   	e.printStackTrace();
	   };
	   return returnValue;
    	
    }
    /**
     * Does nothing when ads are disabled, an interstitial already exists, ML.Popup is not 1 or no
     * interstitial unit is set; otherwise it initializes ads and creates the interstitial,
     * blocking while consent is pending.
     */
    public void loadInterstitial()
	{
		if (app.adsDisabled)
			return;

		if (interstitialAd != null)	
			return;
		
		if (app.getIntSetting("ML.Popup") != 1) return;
		
		// do not load it if no ad is defined
		if (app.interstitialAdUnitId==null)	
			return;
		
		initAds();
	}
	/**
	 * Blocking gate around consent and SDK startup. Trace: permits 1, the first acquire takes it
	 * to 0, requestConsent starts, the second acquire blocks until initMobileAds releases, then
	 * the final release restores 1 for later callers.
	 */
	public boolean ensureAdsInitialized() 
	{
		if (adsInitialized)
		{
			return true;
		}
		
		// wait until the init lock is free
		try {
			initLock.acquire();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Another thread may have finished initialization while this one waited, so the flag is
		// checked again and the permit returned without a new consent request.
		if (adsInitialized)
		{
			initLock.release();
			return true;
		}
		requestConsent();
		
		// wait until initMobileAds releases the lock
		try {
			// This thread already holds the only permit, so this acquire waits for the release in
			// initMobileAds.
			initLock.acquire();

		} catch (Exception e) {
			e.printStackTrace();
		}
		initLock.release();		
		return adsInitialized;
	}
	
	/**
	 * Created once by addBannerAd and reused by showBannerAd; destroyed in onDestroy.
	 */
	public AdView bannerAd;
	/**
	 * A view can belong to only one parent, so the banner is removed from any earlier container
	 * before being added to this one, and only when a banner unit is configured.
	 */
	public void attachBannerAd(TableLayout parent)
	{
		if (bannerAd==null)
			return;

		ViewGroup p = (ViewGroup)bannerAd.getParent();
		if (p!=null)
		{
			app.clearState();
			p.removeView(bannerAd);
		}
		if (app.bannerAdUnitId!=null)
		{
			logMessage("moveAd: adding adView to tableView: " + parent);
			parent.setVisibility(View.VISIBLE);
			parent.addView(bannerAd);
		}
	}
	
	/**
	 * Sends a fresh request on each call, so every attach also loads a new banner.
	 */
	public void loadBannerAd()
	{
		if (bannerAd!=null)
		{
			AdRequest request = buildAdRequest();

			bannerAd.loadAd(request);
		}

	}
	
	/**
	 * Runs on the background thread started by showBannerAd because ensureAdsInitialized may
	 * block. If initialization did not complete, no banner is created and a later call tries
	 * again.
	 */
	public void addBannerAd(final TableLayout parent)
	{

		try
		{
			ensureAdsInitialized();
			if (!adsInitialized) {
				return;
			}
			
			bannerAd = new AdView(this);
			bannerAd.setAdSize(AdSize.BANNER);
			bannerAd.setAdUnitId(app.bannerAdUnitId);

			
			bannerAd.setAdListener(new AdListener() {
			    
			    public void onAdLoaded() {
			        app.logEvent("ACTION/AdView");	           

			    }
			    public void onAdFailedToLoad(int error) {
			    	app.logEvent("ACTION/AdLoadError/" + error);
			    	
			    }
			    public void onAdOpened() {
			    	app.logEvent("ACTION/AdClick");
			    	
			    }
			});
			
			// scale the 320x50 dp ad to the screen width
			int defaultAdWidth = app.dpToPx(320);
			int defaultAdHeight = app.dpToPx(50);

			
			
			// Ratio of app.screenWidth to the 320dp banner width in pixels. For example, 1080 /
			// (320*3=960) = 1.125, so the banner is scaled up. Ratios from 0.95 to 1.0 leave the
			// banner unscaled.
			float scale = app.screenWidth / (float)defaultAdWidth;
			if (scale > 1.0f || scale < 0.95f)  // not close enough to the default width
			{
				bannerAd.setScaleX(scale);
				bannerAd.setScaleY(scale);
				
				// set an explicit size when scaled
				defaultAdHeight = (int) (scale * defaultAdHeight);
				defaultAdWidth = (int) (scale * defaultAdWidth);

				bannerAd.setMinimumHeight(defaultAdHeight);
				bannerAd.setMinimumWidth(defaultAdWidth);

			}
			
			// A failure while setting layout params is printed and the banner keeps its earlier
			// sizing.
			try
			{
				TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(defaultAdWidth,defaultAdHeight);
				
				bannerAd.setLayoutParams(layoutParams);

				
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			return;
		}
		
		
		final BaseActivity self=this;
		
		// Attaching and loading are moved to the UI thread because this method runs on a
		// background thread and view hierarchies must be changed on the UI thread.
		runOnUiThread(new Runnable() { 
			public void run() { 
				if (parent!=null)
				 self.attachBannerAd(parent);              
			
				self.loadBannerAd(); 

			    
			}  
		}); 		
	}
	 
	/**
	 * Needs ads enabled and ML set to 1. An existing banner is moved to the new parent and
	 * reloaded; otherwise a new one is built on a background thread, provided a banner unit is
	 * configured.
	 */
	public void showBannerAd(final TableLayout parent)
	{
		
		// don't show ad banner when ads are disabled
		if (app.adsDisabled)
			return;
			
		if (app.getIntSetting("ML")!= 1) return;
	

		if (bannerAd!=null)
		{
			attachBannerAd(parent);                
			loadBannerAd();
		}
		else
		{
			if (app.bannerAdUnitId==null)
			{
				return;
			}
		
			
			Thread t = new Thread(new Runnable() {

				@Override
				public void run() 
				{
		    		addBannerAd(parent);				
				}
				
			});
			t.start();
		}
	}
	
	/**
	 * Registers a channel whose id is the package name, so areNotificationsEnabled can find it by
	 * the same id. Importance is high unless NOTIFY.ImportanceLow is 1, which lowers it to
	 * default; before API 26 nothing happens.
	 */
	public final void createNotificationChannel() 
	{
		// Create the NotificationChannel, but only on API 26+
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
		    String packageName = getAppPackage();
			String name = app.lookupSettingOrDefault("NOTIFY.ChannelName", "Updates");
			
			
			int importance = NotificationManager.IMPORTANCE_HIGH;
		    if (app.getIntSetting("NOTIFY.ImportanceLow") == 1)
		    	importance = NotificationManager.IMPORTANCE_DEFAULT;
		
			
			String description = app.lookupSettingOrDefault("NOTIFY.ChannelDescription", "Get the latest app updates here!");

			app.logEvent("ACTION/NotificationChannelCreate/" + packageName + "/" + name + "/" + importance);
			
		    NotificationChannel channel = new NotificationChannel(packageName, name, importance);
		    channel.setDescription(description);
		    // Register the channel with the system
		    NotificationManager notificationManager = getSystemService(NotificationManager.class);
		    notificationManager.createNotificationChannel(channel);
		}
	}
	
	/**
	 * From API 26, looks up the package-name channel, creating it if missing, and reports enabled
	 * unless its importance is none. Below that it asks the compat manager on API 24 and 25, uses
	 * the app-op check on API 19 to 23, and assumes enabled on older versions.
	 */
	public boolean areNotificationsEnabled()
	{
		String channelId = getAppPackage();
		int type=1;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) 
		{
			if (channelId != null && channelId.length()>0)
			{
				
				 NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
				   NotificationChannel mChannel = mNotificationManager.getNotificationChannel(channelId);
				   // The channel id is the package name, matching createNotificationChannel.
				   if (mChannel == null)
				   {
					   // the channel is missing, try to create it now
					   try
					   {
						   createNotificationChannel();
					   }
					   catch (Exception e)
					   {
						    app.logEvent("WARN/CreateNotificationChannelFail");
							e.printStackTrace();
					   }					   
					   
					   // see if it exists now
					   mChannel = mNotificationManager.getNotificationChannel(channelId);
					   if (mChannel == null)
					   {
						    app.logEvent("WARN/CreateNotificationChannelNone");
							return false;
					   }
				   }
				   int importance = mChannel.getImportance();
				   app.logEvent("ACTION/NotificationChannel/Importance/" + importance);
				   app.logEvent("ACTION/NotificationsType/" + importance);
				   
			    return importance != NotificationManager.IMPORTANCE_NONE;
			}
			// An empty package name can't name a channel, so it is reported as disabled.
			return false;
		}
		else
		{
			NotificationManagerCompat mNotificationManager = NotificationManagerCompat.from(this);
			type = 1;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				type = mNotificationManager.areNotificationsEnabled()?1:0;
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				type = notificationsEnabledOnHost(this);
			}
		}
        app.logEvent("ACTION/NotificationsType/" + type);
		return type>0;
	}

	// checks the post-notification app op through reflection, assuming enabled if that fails
	private int notificationsEnabledOnHost(Context context) {
		// Any reflection failure, such as the field or method being absent, keeps the default of
		// 1, so notifications count as enabled.
		int typeFinal = 1;
		
			AppOpsManager manager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
			ApplicationInfo appInfo = context.getApplicationInfo();
			String pkg = context.getApplicationContext().getPackageName();
			int uid = appInfo.uid;
			try {
			    Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
			    Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
			    Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");
			
			    // OP_POST_NOTIFICATION is static, so the object passed to get is ignored.
			    int value = (Integer) opPostNotificationValue.get(Integer.class);
			    int checkOp = (Integer) checkOpNoThrowMethod.invoke(manager, value, uid, pkg);
			    typeFinal = checkOp == AppOpsManager.MODE_ALLOWED ? 1:0;

			} catch (ClassNotFoundException e) {
			    return typeFinal;
			} catch (NoSuchMethodException e) {
			    return typeFinal;
			} catch (NoSuchFieldException e) {
			    return typeFinal;
			} catch (InvocationTargetException e) {
			    return typeFinal;
			} catch (IllegalAccessException e) {
			    return typeFinal;
			} catch (RuntimeException e) {
			    return typeFinal;
			}
		return typeFinal;
	}
	
	/**
	 * shareAll only changes the recorded event name; both paths send the same text of app name
	 * plus SHARE.URL through the share chooser.
	 */
	public final void shareApp(boolean shareAll) 
	{
		// build text and email body
		String nameMessage = app.lookupSetting("NAME");
		if (nameMessage==null)
			nameMessage="";

		String action = "Simple";
		if (shareAll)
			action ="All";
		
		app.recordEvent("ACTION/ShareAppDo" + action);
			
		String messageToSend = "Love this " + nameMessage + " app!  Download it now: ";
		
		String shareUrl = app.lookupSetting("SHARE.URL");
		
		messageToSend+=shareUrl;
		
		launchShare(messageToSend,nameMessage + "!", "Share " + nameMessage + "!");
	}
	/**
	 * Builds an invite dialog from SHARE settings with built-in defaults. The All button and the
	 * SHARE.AllBodyAll text are used only when SHARE.All is 1.
	 */
	public final void showInviteDialog() 
	{
		boolean allEnabled = isShareAllEnabled();
		app.recordEvent("ACTION/ShareAppAllMaybe");
    	
		String grabAttentionText = app.lookupSettingOrDefault("SHARE.AllTitle","Invite Friends");
		String yesText = app.lookupSettingOrDefault("SHARE.AllButtonYes","Yes");
		String allText = app.lookupSettingOrDefault("SHARE.AllButtonAll","All!");
		String noText = app.lookupSettingOrDefault("SHARE.AllButtonNo","No");

		String name = app.lookupSettingOrDefault("NAME","");
		String defMessage = app.lookupSettingOrDefault("SHARE.AllBody","Invite your Friends to Download %N now!");
		if (allEnabled)
			defMessage = app.lookupSettingOrDefault("SHARE.AllBodyAll","Invite your Friends to Download %N now!");

		// Example: body "Invite your Friends to Download %N now!" with NAME "Puzzles" becomes
		// "Invite your Friends to Download Puzzles now!".
		String message = defMessage.replace("%N", name);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
	    builder.setCancelable(true);
	    builder.setTitle(grabAttentionText);
		builder.setMessage(message);
	    builder.setInverseBackgroundForced(true);
		builder.setPositiveButton(yesText, new DialogInterface.OnClickListener() {

		    public void onClick(DialogInterface dialog, int which) 
		    {
		    	app.recordEvent("ACTION/ShareAppAll/Yes");
		        shareApp(false);
		    }

		});   
		if (allEnabled)
		{
			builder.setNeutralButton(allText, new DialogInterface.OnClickListener() {

			    public void onClick(DialogInterface dialog, int which) 
			    {
			    	app.recordEvent("ACTION/ShareAppAll/All");
			        shareApp(true);
			    }
	
			});   
		}
		builder.setNegativeButton(noText, new DialogInterface.OnClickListener() {

		    public void onClick(DialogInterface dialog, int which) 
		    {
		    	app.recordEvent("ACTION/ShareAppAll/No");
		    }

		});
		
		AlertDialog alert = builder.create();
		try
		{
		    alert.show();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	public boolean isShareAllEnabled() {
		return app.getIntSetting("SHARE.All") == 1;
	}
	
	/**
	 * The && short-circuits, so areNotificationsEnabled, with its logging and possible channel
	 * creation, runs only when the preference is 1.
	 */
	public boolean isQuotesNotificationEnabled()
	{
		int enabled = app.prefs.getInt("QuotesNotificationsEnabled", 0);
		
		app.logEvent("ACTION/QuotesScheduledCheckEnabled/" + enabled);
		return enabled == 1 && areNotificationsEnabled();
	}
	
	public Uri tempImageUri; 

	
	/**
	 * The invite dialog takes precedence; a local ad is tried only when the invite was not shown.
	 */
	public void maybeShowExitAd()
	{
		// try the invite dialog, then a local ad
		if (maybeShowInviteDialog())
		{
			exitAdShown = true;
			return;
		}
		showLocalAdOnExit(true);
	}
	
	
	/**
	 * Once true, the next back press leaves instead of showing another exit prompt.
	 */
	public boolean exitAdShown;
	public boolean exitAdEnabled;
	/**
	 * Set when the app hands off to another screen, so the following onPause skips one stats send;
	 * onResume clears it.
	 */
	public boolean awaitingReturn;

	
	/**
	 * Shows the ad chosen by pickLocalAd and returns false only when none was picked. Yes records
	 * a click and opens the URL; both buttons trigger a back press when andExit is set.
	 */
	public boolean showLocalAdDialog(boolean andExit)
	{
		JSONObject jo=pickLocalAd();
		if (jo==null)
			return false;
		
		// show the ad dialog
    	final String ourUrl = jo.optString("URL");
    	final String shortUrl = ourUrl.replaceAll("://", ":");
    	
    	
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		
		builder.setTitle(jo.optString("Title"));
		builder.setMessage(jo.optString("Main"));
		builder.setInverseBackgroundForced(true);
		builder.setPositiveButton(app.lookupSetting("PUB.LocalAdsYesButton"), new DialogInterface.OnClickListener() 
		{					
			public void onClick(DialogInterface dialog, int which) 
			{
				try
				{					
					recordLocalAdHit(ourUrl, true, false);
					awaitingReturn=true;
					app.recordEvent("ACTION/LocalAds/Yes");
					app.recordEvent("ACTION/LocalAds/" + shortUrl + "/Yes");

					Intent intent=new Intent(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(ourUrl));
					startActivity(intent);
					if (andExit)
						onBackPressed();
				}						
				catch (Exception e)
				{
					e.printStackTrace();
				}						
			}
	    });
		builder.setNegativeButton(app.lookupSetting("PUB.LocalAdsNoButton"), 
				new DialogInterface.OnClickListener() 
			{

		    public void onClick(DialogInterface dialog, int which) 
		    {
				app.recordEvent("ACTION/LocalAds/No");
		    	app.recordEvent("ACTION/LocalAds/" + shortUrl + "/No");
				if (andExit)
					onBackPressed();
			}
		});

		
		AlertDialog alert = builder.create();
		try
		{
		    alert.show();
		    // The view is recorded only after show returns, so a dialog that failed to appear does
		    // not count toward the view limit.
		    recordLocalAdHit(ourUrl, false, true);
			this.app.recordEvent("ACTION/LocalAds/View");
			this.app.recordEvent("ACTION/LocalAds/" + shortUrl + "/View");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Returns true even when show threw, so callers still treat the ad as shown.
		return true;
	}
	
	/**
	 * Updates the per-URL record "clicks:views:lastTime" in the LocalAdsHits JSON that pickLocalAd
	 * reads. Every call stamps the current time, so a view or a click both restart the interval.
	 */
	public void recordLocalAdHit(String url,boolean clickOnly,boolean viewOnly)
	{
		if (url==null)
			return;
		String jsonString = app.prefs.getString("LocalAdsHits", "{}");
		JSONObject obj =null;
		try {
			 obj = (JSONObject) new JSONTokener(jsonString).nextValue();
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String matchingJson = obj.optString(url);


		String values[] = {"0","0","0"};  
		if (matchingJson!=null && matchingJson.matches("^[0-9]+:[0-9]+:[0-9]+$"))
		{
			try 
			{
				values = matchingJson.split(":");
				if (values[1] == null)
					values = null;
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
			} 
		}
		
		int clicks = Integer.parseInt(values[0]);
		int views = Integer.parseInt(values[1]);
		
		// Counts outside 0 to 100 reset to 0; since pickLocalAd compares them with the limits, a
		// reset makes the ad eligible again.
		if (clicks < 0 || clicks > 100)
		{
			clicks=0;			
		}
		if (views < 0 || views > 100)
		{
			views=0;					
		}
		
		if (clickOnly)
			clicks ++;
		if (viewOnly)
			views++;
		try 
		{
			obj.put(url, (clicks) + ":" + (views) + ":" + app.getNowSeconds());
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		app.prefsEditor.putString("LocalAdsHits", obj.toString());
		app.prefsEditor.commit();
		
		
	}

	
	/**
	 * Resets per-instance flags and creates the single-permit initLock before anything can call
	 * ensureAdsInitialized, then fetches app and prepares its prefs, which the other methods read.
	 */
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// setup member variables
		exitAdShown = false;
		exitAdEnabled = false;
		awaitingReturn = false;
		adsInitialized=false;
		initLock = new Semaphore(1);
		personalizedAds=false;
		tempImageUri=null;
		
		app = (MainApplication) getApplicationContext();
		app.initPrefs();
	}

	/**
	 * The banner is destroyed before the activity is torn down.
	 */
	public void onDestroy()
	{
		if (bannerAd != null)
			bannerAd.destroy();
		super.onDestroy();
	}
	/**
	 * With exit ads enabled, the first back press may show an invite or local ad and is consumed
	 * if one appears; the next press sees exitAdShown and leaves. Without a shown ad the press
	 * proceeds normally.
	 */
	public void onBackPressed()
	{
		
		// if exit ads are enabled, show one unless we just did
		if (this.exitAdEnabled && !app.adsDisabled)
		{
			 if (exitAdShown)
			 {
				 super.onBackPressed();
				 return;
			 }
			maybeShowExitAd();
			if (exitAdShown)
				return;
		}
		app.logEvent("app_backexit");
		super.onBackPressed();
	}


	/**
	 * Stats are sent on pause unless awaitingReturn marks a hand-off to another screen; that case
	 * skips one send and clears the flag.
	 */
	public void onPause()
	{
		app.logEvent("app_pause");
		if (app.statsEnabled)
		{				
			if (awaitingReturn)
				awaitingReturn=false;
			else
				app.sendStats();
		}

		super.onPause();

	}



}
