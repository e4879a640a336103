package com.google.example.games.bc;

import org.andengine.entity.sprite.Sprite;

/**
 * One board square; is_home marks a home box, which the coin reset uses to place each user's
 * coins.
 */
public class istobox {
	Sprite mBox;
	boolean is_home;
	int boxrefnum;
	
	//This we will store the last box number;
	int lastBoxRefNum;
	
}
