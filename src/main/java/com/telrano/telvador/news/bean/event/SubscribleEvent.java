package com.telrano.telvador.news.bean.event;

import com.telrano.telvador.news.bean.SubcrableChannelBean;

/**
 * @Class: SubscribleEvent
 * @description: 订阅的频道
 */

public class SubscribleEvent {
	
	/**
	 * The only constructor, so the position and the channel must both be given when the event is
	 * built.
	 */
	public SubscribleEvent(int posion, SubcrableChannelBean sBean) {
		this.posion = posion;
		this.subcrableChannelBean = sBean;
	}
	// 位置
	private int posion;
	
	private SubcrableChannelBean subcrableChannelBean;

	public int getPosion() {
		return posion;
	}

	public void setPosion(int posion) {
		this.posion = posion;
	}

	public SubcrableChannelBean getSubcrableChannelBean() {
		return subcrableChannelBean;
	}

	public void setSubcrableChannelBean(SubcrableChannelBean subcrableChannelBean) {
		this.subcrableChannelBean = subcrableChannelBean;
	}
	

}
