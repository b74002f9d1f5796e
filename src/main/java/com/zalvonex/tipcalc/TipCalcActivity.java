/*
 * Runs a tip calculator screen: the bill field takes digits only and redisplays them as a currency
 * amount in cents, two sliders set the tip percent and the number of people, and updateAmounts
 * turns those into the total, the tip and the per-person values. The fields tipPercent, splitCount
 * and currencySymbol are shared by every listener and by updateAmounts, so onCreate must set them
 * and find all views before any listener can fire. Slider values go into the preferences editor as
 * they change and are committed on back press. Action-bar handlers open bonus apps, an upgrade
 * dialog or a share sheet, and system sounds are muted only while the screen is in the foreground.
 */
package com.zalvonex.tipcalc;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.zalvonex.main.BonusAppsActivity;
import com.zalvonex.main.MainActivity;
import com.zalvonex.upgrade.UpgradeNoClickListener;
import com.zalvonex.upgrade.UpgradeYesClickListener;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Currency;
import java.util.Locale;

public class TipCalcActivity extends MainActivity {

	// Saved bill info
	public int tipPercent;
	/**
	 * Number of people sharing the bill, at least 1; the split slider's progress is always
	 * splitCount - 1.
	 */
	public int splitCount;
	
	// Currency
	public String currencySymbol;
	
	// UI controls
	public EditText billInput;
	/**
	 * Progress equals tipPercent directly.
	 */
	public SeekBar tipSlider;
	public SeekBar splitSlider;
	public TextView tipView;
	public TextView totalView;
	public TextView tipSliderDisplay;
	public TextView splitSliderDisplay;
	public TextView splitTipView;
	public TextView splitTotalView;
	public Button roundDownButton;
	public Button roundUpButton;
	
	/**
	 * Action handlers start here.
	 */
	public static void openBonusApps(TipCalcActivity activity) {
		// Open the Bonus Apps activity
		if (activity.app.primaryConfig == null) {
			// Without remote config the click is only logged and nothing opens.
			activity.app.logEvent("WARN/MainClickBonus/NoRemoteConfig");
		}
		else
		{
			activity.awaitingReturn = true;
			activity.app.logEvent("ACTION/MainClickBonus");
			activity.startActivityForResult(new Intent(activity, BonusAppsActivity.class), 0);
		}
	}

	public static void showUpgradeDialog(TipCalcActivity activity) {
		activity.app.logEvent("ACTION/MainClickUpgrade");
		// Figure out upgrade message
		String message = activity.app.lookupSettingOrDefault("APB.Message", "Upgrade to Pro and never see another Ad again!");
		// Falls back to the NAME setting when no upgrade-specific name exists.
		String name = activity.app.lookupSetting("APB.Name");
		if (name == null) {
			name = activity.app.lookupSetting("NAME");
		}
		String title = "Upgrade to " + name + "!";
		// replaceAll treats "%@" as a regex and replaces every occurrence; the "" + name
		// concatenation turns a null name into the text "null".
		message = message.replaceAll("%@", "" + name);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setCancelable(true);
		builder.setInverseBackgroundForced(true);
		builder.setMessage(message);
		builder.setTitle(title);
		final String url = activity.app.lookupSetting("APB.URL");
		// The dialog appears only when an upgrade URL is configured, even though the click was
		// already logged.
		if (url != null) {
			builder.setPositiveButton("Yes!", new UpgradeYesClickListener(activity, url));
			builder.setNegativeButton("No", new UpgradeNoClickListener(activity));
			AlertDialog alert = builder.create();
			alert.show();
		}
	}
	
	public static void shareBill(TipCalcActivity activity) {
		activity.app.logEvent("ACTION/MainClickShare");
		// Built from the text the views already show, so it matches the last updateAmounts result.
		String message = "Bill: \t" + activity.billInput.getText() + "\nTip%: \t" + activity.tipPercent + "\nTip: \t" + activity.tipView.getText() + "\nTotal: \t" + activity.totalView.getText() + "\n";
		// Split lines are added only when the bill is shared by two or more people.
		if (activity.splitCount >= 2)
			message = message + "\nSplit: \t\t" + activity.splitCount + "\nSplit Total: " + activity.splitTotalView.getText();
		if (activity.app.primaryConfig != null)
			message = activity.app.lookupSettingOrDefault("NAME", "") + " App: " + activity.app.lookupSettingOrDefault("SHARE.URL", "")
					+ "\n\n" + message;
		final String share_subject = activity.app.lookupSettingOrDefault("NAME", "");
		activity.app.logEvent("ACTION/MainClickShare/Text");
		activity.launchShare(message, share_subject, share_subject);
	}
	/**
	 * Action handlers end here.
	 */

	@Override
	public void onBackPressed() {
		// Flushes the slider values that the listeners put into the editor.
		app.prefsEditor.commit();
		super.onBackPressed();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		logMessage("done contentView init");
		
		try {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		}
		catch (Exception e) {
			app.logEvent("WARN/Init/FLAG_KEEP_SCREEN_ON");
			e.printStackTrace();
		}
		
		// Get currency symbol 
		currencySymbol = "$";
		// Currency.getInstance throws for a locale with no country, which leaves the "$" set
		// above.
		try {
			Locale locale = Locale.getDefault();
			Currency currency = Currency.getInstance(locale);
			currencySymbol = currency.getSymbol(locale);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// A missing symbol, or one longer than two characters, is replaced by "$".
		if (currencySymbol == null || currencySymbol.length() > 2) {
			currencySymbol = "$";
		}
		try {
			// Get saved values
			tipPercent = app.prefs.getInt("TipCalcPercent", 15);
			splitCount = app.prefs.getInt("TipCalcSplit", 1);
		}
		catch (Exception e) {
			// Defaults
			tipPercent = 15;
			splitCount = 1;
			e.printStackTrace();
		}

		billInput = findViewById(R.id.bill);
		// A field holding only the symbol is what the watcher produces for a zero bill.
		billInput.setText(currencySymbol);
		// Use digits only
		billInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		
		// Determine whether the display is long
		boolean longDisplay = false;
		TableLayout topSpacerTable = findViewById(R.id.top_spacer_table);
		TextView topSpacerText = findViewById(R.id.top_spacer_text);
		// The action bar text row is kept only when both the aspect ratio and screenHeight pass
		// these thresholds; otherwise it is hidden below.
		if (app.screenAspect > 1.7 && app.screenHeight > 1000) {
			// Read later to decide whether the action-bar text row stays visible.
			longDisplay = true;
			app.logEvent("ACTION/MainDisplayLong");
		}
		else {
			app.logEvent("ACTION/MainDisplayNormal");
		}

		// UI controls
		tipSlider = findViewById(R.id.tip_slider);
		splitSlider = findViewById(R.id.split_slider);
		tipView = findViewById(R.id.tip);
		totalView = findViewById(R.id.total);
		tipSliderDisplay = findViewById(R.id.tip_slider_display);
		splitSliderDisplay = findViewById(R.id.split_slider_display);
		splitTipView = findViewById(R.id.split_tip);
		splitTotalView = findViewById(R.id.split_total);
		roundDownButton = findViewById(R.id.button_round_down);
		roundUpButton = findViewById(R.id.button_round_up);
		// Final copy so the anonymous listeners below can use the symbol.
		final String defaultText = currencySymbol;
		
		billInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String curText = billInput.getText().toString();
				// Every digit typed counts as cents: typing 1, 2, 3, 4 gives "1234", which
				// movePointLeft(2) turns into 12.34 and shows as "$12.34"; a zero value shows just
				// the symbol.
				String cleanString = curText.replaceAll("[^0-9]", "");
				String dollarText;
				if (cleanString.length() > 0) {
					BigDecimal cents = new BigDecimal(cleanString);
					if (cents.signum() != 0)
						dollarText = String.format("%s%.2f", defaultText, cents.movePointLeft(2));
					else
						dollarText = defaultText;
				} else {
					dollarText = defaultText;
				}
				// setText re-enters this watcher, but the second pass rebuilds the same string, so
				// the comparison ends the recursion and amounts are recalculated once per real
				// edit.
				if (curText.compareTo(dollarText) != 0) {
					billInput.setText(dollarText);
					updateAmounts(TipCalcActivity.this, 0);
				}
				// Place cursor at end of input:
				billInput.setSelection(billInput.getText().length());
			}
		});


		// SeekBar initialization
		tipSlider.setProgress(tipPercent);
		tipSliderDisplay.setText(tipPercent + "%");
		tipSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				tipPercent = progress;
				tipSliderDisplay.setText(tipPercent + "%");
				try {
					app.prefsEditor.putInt("TipCalcPercent", tipPercent);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				updateAmounts(TipCalcActivity.this, 0);
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		// Progress 0 means one person.
		splitSlider.setProgress(splitCount - 1);
		splitSliderDisplay.setText("" + splitCount);
		splitSlider.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				splitCount = progress + 1;
				splitSliderDisplay.setText("" + splitCount);
				try {
					app.prefsEditor.putInt("TipCalcSplit", splitCount);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				updateAmounts(TipCalcActivity.this, 0);
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});

		roundDownButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// -1 floors the total to a whole amount and 1 ceils it; see updateAmounts.
				updateAmounts(TipCalcActivity.this, -1);
				app.recordEvent("RoundDown");
			}
		});
		roundUpButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				updateAmounts(TipCalcActivity.this, 1);
				app.recordEvent("RoundUp");
			}
		});
		
		final TipCalcActivity activity = this;
		
		// Bonus click handlers
		ImageView i_bonus = findViewById(R.id.i_action_bonus);
		i_bonus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openBonusApps(activity);
			}
		});
		TextView t_bonus = findViewById(R.id.t_action_bonus);
		t_bonus.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				openBonusApps(activity);
			}
		});	

		// Pro click handlers
		ImageView i_upgrade = findViewById(R.id.i_action_unlock);
		i_upgrade.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showUpgradeDialog(activity);
			}
		});
		TextView t_upgrade = findViewById(R.id.t_action_unlock);
		t_upgrade.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				showUpgradeDialog(activity);
			}
		});	
		// The upgrade entry is hidden once ads are disabled.
		if (app.adsDisabled)
		{
			i_upgrade.setVisibility(ImageView.GONE);
			t_upgrade.setVisibility(TextView.GONE);
		}
		else
		{
			i_upgrade.setVisibility(ImageView.VISIBLE);
			t_upgrade.setVisibility(TextView.VISIBLE);
		}

		// Share click handlers
		ImageView i_share = findViewById(R.id.i_action_share);
		i_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareBill(activity);
			}
		});
		TextView t_share = findViewById(R.id.t_action_share);
		t_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				shareBill(activity);
			}
		});	

		// Hide bottom text if we just have ad and icons
		TableRow main_action_bar_text = findViewById(R.id.main_action_bar_text);	
		// On displays that are not long, the text row under the action icons is hidden.
		if (main_action_bar_text != null && !longDisplay)
		{
			main_action_bar_text.setVisibility(TableRow.GONE);
			app.logEvent("ACTION/MainActionBarHide");
		}

		// Clear billInput
		final Drawable  clearIcon = getResources().getDrawable(R.drawable.ic_text_clear);
		clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
		billInput.setCompoundDrawables(null, null, clearIcon, null);
		// An ACTION_UP inside the right-hand icon area resets the bill to the symbol; returning
		// false in every case lets the EditText still handle the touch for focus and cursor.
		billInput.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (billInput.getCompoundDrawables()[2] == null) {
					return false;
				}
				if (event.getAction() != MotionEvent.ACTION_UP) {
					return false;
				}
				// Hit test on the icon strip: with width 600, right padding 20 and a 48-pixel
				// icon, only touches with x above 532 clear.
				if (event.getX() > billInput.getWidth()
						- billInput.getPaddingRight()
						- clearIcon.getIntrinsicWidth()) {
					billInput.setText(defaultText);
					updateAmounts(activity, 0);
					billInput.setCompoundDrawables(null, null, clearIcon, null);
					app.recordEvent("Clear");
				}
				return false;
			}
		});
		// Shows the clear icon whenever the field holds any text and removes it when the field is
		// empty.
		billInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				billInput.setCompoundDrawables(
						null,
						null, 
						billInput.getText().toString().equals("") ? null : clearIcon,
						null);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}
	
	@Override
	public void onPause() {
		super.onPause();
		try {
			// Reverses the mute applied in onResume.
			AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			// Unmute system sounds when leaving
			audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		try {
			// Silence system sounds while in the foreground
			AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			// Paired with the unmute in onPause.
			audioManager.setStreamMute(AudioManager.STREAM_SYSTEM, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void showLaunchPrompts() {
		super.showLaunchPrompts();
		// Banner ads and the nag popup appear only while ads are enabled; the popup also only when no
		// dialog is already showing.
		if (!app.adsDisabled)
		{
			TableLayout mainAdTable = findViewById(R.id.main_ad_table);
			showBannerAd(mainAdTable);
		}
		// Show Nag Popup if Needed
		if (!app.adsDisabled && !dialogShown) {
			maybeShowPopup();
		}
	}
	
	/**
	 * Parses the bill, applies tipPercent, rounds to cents, and for an adjustment of 1 or -1 moves
	 * the total up or down to a whole amount and works the tip percent back from it. Example: bill
	 * 12.34 at 15% gives 14.191, which rounds to 14.19 with a tip of 1.85. Rounding up then gives
	 * 15.00, a tip of 2.66 and round(21.56) = 22%.
	 */
	public static void updateAmounts(TipCalcActivity activity, int adjustmentCents) {
		String curText = activity.billInput.getText().toString();
		String cleanString = "";
		double origAmount = 0.0;
		double amount = origAmount;
		// Keeps both '.' and ',' so a total formatted with the locale's decimal separator can
		// still be parsed.
		cleanString = curText.replaceAll("[^0-9.,]", "");
		if (cleanString.length() > 0) {
			// Uses the default locale, the same one String.format used when the watcher formatted
			// the bill.
			NumberFormat nf = NumberFormat.getInstance();
			try {
				origAmount = nf.parse(cleanString).doubleValue();
			} catch (Exception e) {
				try {
					// If both parses fail, origAmount stays 0 and the bill is treated as empty.
					origAmount = Float.valueOf(cleanString).floatValue();
				} catch (Exception e2) {
					e2.printStackTrace();
					activity.app.logEvent("ACTION/ErrorNumberConvert/" + activity.app.localeCountry + "--" + curText);
				}
			}
			amount = origAmount;
		}
		// Apply tip percent
		double up = activity.tipPercent * 1.0 / 100.0 + 1.0;
		amount = amount * up;
		
		// Rounds the tipped total to whole cents before the tip is derived from it, so tip plus
		// bill matches the shown total.
		long roundedAmount = Math.round(amount * 100);
		amount = (roundedAmount * 1.0) / 100.0;
		double tipAmount = amount - origAmount;
		if (adjustmentCents == 1 || adjustmentCents == -1)
		{
			// Total is already a whole amount
			if (activity.totalView.getText().toString().endsWith("00"))
			{
				return;
			}
		}
		int percent = 0;
		if (adjustmentCents == 1) {
			double rounded = Math.ceil(amount);
			tipAmount = tipAmount + (rounded - amount);
			percent = (origAmount > 0.0) ? ((int) Math.round(100.0 * tipAmount / origAmount)) : 0;
			amount = rounded;
		} else if (adjustmentCents == -1) {
			double rounded = Math.floor(amount);
			tipAmount = tipAmount + (rounded - amount);
			percent = (origAmount > 0.0) ? ((int) Math.round(100.0 * tipAmount / origAmount)) : 0;
			amount = rounded;
		}
		// setProgress calls the slider listener, which sets tipPercent and runs updateAmounts with
		// 0. In the example the nested call shows 12.34 × 1.22 = 15.05, and this outer call then
		// overwrites the views with 15.00.
		if (adjustmentCents != 0 && origAmount > 0.0 && activity.tipPercent != percent) {
			// Update slider
			activity.tipSlider.setProgress(percent);
			activity.tipSliderDisplay.setText(percent + "%");
		}
		
		// Each share is rounded on its own, so the shares can differ from the total by cents:
		// 10.00 over 3 people gives 3.33 each.
		double splitAmount = activity.roundToCents(amount / (activity.splitCount * 1.0));
		double splitTip = activity.roundToCents(tipAmount / (activity.splitCount * 1.0));
		
		// Update display
		activity.totalView.setText(String.format("%s%.2f", activity.currencySymbol, amount));
		activity.tipView.setText(String.format("%s%.2f", activity.currencySymbol, tipAmount));
		activity.splitTotalView.setText(String.format("%s%.2f", activity.currencySymbol, splitAmount));
		activity.splitTipView.setText(String.format("%s%.2f", activity.currencySymbol, splitTip));
	}

	/**
	 * Math.round on value × 100, then back to units: 3.3333 gives 333 and then 3.33.
	 */
	public double roundToCents(double value)
	{
		long roundedCents = Math.round(value * 100);
		return ((double) roundedCents) / 100;
	}
}
