/*
 * Stand-in for the Umeng update SDK's listener, which is not rebuilt here.
 */
package com.mobclick.android;

public interface UmengUpdateListener {
	void onUpdateReturned(int updateStatus);
}
