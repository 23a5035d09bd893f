/*
 * Checks the gate the main screen puts up at start from its stored settings and points balance.
 * Each test writes the isFree and clear settings and the balance into preferences before the
 * screen starts, then checks the dialog, its buttons and the feedback menu item.
 */
package com.jaldezo.tuozhan.lihuachugaozhongwuligongshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;

import com.dlnetwork.Dianle;
import com.feedback.UMFeedbackService;
import com.mobclick.android.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	/**
	 * Writes one setting into the preferences the screen reads its config from.
	 */
	private static void config(String key, String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences(MobclickAgent.CONFIG_STORE, Context.MODE_PRIVATE)
				.edit().putString(key, value).commit();
	}

	/**
	 * Sets the balance that Dianle's total and spend calls read.
	 */
	private static void points(long totalMoney) {
		RuntimeEnvironment.getApplication().getSharedPreferences(Dianle.BALANCE_STORE, Context.MODE_PRIVATE)
				.edit().putLong(Dianle.BALANCE, totalMoney).commit();
	}

	/**
	 * Robolectric decodes no sound, so the click sound gets a 100 ms length. Idling the main
	 * looper runs posted work, so any dialog is up before the checks.
	 */
	private static ActivityController<MainActivity> start() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller;
	}

	@Test
	public void switchOnWithoutPointsGatesTheScreen() {
		config("isFree", "true");
		MainActivity activity = start().get();
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());

		// The neutral button keeps the gate up: a toast and a new dialog appear, and the screen
		// stays open.
		dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("功能暂时未完善，请获取积分进行解锁。", ShadowToast.getTextOfLatestToast());
		AlertDialog again = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(again.isShowing());
		assertFalse(activity.isFinishing());

		again.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void fortyPointsOpenTheScreenUntilClearSpendsThem() {
		config("isFree", "true");
		config("clear", "true");
		points(40);
		ActivityController<MainActivity> controller = start();
		assertNull(ShadowAlertDialog.getLatestDialog());

		// Pausing and resuming repeats the check, and this time it gates, so the first pass left
		// too few points.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowAlertDialog.getLatestDialog().isShowing());
	}

	@Test
	public void switchUnsetLeavesTheScreenOpen() {
		start();
		assertNull(ShadowAlertDialog.getLatestDialog());
	}

	@Test
	public void feedbackMenuItemOpensFeedback() {
		MainActivity activity = start().get();
		// Menu item 0 opens feedback, which answers with its unavailable toast.
		assertTrue(shadowOf(activity).clickMenuItem(0));
		assertEquals(UMFeedbackService.UNAVAILABLE, ShadowToast.getTextOfLatestToast());
	}
}
