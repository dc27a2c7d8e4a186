/*
 * Keeps an activity so that its screen height can be asked for later through GetScreenSize.
 */
package com.sylatro.chinesename.wheelview;

import android.app.Activity;

import com.sylatro.chinesename.utils.GetScreenSize;

/**
 * 屏幕信息
 */
public class ScreenInfo {
	private final Activity activity;

	public ScreenInfo(Activity activity) {
		this.activity = activity;
	}

	public int getHeight() {
		return GetScreenSize.getScreenHeight(activity);
	}
}
