/*
 * Sets config name, ad identifiers and the showAds flag from the last dot-separated segment of the
 * package name, and only then runs the shared onCreate. A package ending in "tipcalc" gets the ad
 * setup with ads shown; any other package gets the pro config with ads off.
 */
package com.zalvonex.tipcalc;

import android.os.Bundle;

import com.zalvonex.main.MainApplication;

public class TipCalcFreeActivity extends TipCalcActivity {

	/**
	 * Conditional settings by application 
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		app = (MainApplication) getApplicationContext();
		String packageName = app.getPackageName();
		String [] packageNameArray = packageName.split("\\.");
		String packageNamePostfix = packageNameArray[packageNameArray.length - 1];
		if (packageNamePostfix != null && packageNamePostfix.equals("tipcalc"))
		{
			configName = "tipcalc-android";
			publisherId = "pub-XXXXXXXXXXXXXXXX";
			adsAppId = "ca-app-pub-XXXXXXXXXXXXXXXX~YYYYYYYYYY";
			bannerAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/AAAAAAAAAA";
			interstitialAdUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/BBBBBBBBBB";
			showAds = true;
		}
		else 
		{
			configName = "tipcalc-pro-android";
			showAds = false;
		}
		super.onCreate(savedInstanceState);
	}

}
