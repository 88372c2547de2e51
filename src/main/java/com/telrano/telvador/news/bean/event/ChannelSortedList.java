/*
 * Wraps a list of NewsChannelBean items in a mutable holder. The setter stores the given list
 * reference itself, and the getter returns that same list, or null if it was never set.
 */
package com.telrano.telvador.news.bean.event;

import com.telrano.telvador.news.bean.NewsChannelBean;

import java.util.List;

/**
 * @Class: ChannelSortedList
 */

public class ChannelSortedList {
	
	private List<NewsChannelBean> saveTitleList;

	/**
	 * 获取排好序的列表
	 * @return
	 */
	public List<NewsChannelBean> getSaveTitleList() {
		return saveTitleList;
	}

	/**
	 * 设置排好序的列表
	 * @param saveTitleList
	 */
	public void setSaveTitleList(List<NewsChannelBean> saveTitleList) {
		this.saveTitleList = saveTitleList;
	}
	
}
