/*
 * Plain model of one node in the category tree: its id, parentId pointing at the parent row (0 for
 * roots), a type code from the constants below, and foreignKey pointing at the row it stands for.
 * SqliteDBHelper fills it from the category table and sets db_path.
 */
package com.jaldezo.model;

import android.provider.BaseColumns;

public class Category{
	public static int autoIncrement = 1;
	public int id;
	public int parentId;
	//目录名称
	public String name;
	//对应不同大节点的ID，例如内容ID，问题ID
	public int foreignKey;
	//dec + body + image + type
	public Content content = new Content();
	/**
	 * Codes stored in the type column; the numbering skips 1 and 9.
	 */
	public static final int ROOT = 0;
	public static final int QUESTIONS = 2;
	//无介绍节点
	public static final int NODE_WITHOUT_DEC = 3;
	//有介绍节点
	public static final int NODE_WITH_DEC = 4;
	//问题解析和其它杂项
	public static final int QUESTION_OTHER_EXTRA = 5;
	public static final int ANSWER = 6;
	public static final int DELETE = 7;
	public static final int POEM = 8;
	//选择,多选，答案
	public static final int ONE_CHOICE = 10;
	public static final int MULTI_CHOICE = 11;
	public static final int RIGHT_OR_WRONG = 12;
	public static final int FILL_BLANK = 13;
	public static final int QUESTION_AND_ANSWER = 14;
	public static final int OTHER_QUESTION = 15;
	public int type;
	
	@Override
	public String toString() {
		return " name:" + name + " foreignKey:" + foreignKey + " content:" + content.toString();
	}
	public static class ItemNodeColumns implements BaseColumns {

		public static String NAME = "name";
		public static String TYPE = "type";
		public static String PARENT_ID = "parentId";
		public static String FOREIGN_KEY = "foreignKey";
	}
	/**
	 * Path of the database file the node was read from; getChildCategory reopens it.
	 */
	public String db_path;
}
