package com.google.android.gms.ads;

/** Stand-in for the ads library's banner size; no ad is fetched. */
public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(-1, -2);

	/**
	 * Ignores both sizes, unlike the ads library's AdSize, which keeps them.
	 */
	public AdSize(int pWidth, int pHeight) {
	}
}
