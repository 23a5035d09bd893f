/*
 * Drives the main screen through the bundled book's kinds of node and checks what each shows: text
 * in the scroll view, HTML in the web view with its picture written to the cache, and a question
 * whose tabs switch the text. It also covers full screen by button and by double tap, and
 * HtmlPicParse on its own. Each test starts a fresh screen with a 100 ms click sound, since
 * Robolectric decodes no sound.
 */
package com.jaldezo.tuozhan.lihuachugaozhongwuligongshi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jaldezo.db.SqliteDBHelper;
import com.jaldezo.model.Category;
import com.jaldezo.model.Chapters;
import com.jaldezo.model.Picture;
import com.jaldezo.util.HtmlPicParse;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.geometerplus.fbreader.Paths;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	private MainActivity activity;

	@Before
	public void start() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	private String text() {
		return activity.tv_content.getText().toString();
	}

	@Test
	public void textNodeShowsItsDecryptedFormula() {
		// Left row 0 is a folder, and right row 1 in it is a text node.
		activity.lv_category.performItemClick(null, 0, 0);
		activity.lv_right.performItemClick(null, 1, 1);
		assertTrue(text().startsWith("牛顿第二定律：F = ma"));
		assertEquals(View.VISIBLE, activity.sv.getVisibility());
		assertEquals(View.GONE, activity.lv_right.getVisibility());
		assertEquals(View.GONE, activity.layout_buttom.getVisibility());
	}

	@Test
	public void htmlNodeLoadsWithItsPictureFromTheCache() throws Exception {
		// Left row 1 opens an HTML node straight from the left list.
		activity.lv_category.performItemClick(null, 1, 1);
		assertEquals(View.VISIBLE, activity.webView_content.getVisibility());
		String html = shadowOf(activity.webView_content).getLastLoadDataWithBaseURL().data;
		assertTrue(html.contains("欧姆定律：I = U / R"));
		Matcher src = Pattern.compile("src=\"file:///([^\"]+)\"").matcher(html);
		assertTrue(src.find());
		Category node = activity.categorys.get(1);
		byte[] stored = SqliteDBHelper.getContent(node.db_path, node.foreignKey).pictures.get(0).image;
		assertArrayEquals(stored, Files.readAllBytes(new File(src.group(1)).toPath()));
	}

	@Test
	public void questionShowsItsTabsAndEachTabItsText() {
		// Left row 2 is a question, and opening it shows its first tab's text.
		activity.lv_category.performItemClick(null, 2, 2);
		assertTrue(text().startsWith("摆长 L = 1 m"));
		assertEquals(View.VISIBLE, activity.layout_buttom.getVisibility());
		ArrayList<TextView> tabs = new ArrayList<TextView>();
		for (int i = 0; i < activity.layout_hs.getChildCount(); i++) {
			if (activity.layout_hs.getChildAt(i) instanceof TextView) {
				tabs.add((TextView) activity.layout_hs.getChildAt(i));
			}
		}
		// The strip has five children in all, and only the TextViews among them are the tabs.
		assertEquals(5, activity.layout_hs.getChildCount());
		assertEquals("原文 答案 解析", tabs.get(0).getText() + " " + tabs.get(1).getText() + " " + tabs.get(2).getText());

		tabs.get(1).performClick();
		assertEquals("T = 2π√(L/g) ≈ 2.0 s", text());
		// The chosen tab takes one text color and the others take another.
		assertEquals(0xFFFF781E, tabs.get(1).getCurrentTextColor());
		assertEquals(0xFFD26E4B, tabs.get(0).getCurrentTextColor());
		tabs.get(0).performClick();
		assertTrue(text().startsWith("摆长 L = 1 m"));
	}

	@Test
	public void missingContentIsNull() {
		assertNull(SqliteDBHelper.getContent(activity.categorys.get(0).db_path, 999));
	}

	@Test
	public void fullScreenButtonHidesAndRestoresTheLeftColumn() {
		activity.imb_fullscreen.performClick();
		assertTrue(activity.isFullScreen);
		assertEquals(0, activity.layout_left.getLayoutParams().width);
		activity.imb_fullscreen.performClick();
		assertFalse(activity.isFullScreen);
		// The second click puts back the very layout params object saved at start.
		assertSame(activity.fullscreen_original_layoutparams, activity.layout_left.getLayoutParams());
		assertTrue(activity.layout_left.getLayoutParams().width > 0);
	}

	/**
	 * Sends two taps 100 ms apart, each held 50 ms, 10 px inside the view's top-left corner. They
	 * go through the window so the gesture detector sees them, and idling first lets layout place
	 * the view.
	 */
	private void doubleTap(View view) {
		shadowOf(Looper.getMainLooper()).idle();
		int[] at = new int[2];
		view.getLocationInWindow(at);
		long t = SystemClock.uptimeMillis();
		int[] actions = { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP };
		for (int i = 0; i < actions.length; i++) {
			long down = t + (i / 2) * 100;
			activity.getWindow().getDecorView().dispatchTouchEvent(
					MotionEvent.obtain(down, down + (i % 2) * 50, actions[i], at[0] + 10, at[1] + 10, 0));
		}
	}

	@Test
	public void doubleTapOnTheTextSwitchesFullScreen() {
		// Opening the question shows tv_content, so the taps land on it.
		activity.lv_category.performItemClick(null, 2, 2);
		doubleTap(activity.tv_content);
		assertTrue(activity.isFullScreen);
		doubleTap(activity.tv_content);
		assertFalse(activity.isFullScreen);
	}

	@Test
	public void htmlPicParsePointsEachImgAtItsCachedPicture() throws Exception {
		Picture picture = new Picture();
		// The stored path has backslashes and a prefix, while the body names only its tail,
		// images/r.png.
		picture.path = "book\\wuli\\images\\r.png";
		picture.image = new byte[] { 1, 2, 3 };
		Chapters chapters = new Chapters();
		chapters.pictures = new ArrayList<Picture>();
		chapters.pictures.add(picture);
		chapters.fileBody = "<p><img src=\"images/r.png\"/></p>".getBytes("gb2312");
		String cached = Paths.PicCacheDirectory() + "book/wuli/images/r.png";
		assertEquals("<p><img src=\"file:///" + cached + "\"/></p>", new HtmlPicParse().parse(chapters));
		assertArrayEquals(picture.image, Files.readAllBytes(new File(cached).toPath()));
		// A chapter with no body and no pictures gives an empty string.
		assertEquals("", new HtmlPicParse().parse(new Chapters()));
	}
}
