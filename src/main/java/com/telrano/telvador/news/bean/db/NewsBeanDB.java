/*
 * Caches one news item as a row of the newslist table: tid records which channel the row belongs
 * to, nid copies the item's nid, and json holds the whole NewsBean as fastjson text.
 */
package com.telrano.telvador.news.bean.db;

import com.alibaba.fastjson.JSON;
import com.telrano.telvador.news.bean.NewsBean;
import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 缓存的新闻条目：按栏目tid存放，整条新闻以json保存
 */
@Table(name = "newslist")
public class NewsBeanDB extends BaseDB {
    @Column(column = "tid")
    private String tid;
    @Column(column = "nid")
    private String nid;
    @Column(column = "json")
    private String json;

    public NewsBeanDB() {
        super();
    }

    /**
     * Copies nid before serialising, so the column and the JSON carry the same value at save time.
     */
    public NewsBeanDB(String tid, NewsBean nb) {
        this.tid = tid;
        this.nid = nb.getNid();
        this.json = JSON.toJSONString(nb);
    }

    /**
     * Parses the stored JSON into a new NewsBean on every call, so changes to the returned object
     * do not alter the row's json string.
     */
    public NewsBean getNewsBean() {
        return JSON.parseObject(json, NewsBean.class);
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getNid() {
        return nid;
    }

    public void setNid(String nid) {
        this.nid = nid;
    }

    public String getJson() {
        return json;
    }

    public void setJson(String json) {
        this.json = json;
    }
}
