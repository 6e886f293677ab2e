// Stand-in for the ad library's banner size: only the BANNER size the launcher asks for.
package com.google.android.gms.ads;

public final class AdSize {
	/**
	 * Has no width or height, unlike the real BANNER, which is 320x50.
	 */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
