package com.jaldezo.core;

import android.util.Log;

import com.jaldezo.model.Chapters;
import com.jaldezo.tuozhan.lihuachugaozhongwuligongshi.MainActivity;
import com.jaldezo.util.HtmlPicParse;

import java.io.IOException;

/**
 * Decodes the chapter's HTML in its charset, points its pictures at the picture cache and loads it.
 */
public class ShowWebViewContentAction extends ZLApplication.ZLAction {

	public ShowWebViewContentAction(MainActivity activity, ZLApplication application) {
		super(activity, application);
	}

	@Override
	protected void run(Object... params) {
		Chapters chapters = (Chapters) params[0];
		HtmlPicParse htmlPicParse = new HtmlPicParse();
		htmlPicParse.charset = chapters.language;
		// A failed parse is only logged, so the web view keeps whatever it showed before.
		try {
			String html = htmlPicParse.parse(chapters);
			activity.webView_content.loadDataWithBaseURL("file:///", html, "text/html", "utf-8", null);
		} catch (IOException e) {
			Log.e("ShowWebViewContent", "parse failed", e);
		}
	}
}
