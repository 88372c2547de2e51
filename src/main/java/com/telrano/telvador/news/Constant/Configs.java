/*
 * Holds string constants: channel ids, where recommend is "0" and the others are negative, plus
 * key names for the default share config file, user info and head photo.
 */
package com.telrano.telvador.news.Constant;

/**
 * 配置
 *
 */
public class Configs {
	//推荐的id
	public static final String TID_RECOMMEND = "0";

	//私人订制
	public static final String TID_SUBMANAGE = "-3";

	public static final String TID_FOCUS = "-1";

	//热点的数据
	public static final String TID_HOT = "-2";

	public static final String TID_SZB = "-5";

	//当前地理位置
	public static final String TID_LOCATION = "-4";


	//默认的Share配置文件
	public static final String DEFAULT_CONFIG = "config";

	//用户信息
	public static final String USER_INFO = "userinfo";

	//头像
	public static final String HEAD_PHOTO = "headphoto";

}
