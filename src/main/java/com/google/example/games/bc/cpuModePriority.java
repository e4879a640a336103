/*
 * Plain record: one score count and four boolean priority flags, package-private.
 */
package com.google.example.games.bc;

public class cpuModePriority {
	int score_count;
	boolean cpuModeKillPriority;
	boolean cpuModeTwinSetPriority;
	boolean cpuModeMoveHomePriority;
	boolean cpuModeNormalMovePriority;
}
