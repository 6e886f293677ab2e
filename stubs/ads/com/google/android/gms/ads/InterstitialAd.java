// Stand-in for the ad library's full-screen ad: there is no ad server here, so loading never
// completes, isLoaded() is always false and show() has nothing to show.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
	}

	public boolean isLoaded() {
		// Always false, unlike the real ad, which reports true once loaded.
		return false;
	}

	public void show() {
	}
}
