/*
 * Stand-in for the speech SDK (a hosted service): why recognition failed.
 */
package com.iflytek.cloud;

public class SpeechError extends Exception {

	private static final long serialVersionUID = 1L;

	public SpeechError(String message) {
		super(message);
	}
}
