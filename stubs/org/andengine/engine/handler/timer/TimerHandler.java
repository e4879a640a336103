package org.andengine.engine.handler.timer;

/** Stand-in for the engine's timer handler; the game only keeps a reference of this type. */
public class TimerHandler {
}
