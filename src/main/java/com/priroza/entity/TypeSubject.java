package com.priroza.entity;

/**
 * 考试科目类型
 */
public class TypeSubject {
	/**
	 * These are public static and not final, so any code can reassign them for the whole process.
	 */
	public static String law_guojifa="1";//国际法
	public static String law_guojijingjifa="2";//国际经济法
	public static String law_guojisifa="3";//国际私法
	public static String law_xingzhengfa="4";//行政法
	public static String law_jingjifa="5";//经济法
	public static String law_minfa="6";//民法
	public static String law_shangfa="7";//商法
	public static String law_sifazhidu="8";//司法制度
	public static String law_xianfa="9";//宪法
	public static String law_xingfa="10";//刑法
	public static String law_xingshisusongfa="11";//刑事诉讼法
	public static String law_minshisusongfa="12";//民事诉讼法

	/**
	 * This is a second code set for the same subjects plus three more. None of its codes overlaps
	 * the 1 to 12 set, so match a code against the set it came from.
	 */
	public static String law_guojifa1="1665";//国际法
	public static String law_guojijingjifa1="2908";//国际经济法
	public static String law_guojisifa1="2444";//国际私法
	public static String law_xingzhengfa1="2270";//行政法
	public static String law_jingjifa1="2506";//经济法
	public static String law_minfa1="1976";//民法
	public static String law_shangfa1="2600";//商法
	public static String law_sifazhidu1="2545";//司法制度
	public static String law_xianfa1="1909";//宪法
	public static String law_xingfa1="2742";//刑法
	public static String law_xingshisusongfa1="1717";//刑事诉讼法
	public static String law_minshisusongfa1="2976";//民事诉讼法
	public static String law_fashifa1 = "2727";     //法史法理
	public static String law_shehuizhiyifazhilinian1 = "2945"; // 专业课三门选一，社会主义法治理念
	public static String law_falixue1 = "1608";    // 专业课三门选一，法理学
}
