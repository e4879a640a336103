package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for the engine's texture region: a rectangle of a texture. */
public class TextureRegion implements ITextureRegion {
	private final float mWidth, mHeight;

	/**
	 * Position and texture are dropped here.
	 */
	public TextureRegion(ITexture pTexture, float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
}
