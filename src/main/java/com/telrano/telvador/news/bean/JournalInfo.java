/*
 * Pairs a total count with a list of Indicator details. total is set on its own and is never
 * derived from the size of the list.
 */
package com.telrano.telvador.news.bean;

import java.util.ArrayList;

public class JournalInfo {
	private int total;
	private ArrayList<Indicator> detail;

	
	public int getTotal() {
		return total;
	}
	public ArrayList<Indicator> getDetail() {
		return detail;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public void setDetail(ArrayList<Indicator> detail) {
		this.detail = detail;
	}


}
