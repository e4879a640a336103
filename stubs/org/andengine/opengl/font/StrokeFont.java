package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for the engine's outlined font. */
public class StrokeFont extends Font {
	/**
	 * Unlike the engine's, no stroke settings.
	 */
	public StrokeFont(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias) {
		super(pFontManager, pTexture, pTypeface, pSize, pAntiAlias, null);
	}
}
