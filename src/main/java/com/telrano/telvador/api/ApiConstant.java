/*
 * Holds the server base address and the relative endpoint paths the client posts to, each followed
 * by a short Chinese label naming the feature and the action. Each path is a compile-time
 * constant, so BaseHttpService can place it directly in a @POST annotation, which accepts only
 * constant expressions. Two of the paths contain {path} or {childPath} placeholders, and the
 * caller fills these on each request through @Path parameters.
 */
package com.telrano.telvador.api;

/**
 * Only static constants live here. Every path is used by itself as an annotation argument, and
 * none is joined with another in code.
 */
public class ApiConstant {

    /**
     * The trailing slash matters. Under standard relative-URL resolution, the last segment of a
     * base without a slash is replaced, so "JurisprudenceInterface" would drop out of every
     * request. The paths below have no leading slash for the same reason: a leading slash would
     * resolve from the host root and also lose that segment.
     */
    public static final String BASE_URL = "https://api.example/JurisprudenceInterface/";

	/**
	 * Each constant is static final and set from a string literal. If one were changed to a
	 * computed value, it would no longer compile as an annotation argument in BaseHttpService.
	 */
	public static final String  MAGAZINE_CATA_LOG_LIST = "yuqing/magazine/cataLogList.json";              //杂志 | 目录

	public static final String  CLIENT_FEEDBACK_BACKMSG = "client/feedback/backmsg.json";               //反馈建议 | 提交

	public static final String  CLIENT_VERSION_UPGRADE = "client/version/upgrade.json";                //版本升级 | 检测

	public static final String  MAGAZINE_COPY_RIGHT = "yuqing/magazine/copyright.json";                 //版权页 | 详情

	public static final String  MAGAZINE_LIST = "yuqing/magazine/publishList.json";                     //舆情杂志 | 列表

	public static final String  MAGAZINE_SALE_PRICE = "yuqing/magazine/saleprice.json";                 //舆情杂志 | 价格

	public static final String  MAGAZINE_SURE_ORDER = "yuqing/magazine/order/ordering.json";            //舆情杂志 | 确认订购

	public static final String  MESSAGE_SMS_FORGET = "message/sms/forget.json";                         //短信接口 | 发送短信验证码(忘记密码)

	public static final String  MESSAGE_SMS_REGISTER = "message/sms/register.json";                     //短信接口 | 发送短信验证码(注册)

	public static final String  OPINION_COLLECT = "yuqing/{path}/collect.json";                         //文章收藏 | 收藏

	public static final String  OPINION_DAILY_ITEM = "yuqing/report/daily/dailyItem.json";              //日度报告 | 内容项

	public static final String  OPINION_DETAIL_SHARE = "yuqing/reading/share.json";                     //舆情资讯 | 分享

	public static final String  OPINION_MAGAZINE_ITEM = "yuqing/magazine/magazineItem.json";            //舆情杂志 | 内容项

	public static final String  OPINION_MAGAZINE_SEARCH = "yuqing/magazine/search.json";                //舆情杂志 | 搜索

	public static final String  OPINION_NEWS_ITEM = "yuqing/reading/newsItem.json";                     //舆情资讯 | 内容项

	public static final String  OPINION_NEWS_LIST = "yuqing/reading/newsList.json";                     //舆情资讯 | 新闻列表

	public static final String  OPINION_PRODUCT_INTRODUCE = "yuqing/product/introduce.json";            //舆情产品 | 简介

	public static final String  OPINION_REPORT_BACK = "yuqing/report/backmsg.json";                     //舆情报告 | 反馈

	/**
	 * This path has no "yuqing/" prefix, and neither do SIMPLE_LIST, WEEK_LIST and WEEK_SEARCH
	 * below. Used by itself, it would resolve directly under the base as
	 * ".../JurisprudenceInterface/daily/dailyList.json". Each of these four has the segment/file
	 * form that the two placeholders of OPINION_REPORT_LIST take.
	 */
	public static final String  OPINION_REPORT_DAILY_LIST = "daily/dailyList.json";                     //日度报告 | 列表

	public static final String  OPINION_REPORT_DAILY_SEARCH = "yuqing/report/daily/search.json";        //日度报告 | 搜索

	public static final String  OPINION_REPORT_LIST = "yuqing/report/{path}/{childPath}";               //报告 | 列表

	public static final String  OPINION_REPORT_SIMPLE_LIST = "simple/simpleList.json";                  //简讯 | 列表

	public static final String  OPINION_REPORT_WEEK_LIST = "week/weekList.json";                        //周度报告 | 列表

	public static final String  OPINION_REPORT_WEEK_SEARCH = "week/search.json";                        //周度报告 | 搜索

	public static final String  OPINION_WEEK_ITEM = "yuqing/report/week/weekItem.json";                 //周度报告 | 内容项

	public static final String  REPORT_ORDER = "yuqing/report/order/ordering.json";                     //舆情报告 | 订购

	public static final String  REPORT_SALE_PRICE = "yuqing/report/saleprice.json";                     //舆情报告 | 价格

	public static final String  SERVICES_LAWYER_ACCEPT = "service/user/question/accept.json";           //法律咨询 | 律师接单

	public static final String  SERVICES_LAWYER_AUTHENTICATION = "service/lawyer/authentication.json";  //法律咨询 | 律师身份认证

	public static final String  SERVICES_USER_CONSULTING = "service/user/question/consulting.json";     //法律咨询 | 用户提问

	public static final String  SERVICES_USER_DETAIL = "service/user/question/questionItem.json";        //法律咨询 | 用户问题详情

	public static final String  SERVICES_USER_LIST = "service/user/question/firstList.json";            //法律咨询 | 用户未接单列表

	public static final String  SERVICES_USER_MYCONSULTATION = "service/user/question/myselfList.json";   //法律咨询 | 律师接单后 我的咨询

	public static final String  SERVICES_USER_SEARCH = "service/user/question/searchList.json";         //法律咨询 | 用户问题搜索

	public static final String  SERVICE_LAWYER_INTRODUCE = "service/lawyer/introduce.json";             //律师身份 | 介绍

	public static final String  SERVICE_LAWYER_QUESTION_ANSWER = "service/lawyer/question/answer.json";    //律师身份 | 回复问题

	public static final String  SERVICE_LAWYER_QUESTION_FIRSTLIST = "service/lawyer/question/firstList.json";    //律师身份 | 我的接单列表

	public static final String  SERVICE_LAWYER_QUESTION_MYSELFLIST = "service/lawyer/question/myselfList.json";   //律师身份 | 已回复问题

	public static final String  USER_LOGIN_DEFAULT = "user/login/default.json";                         //用户登录 | 默认登录

	public static final String  USER_LOGIN_PHONE = "user/login/phone.json";                             //用户登录 | 手机登录

	public static final String  USER_REGISTER_GENERAL = "user/register/general.json";                   //用户注册 | 通用注册

	public static final String  USER_REGISTER_PHONE = "user/register/phone.json";                       //用户注册 | 手机注册

	public static final String  USER_UPDATE_CIPHER = "user/update/cipher.json";                         //用户信息维护 | 修改密码

	public static final String  USER_UPDATE_CONFIG = "user/update/config.json";                         //用户配置信息维护 | 用户设置

	public static final String  USER_UPDATE_FORGET = "user/update/forget.json";                         //用户信息维护 | 找回密码

	/**
	 * This is the one path that BaseHttpService posts as multipart form parts. All of its other
	 * POST endpoints send a Map body.
	 */
	public static final String  USER_UPDATE_HEADPATH = "user/update/headpath.json";                    //用户信息维护 | 修改头像

	public static final String  USER_UPDATE_NICKNAME = "user/update/nickname.json";                     //用户信息维护 | 修改昵称

	public static final String  YUQING_MAGAZINE_COLLECTLIST = "yuqing/magazine/collectList.json";       //舆情杂志 | 无偿订阅

	public static final String  YUQING_MAGAZINE_ORDER_DEALWITH = "yuqing/magazine/order/dealwith.json";    //舆情杂志 | 订单处理

	public static final String  YUQING_MAGAZINE_ORDER_OPEN = "yuqing/magazine/order/open.json";          //舆情杂志 | 订单开启

	public static final String  YUQING_MAGAZINE_ORDER_ORDERITEM = "yuqing/magazine/order/orderItem.json";           //舆情杂志 | 订单项

	public static final String  YUQING_MAGAZINE_ORDER_ORDERLIST = "yuqing/magazine/order/orderList.json";                  //舆情杂志 | 订单列表

	public static final String  YUQING_MESSAGE_NOTICE = "yuqing/message/notice.json";                   //消息中心 | 通知

	public static final String  YUQING_READING_COLLECTLIST = "yuqing/reading/collectList.json";             //舆情文章 | 收藏列表

	public static final String  YUQING_REPORT_ORDER_DEALWITH = "yuqing/report/order/dealwith.json";   //舆情报告 | 订单处理

	public static final String  YUQING_REPORT_ORDER_ORDERITEM = "yuqing/report/order/orderItem.json";      //舆情报告 | 订单项

	public static final String  YUQING_REPORT_ORDER_ORDERLIST = "yuqing/report/order/orderList.json"; //舆情报告 | 订单列表




    }
