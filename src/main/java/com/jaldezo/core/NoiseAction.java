/*
 * Plays the click sound through the screen's mediaPlayerUtil; any parameters are ignored.
 */
package com.jaldezo.core;

import com.jaldezo.tuozhan.lihuachugaozhongwuligongshi.MainActivity;

/**
 * Plays the click sound.
 */
public class NoiseAction extends ZLApplication.ZLAction {

	public NoiseAction(MainActivity activity, ZLApplication application) {
		super(activity, application);
	}

	@Override
	protected void run(Object... params) {
		activity.mediaPlayerUtil.noise();
	}
}
