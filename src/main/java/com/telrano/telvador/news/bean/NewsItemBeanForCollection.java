/*
 * Row of the newscollection table, mapped through xUtils annotations. The second constructor
 * copies seven fields from a NewsBean and takes type from its argument; only id, colldataid and
 * title can be read back.
 */
package com.telrano.telvador.news.bean;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 未登录时本地收藏的新闻，colldataid为新闻nid
 */
@Table(name = "newscollection")
public class NewsItemBeanForCollection {
    private int id;
    @Column(column = "colldataid")
    private String colldataid;
    @Column(column = "title")
    private String title;
    @Column(column = "tid")
    private String tid;
    @Column(column = "rtype")
    private String rtype;
    @Column(column = "newsurl")
    private String newsurl;
    @Column(column = "update_time")
    private String update_time;
    @Column(column = "copyfrom")
    private String copyfrom;
    @Column(column = "type")
    private String type;

    /**
     * No-argument constructor, which the ORM uses to build objects when reading rows back.
     */
    public NewsItemBeanForCollection() {
    }

    /**
     * nb must not be null; each value is copied as is, so a null nid gives a row with a null
     * colldataid.
     */
    public NewsItemBeanForCollection(NewsBean nb, String type) {
        this.colldataid = nb.getNid();
        this.title = nb.getTitle();
        this.tid = nb.getTid();
        this.rtype = nb.getRtype();
        this.newsurl = nb.getNewsurl();
        this.update_time = nb.getUpdate_time();
        this.copyfrom = nb.getCopyfrom();
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public String getColldataid() {
        return colldataid;
    }

    public String getTitle() {
        return title;
    }
}
