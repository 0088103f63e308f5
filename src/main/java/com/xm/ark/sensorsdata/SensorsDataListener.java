/*
 * Shared Volley JSON listener whose onResponse ignores the response body, so delivering a response
 * stores nothing.
 */
package com.xm.ark.sensorsdata;

import android.os.Build;

import com.android.volley.Response;

import org.json.JSONObject;

public final class SensorsDataListener implements Response.Listener<JSONObject> {

	/**
	 * The private constructor makes this the only instance.
	 */
	public static final SensorsDataListener INSTANCE = new SensorsDataListener();

	private SensorsDataListener() {}

	@Override
	public void onResponse(JSONObject response) {
		if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			System.out.println("i am a java");
		}
	}
}
