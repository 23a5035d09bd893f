/*
 * Stand-in for the Umeng analytics, online-config and update SDK, which is not rebuilt here:
 * analytics and the update check do nothing, and online config answers from a local store.
 */
package com.mobclick.android;

import android.content.Context;

public class MobclickAgent {
	/** The local store that online config answers from, as the real SDK answers from what it fetched. */
	public static final String CONFIG_STORE = "mobclick_online_config";

	public static void onError(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void updateOnlineConfig(Context context) {
	}

	public static void update(Context context) {
	}

	public static void setUpdateOnlyWifi(boolean updateOnlyWifi) {
	}

	public static void setUpdateListener(UmengUpdateListener listener) {
	}

	/** Returns "" for a key that nothing set, never null. */
	public static String getConfigParams(Context context, String key) {
		return context.getSharedPreferences(CONFIG_STORE, Context.MODE_PRIVATE).getString(key, "");
	}
}
