package com.google.android.gms.ads;

/** Stand-in for the ads library's banner size; no ad is fetched. */
public class AdSize {
	public static final AdSize SMART_BANNER = new AdSize(-1, -2);

	private final int mWidth, mHeight;

	public AdSize(int pWidth, int pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override
	public String toString() {
		return mWidth + "x" + mHeight;
	}
}
