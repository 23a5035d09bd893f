/*
 * Stand-in for the Umeng feedback SDK, which is not rebuilt here: reply notifications do nothing,
 * and the feedback screen is a toast that says it is not available.
 */
package com.feedback;

import android.content.Context;
import android.widget.Toast;

public class UMFeedbackService {
	public static final String UNAVAILABLE = "意见反馈暂不可用";

	public static void enableNewReplyNotification(Context context, NotificationType type) {
	}

	public static void openUmengFeedbackSDK(Context context) {
		Toast.makeText(context, UNAVAILABLE, Toast.LENGTH_SHORT).show();
	}
}
