// Stand-in for the ad SDK's entry point (ad services are not rebuilt here): it only records the
// application id it was started with.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static String applicationId;

	public static void initialize(Context context, String appId) {
		applicationId = appId;
	}
}
