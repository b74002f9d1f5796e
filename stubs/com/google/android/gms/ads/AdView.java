// Stand-in for the ad SDK's banner view (ad services are not rebuilt here): a plain View that
// fetches nothing; loading an ad reports it loaded to the listener.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdListener adListener;
	public AdRequest lastRequest;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String id) {
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public void loadAd(AdRequest request) {
		lastRequest = request;
		if (adListener != null)
			adListener.onAdLoaded();
	}

	public void destroy() {
		adListener = null;
	}
}
