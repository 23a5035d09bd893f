/*
 * Reads categories, content rows and pictures from an SQLite file given by path, and every public
 * method opens that file itself and closes it before returning. Categories form a tree through
 * parentId: roots have parentId 0, getSecondCategory lists the children of the first root, and
 * getChildCategory wraps any category's children in a Chain node. getCursor stamps each Category
 * with the file path, so a Category can later be expanded on its own. getContent decrypts the body
 * with JEncrypt and attaches pictures through GetPicture while its connection is still open.
 */
package com.jaldezo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.tool.JEncrypt;
import com.jaldezo.model.Category;
import com.jaldezo.model.Chain;
import com.jaldezo.model.Content;
import com.jaldezo.model.Picture;

import java.util.ArrayList;

public class SqliteDBHelper {
	public static final String DB_NAME = "测试.db";
	public static final String DB_URL = "jdbc:sqlite:"+DB_NAME;
	public static final String Category_Table = "category";
	public static final String Picture_Table = "picture";
	/**
	 * Content rows live in the table named detail.
	 */
	public static final String Content_Table = "detail";
	/**
	 * Returns null when no detail row has id cid; otherwise it builds a Content from the first
	 * match, with a decrypted body and its pictures.
	 */
	public static Content getContent(String db_path,int cid){
		SQLiteDatabase db = SQLiteDatabase.openDatabase(db_path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		Content content = null;
		String sql = String.format("select * from %s where %s=? ", Content_Table,Content.ItemNodeColumns._ID);
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(cid)});
		if(cursor!=null&&cursor.moveToFirst()){
			content = new Content();
			content.id = cursor.getInt(cursor.getColumnIndex(Content.ItemNodeColumns._ID));
			content.author = cursor.getString(cursor.getColumnIndex(Content.ItemNodeColumns.AUTHOR));
			content.body = cursor.getBlob(cursor.getColumnIndex(Content.ItemNodeColumns.BODY));
			content.bodyType = cursor.getInt(cursor.getColumnIndex(Content.ItemNodeColumns.BODY_TYPE));
			content.dec = cursor.getString(cursor.getColumnIndex(Content.ItemNodeColumns.DEC));
			content.type = cursor.getInt(cursor.getColumnIndex(Content.ItemNodeColumns.TYPE));
			content.publisher = cursor.getString(cursor.getColumnIndex(Content.ItemNodeColumns.PUBLISHER));
			JEncrypt jEncrypt = new JEncrypt();
			// A NULL body blob stays null. Stored bytes are decrypted with the shared key, which
			// is turned into bytes in the platform default charset.
			if (content.body != null){
				content.body = jEncrypt.DecryptData(content.body, JEncrypt.keyStr.getBytes());
			}
			// Must run before db.close() below, because GetPicture queries through this open
			// connection instead of opening its own.
			content.pictures = GetPicture(db, content.id);
		}
		cursor.close();
		db.close();
		return content;
	}
	/**
	 * Returns every picture row whose foreignKey equals questionId, in cursor order, or an empty
	 * list when none match. The caller owns db and must keep it open.
	 */
	private static ArrayList<Picture> GetPicture(SQLiteDatabase db,int questionId){
		ArrayList<Picture> pictures = new ArrayList<Picture>();
		String sql = String.format("select * from %s where %s=?", Picture_Table,Picture.ItemNodeColumns.FOREIGN_KEY);
		Cursor c = db.rawQuery(sql, new String[] { String.valueOf(questionId)});
		// The count check lets the do-while start on a real row: moveToFirst is reached only when
		// at least one row exists.
		if(c!=null&&c.getCount()>0){
			c.moveToFirst();
			do{
				Picture item = new Picture();
				item.id = c.getInt(c.getColumnIndex(Picture.ItemNodeColumns._ID));
				item.foreignKey = c.getInt(c.getColumnIndex(Picture.ItemNodeColumns.FOREIGN_KEY));
				item.image = c.getBlob(c.getColumnIndex(Picture.ItemNodeColumns.IMAGE));
				item.path = c.getString(c.getColumnIndex(Picture.ItemNodeColumns.PATH));
				item.size = c.getInt(c.getColumnIndex(Picture.ItemNodeColumns.SIZE));
				pictures.add(item);
			}while (c.moveToNext());
		}
		if(c!=null){
			c.close();
		}
		return pictures;
	}
	/**
	 * Roots are rows with parentId 0, in ascending _id order. For rows (id 3, parent 0), (id 1,
	 * parent 0) and (id 5, parent 1), the list holds ids 1 then 3.
	 */
	public static ArrayList<Category> getRootCategory(String db_path){
		SQLiteDatabase db = SQLiteDatabase.openDatabase(db_path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		ArrayList<Category> categorys = new ArrayList<Category>();
		
		String sql = String.format("select * from %s where %s=? order by %s asc", Category_Table,Category.ItemNodeColumns.PARENT_ID,Category.ItemNodeColumns._ID);
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(0) });
		
		getCursor(db_path, cursor, categorys);
		
		cursor.close();
		db.close();
		
		return categorys;
	}
	/**
	 * Expands only the first root, the one with the lowest _id, and returns an empty list when
	 * there is no root. getRootCategory opens and closes its own connection while this one stays
	 * open.
	 */
	public static ArrayList<Category> getSecondCategory(String db_path){
		SQLiteDatabase db = SQLiteDatabase.openDatabase(db_path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		ArrayList<Category> rootCategorys = getRootCategory(db_path);
		
		ArrayList<Category> categorys = new ArrayList<Category>();
		if(rootCategorys.size()>0){
			Category rootCategory = rootCategorys.get(0);
			String sql = String.format("select * from %s where %s=? order by %s asc", Category_Table,Category.ItemNodeColumns.PARENT_ID,Category.ItemNodeColumns._ID);
			Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(rootCategory.id) });
			
			getCursor(db_path, cursor, categorys);
			
			cursor.close();
		}
		db.close();
		return categorys;
	}
	/**
	 * Builds one navigation level from the children of category, read from the file in
	 * category.db_path. The new node points back to prev, but prev.next is not set here.
	 */
	public static Chain getChildCategory(Category category,Chain prev){
		SQLiteDatabase db = SQLiteDatabase.openDatabase(category.db_path, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
		ArrayList<Category> categorys = new ArrayList<Category>();
		
		String sql = String.format("select * from %s where %s=? order by %s asc", Category_Table,Category.ItemNodeColumns.PARENT_ID,Category.ItemNodeColumns._ID);
		Cursor cursor = db.rawQuery(sql, new String[] { String.valueOf(category.id) });
		
		getCursor(category.db_path, cursor, categorys);
		
		cursor.close();
		db.close();
		
		Chain chain = new Chain();
		chain.prev = prev;
		chain.next = null;
		chain.categorys = categorys;
		chain.currentCategory = category;
		
		return chain;
	}
	/**
	 * Adds one Category per remaining row, starting with moveToNext, so the cursor must sit before
	 * its first row, as a fresh query cursor does. A null cursor adds nothing.
	 */
	private static void getCursor(String db_path,Cursor cursor,ArrayList<Category> categorys){
		while (cursor!=null&&cursor.moveToNext()) {
			Category category = new Category();
			category.db_path = db_path;
			category.id = cursor.getInt(cursor.getColumnIndex(Category.ItemNodeColumns._ID));
			category.name = cursor.getString(cursor.getColumnIndex(Category.ItemNodeColumns.NAME));
			category.foreignKey = cursor.getInt(cursor.getColumnIndex(Category.ItemNodeColumns.FOREIGN_KEY));
			category.parentId = cursor.getInt(cursor.getColumnIndex(Category.ItemNodeColumns.PARENT_ID));
			category.type = cursor.getInt(cursor.getColumnIndex(Category.ItemNodeColumns.TYPE));
			categorys.add(category);
		}
	}
}
