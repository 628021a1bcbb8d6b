package com.kt.ag.sl.utils;

import com.kt.ag.logger.AgLogger;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 날짜 정보 관리를 위한 유틸
 */
public final class DateFormatter {
	private static AgLogger logger = AgLogger.getLogger(DateFormatter.class);

	/**
	 * 생성자를 통한 인스턴스 생성을 막음
	 */
	private DateFormatter(){
		
	}
	
	/**
	 * 로컬 호스트 시스템의 타임 존 기준으로 현재 시각에 지정한 필드 단위의 값을 더한 날짜를 반환
	 * @param field Calendar 객체의 필드값 (년월일 등)
	 * @param count 현재 시각에 더해질 값
	 * @return Date : 반환 날짜
	 */
	private static Date addDate(int field, int count){
		Calendar c = Calendar.getInstance();
		// Larger fields carry over, and adding months clamps the day, so one month after 31
		// January is the last day of February.
		c.add(field, count);
		return c.getTime();
	}
	
	/**
	 * 로컬 호스트 시스템의 타임 존 기준으로 오늘 날짜로부터 X일 이후의 날짜를 반환
	 * @param day 현재 날짜로부터 더해질 시간(일)
	 * @return Date : 반환 날짜
	 */
	public static Date addDay(int day){
		return addDate(Calendar.DAY_OF_MONTH, day);
	}

	/**
	 * 로컬 호스트 시스템의 타임 존 기준으로 오늘 날짜로부터 X월 이후의 날짜를 반환
	 * @param month 현재 날짜로부터 더해질 시간(월)
	 * @return Date : 반환 날짜
	 */
	public static Date addMonth(int month){
		return addDate(Calendar.MONTH, month);
	}
	
	/**
	 * 로컬 호스트 시스템의 타임 존 기준으로 오늘 날짜로부터 X년 이후의 날짜를 반환
	 * @param year 현재 날짜로부터 더해질 시간(년)
	 * @return Date : 반환 날짜
	 */
	public static Date addYear(int year){
		return addDate(Calendar.YEAR, year);
	}
	
	/**
	 * 현재 날짜로부터 지정한 시간 후의 날짜를 반환
	 * @param hour 현재 날짜로부터 더해질 시간(시간)
	 * @return Date : 반환 날짜
	 */
	public static Date addHour(int hour){
		return addDate(Calendar.HOUR, hour);
	}
	
	/**
	 * 현재 날짜로부터 지정한 분 이후의 날짜를 반환
	 * @param minute 현재 날짜로부터 더해질 시간(분)
	 * @return Date : 반환 날짜
	 */
	public static Date addMinute(int minute){
		return addDate(Calendar.MINUTE, minute);
	}
	
	public static Date addSecond(int second){
		return addDate(Calendar.SECOND, second);
	}
	
	/**
	 * Date 타입의 기간이 validity 한지 여부 확인
	 * @param current 검사할 날짜
	 * @param start 시작 날짜
	 * @param end 종료 날짜
	 * @return boolean : 기간 유효성 여부
	 */
	public static boolean isValidTerm(Date current, Date start, Date end){
		// Both bounds are inclusive, so current equal to start or to end counts as valid.
		return current.getTime() - start.getTime() >= 0 && end.getTime() - current.getTime() >= 0;
	}

	/**
	 * 현재 날짜와 시간을 문자열로 반환, format 지정되지 않았으므로 default format(yyyy-MM-dd HH:mm:ss) 사용
	 * @return String : formatting 된 날짜 정보 문자열 
	 */
	public static String dateToString(){
		String defaultFormat = "yyyy-MM-dd HH:mm:ss";
		Date now = new Date();
		// A new formatter is built on each call because SimpleDateFormat keeps mutable state and
		// is not thread-safe.
		SimpleDateFormat df = new SimpleDateFormat(defaultFormat, Locale.KOREA);
		return df.format(now);
	}
	
	/**
	 * 현재 날짜와 시간을 지정한 format의 문자열로 반환
	 * @param format Formatting Rule 정보가 있는  문자열(MON, HOUR, 등의 심볼 정보 포함)
	 * @return String : formatting 된 날짜 정보 문자열 
	 */
	public static String dateToString(String format){
		Date now = new Date();
		SimpleDateFormat df = new SimpleDateFormat(format, Locale.KOREA);
		return df.format(now);
	}
	
	/**
	 * Format 문자열을 이용해 문자열을 Date 타입으로 반환
	 * @param str Date 문자열
	 * @return Date
	 */
	public static Date stringToDate(String str){
		//not important format.. default format is (yyyy-MM-dd HH:mm:ss)
		String defaultFormat = "yyyy-MM-dd HH:mm:ss";
		// SimpleDateFormat is lenient by default, so an out-of-range field such as month 13 rolls
		// into the next year instead of failing.
		SimpleDateFormat df = new SimpleDateFormat(defaultFormat, Locale.KOREA);

		Date date = null;
		
		try {
			date = df.parse(str);		

		} catch (ParseException e) {
			logger.error(e);
		}

		// Null is returned when parsing fails; the ParseException is only logged, so callers must
		// check for null.
		return date;
	}

	/**
	 * Format 문자열을 이용해 문자열을 Date 타입으로 반환
	 * @param str Date 문자열
	 * @return Date
	 */
	public static Date simpleStringToDate(String str){
		//not important format.. default format is (YYYY-MM-DD)
		String defaultFormat = "yyyy-MM-dd";
		SimpleDateFormat df = new SimpleDateFormat(defaultFormat, Locale.KOREA);

		Date date = null;
		
		try {
			date = df.parse(str);		

		} catch (ParseException e) {
			logger.error(e);
		}

		return date;
	}
	
	/**
	 * Get Currunt Time Stamp (Seconds)
	 */
	public static long getTimeStampSeconds(){
		Date now = new Date();
		return now.getTime()/1000;
	}
	
	/**
	 * get now 
	 */
	public static Date getNow(){
		return new Date();
	}
	
	/**
	 * Get Currunt Time Stamp Long
	 */
	public static long getTimeStamp(){
		Date now = new Date();
		return now.getTime();
	}
	
	/**
	 * Get Currunt Time Stamp String
	 */
	public static String getTimeStampString(){
		Date now = new Date();
		return String.valueOf(now.getTime());
	}
	
	/**
	 * Get Difference In Two Time (milliseconds)
	 */
	public static long diffDate(Date first, Date second){
		// Positive when second is later than first.
		return second.getTime() - first.getTime();
	}

	/**
	 * Get Difference In Two Time (seconds)
	 */
	public static long diffDateSeconds(Date first, Date second){
		// Each time is truncated to whole seconds before subtracting, so 1999 ms and 2001 ms give
		// 1 while diffDate gives 2 ms; the result can differ by one from diffDate divided by 1000.
		return (second.getTime()/1000) - (first.getTime()/1000);
	}

	/**
	 * STT method to return curruntDate info : YEAR only
	 */
	public static int getYear(){
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/**
	 * STT method to return curruntDate info : MONTH only
	 * @see Month Data Range 1=Jan, 2=Feb, 3=Mar, 4=Apr, 5=May, 6=Jun, 7=Jul, 8=Aug, 9=Sep, 10=Oct, 11=Nov, 12=Dec
	 */
	public static int getMonth(){
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/**
	 * STT method to return curruntDate info : MONTH only
	 * @param nativeJava to control native java environment(jdk)
	 * @see Month Data Range 0=Jan, 1=Feb, 2=Mar, 3=Apr, 4=May, 5=Jun, 6=Jul, 7=Aug, 8=Sep, 9=Oct, 10=Nov, 11=Dec
	 */
	public static int getMonth(boolean nativeJava){
		// True gives the raw zero-based Calendar value (March is 2); false gives the one-based
		// value (March is 3).
		if(nativeJava)
			return Calendar.getInstance().get(Calendar.MONTH);
		else
			return getMonth();
	}
	
	/**
	 * STT method to return curruntDate info : DAY only
	 */
	public static int getDay(){
		return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
	}
}
