/*
 * Carries the target of a comment reply: the commented content's id and type, fixed by the
 * constructor, plus the cid of the comment being answered, which stays null until setCid is
 * called.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 回复评论：被评论内容的id和类型，以及所回复评论的cid
 */
public class ReplayBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String contentid;
    private String contenttype;
    private String cid;

    public ReplayBean(String contentid, String contenttype) {
        this.contentid = contentid;
        this.contenttype = contenttype;
    }

    public String getContentid() {
        return contentid;
    }

    public String getContenttype() {
        return contenttype;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
