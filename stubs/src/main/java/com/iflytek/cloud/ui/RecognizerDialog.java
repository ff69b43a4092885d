/*
 * Stand-in for the speech SDK's listening dialog (a hosted service and a device): what the user
 * says is the setting superman.speech; showing the dialog hands it, word by word, to the listener
 * in the SDK's JSON form ({"sn":1,"ls":true,"ws":[{"cw":[{"w":"..."}]}]}). Without the setting
 * nothing was heard.
 */
package com.iflytek.cloud.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecognizerDialog {

	private final Handler main = new Handler(Looper.getMainLooper());
	private RecognizerDialogListener listener;
	private int sn;

	public RecognizerDialog(Context context, Object initListener) {
	}

	public void setListener(RecognizerDialogListener listener) {
		this.listener = listener;
	}

	public void show() {
		final String heard = System.getProperty("superman.speech");
		main.post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (heard == null || heard.isEmpty()) {
					listener.onError(new SpeechError("no speech"));
					return;
				}
				try {
					JSONArray ws = new JSONArray();
					for (String word : heard.trim().split("\\s+")) {
						ws.put(new JSONObject().put("cw", new JSONArray().put(new JSONObject().put("w", word))));
					}
					JSONObject json = new JSONObject().put("sn", ++sn).put("ls", true).put("ws", ws);
					// Always one result, marked last, where the SDK may send several partial
					// segments first.
					listener.onResult(new RecognizerResult(json.toString()), true);
				} catch (JSONException e) {
					listener.onError(new SpeechError(e.getMessage()));
				}
			}
		});
	}
}
