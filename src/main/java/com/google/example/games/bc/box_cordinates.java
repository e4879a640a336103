/*
 * Box layout: start point, fixed 96-unit spacing, and thirteen slots that start null.
 */
package com.google.example.games.bc;

public class box_cordinates {
	public final int y_dist=96;
	public final int x_dist=96;
	public int x_pos_start;
	public int y_pos_start;
	cordinets[] oneboxCordinates= new cordinets[13];
	public box_cordinates(){
		
	}
}
