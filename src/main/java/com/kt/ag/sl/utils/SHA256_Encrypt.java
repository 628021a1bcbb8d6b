package com.kt.ag.sl.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-256 암호화를 위한 유틸
 */
public final class SHA256_Encrypt {
	
	/**
	 * 생성자를 통한 인스턴스 생성을 막음
	 */
	private SHA256_Encrypt(){
		
	}
	
	/**
	 * 문자열의 SHA-256 값을 16진수 문자열로 반환
	 * 
	 * @param text 원본 문자열
	 * @return String : SHA-256 hex 문자열
	 */
	public static String Encrypt(String text) throws NoSuchAlgorithmException {
		byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder sb = new StringBuilder();
		for (byte b : digest) {
			sb.append(String.format("%02x", b));
		}
		return sb.toString();
	}
}
