/*
 * Holds a user profile as private String fields, each with a plain getter and setter. No field is
 * parsed or validated, and any field never set stays null.
 */
package com.telrano.telvador.news.bean.response;

/**
 * @Class: UserInfoBean
 * @description: 用户信息
 */

public class UserInfoBean {

	private String nickname;        // 昵称
	private String headpath;        // 头像
	/**
	 * A String rather than a boolean, so checks must compare text.
	 */
	private String lawyer;          // 是否是律师
	private String modelcode;
	private String fontcode;
	
	private String newscode;
	private String cityName;        // 位置
	/**
	 * Stored and returned exactly as given, with no expiry or format check.
	 */
	private String tokencode;
	private String userId;
	private String mobilephone; // 手机
	/**
	 * Also text, so whatever values mark a frozen account must be compared as strings.
	 */
	private String statuscode; //是否冻结
	
	/**
	 * Kept as a String, so sorting or date arithmetic needs parsing first.
	 */
	private String registerTime;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getMobilephone() {
		return mobilephone;
	}

	public void setMobilephone(String mobilephone) {
		this.mobilephone = mobilephone;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getHeadpath() {
		return headpath;
	}

	public void setHeadpath(String headpath) {
		this.headpath = headpath;
	}


	public String getLawyer() {
		return lawyer;
	}

	public void setLawyer(String lawyer) {
		this.lawyer = lawyer;
	}

	public String getFontcode() {
		return fontcode;
	}

	public void setFontcode(String fontcode) {
		this.fontcode = fontcode;
	}

	public String getModelcode() {
		return modelcode;
	}

	public void setModelcode(String modelcode) {
		this.modelcode = modelcode;
	}
	
	public String getNewscode() {
		return newscode;
	}

	public void setNewscode(String newscode) {
		this.newscode = newscode;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public String getTokencode() {
		return tokencode;
	}

	public void setTokencode(String tokencode) {
		this.tokencode = tokencode;
	}

	public String getStatuscode() {
		return statuscode;
	}

	public void setStatuscode(String statuscode) {
		this.statuscode = statuscode;
	}

	public String getRegisterTime() {
		return registerTime;
	}

	public void setRegisterTime(String registerTime) {
		this.registerTime = registerTime;
	}

}
