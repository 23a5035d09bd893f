package com.jaldezo.core;

import com.jaldezo.db.SqliteDBHelper;
import com.jaldezo.model.Category;
import com.jaldezo.tuozhan.lihuachugaozhongwuligongshi.MainActivity;

import java.io.File;
import java.util.ArrayList;

import org.geometerplus.fbreader.DBKind;

/**
 * Fills the left list from the .db files in the screen's DBFolder.
 */
public class LoadDataAction extends ZLApplication.ZLAction {

	public LoadDataAction(MainActivity activity, ZLApplication application) {
		super(activity, application);
	}

	@Override
	protected void run(Object... params) {
		// Built fresh on each run, so a reload replaces the earlier list rather than adding to it.
		ArrayList<Category> categorys = new ArrayList<Category>();
		// A folder that does not exist lists no files.
		File[] files = new File(activity.DBFolder).listFiles();
		if (files != null) {
			for (File file : files) {
				// The suffix check is case-sensitive, so a file ending ".DB" is skipped.
				if (!file.getName().endsWith(".db")) {
					continue;
				}
				// With DBKind.ONLY each file contributes its second-level categories instead of
				// its roots. Files come in listFiles order, which is unspecified.
				if (DBKind.DB_KIND == DBKind.ONLY) {
					categorys.addAll(SqliteDBHelper.getSecondCategory(file.getPath()));
				} else {
					categorys.addAll(SqliteDBHelper.getRootCategory(file.getPath()));
				}
			}
		}
		activity.categorys = categorys;
		activity.categoryAdapter.update(categorys);
	}
}
