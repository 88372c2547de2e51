package com.telrano.telvador.news.bean.response;

import java.util.List;

/**
 * @Class: 期刊详情的bean
 */

public class EmageazineContents {

	/**
	 * resultcode: 0 resultmsg:
	 * contents: {"articleId":"126","headline":"街头艺人争议：\"执法如蒙赦就让他们呆着\"","editor":"","typecode":"2","cncode":"16","cnname":"规制","magazineId":"19","copyright":"","typename":"编后语","collectFlag":"0","frontId":"13",
	 * "frontType":"1","frontname":"在高原上盖一座书院","nextId":"","nextType":"","nextname":""} textList: [{"sortno":"1","contents":"骗子就是骪，骪(音 同委)子就是骗子，都是一伙货色。表面是人，内里头都不是好东西。","conentId":"58","blodcode":"2","typecode":"","comments":"","centercode":""}]
	 */

	public String resultcode;
	public String resultmsg;
	/**
	 * articleId: 126 headline: 街头艺人争议："执法如蒙赦就让他们呆着" editor: typecode: 2 cncode: 16 cnname: 规制 magazineId: 19 copyright: typename: 编后语 collectFlag: 0 frontId: 13 frontType: 1 frontname: 在高原上盖一座书院 nextId: nextType: nextname:
	 */

	public EContents contents;
	/**
	 * sortno: 1 contents: 骗子就是骪，骪(音 同委)子就是骗子，都是一伙货色。表面是人，内里头都不是好东西。 conentId: 58 blodcode: 2 typecode: comments: centercode:
	 */

	public List<MagezineContt> textList;

	/**
	 * Non-static inner class, so instances need an enclosing EmageazineContents.
	 */
	public class EContents {
		public String articleId;
		public String headline;
		public String editor;
		public String typecode;
		public String cncode;
		public String cnname;
		public String magazineId;
		public String copyright;
		public String typename;
		public String collectFlag;
		public String frontId;
		public String frontType;
		public String frontname;
		/**
		 * In the sample, nextId, nextType and nextname are empty strings rather than null, while
		 * frontId holds "13".
		 */
		public String nextId;
		public String nextType;
		public String nextname;
	}

	public class MagezineContt {
		public String sortno;
		public String contents;
		/**
		 * conentId is spelled as in the sample key.
		 */
		public String conentId;
		public String blodcode;
		public String typecode;
		public String comments;
		public String centercode;
	}
}
