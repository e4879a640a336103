package org.andengine.entity.text;

/** Stand-in for the engine's text wrapping modes. */
public enum AutoWrap {
	/**
	 * Only WORDS is here; the engine's enum also has NONE, LETTERS and CJK.
	 */
	WORDS
}
