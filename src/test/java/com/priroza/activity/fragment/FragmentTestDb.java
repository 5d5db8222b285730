package com.priroza.activity.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.priroza.db.BaseModel;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The two database files where CreateDB opens them: the local one from src/main/sql/local.sql,
 * the offline one with only the tables and columns the favourite, search and sheet screens read.
 */
public final class FragmentTestDb {

	public static SQLiteDatabase local, offline;

	private static final String[] OFFLINE = {
		"CREATE TABLE question (id TEXT, isreal INTEGER, content TEXT, typename TEXT)",
		"CREATE TABLE law_brief (id TEXT, alias TEXT)",
		"CREATE TABLE law_item (id TEXT, law_id TEXT, seq_cn TEXT, content TEXT, level TEXT, parent TEXT, subject TEXT)",
		"CREATE TABLE knowledge (id TEXT, parent TEXT, level TEXT, content TEXT, description TEXT, subject TEXT)",
		"CREATE TABLE sheet (id TEXT, title TEXT, question_count TEXT, average_correct_rate TEXT, create_time TEXT, practice_count TEXT, type TEXT)",
		"CREATE TABLE questionTOlawitem (qid TEXT, law_id TEXT, lawitem_id TEXT)",
	};

	private FragmentTestDb() {
	}

	public static void create() throws Exception {
		BaseModel._BaseModel = null;
		File dir = new File(Environment.getExternalStorageDirectory(), "priroza");
		dir.mkdirs();
		File lf = new File(dir, "prirozaLocalSqlite.sqlite");
		File of = new File(dir, "prirozaOfflineSqlite.sqlite");
		lf.delete();
		of.delete();
		local = SQLiteDatabase.openOrCreateDatabase(lf, null);
		String sql = new String(Files.readAllBytes(Paths.get("src/main/sql/local.sql")), "UTF-8");
		for (String s : sql.replaceAll("(?m)^--.*$", "").split(";")) {
			if (s.trim().length() > 0) {
				local.execSQL(s);
			}
		}
		offline = SQLiteDatabase.openOrCreateDatabase(of, null);
		for (String s : OFFLINE) {
			offline.execSQL(s);
		}
	}

	public static void close() {
		local.close();
		offline.close();
		BaseModel m = BaseModel.getInstance();
		if (m.dbLocalConn != null) {
			m.dbLocalConn.close();
		}
		if (m.dbOfflineConn != null) {
			m.dbOfflineConn.close();
		}
		BaseModel._BaseModel = null;
	}
}
