package com.priroza.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类，时间字符串统一为 yyyy-MM-dd HH:mm:ss（本地时区）
 */
public class DateUtils {

	private static final String FORMAT = "yyyy-MM-dd HH:mm:ss";

	// 当前时间 yyyy-MM-dd HH:mm:ss
	public static String getNowDate() {
		return new SimpleDateFormat(FORMAT).format(new Date());
	}

	// 当前日期 yyyy-MM-dd
	public static String getNowDate1() {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
	}

	// 时间字符串转毫秒数，无法解析（如同步标记"0"）时为0
	public static long getStringToDate(String time) {
		if (time == null) {
			return 0;
		}
		try {
			return new SimpleDateFormat(FORMAT).parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	// 毫秒数转时间字符串
	public static String getDateToString(long time) {
		return new SimpleDateFormat(FORMAT).format(new Date(time));
	}

	// 从time到现在经过的秒数
	public static long getDateSecond(String time) {
		return (System.currentTimeMillis() - getStringToDate(time)) / 1000;
	}

	// time1减去time2的秒数
	public static long getDateSecond1(String time1, String time2) {
		return (getStringToDate(time1) - getStringToDate(time2)) / 1000;
	}
}
