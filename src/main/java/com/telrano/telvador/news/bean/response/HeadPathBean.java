/*
 * Holds one head path String, null until set, with a plain getter and setter.
 */
package com.telrano.telvador.news.bean.response;

/**
 * @Class: HeadPathBean
 * @description: 更换头像
 */

public class HeadPathBean {
	
	String headpath;

	public String getHeadpath() {
		return headpath;
	}

	public void setHeadpath(String headpath) {
		this.headpath = headpath;
	}

}
