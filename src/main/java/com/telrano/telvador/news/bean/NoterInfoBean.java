/*
 * Serializable author profile: avatar path, media type, nickname, description, praise, fan and
 * article counts, identity text and a who field. All are Strings with plain getters and setters.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 说新闻作者
 */
public class NoterInfoBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String avatar_path;
    /**
     * mediatype is kept as text, so compare it with equals rather than ==.
     */
    private String mediatype;
    private String nickname;
    private String desc;
    /**
     * Spelled prise, unlike praise in NoteSearchUserBean, so any mapping by field name must use
     * this exact spelling.
     */
    private String prise;
    /**
     * Counts are text; parse them before arithmetic, for example "99" to 99 before adding a new
     * fan.
     */
    private String fans;
    private String articles;
    private String identify;
    private String who;

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getMediatype() {
        return mediatype;
    }

    public void setMediatype(String mediatype) {
        this.mediatype = mediatype;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getPrise() {
        return prise;
    }

    public void setPrise(String prise) {
        this.prise = prise;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getArticles() {
        return articles;
    }

    public void setArticles(String articles) {
        this.articles = articles;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getWho() {
        return who;
    }

    public void setWho(String who) {
        this.who = who;
    }
}
