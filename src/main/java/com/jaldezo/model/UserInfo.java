/*
 * Holds a first-run flag and the column name used to store it.
 */
package com.jaldezo.model;

import android.provider.BaseColumns;

public class UserInfo {
	//是否为第一次
	public boolean isFirst;
	public static class UserColumns implements BaseColumns {
		public static String IS_FIRST = "isFirst";
	}
}
