package com.jaldezo.core;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * A double tap on the content switches full screen.
 */
public class FullScreenGestureListener extends GestureDetector.SimpleOnGestureListener {
	/**
	 * Looked up by name at each double tap, so nothing happens unless an action is added under
	 * "ChangeFullScreenLayoutAction".
	 */
	private ZLApplication zlApplication;

	public FullScreenGestureListener(ZLApplication zlApplication) {
		this.zlApplication = zlApplication;
	}

	/**
	 * Taking the down event keeps the rest of the gesture coming, so a second tap can be seen.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		zlApplication.runAction("ChangeFullScreenLayoutAction");
		return true;
	}
}
