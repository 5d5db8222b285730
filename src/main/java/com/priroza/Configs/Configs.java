/*
 * Holds app-wide constants: integer codes for image load modes and list view kinds, a cap of 100
 * local items, cache times and the server root URL. The cache times are not final, so other code
 * can change them while the app runs.
 */
package com.priroza.Configs;

public class Configs {

	/**
	 * Each group numbers its codes from 1 upward with no gaps, and the image and list groups reuse
	 * the same values, so a code only has meaning within its own group.
	 */
	public final static int IMAGE_LOAD_BIG = 1;
	public final static int IMAGE_LOAD_MIDDLE = 2;
	public final static int IMAGE_LOAD_SAMLL = 3;
	public final static int IMAGE_LOAD_BIGLIST = 4;
	public final static int IMAGE_LOAD_GIF = 5;
	public final static int IMAGE_LOAD_USER = 6;
	public final static int IMAGE_LOAD_USERSmall = 7;
	
	public final static int LISTVIEW_Humor_All = 1;
	public final static int LISTVIEW_Humor_Word = 2;
	public final static int LISTVIEW_Humor_Image = 3;
	public final static int LISTVIEW_Activity = 4;
	public final static int LISTVIEW_Reply = 5;
	public final static int LISTVIEW_User_Collect = 6;
	public final static int LISTVIEW_Setting = 7;
	public final static int LISTVIEW_Other_Recommend = 8;
	public final static int LISTVIEW_Humor_Post = 9;
	

	public final static int LOCAL_MAX_ITEMCOUNT = 100;

	//列表缓存时间
	public static int Content_ListCacheTime = 5;
	//内容缓存时间
	public static int Content_ContentCacheTime = 6*60;
	//图片缓存时间
	public static int ImageCacheTime = 6*60*60;
	//缺省缓存时间
	public static int Content_DefaultCacheTime = 3*24*60;
	//评论
	public static int DiscussCacheTime = 60;

	public final static String PRIROZA_ROOTURL = "http://exam.example/iphone/";
}
