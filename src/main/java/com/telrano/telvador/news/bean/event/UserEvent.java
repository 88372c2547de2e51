/*
 * Carries one boolean that is false on construction, read by islogIn and written by setIslogIn.
 */
package com.telrano.telvador.news.bean.event;

/**
 * @Class: UserEvent
 * @description: 用户信息
 */

public class UserEvent {
	
	private boolean islogIn;

	public boolean islogIn() {
		return islogIn;
	}

	public void setIslogIn(boolean islogIn) {
		this.islogIn = islogIn;
	}

}
