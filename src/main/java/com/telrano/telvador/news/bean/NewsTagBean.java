/*
 * Serializable tag holding an id and a display name.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 不感兴趣的标签
 */
public class NewsTagBean implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * There is no equals or hashCode override, so two beans with the same tagid are still
     * different keys in a set.
     */
    private String tagid;
    private String tagname;

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }
}
