/*
 * Robolectric tests of the dialogs shown at launch: the rate, update and upgrade prompts. The
 * tests check the thresholds from the served config, how each button answer is stored, and that
 * only one prompt shows per config load. Each AppRunner.launch creates a new activity over the
 * same application and preferences, so launch counters and stored answers carry from one launch to
 * the next. The last test sets the remote and bundled config objects directly to check the order
 * in which lookupSetting tries keys.
 */
package com.zalvonex.tipcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.zalvonex.main.MainApplication;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchPromptsTest {
	/**
	 * Seconds in a day (86400), matching getNowSeconds.
	 */
	static final int DAY = 24 * 60 * 60;

	/** The title of the prompt this launch showed, or null. */
	static String prompt(TipCalcActivity a) {
		// The activity's dialogShown flag is checked first, because the latest alert dialog may be
		// left over from an earlier launch.
		if (!a.dialogShown)
			return null;
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
	}

	static void rewind(MainApplication app, String key, int seconds) {
		// Makes the stored time look the given number of seconds old.
		app.prefs.edit().putInt(key, app.getNowSeconds() - seconds).commit();
	}

	static String opened(TipCalcActivity a) {
		// Expects that an activity was started; the intent is removed from the queue as it is
		// read.
		return shadowOf(a).getNextStartedActivity().getDataString();
	}

	@Test
	public void ratePromptWaitsForLaunchesAndDaysAndYesOpensTheStore() throws Exception {
		// The config asks for one use, 2 days until the first prompt and 1 day before reminding.
		AppRunner.serve("{\"APR\": \"1\", \"APR.Message\": \"Enjoying %@?\", \"APR.UsesUntilPrompt\": \"1\","
				+ " \"APR.DaysUntilPrompt\": \"2\", \"APR.TimeBeforeReminding\": \"1\", \"APR.UpdateReset\": \"1\","
				+ " \"APR.URL\": \"market://details?id=com.zalvonex.tipcalc\"}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		assertNull(prompt(a));
		// Two launches count as enough uses, but no days have passed, so neither launch prompts.
		assertNull(prompt(AppRunner.launch().get()));

		// Setting the time 2 days and 1 s back passes DaysUntilPrompt, so the next launch prompts.
		rewind(a.app, "rateInitTime", 2 * DAY + 1);
		a = AppRunner.launch().get();
		assertEquals("Rate Tip Calculator!", prompt(a));
		// In the expected message, %@ is replaced by the app name.
		assertEquals("Enjoying Tip Calculator?", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The neutral button (remind later) sets rateReminder and suppresses the next launch.
		AppRunner.press(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(1, a.app.prefs.getInt("rateReminder", 0));
		assertNull(prompt(AppRunner.launch().get()));

		// With a reminder pending, a delay of one day plus one second passes TimeBeforeReminding.
		rewind(a.app, "rateInitTime", DAY + 1);
		a = AppRunner.launch().get();
		assertEquals("Rate Tip Calculator!", prompt(a));
		AppRunner.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, a.app.prefs.getInt("rateDone", 0));
		assertEquals("market://details?id=com.zalvonex.tipcalc", opened(a));
		// After rateDone is set, later launches never prompt.
		assertNull(prompt(AppRunner.launch().get()));
	}

	@Test
	public void rateNoEndsThePromptUntilANewVersionRestartsTheCycle() throws Exception {
		// Without use or day thresholds, the first launch already prompts.
		AppRunner.serve("{\"APR\": \"1\", \"APR.Message\": \"Rate us\", \"APR.UpdateReset\": \"1\"}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		assertEquals("Rate Tip Calculator!", prompt(a));
		AppRunner.press(DialogInterface.BUTTON_NEGATIVE);
		assertNull(prompt(AppRunner.launch().get()));

		// A stored version code of 0 looks like an older install, so with APR.UpdateReset set the
		// next launch restarts the cycle and rateLaunchCount starts again at 1.
		a.app.prefs.edit().putInt("rateVersionCode", 0).commit();
		a = AppRunner.launch().get();
		assertEquals("Rate Tip Calculator!", prompt(a));
		assertEquals(1, a.app.prefs.getInt("rateLaunchCount", 0));
	}

	@Test
	public void updatePromptShowsOnTheLaunchesTheModuloPicksUpToTheMaximum() throws Exception {
		String update = "\"UPDATE.Message\": \"A new %@ is out\", \"UPDATE.PromptEvery\": \"2\", \"UPDATE.UsesMaxPrompt\": \"3\","
				+ " \"UPDATE.URL\": \"market://details?id=com.zalvonex.tipcalc\"";
		AppRunner.serve("{\"UPDATE.VersionCode\": \"1\", " + update + "}");
		// With the served version code 1 there is no prompt, while version 2 below prompts.
		assertNull(prompt(AppRunner.launch().get()));

		AppRunner.serve("{\"UPDATE.VersionCode\": \"2\", " + update + "}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		assertEquals("Update Tip Calculator!", prompt(a));
		assertEquals("A new Tip Calculator is out", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		AppRunner.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.zalvonex.tipcalc", opened(a));

		// These are the prompts on the next four launches with PromptEvery 2 and UsesMaxPrompt 3.
		// Counting the first version-2 launch as one, prompts appear on launches 1 and 3, and
		// launch 5 stays silent.
		String[] expected = {null, "Update Tip Calculator!", null, null};
		for (String title : expected)
			assertEquals(title, prompt(AppRunner.launch().get()));
	}

	@Test
	public void upgradePromptCountsLaunchesAndStoresTheAnswer() throws Exception {
		AppRunner.serve("{\"APB\": \"1\", \"APB.Message\": \"Get %@\", \"APB.UsesUntilPrompt\": \"1\", \"APB.TimeBeforeReminding\": \"1\"}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		// With UsesUntilPrompt 1, the first launch does not prompt and the second one does.
		assertNull(prompt(a));
		a = AppRunner.launch().get();
		assertEquals("Upgrade to Tip Calculator Pro!", prompt(a));
		assertEquals("Get Tip Calculator Pro", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		AppRunner.press(DialogInterface.BUTTON_NEUTRAL);
		assertEquals(1, a.app.prefs.getInt("buyReminder", 0));
		assertNull(prompt(AppRunner.launch().get()));

		// One day and one second passes APB.TimeBeforeReminding, so this launch prompts again.
		rewind(a.app, "buyInitTime", DAY + 1);
		a = AppRunner.launch().get();
		AppRunner.press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, a.app.prefs.getInt("buyDone", 0));
		assertEquals("market://details?id=com.zalvonex.tipcalcpro", opened(a));
		assertNull(prompt(AppRunner.launch().get()));

		// Clearing buyDone makes the prompt return, so the No answer can be tested.
		a.app.prefs.edit().putInt("buyDone", 0).commit();
		a = AppRunner.launch().get();
		AppRunner.press(DialogInterface.BUTTON_NEGATIVE);
		// No is stored in the same buyDone field as Yes, but nothing is opened.
		assertEquals(1, a.app.prefs.getInt("buyDone", 0));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void onlyOnePromptShowsPerConfigLoad() throws Exception {
		AppRunner.serve("{\"APR\": \"1\", \"APR.Message\": \"Rate\", \"UPDATE.VersionCode\": \"2\", \"UPDATE.Message\": \"Update\","
				+ " \"APB\": \"1\", \"APB.Message\": \"Upgrade\"}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		// All three prompts are enabled, but only one dialog is shown and the rate prompt wins.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		assertEquals("Rate Tip Calculator!", prompt(a));
		// The update and upgrade launch counters stay at 0, so the prompts that were skipped do
		// not count this launch.
		assertEquals(0, a.app.prefs.getInt("updateLaunchCount", 0));
		assertEquals(0, a.app.prefs.getInt("buyLaunchCount", 0));
	}

	@Test
	public void settingsComeFromTheMostSpecificKeyAndRemoteBeforeBundled() throws Exception {
		AppRunner.serve("{}");
		// The launch is made only to get an application with preferences and its derived fields.
		MainApplication app = AppRunner.launch().get().app;
		JSONObject remote = new JSONObject();
		JSONObject bundled = new JSONObject();
		// Replacing both configs with empty objects gives the test full control over every key.
		app.primaryConfig = remote;
		app.fallbackConfig = bundled;
		// The suffixes run from the most specific to none: install date, install week, country
		// code, app version, and then the plain key.
		String[] suffixes = {"--" + app.getInstallDate(), "--W-" + app.installWeek, "--" + app.getCountryCode(), "--" + app.appVersion, ""};
		for (String suffix : suffixes)
			remote.put("K" + suffix, "remote" + suffix);
		for (String suffix : suffixes) {
			assertEquals("remote" + suffix, app.lookupSetting("K"));
			// Removing each key as soon as it is found shows that the next suffix is the one tried
			// after it.
			remote.remove("K" + suffix);
		}

		bundled.put("K", "bundled");
		assertEquals("bundled", app.lookupSetting("K"));
		remote.put("K", "remote");
		// For the plain key, the remote value beats the bundled one.
		assertEquals("remote", app.lookupSetting("K"));
		// A bundled country key is tried before a remote version key.
		remote.put("K--" + app.appVersion, "remote version");
		bundled.put("K--" + app.getCountryCode(), "bundled country");
		assertEquals("bundled country", app.lookupSetting("K"));

		remote.put("N", "12");
		assertEquals(12, app.getIntSetting("N"));
		// A missing key reads as 0.
		assertEquals(0, app.getIntSetting("Missing"));
		remote.put("N", "twelve");
		try {
			app.getIntSetting("N");
			// A non-numeric value throws NumberFormatException instead of reading as 0.
			fail("a non-numeric setting must not read as a number");
		} catch (NumberFormatException expected) {
		}
	}
}
