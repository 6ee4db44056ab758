/*
 * Stand-in for the Siemens phone's SMS sending (com.siemens.mp.gsm.SMS): nothing leaves this machine;
 * send prints the number and the text, so that a user and a test can see what went out.
 */
package com.siemens.mp.gsm;

public class SMS {

	public static void send(String number, String text) {
		System.out.println("SMS to " + number + ": " + text);
	}
}
