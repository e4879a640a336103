package org.andengine.audio.sound;

/** Stand-in for the engine's sound manager. */
public class SoundManager {
}
