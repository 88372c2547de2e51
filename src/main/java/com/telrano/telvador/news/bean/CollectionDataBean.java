/*
 * Holds one entry of an article list as strings: id, title, update time, type, display style,
 * image addresses, source, video address and two flag values. An instance is filled either by one
 * of the two argument constructors or, after the no-arg constructor, field by field through the
 * setters.
 */
package com.telrano.telvador.news.bean;

/**
 * 
 * @功能描述：文章列表集合的实体
 */

public class CollectionDataBean {
    private String contentid;//contentid文章id
    private String title;//title文章标题
    private String update_time;//update_time更新时间
    private String type;//type类型
    private String rtype;//rtype显示样式 0：无图 1：单张左侧图 2：单张大图 3：3张大图
    private String[] imgs;//imgs小图地址
    private String copyfrom;//来源
    private String videourl;//视频地址
    private String newsflag;
    private String comflag;
    
    /**
     * Leaves every field null until the setters fill them in.
     */
    public CollectionDataBean() {
        super();
    }

    /**
     * Arguments come in an order different from the field order: rtype and imgs come before
     * copyfrom, and type comes near the end. Callers must therefore match arguments by parameter
     * position, not by field layout. videourl is not set here and stays null until setVideourl is
     * called.
     */
    public CollectionDataBean(String contentid, String title, String update_time,String rtype,String[] imgs,String tid,String copyfrom,
            String type,String thumbnail,String sid,String comflag,String newsflag) {
        super();
        this.contentid = contentid;
        this.title = title;
        this.update_time = update_time;
        this.rtype = rtype;
        this.imgs = imgs;
        this.copyfrom = copyfrom;
        this.comflag = comflag;
        this.newsflag = newsflag;
        this.type = type;
    }
    
    /**
     * Shorter form of the constructor above without comflag, so comflag and videourl stay null. It
     * follows the same argument pattern: rtype, imgs, copyfrom, type, newsflag.
     */
    public CollectionDataBean(String contentid, String title, String update_time,String rtype,String[] imgs,String copyfrom,
            String type,String newsflag) {
        super();
        this.contentid = contentid;
        this.title = title;
        this.update_time = update_time;
        this.rtype = rtype;
        this.imgs = imgs;
        this.copyfrom = copyfrom;
        this.newsflag = newsflag;
        this.type = type;
    }
    
    public String getNewsflag() {
        return newsflag;
    }

    public void setNewsflag(String newsflag) {
        this.newsflag = newsflag;
    }

    public String getContentid() {
		return contentid;
	}

	public void setContentid(String contentid) {
		this.contentid = contentid;
	}

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public String getRtype() {
        return rtype;
    }

    public void setRtype(String rtype) {
        this.rtype = rtype;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller who edits it changes this bean as
     * well.
     */
    public String[] getImgs() {
        return imgs;
    }

    /**
     * Keeps the caller's array rather than a copy, so later writes to that array also change this
     * bean's images.
     */
    public void setImgs(String[] imgs) {
        this.imgs = imgs;
    }

    public String getCopyfrom() {
        return copyfrom;
    }

    public void setCopyfrom(String copyfrom) {
        this.copyfrom = copyfrom;
    }

    public String getComflag() {
        return comflag;
    }

    public void setComflag(String comflag) {
        this.comflag = comflag;
    }

}
