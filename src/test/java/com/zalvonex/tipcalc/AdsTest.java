/*
 * Robolectric tests of the free activity's ads. Each test serves a JSON config with
 * AppRunner.serve, launches the activity, and then polls with AppRunner.waitFor, because ad work
 * finishes on other threads. The assertions then read the activity's fields, its preferences and
 * its event log. The tests cover where the banner goes after the consent step, the release of
 * callers blocked in ensureAdsInitialized, the interstitial followed by the upgrade promo, the
 * page-count versus timer choice, and the growing wait between promo showings.
 */
package com.zalvonex.tipcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TableLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.zalvonex.main.MainApplication;

import java.util.concurrent.Semaphore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * The dialog message must equal this text exactly for promoShown to count the dialog as the
	 * promo.
	 */
	static final String PROMO = "Upgrade to Pro and never see another Ad again!";
	/**
	 * Seconds in a day (86400), matching the seconds returned by getNowSeconds.
	 */
	static final int DAY = 24 * 60 * 60;

	/**
	 * Gives false, rather than throwing, when no alert dialog has been shown since the last reset;
	 * a dialog that was dismissed also gives false.
	 */
	static boolean promoShown() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog != null && dialog.isShowing() && PROMO.equals(shadowOf(dialog).getMessage().toString());
	}

	@Test
	public void bannerGoesIntoTheAdTableAfterConsent() throws Exception {
		AppRunner.serve("{\"ML\": \"1\", \"AN.MY\": \"1\"}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		TableLayout table = (TableLayout) a.findViewById(R.id.main_ad_table);
		// The banner is added by ad work off the test thread, so the test polls the child count.
		// waitFor stops after about 10 s without failing, so a missing banner shows up as a
		// failure in the assertions below.
		AppRunner.waitFor(() -> table.getChildCount() > 0);
		assertSame(a.bannerAd, table.getChildAt(0));
		// The non-personalized choice must reach the request itself, as the AdMobAdapter extra npa
		// set to "1".
		assertFalse(a.personalizedAds);
		assertEquals("1", a.bannerAd.lastRequest.networkExtras.get(AdMobAdapter.class).getString("npa"));
		assertTrue(a.app.eventLog.contains("/ACTION/Ad/GAD/ConsentEEA"));
		assertTrue(a.app.eventLog.contains("/ACTION/AdView"));
	}

	@Test
	public void everyCallerWaitingForConsentGetsThroughOnceItResolves() throws Exception {
		AppRunner.serve("{}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		// A first caller holds the permit while its consent request is pending.
		a.adsInitialized = false;
		// With zero permits, every later ensureAdsInitialized caller blocks in the semaphore until
		// initMobileAds releases it.
		a.initLock = new Semaphore(0);
		Thread[] waiters = {new Thread(a::ensureAdsInitialized), new Thread(a::ensureAdsInitialized)};
		for (Thread waiter : waiters) {
			// Daemon threads cannot keep the test JVM alive if a waiter is never released.
			waiter.setDaemon(true);
			waiter.start();
		}
		// Both threads must be queued before initMobileAds runs; a thread arriving after the
		// release would pass the test without ever waiting.
		AppRunner.waitFor(() -> a.initLock.getQueueLength() == 2);
		a.initMobileAds();
		for (Thread waiter : waiters) {
			// If only one permit were released, one of the two threads would still be alive after
			// its 2 s join.
			waiter.join(2000);
			assertFalse(waiter.isAlive());
		}
	}

	@Test
	public void interstitialIsFollowedByTheUpgradePromoWhoseYesOpensTheStore() throws Exception {
		AppRunner.serve("{\"ML.Popup\": \"1\", \"ML.PopupPages\": \"1\", \"ML.PopupUpgradePromo\": \"5\", \"AN.MY\": \"1\"}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		// The assertion repeats the check because waitFor returns quietly on timeout.
		AppRunner.waitFor(AdsTest::promoShown);
		assertTrue(promoShown());
		assertTrue(a.app.eventLog.contains("/ACTION/AdInterstitialView"));
		// PopupPagesCount is expected to be back at 0 once the interstitial has been shown.
		assertEquals(0, a.app.prefs.getInt("PopupPagesCount", -1));

		AppRunner.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.zalvonex.tipcalcpro", shadowOf(a).getNextStartedActivity().getDataString());
		// Both Yes entries must appear next to each other in the log, each preceded by "~.~".
		assertTrue(a.app.eventLog.contains("~.~/ACTION/AdInterstitialUpgradePromo/Yes~.~/ACTION/AdInterstitialUpgradePromo/Yes/1"));
	}

	@Test
	public void popupTimerDecidesOverPagesWhenSet() throws Exception {
		AppRunner.serve("{\"ML.Popup\": \"1\", \"ML.PopupPages\": \"1\", \"ML.PopupTimer\": \"100\"}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		// After a short run, the stored PopupTimeTotal is positive but below the configured 100,
		// so no interstitial exists yet, even though the single page from ML.PopupPages has been
		// reached.
		Thread.sleep(300);
		AppRunner.settle();
		assertNull(a.interstitialAd);
		int total = a.app.prefs.getInt("PopupTimeTotal", 0);
		assertTrue(total + "", total >= 1 && total < 100);

		// Starting from 99, the next launch passes 100; the total returning to 0 marks the point
		// where the interstitial was made.
		a.app.prefs.edit().putInt("PopupTimeTotal", 99).commit();
		TipCalcFreeActivity b = AppRunner.launch().get();
		AppRunner.waitFor(() -> b.app.prefs.getInt("PopupTimeTotal", -1) == 0);
		assertNotNull(b.interstitialAd);
		assertEquals(0, b.app.prefs.getInt("PopupTimeTotal", -1));
	}

	@Test
	public void upgradePromoWaitsOneSevenThirtyAndNinetyDaysBetweenShowings() throws Exception {
		MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
		// Preferences are set up before the first launch so the loop can seed the promo count and
		// the last-shown time.
		app.initPrefs();
		AppRunner.serve("{\"ML.Popup\": \"1\", \"ML.PopupPages\": \"1\", \"ML.PopupUpgradePromo\": \"9\"}");
		// Each pair is the number of earlier showings and the days required before the next one; a
		// count of 5 still needs 90 days.
		int[][] countAndDays = {{1, 1}, {2, 7}, {3, 30}, {4, 90}, {5, 90}};
		for (int[] step : countAndDays) {
			for (int late = 0; late <= 1; late++) {
				// For example, {2, 7} gives 604800 - 60 = 604740 s (too early, no promo), then
				// 604860 s (the promo shows).
				int elapsed = step[1] * DAY + (late == 0 ? -60 : 60);
				app.prefs.edit().putInt("PopupUpgradePromo", step[0])
						.putInt("PopupUpgradePromoLast", app.getNowSeconds() - elapsed).commit();
				// Clears any promo dialog from the previous round so promoShown reflects only this
				// launch.
				ShadowAlertDialog.reset();
				TipCalcFreeActivity a = AppRunner.launch().get();
				// PopupPagesCount returning to 0 marks the interstitial step as done, after which
				// the promo decision has been made.
				AppRunner.waitFor(() -> a.app.prefs.getInt("PopupPagesCount", -1) == 0);
				assertEquals("promo " + step[0] + " after " + elapsed + " s", late == 1, promoShown());
			}
		}
	}
}
