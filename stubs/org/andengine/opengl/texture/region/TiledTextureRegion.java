package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for the engine's tiled region: a rectangle of a texture cut into columns and rows. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileCount;

	public TiledTextureRegion(ITexture pTexture, float pX, float pY, float pWidth, float pHeight, int pTileColumns, int pTileRows) {
		super(pTexture, pX, pY, pWidth / pTileColumns, pHeight / pTileRows);
		mTileCount = pTileColumns * pTileRows;
	}

	public int getTileCount() { return mTileCount; }
}
