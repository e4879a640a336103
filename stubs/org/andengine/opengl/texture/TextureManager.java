package org.andengine.opengl.texture;

/** Stand-in for the engine's texture manager; textures are not uploaded anywhere here. */
public class TextureManager {
}
