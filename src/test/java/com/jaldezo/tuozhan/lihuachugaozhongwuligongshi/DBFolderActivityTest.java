/*
 * Checks the pack picker. The gallery lists two packs and the shown name follows the arrow
 * buttons; choosing a pack starts the main screen on that pack's folder, and the exit button
 * closes the picker.
 */
package com.jaldezo.tuozhan.lihuachugaozhongwuligongshi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Gallery;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.geometerplus.fbreader.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class DBFolderActivityTest {

	@Test
	public void galleryMovesBetweenPacksOpensOneAndExits() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		DBFolderActivity activity = Robolectric.buildActivity(DBFolderActivity.class).setup().get();
		Gallery gallery = activity.findViewById(R.id.main_gallery);
		TextView name = activity.findViewById(R.id.tv_filename);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, gallery.getCount());
		assertEquals("句子知识", name.getText().toString());
		activity.findViewById(R.id.btn_toright).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("标点符号", name.getText().toString());
		activity.findViewById(R.id.btn_toleft).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("句子知识", name.getText().toString());

		// Puts the bundled database into the first pack's folder under the app root, so the
		// started main screen has a .db file to load; LoadData reads only files ending in .db.
		File pack = new File(Paths.RootDirectoryOption(), "句子知识");
		pack.mkdirs();
		try (InputStream book = activity.getAssets().open("folder/chugaozhongwuligongshi.db")) {
			Files.copy(book, new File(pack, "juzi.db").toPath());
		}
		// Choosing gallery item 0 only records the intent, since Robolectric starts no activity
		// itself, so the main screen is built from that intent here.
		gallery.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
		assertEquals("句子知识", main.tv_appname.getText().toString());
		// The pack holds a copy of the bundled book, so the same three names appear.
		assertEquals("力学 欧姆定律 单摆周期", MainActivityTest.names(main.lv_category.getAdapter()));

		activity.findViewById(R.id.imb_exit).performClick();
		assertTrue(activity.isFinishing());
	}
}
