/*
 * Plain record; its boxed Boolean fields start null, not false.
 */
package com.google.example.games.bc;

import org.andengine.entity.sprite.Sprite;

public class istocoin {
	Sprite muserIndex;
	Boolean outersquar;
	Boolean eligible_in;
	int countMoved;
	int curpos;
}
