package com.priroza.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * sd卡工具类
 */
public class SdcardUtil {

	// 把assets中的文件拷贝到sd卡指定路径（覆盖已有文件）
	public static void copyBigDataToSD(Context context, String strOutFileName, String assetName) throws IOException {
		File outFile = new File(strOutFileName);
		if (outFile.getParentFile() != null) {
			outFile.getParentFile().mkdirs();
		}
		InputStream in = context.getAssets().open(assetName);
		OutputStream out = new FileOutputStream(outFile);
		try {
			byte[] buffer = new byte[8192];
			int length;
			while ((length = in.read(buffer)) > 0) {
				out.write(buffer, 0, length);
			}
			out.flush();
		} finally {
			in.close();
			out.close();
		}
	}
}
