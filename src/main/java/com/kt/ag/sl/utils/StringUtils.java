package com.kt.ag.sl.utils;

import java.util.HashSet;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * 문자열 관리를 위한 유틸
 */
public final class StringUtils {
	
	/**
	 * 생성자를 통한 인스턴스 생성을 막음
	 */
	private StringUtils(){
		
	}

	/**
	 * APIKet에서 '.' 이하 문자열을 제거하고 반환 
	 * ex) ABCDEF0123456789.XyzAb 일 경우 ABCDEF0123456789를 반환(임계치정보 Key값)
	 * 
	 * @param key API Key
	 * @return String : '.' 이전 문자열, '.'이 없으면 원본
	 */
	public static String getOnlyAuthKey(String key){
		if (key.contains(".")){
			// Cuts at the first '.', so "a.b.c" gives "a" and ".x" gives an empty string.
			return key.substring(0, key.indexOf('.'));
		}else{
			return key;
		}
	}

	/**
	 * String 객체 Null 여부 확인
	 * 
	 * @param str 검사 대상 문자열
	 * @return boolean : 문자열 Null 여부
	 */
	public static boolean isNullString(String str){
		return (str == null || str.isEmpty() || str.trim().equals(""));
	}

	/**
	 * String 객체의 문자열 포함여부 
	 * 
	 * @param str 검사 대상 원본 문자열
	 * @param patterns 검사대상 문자열
	 * @return boolean : 문자열 포함 여부
	 */	
	public static boolean isContains(String str, String...patterns){
		// With no patterns this returns false; an empty pattern matches any string.
		for(String s : patterns)
			if(str.contains(s)){
				return true;
			}
		return false;
	}

	/**
	 * String 객체 데이터 생성기호 붙임
	 * 
	 * @param str 원본 문자열
	 * @return String : 앞에 '+'가 붙은 문자열
	 */	
	public static String addKeyPlus(String str){
		return "+" + str;
	}
	
	public static boolean isNullorBlank(String val) {
		return val == null || val.trim().equals("");
	}
	
    /**
     *  token 을 Set으로 변환해 주는 함수
     * @return Set<String>
     */
	public static Set<String> ConvertSet(String token){

		Set<String> setString = new HashSet<String>();

		String tk = token;
		// Brackets and quotes are stripped anywhere in the string, so a JSON-style ["a", "b"]
		// becomes {a, b}; duplicates collapse and order is not kept.
		tk = tk.replace("[", "");
		tk = tk.replace("]", "");
		tk = tk.replace("\"", "");

		StringTokenizer st = new StringTokenizer(tk,",");

		while(st.hasMoreTokens()){
			setString.add(st.nextToken().trim());
		}

		return setString;
	}
    /**
     *  " 을 제거 해주는 함수
     */
	public static String ConvertStr(String convertStr){
		return convertStr.replace("\"","");
	}
}
