/*
 * Serializable channel record in which every field, including sort order and the selected flag, is
 * a String with a plain getter and setter.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 新闻栏目
 */
public class NewsChannelBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String tid;         //栏目id
    private String cnname;      //栏目名
    /**
     * Sorting on this String compares text, so "10" sorts before "9" unless it is parsed to a
     * number first.
     */
    private String sort_order;  //排序
    private String style;       //栏目样式
    private String category;    //分类
    /**
     * A text flag rather than a boolean, so checks must compare strings with equals, not ==.
     */
    private String choice;      //是否已选

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getCnname() {
        return cnname;
    }

    public void setCnname(String cnname) {
        this.cnname = cnname;
    }

    public String getSort_order() {
        return sort_order;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }
}
