/*
 * Bundles a detail URL and title with a boolean isDetail. The boolean defaults to false and both
 * strings to null, and the setters store values without validation or cross-checks.
 */
package com.telrano.telvador.news.bean.event;

/**
 * @Class: SZBShareEvent
 */

public class SZBShareEvent {
	
	private boolean isDetail;
	
	private String detailUrl;
	
	private String detailTitle;

	public boolean isDetail() {
		return isDetail;
	}

	public void setDetail(boolean isDetail) {
		this.isDetail = isDetail;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public String getDetailTitle() {
		return detailTitle;
	}

	public void setDetailTitle(String detailTitle) {
		this.detailTitle = detailTitle;
	}
	
	

}
