/*
 * Stand-in for the push-ad SDK, which is not rebuilt here: every call does nothing.
 */
package com.cxdgtyret.ytrefde;

import android.content.Context;

public class MainManager {
	public static void init(Context context, String appId, String channel) {
	}

	public static void setCustomActivity(String name) {
	}

	public static void setCustomService(String name) {
	}

	public static void setCustomReceiver(String name) {
	}

	public static void getPushAD(Context context) {
	}
}
