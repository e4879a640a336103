package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.io.IOException;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in for the engine's font factory. The font file is opened under the asset base path; a
 * missing one throws, wrapping the IOException.
 */
public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static StrokeFont createStrokeFromAsset(FontManager pFontManager, ITexture pTexture, AssetManager pAssetManager,
			String pAssetPath, float pSize, boolean pAntiAlias, int pColor, float pStrokeWidth, int pStrokeColor) {
		try {
			pAssetManager.open(sAssetBasePath + pAssetPath).close();
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot load font " + sAssetBasePath + pAssetPath, e);
		}
		// Uses the default typeface; the engine's factory loads the asset's typeface.
		return new StrokeFont(pFontManager, pTexture, Typeface.DEFAULT, pSize, pAntiAlias);
	}
}
