package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;
import org.andengine.util.color.Color;

/** Stand-in for the engine's font: a typeface at a size; glyphs are not rendered here. */
public class Font {
	private final float mSize;

	public Font(FontManager pFontManager, ITexture pTexture, Typeface pTypeface, float pSize, boolean pAntiAlias, Color pColor) {
		mSize = pSize;
	}

	public float getSize() { return mSize; }
	/**
	 * Empty here; the engine's font loads its texture.
	 */
	public void load() {}
}
