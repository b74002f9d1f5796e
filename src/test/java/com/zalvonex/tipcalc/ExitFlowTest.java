/*
 * Robolectric tests of the back button in the free activity. Depending on the served config, the
 * first back press either shows the invite-friends dialog, with or without an All button, or a
 * local ad. The local ad is held back by a use interval and by view and click limits kept in
 * preferences. Each test starts from an install time one minute in the past.
 */
package com.zalvonex.tipcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.zalvonex.main.MainApplication;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitFlowTest {
	/**
	 * The application is shared by the setup method and the tests, and its preferences persist
	 * across launches within a test.
	 */
	MainApplication app;

	@Before
	public void installedAMinuteAgo() {
		app = (MainApplication) RuntimeEnvironment.getApplication();
		// Preferences must exist before the install time can be written.
		app.initPrefs();
		app.prefs.edit().putInt("installTime", app.getNowSeconds() - 60).commit();
	}

	static AlertDialog latest() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * A button the dialog was not given is expected not to be VISIBLE, which is how the neutral
	 * button is shown to be absent.
	 */
	static boolean shows(int which) {
		return latest().getButton(which).getVisibility() == View.VISIBLE;
	}

	@Test
	public void inviteDialogOffersAllWhenShareAllIsOnAndTheNextBackExits() throws Exception {
		// In the expected message, %N is replaced by the app name.
		AppRunner.serve("{\"SHARE.AllOnBack\": \"1\", \"SHARE.All\": \"1\", \"SHARE.AllBodyAll\": \"Tell everyone about %N!\"}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		a.onBackPressed();
		// The first back press shows the dialog instead of finishing the activity.
		assertFalse(a.isFinishing());
		assertEquals("Invite Friends", shadowOf(latest()).getTitle().toString());
		assertEquals("Tell everyone about Tip Calculator!", shadowOf(latest()).getMessage().toString());
		assertEquals("Yes", latest().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("No", latest().getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("All!", latest().getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());

		AppRunner.press(DialogInterface.BUTTON_NEUTRAL);
		// The neutral button starts a chooser, and the share intent with the text travels inside
		// it as EXTRA_INTENT.
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Love this Tip Calculator app!  Download it now: market://details?id=com.zalvonex.tipcalc",
				send.getStringExtra(Intent.EXTRA_TEXT));
		// Once the dialog has been shown, the next back press finishes the activity.
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void inviteDialogHasYesAndNoOnlyWithoutShareAll() throws Exception {
		// Only the trigger is set here, so the default message is used and there is no All button.
		AppRunner.serve("{\"SHARE.AllOnBack\": \"1\"}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		a.onBackPressed();
		assertEquals("Invite your Friends to Download Tip Calculator now!", shadowOf(latest()).getMessage().toString());
		assertTrue(shows(DialogInterface.BUTTON_POSITIVE));
		assertTrue(shows(DialogInterface.BUTTON_NEGATIVE));
		assertFalse(shows(DialogInterface.BUTTON_NEUTRAL));
		AppRunner.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
	}

	@Test
	public void localAdShowsOnExitAndItsIntervalAndLimitsKeepItAwayAfterwards() throws Exception {
		// 601 s is just past the default 600 s use interval, so the ad may show on this launch.
		app.prefs.edit().putInt("LocalAdLastTime", app.getNowSeconds() - 601).commit();
		String url = "market://details?id=com.zalvonex.funny";
		// The escaped \\t becomes a JSON \t, so the entry has tab-separated fields: the URL, the
		// title, the message and a final 1.
		AppRunner.serve("{\"PUB.LocalAds0\": \"" + url + "\\tFunny\\tLaugh more\\t1\", \"PUB.LocalAdsOnExitPre\": \"1\","
				+ " \"PUB.LocalAdsViewsLimit\": \"3\", \"PUB.LocalAdsClicksLimit\": \"1\", \"PUB.LocalAdsIntervalSeconds\": \"3600\","
				+ " \"PUB.LocalAdsYesButton\": \"Get it\", \"PUB.LocalAdsNoButton\": \"Later\"}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		a.onBackPressed();
		assertFalse(a.isFinishing());
		assertEquals("Funny", shadowOf(latest()).getTitle().toString());
		assertEquals("Laugh more", shadowOf(latest()).getMessage().toString());
		// After a view, the stored hit string starts with "0:1:", and after the click below it
		// starts with "1:1:". The first field therefore tracks clicks and the second tracks views.
		assertTrue(new JSONObject(app.prefs.getString("LocalAdsHits", "{}")).getString(url).startsWith("0:1:"));

		AppRunner.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(url, shadowOf(a).getNextStartedActivity().getDataString());
		assertTrue(new JSONObject(app.prefs.getString("LocalAdsHits", "{}")).getString(url).startsWith("1:1:"));
		// Pressing the Yes button also finishes the activity, so no second back press is needed.
		assertTrue(a.isFinishing());

		// Within PUB.LocalAdsUseInterval (10 minutes by default) nothing shows and back exits;
		// after it, the click limit and the hit interval keep this ad away.
		for (int rewind : new int[] {0, 601}) {
			app.prefs.edit().putInt("LocalAdLastTime", app.getNowSeconds() - rewind).commit();
			TipCalcFreeActivity b = AppRunner.launch().get();
			// The reset comes after the launch, so a dialog from the launch cannot hide the fact
			// that the back press showed none.
			ShadowAlertDialog.reset();
			b.onBackPressed();
			assertNull(latest());
			assertTrue(b.isFinishing());
		}
	}
}
