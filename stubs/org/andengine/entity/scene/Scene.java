package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/**
 * Stand-in for the engine's scene: the root entity that keeps its touch areas and hands each
 * touch to the areas under it, in the order they were registered, until one consumes it. With
 * binding on ACTION_DOWN enabled, the area that took the DOWN keeps the MOVE and UP events.
 */
public class Scene extends Entity {
	private final ArrayList<Entity> mTouchAreas = new ArrayList<Entity>();
	private boolean mBindingOnActionDown;
	private Entity mBoundArea;

	public Scene() {
		super(0, 0, 0, 0);
	}

	/** Registering an area that is registered already changes nothing, as the game's callers expect. */
	public void registerTouchArea(Entity pArea) {
		if (!mTouchAreas.contains(pArea))
			mTouchAreas.add(pArea);
	}

	public boolean unregisterTouchArea(Entity pArea) {
		if (mBoundArea == pArea)
			mBoundArea = null;
		return mTouchAreas.remove(pArea);
	}

	public void setTouchAreaBindingOnActionDownEnabled(boolean pEnabled) {
		mBindingOnActionDown = pEnabled;
	}

	/** Called by the engine with a touch in scene coordinates; true when an area consumed it. */
	public boolean onSceneTouchEvent(TouchEvent pEvent) {
		float x = pEvent.getX(), y = pEvent.getY();
		if (mBoundArea != null && !pEvent.isActionDown()) {
			Entity bound = mBoundArea;
			if (pEvent.isActionUp() || pEvent.getAction() == TouchEvent.ACTION_CANCEL)
				mBoundArea = null;
			bound.onAreaTouched(pEvent, x - bound.getSceneX(), y - bound.getSceneY());
			return true;
		}
		for (Entity area : new ArrayList<Entity>(mTouchAreas)) {
			if (area.contains(x, y) && area.onAreaTouched(pEvent, x - area.getSceneX(), y - area.getSceneY())) {
				if (mBindingOnActionDown && pEvent.isActionDown())
					mBoundArea = area;
				return true;
			}
		}
		return false;
	}
}
