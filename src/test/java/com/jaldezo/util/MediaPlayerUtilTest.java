/*
 * Checks that a click while the click sound plays restarts it from the beginning rather than
 * letting it run on.
 */
package com.jaldezo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jaldezo.tuozhan.lihuachugaozhongwuligongshi.MainActivity;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MediaPlayerUtilTest {

	@Test
	public void tapWhileTheSoundPlaysStartsItAgain() {
		// The sound is given a 100 ms length so it can be caught midway.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.imb_fullscreen.performClick();
		// Running the main looper for 50 ms, half the sound, leaves it playing past its start.
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		assertTrue(MediaPlayerUtil.mMediaPlayer.isPlaying());
		assertTrue(MediaPlayerUtil.mMediaPlayer.getCurrentPosition() > 0);

		activity.imb_fullscreen.performClick();
		// idleMainLooper without a time runs only the tasks already due, so the clock stays at the
		// moment of the restart.
		ShadowLooper.idleMainLooper();
		assertTrue(MediaPlayerUtil.mMediaPlayer.isPlaying());
		assertEquals(0, MediaPlayerUtil.mMediaPlayer.getCurrentPosition());
	}
}
