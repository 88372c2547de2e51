/*
 * Serializable carousel entry holding ids, title, link, update time, the image URL to show and a
 * routing pair rtype and rvalue. All are Strings with plain getters and setters.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 轮播新闻
 */
public class NewsPageListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String nid;
    private String tid;
    private String sid;
    private String title;
    private String newsurl;
    /**
     * Raw String time with no parsing or format check.
     */
    private String update_time;
    /**
     * Image address for the slide; unlike NewsBean, which holds an imgs array, this item carries a
     * single URL.
     */
    private String imgurl;
    /**
     * rtype and rvalue are set separately and nothing here keeps them consistent, so whoever
     * builds the bean must fill both.
     */
    private String rtype;
    private String rvalue;

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNewsurl() {
        return newsurl;
    }

    public void setNewsurl(String newsurl) {
        this.newsurl = newsurl;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    public String getRvalue() {
        return rvalue;
    }

    public void setRvalue(String rvalue) {
        this.rvalue = rvalue;
    }
}
