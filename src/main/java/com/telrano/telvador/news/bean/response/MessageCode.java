/*
 * Holds two Strings, a check code and a serial number, both package-private and null until set,
 * with no validation.
 */
package com.telrano.telvador.news.bean.response;

/**
 * @Class: MessageCode
 * @description: 短信验证码
 */

public class MessageCode {
	
	String checkcode;
	String serialno;
	
	public String getCheckcode() {
		return checkcode;
	}
	public void setCheckcode(String checkcode) {
		this.checkcode = checkcode;
	}
	public String getSerialno() {
		return serialno;
	}
	public void setSerialno(String serialno) {
		this.serialno = serialno;
	}
	

}
