/*
 * Stand-in for the Siemens phone's vibrator (com.siemens.mp.game.Vibrator): prints how long it would vibrate.
 */
package com.siemens.mp.game;

public class Vibrator {

	public static void triggerVibrator(int duration) {
		System.out.println("Vibrate " + duration + " ms");
	}
}
