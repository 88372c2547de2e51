/*
 * Models a paged list response of magazine entries using public String fields only, with no
 * accessors or logic. The outer object carries the result code, message and paging values, and
 * contents holds one EmagezineContents per entry.
 */
package com.telrano.telvador.news.bean.response;

import java.util.List;

/**
 * @Class: 期刊bean
 */

public class EmagazinePeriodical {

	/**
	 * resultcode : 0 resultmsg :
	 * contents : [{"magazineId":"18","publishTime":"2016-07-13","headline":"泸沽湖畔走婚罢","imagePath2":"/headpath/20160720/20160720142013303.png","imagePath3":"/headpath/20160720/20160720142025682.png","iamgePath3":"/headpath/20160720/20160720142039058.png","cnname":"大众","articleId":"193","cncode":""},{"magazineId":"19","publishTime":"2016-04-20","headline":"澜沧江上","imagePath2":"/headpath/20160720/20160720142243416.png","imagePath3":"/headpath/20160720/20160720142228704.png","iamgePath3":"/headpath/20160720/20160720142256672.png","cnname":"大众","articleId":"194","cncode":""},{"magazineId":"20","publishTime":"2016-07-13","headline":"九万人到九寨沟过暑假","imagePath2":"/headpath/20160720/20160720142347759.png","imagePath3":"/headpath/20160720/20160720142401618.png","iamgePath3":"/headpath/20160720/20160720142416111.png","cnname":"资源","articleId":"279","cncode":""},{"magazineId":"20","publishTime":"2016-07-13","headline":"九万人到九寨沟过暑假","imagePath2":"/headpath/20160720/20160720142347759.png","imagePath3":"/headpath/20160720/20160720142401618.png","iamgePath3":"/headpath/20160720/20160720142416111.png","cnname":"规制","articleId":"280","cncode":""}] pageno : 1 pagesize : 5
	 */

	public String resultcode;
	public String resultmsg;
	/**
	 * Paging values are kept as text, so arithmetic needs parsing first: pageno "1" and pagesize
	 * "5" become 1 and 5 only after Integer.parseInt.
	 */
	public String pageno;
	public String pagesize;
	/**
	 * magazineId : 18 publishTime : 2016-07-13 headline : 泸沽湖畔走婚罢 imagePath2 : /headpath/20160720/20160720142013303.png imagePath3 : /headpath/20160720/20160720142025682.png iamgePath3 : /headpath/20160720/20160720142039058.png cnname : 大众 articleId : 193 cncode :
	 */

	public List<EmagezineContents> contents;

	/**
	 * A non-static inner class, so each instance needs an enclosing EmagazinePeriodical to be
	 * created.
	 */
	public class EmagezineContents {
		public String magazineId;
		public String publishTime;
		public String headline;
		public String imagePath2;
		public String imagePath3;
		/**
		 * Separate from imagePath3; each of the two fields holds its own value.
		 */
		public String iamgePath3;
		public String cnname;
		public String articleId;
		public String cncode;
	}
}
