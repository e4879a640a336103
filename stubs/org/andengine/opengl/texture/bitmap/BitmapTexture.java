package org.andengine.opengl.texture.bitmap;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.util.adt.io.in.IInputStreamOpener;

/**
 * Stand-in for the engine's bitmap texture: like the engine's, it opens its image when made, and
 * throws IOException when the image is missing or unreadable; the size is read from the PNG header.
 */
public class BitmapTexture implements ITexture {
	private final int mWidth, mHeight;

	public BitmapTexture(TextureManager pTextureManager, IInputStreamOpener pInputStreamOpener) throws IOException {
		int[] size = readPngSize(pInputStreamOpener.open());
		mWidth = size[0];
		mHeight = size[1];
	}

	/** Width and height from a PNG's IHDR chunk; the stream is closed. */
	public static int[] readPngSize(InputStream pInputStream) throws IOException {
		DataInputStream in = new DataInputStream(pInputStream);
		try {
			// Only PNG is read here; the engine's decodes any format BitmapFactory reads.
			if (in.readLong() != 0x89504E470D0A1A0AL)
				throw new IOException("not a PNG image");
			in.readInt();
			in.readInt();
			return new int[] { in.readInt(), in.readInt() };
		} finally {
			in.close();
		}
	}

	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public void load() {}
}
