package org.andengine.opengl.vbo;

/** Stand-in for the engine's vertex buffer manager; there are no GL buffers here. */
public class VertexBufferObjectManager {
}
