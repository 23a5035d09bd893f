/*
 * Steps the main screen up one level of its category chain and redraws the title, the view set and
 * the right list from the earlier node. With no chain, or no earlier node, it closes the screen
 * instead.
 */
package com.jaldezo.core;

import com.jaldezo.tuozhan.lihuachugaozhongwuligongshi.MainActivity;

/**
 * Goes up one level of currentChain, or finishes the screen at the top.
 */
public class BackAction extends ZLApplication.ZLAction {

	public BackAction(MainActivity activity, ZLApplication application) {
		super(activity, application);
	}

	@Override
	protected void run(Object... params) {
		// A null chain counts as the top level.
		if (activity.currentChain == null || activity.currentChain.prev == null) {
			activity.finish();
			return;
		}
		activity.currentChain = activity.currentChain.prev;
		activity.tv_content_title.setText(activity.currentChain.currentCategory.name);
		application.runAction("Change_UI", activity.currentChain.currentCategory.type);
		activity.childCategoryAdapter.update(activity.currentChain);
	}
}
