/*
 * Model of one picture row: image bytes, path name and size, with foreignKey linking it to the
 * content row of that id. SqliteDBHelper.GetPicture fills id, foreignKey, image, path and size.
 */
package com.jaldezo.model;

import android.provider.BaseColumns;

import java.io.Serializable;

public class Picture implements Serializable {
	public static class ItemNodeColumns implements BaseColumns {
		//外键
		public static String FOREIGN_KEY = "foreignKey";
		public static String SIZE = "size";
		//图片数据
		public static String IMAGE = "image";
		//图片名称
		public static String PATH = "path";
	}
	//图片名称
	public String path;
	//图片数据
	public byte[] image;
	//图片大小
	public int size;
	//id
	public int id;
	//大节点ID
	public int foreignKey;
	//临时名字
	public String tempPath;
	//路径长
	public int pathLength;
	
	@Override
	public String toString() {
		return " path" + path + " foreignKey" + foreignKey + " size" + size;
	}
}
