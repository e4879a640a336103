package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for the engine's resolution policy that stretches the camera over the whole view. */
public class FillResolutionPolicy {
}
