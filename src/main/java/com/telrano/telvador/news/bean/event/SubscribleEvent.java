/*
 * Pairs an int position with a SubcrableChannelBean. Both are supplied at construction, and either
 * can be replaced later through its setter.
 */
package com.telrano.telvador.news.bean.event;

import com.telrano.telvador.news.bean.SubcrableChannelBean;

/**
 * @Class: SubscribleEvent
 * @description: 订阅的频道
 */

public class SubscribleEvent {
	
	/**
	 * This is the only constructor, so there is no no-argument form; neither a negative position
	 * nor a null bean is rejected.
	 */
	public SubscribleEvent(int position, SubcrableChannelBean sBean) {
		this.position = position;
		this.subcrableChannelBean = sBean;
	}
	// 位置
	private int position;
	
	private SubcrableChannelBean subcrableChannelBean;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public SubcrableChannelBean getSubcrableChannelBean() {
		return subcrableChannelBean;
	}

	public void setSubcrableChannelBean(SubcrableChannelBean subcrableChannelBean) {
		this.subcrableChannelBean = subcrableChannelBean;
	}
	

}
