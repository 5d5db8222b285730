/*
 * Checks DateUtils conversions between "yyyy-MM-dd HH:mm:ss" text and epoch milliseconds. It also
 * checks that unparsable text gives 0, that second differences keep their sign, and the format of
 * the current-time strings.
 */
package com.priroza.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateUtilsTest {

	@Test
	public void stringAndMillisRoundTrip() {
		String s = "2014-03-05 10:01:30";
		assertEquals(s, DateUtils.getDateToString(DateUtils.getStringToDate(s)));
		// 10:01:30 minus 10:00:00 is 90 s, which is 90000 ms.
		assertEquals(90000, DateUtils.getStringToDate(s) - DateUtils.getStringToDate("2014-03-05 10:00:00"));
		// 考试ID用 "1970-1-1 00:00:00" 这种不补零的写法
		assertEquals(DateUtils.getStringToDate("2014-03-05 00:00:00"), DateUtils.getStringToDate("2014-3-5 00:00:00"));
		// The result must be non-zero, so the equality above cannot pass merely because both
		// parses failed to 0.
		assertTrue(DateUtils.getStringToDate("2014-3-5 00:00:00") != 0);
	}

	@Test
	public void unparsableIsZero() {
		// 同步时间为空时传"0"，数据库无记录时为""
		assertEquals(0, DateUtils.getStringToDate("0"));
		assertEquals(0, DateUtils.getStringToDate(""));
		assertEquals(0, DateUtils.getStringToDate(null));
	}

	@Test
	public void secondsBetween() {
		// getDateSecond1(a, b) gives a − b in seconds, so swapping the arguments flips 90 to −90.
		assertEquals(90, DateUtils.getDateSecond1("2014-03-05 10:01:30", "2014-03-05 10:00:00"));
		assertEquals(-90, DateUtils.getDateSecond1("2014-03-05 10:00:00", "2014-03-05 10:01:30"));
		long s = DateUtils.getDateSecond(DateUtils.getDateToString(System.currentTimeMillis() - 120000));
		// The time 120 s ago is formatted to whole seconds, dropping milliseconds. The window from
		// 119 to 122 allows for that truncation and for time spent running the test.
		assertTrue(s + "", s >= 119 && s <= 122);
	}

	@Test
	public void nowFormatsSortAsText() {
		// 本地库按文本比较 recordTime > "yyyy-MM-dd 00:00:00"
		String now = DateUtils.getNowDate();
		assertTrue(now, now.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
		String today = DateUtils.getNowDate1();
		assertTrue(today, today.matches("\\d{4}-\\d{2}-\\d{2}"));
		assertTrue(now.compareTo(today + " 00:00:00") >= 0);
		// The parsed "now" must lie within 2 s of the clock, which shows the string is local time
		// to the second.
		assertTrue(Math.abs(DateUtils.getStringToDate(now) - System.currentTimeMillis()) < 2000);
	}
}
