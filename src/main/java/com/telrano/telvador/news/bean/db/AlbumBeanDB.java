/*
 * Caches a whole image album as one row of the albumlist table: pid keeps the album's pid for
 * lookup and json holds the full ImgListBean as fastjson text, which getImgListBean parses back
 * into a new object on each call.
 */
package com.telrano.telvador.news.bean.db;

import com.alibaba.fastjson.JSON;
import com.telrano.telvador.news.bean.ImgListBean;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 缓存的图集，整个图集以json保存
 */
@Table(name = "albumlist")
public class AlbumBeanDB extends BaseDB {
    @Column(column = "pid")
    private String pid;
    @Column(column = "json")
    private String json;

    /**
     * The empty constructor leaves pid and json null, for rows filled field by field.
     */
    public AlbumBeanDB() {
        super();
    }

    public AlbumBeanDB(ImgListBean ilb) {
        this.pid = ilb.getPid();
        this.json = JSON.toJSONString(ilb);
    }

    public ImgListBean getImgListBean() {
        return JSON.parseObject(json, ImgListBean.class);
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
