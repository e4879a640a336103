/*
 * Shared static values: four fruit ids, a monster speed, and two mutable key strings.
 */
package com.google.example.games.bc;

public class Constants {
	public static final int BananaId=1;
	public static final int GrapeId=2;
	public static final int PinaappleId=3;
	public static final int StrawaryId=4;
	public static final int MonsterSpeed=400;

	public static String apiKey="YOUR_API_KEY";
	public static String secretKey="YOUR_SECRET_KEY";
	
	
}
