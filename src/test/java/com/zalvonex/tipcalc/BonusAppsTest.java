/*
 * Robolectric tests of the bonus-apps screen reached from the free activity. Each test serves a
 * config, launches the activity, triggers the screen by a tap or by the launch and exit triggers,
 * then builds BonusAppsActivity from the intent the activity started. The assertions read the
 * screen's numbered icon and label slots. The tests cover slot order, hidden bad entries, the
 * store link, the close button, and the view count and interval that limit the automatic openings.
 */
package com.zalvonex.tipcalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalvonex.main.BonusAppsActivity;
import com.zalvonex.main.MainApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BonusAppsTest {
	static BonusAppsActivity open(TipCalcActivity a) {
		// getNextStartedActivity removes the intent from the queue, so each call to open consumes
		// one started activity.
		Intent intent = shadowOf(a).getNextStartedActivity();
		assertEquals(BonusAppsActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(BonusAppsActivity.class, intent).setup().get();
	}

	static View slot(BonusAppsActivity bonus, String kind, int i) {
		// Finds a slot view by resource name; for example ("t", 2) looks up t_bonus_app_2, and "i"
		// selects the icon instead.
		return bonus.findViewById(bonus.getResources().getIdentifier(kind + "_bonus_app_" + i, "id", bonus.getPackageName()));
	}

	@Test
	public void bonusLabelListsTheServedAppsInOrder() throws Exception {
		// Entries take the form name:Label, and the number after PUB.BonusApps decides the slot.
		AppRunner.serve("{\"PUB.BonusApps0\": \"bible:Bible\", \"PUB.BonusApps1\": \"funny:Funny\", \"PUB.BonusApps2\": \"quotes:Quotes\"}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		a.findViewById(R.id.t_action_bonus).performClick();
		BonusAppsActivity bonus = open(a);

		String[] labels = {"Bible", "Funny", "Quotes"};
		// Twelve slots are checked; slots 3 to 11 have no entry and must be GONE, not just empty.
		for (int i = 0; i < 12; i++) {
			View icon = slot(bonus, "i", i);
			TextView label = (TextView) slot(bonus, "t", i);
			assertEquals(i < 3 ? View.VISIBLE : View.GONE, icon.getVisibility());
			if (i < 3)
				assertEquals(labels[i], label.getText().toString());
		}
		// Without PUB.BonusAppsHeadline, the headline is INVISIBLE, so it keeps its space in the
		// layout.
		assertEquals(View.INVISIBLE, bonus.findViewById(R.id.bonus_headline).getVisibility());
	}

	@Test
	public void badEntriesStayHiddenATapOpensTheStoreAndCloseReturns() throws Exception {
		AppRunner.serve("{\"PUB.BonusApps0\": \"Love:Upper case\", \"PUB.BonusApps1\": \"nosuch:No drawable\","
				+ " \"PUB.BonusApps2\": \"wallpaper:Wallpapers\", \"PUB.BonusAppsHeadline\": \"More apps\"}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		// This test opens the screen from the icon, while the first test taps the text, so both
		// controls are covered.
		a.findViewById(R.id.i_action_bonus).performClick();
		BonusAppsActivity bonus = open(a);
		// Neither of the first two entries shows; the test checks the icon of slot 0 and the label
		// of slot 1.
		assertEquals(View.GONE, slot(bonus, "i", 0).getVisibility());
		assertEquals(View.GONE, slot(bonus, "t", 1).getVisibility());
		assertEquals(View.VISIBLE, slot(bonus, "i", 2).getVisibility());
		assertEquals("More apps", ((TextView) bonus.findViewById(R.id.bonus_headline)).getText().toString());

		slot(bonus, "t", 2).performClick();
		// The referrer is URL-encoded, with %3D for '=' and %26 for '&'.
		assertEquals("market://details?id=com.zalvonex.wallpaper&referrer=utm_source%3Dtipcalc%26utm_medium%3Ddev-bonus"
				+ "%26utm_campaign%3Dtipcalc-bonus%26adref%3Dtipcalc-bonus", shadowOf(bonus).getNextStartedActivity().getDataString());
		bonus.findViewById(R.id.bonus_button_close).performClick();
		assertTrue(bonus.isFinishing());
	}

	@Test
	public void onLaunchAndOnExitOpenItWithinTheViewLimitAndInterval() throws Exception {
		MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
		app.initPrefs();
		// The install time is set to 100 s ago before the first launch.
		app.prefs.edit().putInt("installTime", app.getNowSeconds() - 100).commit();
		AppRunner.serve("{\"PUB.BonusApps\": \"1\", \"PUB.BonusAppsOnLaunch\": \"1\", \"PUB.BonusAppsOnExit\": \"1\","
				+ " \"PUB.BonusAppsIntervalSeconds\": \"60\", \"PUB.BonusApps0\": \"love:Love\"}");
		TipCalcFreeActivity a = AppRunner.launch().get();
		// No tap is made, so the intent that open reads comes from the launch trigger alone.
		open(a);
		// BonusAppsViews counts the openings, and the limit and interval are checked against it.
		assertEquals(1, app.prefs.getInt("BonusAppsViews", 0));

		// Within the interval neither trigger opens it again.
		a.onBackPressed();
		assertNull(shadowOf(a).getNextStartedActivity());

		// Moving the last opening 61 s back puts it just past the 60 s interval, so the next
		// launch may open the screen again.
		app.prefs.edit().putInt("BonusAppsLastTime", app.getNowSeconds() - 61).commit();
		TipCalcFreeActivity b = AppRunner.launch().get();
		open(b);
		assertEquals(2, app.prefs.getInt("BonusAppsViews", 0));

		// Two views is the default limit.
		app.prefs.edit().putInt("BonusAppsLastTime", app.getNowSeconds() - 61).commit();
		// The interval has passed here too, so only the view count can stop the exit trigger.
		b.onBackPressed();
		assertNull(shadowOf(b).getNextStartedActivity());
	}
}
