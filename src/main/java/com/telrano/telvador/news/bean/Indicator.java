/*
 * Serializable article entry with an id, a title and an array of thumbnail ids.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 数字报文章
 */
public class Indicator implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    /**
     * The array is stored and returned by reference, so any holder that edits it changes it for
     * all; it is null until set.
     */
    private String[] thumbids;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String[] getThumbids() {
        return thumbids;
    }

    public void setThumbids(String[] thumbids) {
        this.thumbids = thumbids;
    }
}
