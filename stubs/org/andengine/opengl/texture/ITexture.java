package org.andengine.opengl.texture;

/** Stand-in for the engine's texture: a size, a load that would upload it, an unload that would free it. */
public interface ITexture {
	int getWidth();
	int getHeight();
	void load();
	default void unload() {}
}
