package com.kt.ag.sl.utils;

/**
 * 컨텍스트 상태 값, 기본정보 값 등을 가진 관리를 위한 유틸
 */
public final class ContextMessages {

	//Status Code - Message Map (Core's Response Code)

	//Common
	public static final String SUCCESS = "000";
	public static final String INVALID_PARAMETER_USERNAME = "101";
	public static final String INVALID_PARAMETER_PASSWD = "102";
	public static final String INVALID_PARAMETER_APINAME = "103";
	public static final String INVALID_PARAMETER_IP = "104";
	public static final String INVALID_PARAMETER = "110";
	
	public static final String EXIST_TOKEN = "111";
	public static final String INVALID_TOKEN = "112";

	//Management Plane
	public static final String AUTHENTICATION_FAILURE = "201";
	public static final String INVALID_PERIOD = "202";
	public static final String INVALID_API = "203";
	public static final String INVALID_IP = "204";
	public static final String PERIOD_EXCEEDED = "205"; //Period Stop
	public static final String QUOTA_EXCEEDED = "301"; //Quota Stop
	public static final String RATE_EXCEEDED = "302"; //Rate Skip
	
	//Roll-Back Fail
	public static final String ROLLBACK_FAILED_ERROR = "401"; //RollBack Failed

	//ETC Error
	public static final String NULL_POINTER_ERROR = "901";
	public static final String ETC_ERROR = "999";
	
	//Message Define
	public static final String NOTIFICATION_QUOTA = "PL_QUOTA-EXCEED";
	public static final String NOTIFICATION_RATE = "PL_RATE-EXCEED";
	public static final String CP_ID = "cpId";
	public static final String PASSWD = "passwd";
	public static final String YES = "Y";
	
	//Common Service
	public static final String PLUS = "*";

	//For Local Log
	public static final String LOG_FILE_PATH = "/applog/app/PL_SLA.log";
	public static final String LOG_LEVEL = "INFO";
	
	/**
	 * 생성자를 통한 인스턴스 생성을 막음
	 */	
	private ContextMessages(){
		
	}
}
