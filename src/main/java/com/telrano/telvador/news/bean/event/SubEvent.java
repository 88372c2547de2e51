/*
 * Carries one boolean, haveNewOrder, which is false on construction and changed only by its
 * setter.
 */
package com.telrano.telvador.news.bean.event;

/**
 * @Class: SubEvent
 */

public class SubEvent {
	
	private boolean haveNewOrder;

	public boolean isHaveNewOrder() {
		return haveNewOrder;
	}

	public void setHaveNewOrder(boolean haveNewOrder) {
		this.haveNewOrder = haveNewOrder;
	}
	

}
