/*
 * Two orientations, each wrapping the matching ActivityInfo screen-orientation constant, which
 * getValue returns wherever that int is expected.
 */
package com.tencent.smtt.tbs.plus;

import android.content.pm.ActivityInfo;

public enum ScreenOrientation {
	PORTRAIT(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT),
	LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

	private final int value;

	ScreenOrientation(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
