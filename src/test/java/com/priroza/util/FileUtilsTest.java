/*
 * Checks that FileUtils.inputSD returns the written file only when the whole stream was copied. A
 * 3000-byte stream yields a 3000-byte file, while a stream that throws partway through yields
 * null.
 */
package com.priroza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

	@Test
	public void inputSdHandsOnOnlyWholeCopies() {
		File whole = FileUtils.inputSD("priroza/", "whole.bin", new ByteArrayInputStream(new byte[3000]));
		assertEquals(3000, whole.length());

		// the download breaks after its first 1024 bytes
		InputStream broken = new InputStream() {
			// This counter lets exactly 1024 zero bytes through; the next read throws.
			int left = 1024;

			@Override
			public int read() throws IOException {
				if (left-- > 0) {
					return 0;
				}
				throw new IOException("connection reset");
			}
		};
		assertNull(FileUtils.inputSD("priroza/", "broken.bin", broken));
	}
}
