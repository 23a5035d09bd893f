package com.jaldezo.core;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jaldezo.tuozhan.lihuachugaozhongwuligongshi.MainActivity;
import com.jaldezo.tuozhan.lihuachugaozhongwuligongshi.R;

/**
 * Switches full screen: the left column shrinks to no width, so the content laid out to its right
 * takes the whole width; the same again restores the layout saved by ViewInit.
 */
public class ChangeFullScreenLayoutAction extends ZLApplication.ZLAction {

	public ChangeFullScreenLayoutAction(MainActivity activity, ZLApplication application) {
		super(activity, application);
	}

	@Override
	protected void run(Object... params) {
		// isFullScreen still holds the old state here. It flips only after the layout and the icon
		// are set.
		if (activity.isFullScreen) {
			activity.layout_left.setLayoutParams(activity.fullscreen_original_layoutparams);
			activity.imb_fullscreen.setImageResource(R.drawable.btn_fullscreen);
		} else {
			// A zero width with full height empties the column. Exiting puts back the saved params
			// object itself.
			activity.layout_left.setLayoutParams(new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
			activity.imb_fullscreen.setImageResource(R.drawable.btn_fullscreen_exit);
		}
		activity.isFullScreen = !activity.isFullScreen;
	}
}
