package com.jaldezo.core;

import android.view.View;

import com.jaldezo.tuozhan.lihuachugaozhongwuligongshi.MainActivity;

/**
 * Shows the views for a category type: folders show the right list, other types their content,
 * which showContent then makes visible, with the bottom bar for all but type 4.
 */
public class ChangeUIAction extends ZLApplication.ZLAction {

	public ChangeUIAction(MainActivity activity, ZLApplication application) {
		super(activity, application);
	}

	@Override
	protected void run(Object... params) {
		int type = (Integer) params[0];
		boolean folder = type == 0 || type == 2 || type == 3;
		activity.lv_right.setVisibility(folder ? View.VISIBLE : View.GONE);
		activity.sv.setVisibility(View.GONE);
		activity.webView_content.setVisibility(View.GONE);
		activity.layout_buttom.setVisibility(folder || type == 4 ? View.GONE : View.VISIBLE);
	}
}
