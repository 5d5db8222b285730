/*
 * Static text helpers with no shared state: keyword matching, splitting by a marker, picking a
 * line-break index, mapping question-type and subject codes to display names, and reading one
 * value from an "&"-separated key=value string.
 */
package com.priroza.util;

import com.priroza.entity.TypeSubject;

import java.util.ArrayList;
import java.util.List;

public class StringUtil {
	/** 
     * 查询中文分词关键几个词是否在内容里 
     * @param keywords 关键字用空格隔开 
     * @param content 
     * @return 
     */  
    public static boolean compareString(String  keywords ,String  content){  
        // Splitting on a single space turns "a  b" into an empty word, which contains always
        // matches; an empty keywords string therefore returns true.
        String words[] =  keywords.split( " " );
        int countRight = 0;
        for (int i = 0 ; i < words.length ; i++ ){  
            if (content.contains(words[i])){ 
                countRight++; 
            }  
        }  
        return  (countRight == words.length);  
    }  
    /** 
     * 去掉首字符后按标记分割字符串 
     */  
	public static List<String> subStringByTag(String content,String tag){
		List<String> list = new ArrayList<String>();
		// Empty and null input both give an empty list; "".equals(null) is false, so the null test
		// is still reached.
		if("".equals(content)||content ==null){
			return list;
		}
		  // The first character is dropped, then tag is used as a regular expression; e.g. ",a,b"
		  // with "," gives [a, b], and split drops trailing empty pieces.
		  content = content.substring(1);
		  String[] oldStrings = content.split(tag);
		  for(int i = 0;i<oldStrings.length;i++){
			  list.add(oldStrings[i]);
		  }
		  return list;
		
	}
	/**
	 * 检测字符的位置适合的断行
	 * @param checkString
	 * @return
	 */
	public static int checkStringPosition(String checkString){
		int position = checkString.length();
		if(checkString.length()>=100){
			
			if(checkString.endsWith(",")||checkString.endsWith("。")||checkString.endsWith("?")||checkString.endsWith("!")){
				return checkString.length();
			}
			// Each search goes backward from index length - 30, so a break is never taken in the
			// last 29 characters; e.g. length 120 with "。" at 50 returns 50.
			int tagPosition1 = checkString.lastIndexOf(",",checkString.length()-30);
			int tagPosition2 = checkString.lastIndexOf("。",checkString.length()-30);
			int tagPosition3 = checkString.lastIndexOf("?",checkString.length()-30);
			
			// "。" wins over "?", which wins over ","; a match at index 0 is ignored, and a "。"
			// only at index 0 blocks the later branches, giving the full length.
			if(tagPosition2>0){
				return tagPosition2;
			}else if(tagPosition2==-1&&tagPosition3>0){
				return tagPosition3;
			}else if(tagPosition2==-1&&tagPosition3==-1&&tagPosition1>0){
				return tagPosition1;
			}
		}
		
		return position ;
	} 
	
	public static  String getquestionType(String strFlag){
		String returnString ;
		// Codes not listed fall back to the first group's label; a null flag throws
		// NullPointerException.
		if(strFlag.equals("12010101")||strFlag.equals("12039101")){
			returnString = "单选题";
		}else if(strFlag.equals("12010102")||strFlag.equals("12039102")||strFlag.equals("12021101")){
			returnString = "多选题";
		}else if(strFlag.equals("12039103")||strFlag.equals("12021201")){
			returnString = "不定项";
		}else{
			returnString =  "单选题";
		}
		return returnString;
	}
	
	
	public static  String getSubjectName(String subject){
		String subjectName ;
		// "1" to "12" map to names; anything else, such as "13", yields an empty string.
		if(subject.equals("1")){
			subjectName = "国际法";
		}else if(subject.equals("2")){
			subjectName = "国际经济法";
		}
		else if(subject.equals("3")){
			subjectName = "国际私法";
		}
		else if(subject.equals("4")){
			subjectName = "行政法";
		}
		else if(subject.equals("5")){
			subjectName = "经济法";
		}
		else if(subject.equals("6")){
			subjectName = "民法";
		}
		else if(subject.equals("7")){
			subjectName = "商法";
		}
		else if(subject.equals("8")){
			subjectName = "司法制度";
		}
		else if(subject.equals("9")){
			subjectName = "宪法";
		}
		else if(subject.equals("10")){
			subjectName = "刑法";
		}
		else if(subject.equals("11")){
			subjectName = "刑事诉讼法";
		}
		else if(subject.equals("12")){
			subjectName = "民事诉讼法";
		}
		else {
			subjectName = "";
		}
		return subjectName;
	}
	
	public static  String getSubjectName1(String subject){
		String subjectName ;
		// Matches against TypeSubject constants instead of numbers, with three more subjects;
		// unknown values give an empty string.
		if(subject.equals(TypeSubject.law_guojifa1)){
			subjectName = "国际法";
		}else if(subject.equals(TypeSubject.law_guojijingjifa1)){
			subjectName = "国际经济法";
		
		}
		else if(subject.equals(TypeSubject.law_guojisifa1)){
			 subjectName = "国际私法";
		}
		else if(subject.equals(TypeSubject.law_xingzhengfa1)){
			subjectName = "行政法";
		}
		else if(subject.equals(TypeSubject.law_jingjifa1)){
			subjectName = "经济法";
		}
		else if(subject.equals(TypeSubject.law_minfa1)){
			subjectName = "民法";
		}
		else if(subject.equals(TypeSubject.law_shangfa1)){
			subjectName = "商法";
		}
		else if(subject.equals(TypeSubject.law_sifazhidu1)){
			subjectName = "司法制度";
		}
		else if(subject.equals(TypeSubject.law_xianfa1)){
			subjectName = "宪法";
		}
		else if(subject.equals(TypeSubject.law_xingfa1)){
			subjectName = "刑法";
		}
		else if(subject.equals(TypeSubject.law_xingshisusongfa1)){
			subjectName = "刑事诉讼法";
		}
		else if(subject.equals(TypeSubject.law_minshisusongfa1)){
			subjectName = "民事诉讼法";
		}
		else if(subject.equals(TypeSubject.law_falixue1)){
			subjectName = "法理学";
		}else if(subject.equals(TypeSubject.law_fashifa1)){
			subjectName = "法制史";
		}else if(subject.equals(TypeSubject.law_shehuizhiyifazhilinian1)){
			subjectName = "社会主义法治理念";
		}
		else {
			subjectName = "";
		}
		return subjectName;
	}
	
	/**
	 * Reads the value of the key conStr, matched whole at the start or after an "&", up to the
	 * next "&". Example: "a=1&b=2&" with "b" gives start 4,
	 * end 7, "b=2", and then "2". The key must be followed later by "&".
	 */
	public static String getConString(String source,String conStr){
		String string ="";
		// The "&" prefix lets a key at the very start match; the one-character shift means start,
		// used on source, lands on the key's first letter.
		int start = ("&"+source).indexOf("&"+conStr+"=");
		if(start >= 0){
			int end  = source.indexOf("&",start+1);
			string = source.substring(start, end);
			if(string.contains("=")){
				// Only the text between the first and second "=" is kept, so "b=x=y" gives "x".
				string = string.split("=")[1];
			}else{
				string = "";
			}
			
		}
		
		return string;
	}
	
}
