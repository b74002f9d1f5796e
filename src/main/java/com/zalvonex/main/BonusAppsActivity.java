/*
 * Shows a screen of promoted apps, filling each slot from a setting of the form "drawable:label"
 * looked up under PUB.BonusApps0, PUB.BonusApps1 and so on. onCreate sets the layout, picks 9
 * slots, or 12 when the screen aspect is above 1.6, and calls loadBonusApp for each index. It
 * catches each slot's failure so one bad slot does not stop the rest. loadBonusApp hides the
 * slot's image and text, and shows them again only after the setting has been applied. Tapping
 * either view records a click event and opens the app's store page with a referral built from this
 * app's package name.
 */
package com.zalvonex.main;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvonex.actions.LayoutIds;
import com.zalvonex.actions.ViewIds;

public class BonusAppsActivity extends BaseActivity {

	public void loadBonusApp(int i) {

		// Views are found by name, so the layout needs i_bonus_app_N and t_bonus_app_N for every
		// index onCreate loops over; if one is missing the view is null and the call throws, which
		// onCreate catches.
		int i_imageViewId		= getResources().getIdentifier("i_bonus_app_" + i, "id", getPackageName());
		int t_textViewId		= getResources().getIdentifier("t_bonus_app_" + i, "id", getPackageName());

		final ImageView imgView		= findViewById(i_imageViewId);
		// Both views start hidden, so a slot with no setting or a malformed one stays empty.
		imgView.setVisibility(View.GONE);

		final TextView	textView	= findViewById(t_textViewId);
		textView.setVisibility(View.GONE);

		String key			= "PUB.BonusApps" + (i);
		String setting	= app.lookupSetting(key);

		if (setting == null)										return;
		// Needs a lowercase name before the first colon, e.g. "tipcalc:Tip Calc". For "tipcalc:"
		// the split yields one element, so k[1] throws and the slot stays hidden. A label with a
		// further colon is cut at it.
		if (!setting.matches("^[a-z]+:.*$"))				return;

		String k[]					= setting.split(":");
		String drawableName			= k[0];
		String basicName			= k[1];
		// The drawable name doubles as the package suffix, e.g. "tipcalc" links to
		// com.zalvonex.tipcalc.
		int drawableId = getResources().getIdentifier(drawableName, "drawable", getPackageName());

		// An unknown drawable name gives id 0, and getDrawable then throws, leaving the slot
		// hidden.
		Drawable drawable			= getResources().getDrawable(drawableId);
		imgView.setImageDrawable(drawable);
		textView.setText(basicName);
		app.applyTextScale(textView);
		
		String appName		= app.getPackageName();
		String[] split		= appName.split("\\.");
		// Last package segment, e.g. "tipcalc" from "com.zalvonex.tipcalc", tags the store
		// referral.
		appName				= split[split.length - 1];
		
		String marketUrl = "market://details?id=com.zalvonex." + drawableName;
		// The referrer is percent-encoded (%3D for =, %26 for &) so it stays one parameter; with
		// appName "tipcalc" it decodes to
		// utm_source=tipcalc&utm_medium=dev-bonus&utm_campaign=tipcalc-bonus&adref=tipcalc-bonus.
		marketUrl += "&referrer=utm_source%3D" + appName + "%26utm_medium%3Ddev-bonus%26utm_campaign%3D" + appName + "-bonus%26adref%3D" + appName + "-bonus";
		final String fMarketUrl = marketUrl;

		imgView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				app.recordEvent("ACTION/BonusAppClick/" + drawableName);
				// A failed start is printed and ignored, after the click event has already been
				// recorded.
				try {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(fMarketUrl));
					startActivity(i);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		textView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				app.recordEvent("ACTION/BonusAppClick/" + drawableName);
				try {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(fMarketUrl));
					startActivity(i);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

		// Reached only after every step above has succeeded.
		imgView.setVisibility(View.VISIBLE);
		textView.setVisibility(View.VISIBLE);
	}

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.bonus_apps_activity);

		// wider screens have room for more bonus apps
		int N = 9;
		if (app.screenAspect > 1.6) N = 12;

		TextView titleView = findViewById(ViewIds.bonus_apps_title); app.applyTextScale(titleView);
		TextView headlineView = findViewById(ViewIds.bonus_headline); app.applyTextScale(headlineView);

		String headline	= app.lookupSetting("PUB.BonusAppsHeadline");
		if (headline != null) {
		headlineView.setText(headline);
		}
		else {
		  // INVISIBLE rather than GONE, so the headline keeps its space in the layout.
		  headlineView.setVisibility(View.INVISIBLE);
		}

		final ImageView closeButton = findViewById(ViewIds.bonus_button_close);

		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				app.recordEvent("ACTION/BonusAppClose");

				// Closing is handled as a back press, after the event is recorded.
				onBackPressed();
			}
		});

		// With N = 9 this reads settings PUB.BonusApps0 through PUB.BonusApps8.
		for (int i=0; i<N; i++) {
			try {
				loadBonusApp(i);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
	}
}
