/*
 * Models a product response with public String fields: the product details in contents and a list
 * of YuQingProductRight entries under rightList.
 */
package com.telrano.telvador.news.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * @Class: 舆情产品
 */

public class YuQingProduct implements Serializable {

	/**
	 * resultcode :
	 * resultmsg :
	 * contents : {"productId":"0","productName":"","imagePath":"","introduction":"","customization":"0"}
	 * rightList : [{"commodityId":"13122","commodity":"法治参阅","endTime":"2016-09-24 00:00"}]
	 */

	public String resultcode;
	public String resultmsg;
	public YuQingProductContent contents;
	/**
	 * commodityId : 13122
	 * commodity : 法治参阅
	 * endTime : 2016-09-24 00:00
	 */

	public List<YuQingProductRight> rightList;

	/**
	 * These inner classes are Serializable, so serializing one also writes its enclosing
	 * YuQingProduct, because each holds a reference to it.
	 */
	public class YuQingProductContent implements Serializable {
		public String productId;
		public String productName;
		public String imagePath;
		public String introduction;
		public String customization;
	}

	public class YuQingProductRight implements Serializable {
		public String commodityId;
		public String commodity;
		public String endTime;
	}
}
