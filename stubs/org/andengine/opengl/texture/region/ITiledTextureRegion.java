package org.andengine.opengl.texture.region;

/** Stand-in for the engine's tiled region: equal tiles, each as large as getWidth() by getHeight(). */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
