/*
 * Holds a single String flag that is null until set. Callers must compare its text, because it is
 * not a boolean.
 */
package com.telrano.telvador.news.bean.event;

/**
 * @Class: NeedRefreshEvent
 */

public class NeedRefreshEvent {
	
	private String isNeedRefresh;

	public String getIsNeedRefresh() {
		return isNeedRefresh;
	}

	public void setIsNeedRefresh(String isNeedRefresh) {
		this.isNeedRefresh = isNeedRefresh;
	}
	

}
