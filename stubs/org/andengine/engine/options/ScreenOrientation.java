package org.andengine.engine.options;

/** Stand-in for the engine's screen orientations. */
public enum ScreenOrientation {
	/**
	 * Only LANDSCAPE_FIXED is here; the engine's enum also has the portrait and sensor
	 * orientations.
	 */
	LANDSCAPE_FIXED
}
