package com.jaldezo.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.jaldezo.tuozhan.lihuachugaozhongwuligongshi.R;

public class MediaPlayerlUitl {
	/**
	 * Static, so one player is shared by every instance and survives them.
	 */
	static MediaPlayer mMediaPlayer;
	private Context ctx;
	private int hitOkSfx;

    public MediaPlayerlUitl(Context ctx) {
        this.ctx = ctx;
		if (mMediaPlayer == null) {
			mMediaPlayer = MediaPlayer.create(ctx, R.raw.btn_media);
		}
    }

    public void noise() {
		if (mMediaPlayer == null) {
			mMediaPlayer = MediaPlayer.create(ctx, R.raw.btn_media);
		}
		if (mMediaPlayer.isPlaying()) {
			// After reset the player holds no data source, so the start that follows has nothing
			// loaded.
			mMediaPlayer.reset();
		}
		mMediaPlayer.start();
    }
}
