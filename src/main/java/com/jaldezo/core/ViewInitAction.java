package com.jaldezo.core;

import android.widget.RelativeLayout;

import com.jaldezo.model.Category;
import com.jaldezo.model.Chain;
import com.jaldezo.tuozhan.lihuachugaozhongwuligongshi.MainActivity;

/**
 * The start state: the right list shown and empty, the content and the bottom bar hidden.
 */
public class ViewInitAction extends ZLApplication.ZLAction {

	public ViewInitAction(MainActivity activity, ZLApplication application) {
		super(activity, application);
	}

	@Override
	protected void run(Object... params) {
		activity.childCategoryAdapter.update(new Chain());
		activity.lv_right.setAdapter(activity.childCategoryAdapter);
		// ROOT counts as a folder, so this shows the right list and hides the content views and
		// the bottom bar.
		application.runAction("Change_UI", Category.ROOT);
		// Full screen replaces the left column's layout, and restores this one.
		activity.fullscreen_original_layoutparams = (RelativeLayout.LayoutParams) activity.layout_left.getLayoutParams();
	}
}
