/*
 * Data holder for file bytes and pictures, defaulting to en and gbk.
 */
package com.jaldezo.model;

import java.util.List;

public class Chapters {
	//目录名称
	public String path;
	public List<Picture> pictures;
	public String language = "en";
	public String encoding = "gbk";
	public byte[] fileBody;
}
