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
public class MediaPlayerlUitlTest {

	@Test
	public void tapWhileTheSoundPlaysStartsItAgain() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.imb_fullscreen.performClick();
		ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
		assertTrue(MediaPlayerlUitl.mMediaPlayer.isPlaying());
		assertTrue(MediaPlayerlUitl.mMediaPlayer.getCurrentPosition() > 0);

		activity.imb_fullscreen.performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(MediaPlayerlUitl.mMediaPlayer.isPlaying());
		assertEquals(0, MediaPlayerlUitl.mMediaPlayer.getCurrentPosition());
	}
}
