/*
 * Checks main screen navigation with the bundled book. Opening left and right rows walks down the
 * chain, while back walks up and finally closes the screen. A database folder with no .db files
 * gives an empty left list.
 */
package com.jaldezo.tuozhan.lihuachugaozhongwuligongshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.Adapter;

import com.jaldezo.core.ZLApplication;
import com.jaldezo.model.Category;

import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Before
	public void clickSound() {
		// Robolectric decodes no sound, so the click sound is given a 100 ms length before each
		// screen starts.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/**
	 * Joins the category names of an adapter's items with single spaces. It is package-visible
	 * because DBFolderActivityTest uses it too.
	 */
	static String names(Adapter adapter) {
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < adapter.getCount(); i++) {
			names.append(i == 0 ? "" : " ").append(((Category) adapter.getItem(i)).name);
		}
		return names.toString();
	}

	@Test
	public void walksTheBookDownAndBackUp() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("初高中物理公式", activity.tv_appname.getText().toString());
		assertEquals("力学 欧姆定律 单摆周期", names(activity.lv_category.getAdapter()));

		activity.lv_category.performItemClick(null, 0, 0);
		assertEquals("运动学 牛顿第二定律", names(activity.lv_right.getAdapter()));
		activity.lv_right.performItemClick(null, 0, 0);
		assertEquals("匀速直线运动", names(activity.lv_right.getAdapter()));
		assertEquals("运动学", activity.tv_content_title.getText().toString());

		// The first back returns to the level opened from the left list. The second has no earlier
		// node and closes the screen.
		activity.imb_back.performClick();
		assertEquals("运动学 牛顿第二定律", names(activity.lv_right.getAdapter()));
		assertEquals("力学", activity.tv_content_title.getText().toString());
		activity.imb_back.performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void backKeyOnTheStartScreenFinishes() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void folderWithoutDatabaseListsNothing() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Pointing DBFolder at a fresh empty folder and reloading replaces the list loaded at
		// start.
		activity.DBFolder = Files.createTempDirectory("empty").toString();
		ZLApplication.Instance().runAction("LoadData");
		assertEquals(0, activity.lv_category.getAdapter().getCount());
	}
}
