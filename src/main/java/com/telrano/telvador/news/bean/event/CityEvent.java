/*
 * Mutable holder for one CityBean. It starts as null, and the setter replaces it without any
 * checks.
 */
package com.telrano.telvador.news.bean.event;

import com.telrano.telvador.news.bean.CityBean;

/**
 * @Class: CityEvent
 */

public class CityEvent {
	
	private CityBean cityBean;

	public CityBean getCityBean() {
		return cityBean;
	}

	public void setCityBean(CityBean cityBean) {
		this.cityBean = cityBean;
	}
	
	

}
