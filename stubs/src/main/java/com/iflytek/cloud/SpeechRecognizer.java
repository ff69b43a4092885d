/*
 * Stand-in for the speech SDK's recognizer (a hosted service and a device): it keeps its settings;
 * RecognizerDialog does the listening.
 */
package com.iflytek.cloud;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {

	final Map<String, String> parameters = new HashMap<String, String>();

	/**
	 * Never calls initListener, unlike the SDK.
	 */
	public static SpeechRecognizer createRecognizer(Context context, Object initListener) {
		return new SpeechRecognizer();
	}

	public boolean setParameter(String key, String value) {
		parameters.put(key, value);
		return true;
	}

	public void cancel() {
	}

	public boolean destroy() {
		return true;
	}
}
