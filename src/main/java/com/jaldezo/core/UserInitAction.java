package com.jaldezo.core;

import android.util.Log;

import com.jaldezo.tuozhan.lihuachugaozhongwuligongshi.MainActivity;
import com.jaldezo.util.AssetUtil;

import java.io.IOException;

/**
 * Copies the bundled book to its folder, then sets up the views and loads the categories.
 */
public class UserInitAction extends ZLApplication.ZLAction {

	public UserInitAction(MainActivity activity, ZLApplication application) {
		super(activity, application);
	}

	@Override
	protected void run(Object... params) {
		// A failed copy is only logged, so the views still initialise and LoadData lists whatever
		// .db files exist.
		try {
			new AssetUtil().moveBin(activity);
		} catch (IOException e) {
			Log.e("UserInit", "moveBin failed", e);
		}
		application.runAction("ViewInit");
		application.runAction("LoadData");
	}
}
