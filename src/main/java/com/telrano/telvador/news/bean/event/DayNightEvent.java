/*
 * Carries one boolean, mFlagSelectNight, which is false on construction and changes only through
 * setmFlagSelectNight.
 */
package com.telrano.telvador.news.bean.event;

/**
 * @Class: DayNightEvent
 * @description: 发送日夜演示观察者
 */

public class DayNightEvent {
	
	private boolean mFlagSelectNight;

	public boolean ismFlagSelectNight() {
		return mFlagSelectNight;
	}

	public void setmFlagSelectNight(boolean mFlagSelectNight) {
		this.mFlagSelectNight = mFlagSelectNight;
	}

}
