/*
 * Models a paged article list response. The result code, message and paging values are private
 * Strings, and the entries are a list of YqListitemsContent, each field reached through a plain
 * setter and getter.
 */
package com.telrano.telvador.news.bean.response;

import java.util.List;

/**
 * @Class: 栏目录bean
 */

public class YqListitems {

	/**
	 * resultcode: 0 resultmsg:
	 * pageno: 1
	 * pagesize: 10
	 * contents: [{"articleid":"232",
	 * "headline":"今日头条：马航失联现场找到新证据重燃关注",
	 * "imagepath":"33333333333333333",
	 * "digest":"22222222222222",
	 * "publishtime":"201606111234","copyright":"","editor":""}]
	 */

	private String resultcode;
	private String resultmsg;
	/**
	 * Paging values are text, so turning pageno "1" into the number 1 needs parsing.
	 */
	private String pageno;
	private String pagesize;
	/**
	 * articleid: 232
	 * headline: 今日头条：马航失联现场找到新证据重燃关注
	 * imagepath: 33333333333333333
	 * digest: 22222222222222
	 * publishtime: 201606111234
	 * copyright:
	 * editor:
	 */

	private List<YqListitemsContent> contents;

	public void setResultcode(String resultcode) {
		this.resultcode = resultcode;
	}

	public String getResultcode() {
		return resultcode;
	}

	public void setResultmsg(String resultmsg) {
		this.resultmsg = resultmsg;
	}

	public String getResultmsg() {
		return resultmsg;
	}

	public void setPageno(String pageno) {
		this.pageno = pageno;
	}

	public String getPageno() {
		return pageno;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}

	public String getPagesize() {
		return pagesize;
	}

	/**
	 * Stores the caller's list reference itself, so later changes to that list show through
	 * getContents; null is accepted.
	 */
	public void setContents(List<YqListitemsContent> contents) {
		this.contents = contents;
	}

	public List<YqListitemsContent> getContents() {
		return contents;
	}

}
