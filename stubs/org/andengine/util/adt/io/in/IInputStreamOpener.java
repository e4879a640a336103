package org.andengine.util.adt.io.in;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the engine's input stream opener. */
public interface IInputStreamOpener {
	InputStream open() throws IOException;
}
