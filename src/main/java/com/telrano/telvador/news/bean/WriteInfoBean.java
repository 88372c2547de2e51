/*
 * Serializable holder for an article author's uid, head image, nickname and isfocus value, each a
 * plain string set by its setter and null until then.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 文章作者
 */
public class WriteInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String uid;
    private String headimg;
    private String nickname;
    /**
     * Kept as a string rather than a boolean, so callers compare its text; no value is checked or
     * converted here.
     */
    private String isfocus;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getIsfocus() {
        return isfocus;
    }

    public void setIsfocus(String isfocus) {
        this.isfocus = isfocus;
    }
}
