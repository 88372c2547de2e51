/*
 * Serializable detail record for one news item: ids, title, link, comment flag, praise and
 * favorite states, images and the writer's info. All are Strings except the image array and the
 * nested WriteInfoBean.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 新闻详情
 */
public class NewsDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String nid;
    private String tid;
    private String title;
    private String newsurl;
    private String comflag;
    /**
     * Praise and favorite states arrive as Strings, so callers compare text values, and updating
     * one locally after a toggle means calling the setter with the new text.
     */
    private String ispraise;
    private String isfavorite;
    /**
     * Held by reference and null until set.
     */
    private String[] imgs;
    /**
     * Nested writer details; null until set, so read them with a null check.
     */
    private WriteInfoBean writerinfo;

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

    public String getComflag() {
        return comflag;
    }

    public void setComflag(String comflag) {
        this.comflag = comflag;
    }

    public String getIspraise() {
        return ispraise;
    }

    public void setIspraise(String ispraise) {
        this.ispraise = ispraise;
    }

    public String getIsfavorite() {
        return isfavorite;
    }

    public void setIsfavorite(String isfavorite) {
        this.isfavorite = isfavorite;
    }

    public String[] getImgs() {
        return imgs;
    }

    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }

    public WriteInfoBean getWriterinfo() {
        return writerinfo;
    }

    public void setWriterinfo(WriteInfoBean writerinfo) {
        this.writerinfo = writerinfo;
    }
}
