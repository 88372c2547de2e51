/*
 * Serializable generic wrapper holding a result code, a message, a payload of type T and rows of
 * configuration strings.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * Bean基类
 */
public class BaseBean<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	public String resultcode;// 返回结果码
    public String resultmsg;// 返回消息
    public T contents; //返回实体
    public String[][] configList;//配置信息

}
