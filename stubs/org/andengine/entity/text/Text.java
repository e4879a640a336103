package org.andengine.entity.text;

import org.andengine.entity.Entity;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the engine's text: an entity that keeps its string and wrapping, sized from its
 * font (a monospace cell of 0.6 by 1 font size per character). Like the engine's, it needs its font.
 */
public class Text extends Entity {
	private final Font mFont;
	private CharSequence mText;
	private AutoWrap mAutoWrap;
	private float mAutoWrapWidth;

	public Text(float pX, float pY, Font pFont, CharSequence pText, VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, pText.length(), pVertexBufferObjectManager);
	}

	public Text(float pX, float pY, Font pFont, CharSequence pText, int pCharactersMaximum, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		if (pFont == null)
			throw new NullPointerException("Text needs a font");
		mFont = pFont;
		setText(pText);
	}

	public CharSequence getText() { return mText; }

	/**
	 * A string longer than the character maximum is accepted here; the engine's Text throws
	 * OutOfCharactersException.
	 */
	public void setText(CharSequence pText) {
		mText = pText;
		mWidth = pText.length() * mFont.getSize() * 0.6f;
		mHeight = mFont.getSize();
	}

	public void setAutoWrap(AutoWrap pAutoWrap) { mAutoWrap = pAutoWrap; }
	public void setAutoWrapWidth(float pAutoWrapWidth) { mAutoWrapWidth = pAutoWrapWidth; }
}
