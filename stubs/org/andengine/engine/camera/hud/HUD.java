package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** Stand-in for the engine's heads-up display: a scene drawn over the camera, touched first. */
public class HUD extends Scene {
}
