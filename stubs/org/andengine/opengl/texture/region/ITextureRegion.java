package org.andengine.opengl.texture.region;

/** Stand-in for the engine's texture region: the part of a texture a sprite shows. */
public interface ITextureRegion {
	float getWidth();
	float getHeight();
}
