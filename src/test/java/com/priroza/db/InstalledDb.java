/*
 * Gives non-UI tests the installed databases without running MainActivity, and closes them again.
 * install clears the BaseModel singleton first and close clears it last, so every test opens new
 * connections on freshly written files.
 */
package com.priroza.db;

import android.content.Context;
import android.os.Environment;

import com.priroza.util.SdcardUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipInputStream;

/**
 * Installs the two database assets as MainActivity does: copies them to <sd>/priroza, writes the
 * zip's first entry to prirozaOfflineSqlite.sqlite and deletes the zip.
 */
public final class InstalledDb {

	private InstalledDb() {
	}

	public static void install(Context context) throws Exception {
		// Clearing the singleton makes the next getInstance open connections on the files written
		// below.
		BaseModel._BaseModel = null;
		String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/priroza";
		new File(dir).mkdirs();
		SdcardUtil.copyBigDataToSD(context, dir + "/prirozaLocalSqlite.sqlite", "prirozaLocalSqlite.sqlite");
		SdcardUtil.copyBigDataToSD(context, dir + "/prirozaOfflineSqlite.zip", "prirozaOfflineSqlite.zip");
		File zip = new File(dir, "prirozaOfflineSqlite.zip");
		ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
		FileOutputStream out = new FileOutputStream(new File(dir, "prirozaOfflineSqlite.sqlite"));
		// Only the zip's first entry is read; any later entries are ignored.
		in.getNextEntry();
		byte[] buf = new byte[2048];
		int n;
		// read returns -1 at the end of the entry, and until then each chunk of up to 2048 bytes
		// is written as read.
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		out.close();
		in.close();
		// The zip is removed once extracted, leaving only the two .sqlite files.
		zip.delete();
	}

	public static void close() {
		BaseModel m = BaseModel.getInstance();
		// Connections that were never opened are null and are skipped.
		if (m.dbLocalConn != null) {
			m.dbLocalConn.close();
		}
		if (m.dbOfflineConn != null) {
			m.dbOfflineConn.close();
		}
		BaseModel._BaseModel = null;
	}
}
