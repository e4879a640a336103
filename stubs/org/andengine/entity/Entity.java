package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.color.Color;

/**
 * Stand-in for the 2D engine's entity: a node of the scene tree that keeps its position, size,
 * scale, rotation, colour, alpha, visibility and children. Nothing is drawn; positions are the
 * top-left corner, relative to the parent, and scaling and touch bounds are around the centre.
 */
public class Entity {
	protected float mX, mY, mWidth, mHeight;
	private float mScale = 1, mRotation, mAlpha = 1;
	private Color mColor = new Color(1, 1, 1);
	private boolean mVisible = true, mIgnoreUpdate;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public void setX(float pX) { mX = pX; }
	public void setY(float pY) { mY = pY; }
	public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getScaleX() { return mScale; }
	public void setScale(float pScale) { mScale = pScale; }
	public float getRotation() { return mRotation; }
	public void setRotation(float pRotation) { mRotation = pRotation; }
	public float getAlpha() { return mAlpha; }
	public void setAlpha(float pAlpha) { mAlpha = pAlpha; }
	public Color getColor() { return mColor; }
	public void setColor(Color pColor) { mColor = pColor; }
	public void setColor(float pRed, float pGreen, float pBlue) { mColor = new Color(pRed, pGreen, pBlue); }
	public boolean isVisible() { return mVisible; }
	public void setVisible(boolean pVisible) { mVisible = pVisible; }
	public void setIgnoreUpdate(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	public Entity getParent() { return mParent; }
	public int getChildCount() { return mChildren.size(); }
	public Entity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }

	public void attachChild(Entity pEntity) {
		if (pEntity.mParent != null)
			throw new IllegalStateException("Entity already has a parent");
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(Entity pEntity) {
		if (!mChildren.remove(pEntity))
			return false;
		pEntity.mParent = null;
		return true;
	}

	public void detachChildren() {
		for (Entity child : mChildren)
			child.mParent = null;
		mChildren.clear();
	}

	public void registerEntityModifier(ScaleModifier pModifier) {
		pModifier.start(this);
	}

	/** Left edge of the untransformed entity in scene coordinates (the parents' offsets added). */
	public float getSceneX() { return mParent == null ? mX : mParent.getSceneX() + mX; }
	public float getSceneY() { return mParent == null ? mY : mParent.getSceneY() + mY; }

	/** Whether the scene point lies in the entity's scaled bounds. */
	public boolean contains(float pSceneX, float pSceneY) {
		// Rotation is ignored here, unlike the engine's shape bounds, which follow the full
		// transformation.
		float halfWidth = mWidth * mScale / 2, halfHeight = mHeight * mScale / 2;
		float centreX = getSceneX() + mWidth / 2, centreY = getSceneY() + mHeight / 2;
		return Math.abs(pSceneX - centreX) <= halfWidth && Math.abs(pSceneY - centreY) <= halfHeight;
	}

	/** Called by the scene for a registered touch area under the touch; true consumes the touch. */
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
