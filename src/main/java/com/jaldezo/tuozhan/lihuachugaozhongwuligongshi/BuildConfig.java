package com.jaldezo.tuozhan.lihuachugaozhongwuligongshi;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
