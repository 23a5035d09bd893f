/*
 * Stand-in for the Umeng feedback SDK's notification type, which is not rebuilt here.
 */
package com.feedback;

public enum NotificationType {
	NotificationBar
}
