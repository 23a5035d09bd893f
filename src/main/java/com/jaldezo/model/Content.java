/*
 * Model of one content row: author, publisher, description, type codes and a body kept as bytes,
 * plus the pictures whose foreignKey matches its id. SqliteDBHelper.getContent fills it and
 * replaces body with its decrypted form.
 */
package com.jaldezo.model;

import android.provider.BaseColumns;

import java.io.Serializable;
import java.util.ArrayList;

public class Content implements Serializable  {
	private static final long serialVersionUID = -6776609828602619621L;
	//only word
	public static final int ONLY_WORD = 1;
	//with picture
	public static final int WITH_PICTURE = 2;
	public static class ItemNodeColumns implements BaseColumns {
		public static String AUTHOR = "author";
		public static String PUBLISHER = "publisher";
		public static String DEC = "dec";
		public static String TYPE = "type";
		public static String BODY = "body";
		public static String BODY_TYPE = "bodyType";
	}
	public int id;
	public String wordBody;
	public byte[] body;
	public String bodyPath;
	public String pictureBody;
	public String author;
	public String publisher;
	public String dec;
	public int type;
	/**
	 * Stays ONLY_WORD unless a loaded row sets bodyType.
	 */
	public int bodyType = ONLY_WORD;
	public ArrayList<Picture> pictures = new ArrayList<Picture>();
	public Boolean isLock = false;
	@Override
	public String toString() {
		return " type:" + type + " bodyPath:" + bodyPath + " author:" + author + " bodyType:" + bodyType;
	}
}
