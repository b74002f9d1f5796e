package com.zalvonex.tipcalc;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app under Robolectric as Android does and prints what its screen shows, then leaves
 * it as a user does (which sends the stats when the config turns them on).
 * mvn -q test -Dtest=StartApp [-Dconfig.url=http://127.0.0.1:8080] [-Dbill=1234]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		ActivityController<TipCalcFreeActivity> controller = AppRunner.launch();
		TipCalcFreeActivity a = controller.get();
		// Digits typed into the bill field, one key at a time.
		for (char digit : System.getProperty("bill", "").toCharArray())
			a.billInput.append(String.valueOf(digit));

		System.out.println("== " + a.getTitle() + " (" + a.app.lookupSetting("NAME") + ")");
		System.out.println("remote config: " + (a.app.primaryConfig != null ? "loaded from " + a.app.serverUrl : "none, bundled only"));
		System.out.println("Bill:  " + a.billInput.getText());
		System.out.println("Tip:   " + a.tipSliderDisplay.getText() + "  " + a.tipView.getText());
		System.out.println("Total: " + a.totalView.getText());
		System.out.println("Split: " + a.splitSliderDisplay.getText() + "  tip " + a.splitTipView.getText()
				+ ", total " + a.splitTotalView.getText() + " each");
		System.out.println("[" + a.roundDownButton.getText() + "] [" + a.roundUpButton.getText() + "]  "
				+ (a.app.adsDisabled ? "" : "Upgrade  ") + "Bonus  Share");
		// This is null when no dialog has been shown; a shown one may have been dismissed already.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
			for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL, DialogInterface.BUTTON_NEGATIVE}) {
				Button button = dialog.getButton(which);
				// Buttons the dialog doesn't use are skipped, whether null or empty.
				if (button != null && button.getText().length() > 0)
					System.out.println("  [" + button.getText() + "]");
			}
		}
		Intent started = shadowOf(a).getNextStartedActivity();
		if (started != null)
			System.out.println("Started: " + started);

		// settle() comes after the pause so the stats upload that pausing starts is finished
		// before the test returns.
		controller.pause().stop();
		AppRunner.settle();
	}
}
