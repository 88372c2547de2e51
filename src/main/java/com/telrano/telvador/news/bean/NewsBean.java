/*
 * Serializable news list item holding identifiers, title, type fields, link, update time, source,
 * flags, comment count and image URLs, all as Strings. Its nid, title, tid, rtype, newsurl,
 * update_time and copyfrom are copied into NewsItemBeanForCollection for local saving, so renaming
 * or retyping those getters also affects that copy step.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 新闻条目
 */
public class NewsBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String nid;
    private String tid;
    private String sid;
    private String gid;
    private String title;
    /**
     * type is not copied into NewsItemBeanForCollection; that constructor takes its type as a
     * separate argument instead.
     */
    private String type;
    private String rtype;
    private String rvalue;
    private String newsurl;
    private String update_time;
    private String copyfrom;
    private String newsflag;
    /**
     * The comment count stays a String, so "3" must be parsed to 3 before adding one.
     */
    private String comcount;
    /**
     * Stored and returned by reference and null until set, so readers check for null and for
     * length before indexing; imgs[0] on an empty array throws.
     */
    private String[] imgs;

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

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getCopyfrom() {
        return copyfrom;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public String getNewsflag() {
        return newsflag;
    }

    public void setNewsflag(String newsflag) {
        this.newsflag = newsflag;
    }

    public String getComcount() {
        return comcount;
    }

    public void setComcount(String comcount) {
        this.comcount = comcount;
    }

    public String[] getImgs() {
        return imgs;
    }

    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }
}
