package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;

import org.andengine.opengl.texture.bitmap.BitmapTexture;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for the engine's factory of regions placed on an atlas from an asset image. The image
 * is opened at once; a missing one throws, wrapping the IOException.
 */
public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pX, int pY) {
		int[] size = assetSize(pContext.getAssets(), pAssetPath);
		return new TextureRegion(pAtlas, pX, pY, size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pAtlas, AssetManager pAssetManager, String pAssetPath,
			int pX, int pY, int pTileColumns, int pTileRows) {
		int[] size = assetSize(pAssetManager, pAssetPath);
		return new TiledTextureRegion(pAtlas, pX, pY, size[0], size[1], pTileColumns, pTileRows);
	}

	private static int[] assetSize(AssetManager pAssetManager, String pAssetPath) {
		try {
			// The path is used as given; the engine's factory prepends its asset base path.
			return BitmapTexture.readPngSize(pAssetManager.open(pAssetPath));
		} catch (IOException e) {
			throw new IllegalArgumentException("Cannot load asset " + pAssetPath, e);
		}
	}
}
