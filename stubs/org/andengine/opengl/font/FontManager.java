package org.andengine.opengl.font;

/** Stand-in for the engine's font manager. */
public class FontManager {
}
