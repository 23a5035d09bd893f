package com.jaldezo.util;

import android.content.Context;
import android.media.MediaPlayer;

import com.jaldezo.tuozhan.lihuachugaozhongwuligongshi.R;

public class MediaPlayerUtil {
	/**
	 * Static, so one player is shared by every instance and survives them.
	 */
	static MediaPlayer mMediaPlayer;
	private Context ctx;
	private int hitOkSfx;

    public MediaPlayerUtil(Context ctx) {
        this.ctx = ctx;
		if (mMediaPlayer == null) {
			mMediaPlayer = MediaPlayer.create(ctx, R.raw.btn_media);
		}
    }

    public void noise() {
		// MediaPlayer.create returns null on failure, so a failed create is tried again on each
		// click.
		if (mMediaPlayer == null) {
			mMediaPlayer = MediaPlayer.create(ctx, R.raw.btn_media);
		}
		if (mMediaPlayer.isPlaying()) {
			// Rewinds the playing sound, so the start that follows plays it again from its start.
			mMediaPlayer.seekTo(0);
		}
		mMediaPlayer.start();
    }
}
