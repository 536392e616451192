/*
 * Stores the running Application in a static field during onCreate, so other code can reach the
 * shared Volley queue through getInstance; before onCreate runs, getInstance returns null.
 */
package com.dalsavex;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyApplication extends Application {
	private static MyApplication instance;
	private RequestQueue reqQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static synchronized MyApplication getInstance() {
		return instance;
	}

	// Every request of the app goes through one queue, made when the first one is sent.
	public <T> void addToReqQueue(Request<T> req, String tag) {
		req.setTag(tag);
		if (reqQueue == null)
			reqQueue = Volley.newRequestQueue(getApplicationContext());
		reqQueue.add(req);
	}
}
