package com.google.example.games.bc;

/**
 * One position slot inside a box: its coordinates and a status flag.
 */
public class cordinets {
	/*
	 * coordinates of one position inside a box
	 */
	public int xPos;
	int yPos;
	boolean status;
}
