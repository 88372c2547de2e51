/*
 * Models an article detail response: one YuQingDetailsContent with the article's metadata, a list
 * of text blocks and a list of vote options. YuQingDetailsContent keeps its fields private behind
 * accessors, while the text and vote entry classes expose public fields. All three nested types
 * are non-static inner classes, so their instances need an enclosing YuQingDetails.
 */
package com.telrano.telvador.news.bean.response;

import java.util.List;

/**
 * @Class: 舆情详情
 */
public class YuQingDetails {
	/**
	 * resultcode:0
	 * resultmsg:"获取专刊目录列表成功"
	 * contents:{"articleId":"225","headline":"寻找易经","editor":"","cncode":"22","cnname":"《中外文化交流》","magazineId":"37","digest":"近年来散落于民间的数百种\u201c易图\u201d陆 续被发现......","publishTime":"2016-06-30","sortno":"2","collectFlag":"0",
	 * "votecode":"0","voteFlag":""}
	 * textlist:[{"sortno":"2","contents":"我们推崇开放教育","conentId":"193","blodcode":"1","typecode":"","comments":"","centercode":""},
	 * {"sortno":"4","contents":"既要迎接"10后们"","conentId":"194","blodcode":"1","typecode":"","comments":"","centercode":""},
	 * {"sortno":"6","contents":"易经当中最为重要的核心概念","conentId":"279","blodcode":"","typecode":"photo","comments":"","centercode":"/headpath/20160729/20160729113115923.png"},
	 * {"sortno":"8","contents":"","conentId":"280","blodcode":"","typecode":"video","comments":"","centercode":"/ImagePath/20160412/20160412090315940.mp4"}]
	 * votelist:[{"sortno":"2","contents":"能","counter":"0","voteId":"88"},{"sortno":"4","contents":"那不是自己应该老妈妈老爸爸考虑的事情，他3说了算","counter":"0","voteId":"89"}]
	 */

	public String resultcode;
	public String resultmsg;
	/**
	 * A single object rather than a list, and null until assigned.
	 */
	public YuQingDetailsContent contents;
	/**
	 * sortno:"2","contents":"我们推崇开放教育","conentId":"193","blodcode":"1","typecode":"","comments":"","centercode":""
	 * sortno:"4","contents":"既要迎接"10后们"","conentId":"194","blodcode":"1","typecode":"","comments":"","centercode":""
	 */

	public List<YuQingDetailsTextList> textList;
	/**
	 * Vote options are kept separate from textList, and either list stays null until assigned.
	 */
	public List<YuQingDetailsvoteList> voteList;

	public class YuQingDetailsContent  {
		private String articleId;
		private String headline;
		private String digest;
		private String imagePath;
		private String publishTime;
		private String copyright;
		private String editor;
		/**
		 * The vote and collect markers are Strings, so callers compare text rather than test
		 * booleans.
		 */
		private String votecode;
		private String collectFlag;
		private String voteFlag;
		public String getArticleId() {
			return articleId;
		}
		public void setArticleId(String articleId) {
			this.articleId = articleId;
		}
		public String getHeadline() {
			return headline;
		}
		public void setHeadline(String headline) {
			this.headline = headline;
		}
		public String getDigest() {
			return digest;
		}
		public void setDigest(String digest) {
			this.digest = digest;
		}
		public String getImagePath() {
			return imagePath;
		}
		public void setImagePath(String imagePath) {
			this.imagePath = imagePath;
		}
		public String getPublishTime() {
			return publishTime;
		}
		public void setPublishTime(String publishTime) {
			this.publishTime = publishTime;
		}
		public String getCopyright() {
			return copyright;
		}
		public void setCopyright(String copyright) {
			this.copyright = copyright;
		}
		public String getEditor() {
			return editor;
		}
		public void setEditor(String editor) {
			this.editor = editor;
		}
		public String getVotecode() {
			return votecode;
		}
		public void setVotecode(String votecode) {
			this.votecode = votecode;
		}
		public String getVoteFlag() {
			return voteFlag;
		}
		public void setVoteFlag(String voteFlag) {
			this.voteFlag = voteFlag;
		}
		public String getCollectFlag() {
			return collectFlag;
		}
		public void setCollectFlag(String collectFlag) {
			this.collectFlag = collectFlag;
		}

	}

	/**
	 * One text block; in the sample data, typecode separates plain text from photo or video
	 * entries, and for those media entries centercode holds a file path.
	 */
	public class YuQingDetailsTextList{
		public String sortno;
        public String contents;
        public String conentId;
        public String blodcode;
        public String typecode;
        public String comments;
        public String centercode;
	}

	/**
	 * counter:0
	 * voteId:89
	 */

	public class YuQingDetailsvoteList {
        public String contents;
        public String counter;
        public String voteId;
        /**
         * sortno is text too, so "10" orders before "2" unless parsed.
         */
        public String sortno;
        public String typecode;
	}
}
