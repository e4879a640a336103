package org.andengine.util.color;

/** Stand-in for the engine's colour: red, green and blue from 0 to 1. */
public class Color {
	public static final Color WHITE = new Color(1, 1, 1);
	public static final Color RED = new Color(1, 0, 0);
	public static final Color GREEN = new Color(0, 1, 0);
	public static final Color BLUE = new Color(0, 0, 1);
	public static final Color YELLOW = new Color(1, 1, 0);

	private final float mRed, mGreen, mBlue;

	/**
	 * No alpha here, unlike the engine's colour.
	 */
	public Color(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}
}
