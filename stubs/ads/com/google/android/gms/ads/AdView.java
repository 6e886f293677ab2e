// Stand-in for the ad library's banner view: there is no ad server here, so it is a plain,
// empty View and no ad ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	/**
	 * Ignores the request, where the real banner fetches an ad.
	 */
	public void loadAd(AdRequest request) {
	}
}
