package org.andengine.opengl.texture;

/** Stand-in for the engine's texture filtering options. */
public class TextureOptions {
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
