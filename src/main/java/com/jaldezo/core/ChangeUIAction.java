package com.jaldezo.core;

import android.view.View;

import com.jaldezo.model.Category;
import com.jaldezo.tuozhan.lihuachugaozhongwuligongshi.MainActivity;

/**
 * Shows the views for a category type: folders show the right list, other types their content,
 * which showContent then makes visible, with the bottom bar for all but NODE_WITH_DEC.
 */
public class ChangeUIAction extends ZLApplication.ZLAction {

	public ChangeUIAction(MainActivity activity, ZLApplication application) {
		super(activity, application);
	}

	@Override
	protected void run(Object... params) {
		// params[0] must be an Integer. A missing argument or another class throws here.
		int type = (Integer) params[0];
		// These three types list children in lv_right, so their content views stay hidden.
		boolean folder = type == Category.ROOT || type == Category.QUESTIONS || type == Category.NODE_WITHOUT_DEC;
		activity.lv_right.setVisibility(folder ? View.VISIBLE : View.GONE);
		activity.sv.setVisibility(View.GONE);
		activity.webView_content.setVisibility(View.GONE);
		activity.layout_buttom.setVisibility(folder || type == Category.NODE_WITH_DEC ? View.GONE : View.VISIBLE);
	}
}
