// Stand-in for the ad SDK's request (ad services are not rebuilt here): it only carries the
// network extras the app adds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
	public final Map<Class<?>, Bundle> networkExtras;

	AdRequest(Builder builder) {
		networkExtras = builder.networkExtras;
	}

	/** No device is registered as a test device here. */
	public boolean isTestDevice(Context context) {
		return false;
	}

	public static class Builder {
		final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

		public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
			networkExtras.put(adapterClass, extras);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(this);
		}
	}
}
