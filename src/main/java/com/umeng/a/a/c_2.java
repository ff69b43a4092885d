/*
 * Wraps a JSON payload built by the controller so the gg request base can send it; a() returns
 * that payload unchanged.
 */
package com.umeng.a.a;

import c.a.gg;

import org.json.JSONObject;

public class c_2 extends gg {

	final b_2 a;
	private JSONObject e;

	public c_2(b_2 controller, JSONObject payload) {
		super(null);
		this.a = controller;
		this.e = payload;
	}

	@Override
	public JSONObject a() {
		return e;
	}

	@Override
	public String b() {
		return d;
	}
}
