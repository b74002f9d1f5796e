// Stand-in for the ad SDK's interstitial (ad services are not rebuilt here): it fetches nothing;
// loading reports it loaded, and showing opens and then closes it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
	public AdListener adListener;
	public boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		if (adListener != null)
			adListener.onAdLoaded();
	}

	public void show() {
		if (!loaded || adListener == null)
			return;
		loaded = false;
		// Real interstitials close only when dismissed.
		adListener.onAdOpened();
		adListener.onAdClosed();
	}
}
