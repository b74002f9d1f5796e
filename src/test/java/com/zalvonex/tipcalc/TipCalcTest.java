/*
 * Robolectric tests of the free tip calculator screen: the launch records in prefs, bill entry,
 * the tip and split sliders, the round buttons, the clear icon, the share text, the upgrade dialog
 * and the pro check. Before each test, @Before serves a config with AN.MY set to "1", and each
 * test then launches through AppRunner. The helpers type, text and sharedText drive the views and
 * read them back, and RemoteConfigTest also uses type.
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
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TipCalcTest {
	@Before
	public void serveConfig() throws Exception {
		AppRunner.serve("{\"AN.MY\": \"1\"}");
	}

	/**
	 * Appends one digit at a time, as key presses would, so the field reformats after each one.
	 */
	static void type(TipCalcActivity a, String digits) {
		for (char digit : digits.toCharArray())
			a.billInput.append(String.valueOf(digit));
	}

	static String text(android.widget.TextView view) {
		return view.getText().toString();
	}

	@Test
	public void launchRecordsTheVisitAndShowsTheCalculator() throws Exception {
		TipCalcFreeActivity a = AppRunner.launch().get();

		// Launch stores a 16-character UUID, the install time and the visit days.
		assertEquals(16, a.app.prefs.getString("UUID", "").length());
		assertEquals(a.app.installTime, a.app.prefs.getInt("installTime", 0));
		// Visit days are kept in a comma-wrapped list, so a day can be matched with its commas on
		// both sides.
		assertEquals("," + a.app.getTodayString() + ",", a.app.prefs.getString("DaysVisited", ""));
		assertEquals("Tip Calculator", a.app.lookupSetting("NAME"));
		// An empty bill shows only the currency sign.
		assertEquals("$", text(a.billInput));
		assertEquals("15%", text(a.tipSliderDisplay));
		assertEquals("1", text(a.splitSliderDisplay));
		assertTrue(a.billInput.isShown());
	}

	@Test
	public void typedDigitsAreCentsAndTheSlidersRecomputeAndAreSavedOnBack() throws Exception {
		TipCalcFreeActivity a = AppRunner.launch().get();
		type(a, "1234");
		assertEquals("$12.34", text(a.billInput));
		// Digits are read as cents, so $12.34 at the default 15% gives a tip of 1.851, shown as
		// $1.85, and a total of $14.19.
		assertEquals("$1.85", text(a.tipView));
		assertEquals("$14.19", text(a.totalView));

		a.billInput.setText("$");
		type(a, "12345678901");
		// Eleven digits are kept in full: 12345678901 cents is $123456789.01.
		assertEquals("$123456789.01", text(a.billInput));

		a.billInput.setText("$");
		type(a, "2000");
		a.tipSlider.setProgress(20);
		a.splitSlider.setProgress(3);
		assertEquals("20%", text(a.tipSliderDisplay));
		// The split shows progress + 1, so progress 3 means 4 people.
		assertEquals("4", text(a.splitSliderDisplay));
		assertEquals("$4.00", text(a.tipView));
		assertEquals("$24.00", text(a.totalView));
		assertEquals("$1.00", text(a.splitTipView));
		// At 20% a $20 bill gives a $4 tip and a $24 total, which is $1 of tip and $6 each across
		// 4 people.
		assertEquals("$6.00", text(a.splitTotalView));

		a.onBackPressed();
		assertEquals(20, a.app.prefs.getInt("TipCalcPercent", 0));
		// The saved split is the count (4), not the slider progress (3).
		assertEquals(4, a.app.prefs.getInt("TipCalcSplit", 0));
		TipCalcFreeActivity again = AppRunner.launch().get();
		assertEquals("20%", text(again.tipSliderDisplay));
		// A new launch restores the stored count 4 as progress 3.
		assertEquals(3, again.splitSlider.getProgress());
	}

	@Test
	public void roundButtonsMakeTheTotalWholeAndMoveTheTipSlider() throws Exception {
		TipCalcFreeActivity a = AppRunner.launch().get();
		type(a, "2000");
		a.tipSlider.setProgress(17);
		// 17% of $20 is $3.40.
		assertEquals("$23.40", text(a.totalView));

		a.roundUpButton.performClick();
		assertEquals("$24.00", text(a.totalView));
		assertEquals("$4.00", text(a.tipView));
		assertEquals(20, a.tipSlider.getProgress());
		// Rounding up turns $23.40 into $24, so the tip becomes $4, which is 20% of the bill, and
		// the slider moves to 20.
		assertEquals("20%", text(a.tipSliderDisplay));

		// A whole total is left as it is.
		a.roundDownButton.performClick();
		assertEquals("$24.00", text(a.totalView));

		a.tipSlider.setProgress(17);
		a.roundDownButton.performClick();
		assertEquals("$23.00", text(a.totalView));
		// Rounding down turns $23.40 into $23, so the tip of $3 sets the slider to 15%.
		assertEquals(15, a.tipSlider.getProgress());
		// The round clicks are logged in the order they happened.
		assertTrue(a.app.eventLog.contains("~.~/RoundUp~.~/RoundDown"));
	}

	@Test
	public void tapOnTheClearIconResetsTheBill() throws Exception {
		TipCalcFreeActivity a = AppRunner.launch().get();
		type(a, "999");
		// $9.99 × 1.15 = 11.4885, shown as $11.49.
		assertEquals("$11.49", text(a.totalView));
		long now = SystemClock.uptimeMillis();
		// A touch release at the far right edge lands on the end drawable, which is index 2 in
		// getCompoundDrawables.
		a.billInput.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, a.billInput.getWidth() - 1, 5, 0));
		assertEquals("$", text(a.billInput));
		assertEquals("$0.00", text(a.totalView));
		assertEquals("$0.00", text(a.tipView));
		// The clear icon is still there after clearing.
		assertTrue(a.billInput.getCompoundDrawables()[2] != null);
	}

	@Test
	public void shareSendsTheBillSummaryWithSplitLinesOnlyForTwoOrMore() throws Exception {
		TipCalcFreeActivity a = AppRunner.launch().get();
		type(a, "2000");
		a.findViewById(R.id.t_action_share).performClick();
		String one = sharedText(a);
		assertTrue(one, one.contains("Bill: \t$20.00\nTip%: \t15\nTip: \t$3.00\nTotal: \t$23.00\n"));
		assertFalse(one.contains("Split"));

		// Progress 1 means 2 people, so the $23 total becomes $11.50 each.
		a.splitSlider.setProgress(1);
		// Share can be opened from either of the two share views.
		a.findViewById(R.id.i_action_share).performClick();
		assertTrue(sharedText(a).contains("\nSplit: \t\t2\nSplit Total: $11.50"));
	}

	static String sharedText(TipCalcActivity a) {
		// Share wraps an ACTION_SEND intent in a chooser, and the text is read from inside it.
		Intent chooser = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	@Test
	public void upgradeDialogOpensTheStoreOnYesAndRecordsTheAnswer() throws Exception {
		TipCalcFreeActivity a = AppRunner.launch().get();
		View upgrade = a.findViewById(R.id.t_action_unlock);
		assertEquals(View.VISIBLE, upgrade.getVisibility());
		upgrade.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Upgrade to Tip Calculator Pro!", shadowOf(dialog).getTitle().toString());
		assertEquals("Upgrade to Tip Calculator Pro and never see another Ad again!", shadowOf(dialog).getMessage().toString());
		AppRunner.press(DialogInterface.BUTTON_POSITIVE);
		Intent store = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.zalvonex.tipcalcpro", store.getDataString());
		// The dialog answer is recorded as an event, and Yes also opens the store.
		assertTrue(a.app.eventLog.contains("/ACTION/MainClickUpgrade/Yes"));

		a.findViewById(R.id.i_action_unlock).performClick();
		AppRunner.press(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(a.app.eventLog.contains("/ACTION/MainClickUpgrade/No"));
		// No starts no activity.
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void proCheckStaysLockedWithoutAValidStoredValue() throws Exception {
		TipCalcFreeActivity a = AppRunner.launch().get();
		assertFalse(a.app.isProUnlocked());
		assertFalse(a.app.adsDisabled);

		// A value stored in the shape of today's date and hex digits does not pass the check, so
		// ads and the unlock button stay.
		a.app.prefs.edit().putString("UnlockProValue", a.app.getTodayString() + ":0123456789abcdef0123456789abcdef").commit();
		TipCalcFreeActivity again = AppRunner.launch().get();
		assertFalse(again.app.isProUnlocked());
		assertFalse(again.app.adsDisabled);
		assertEquals(View.VISIBLE, again.findViewById(R.id.i_action_unlock).getVisibility());
		assertFalse(again.app.eventLog.contains("UnlockPostConfigTrue"));
	}
}
