// Stand-in for the consent SDK (ad services are not rebuilt here): it asks no server, so the
// location is unknown and the status stays UNKNOWN; it answers through the listener at once.
package com.google.ads.consent;

import android.content.Context;

public class ConsentInformation {
	private static ConsentInformation instance;

	public static synchronized ConsentInformation getInstance(Context context) {
		if (instance == null)
			instance = new ConsentInformation();
		return instance;
	}

	public void addTestDevice(String deviceId) {
	}

	public void setDebugGeography(DebugGeography geography) {
	}

	public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
		// Answers synchronously, unlike the real network lookup.
		listener.onConsentInfoUpdated(ConsentStatus.UNKNOWN);
	}

	/** No location is ever known here. */
	public boolean isRequestLocationInEeaOrUnknown() {
		return true;
	}
}
