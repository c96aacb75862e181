package com.tencent.bugly.sdk.utils;

import android.content.Context;

/**
 * Holds the context and whether the next GL surface frame is to be captured as a screenshot.
 */
public class GLSurfaceUtils {
	private static GLSurfaceUtils instance = null;

	public Context context;
	public boolean screenShot;

	public static GLSurfaceUtils getInstance() {
		if (instance == null) {
			instance = new GLSurfaceUtils();
		}
		return instance;
	}

	public void destroy() {
		instance = null;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setScreenShot(boolean screenShot) {
		this.screenShot = screenShot;
	}
}
