/*
 * Serializable user record holding a nickname, description, praise, article and fan counts,
 * identity text and an avatar path. Each is a String with a plain getter and setter.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 说新闻用户
 */
public class NoteSearchUserBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String nickname;
    private String desc;
    /**
     * praise, articles and fans are counts stored as text, so "12" must be parsed to 12 before
     * adding to it or comparing it numerically.
     */
    private String praise;
    private String articles;
    private String fans;
    /**
     * The field names differ from NoterInfoBean, which spells praise as prise, so data cannot be
     * moved between the two by matching names.
     */
    private String identify;
    private String avatar_path;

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

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getArticles() {
        return articles;
    }

    public void setArticles(String articles) {
        this.articles = articles;
    }

    public String getFans() {
        return fans;
    }

    public void setFans(String fans) {
        this.fans = fans;
    }

    public String getIdentify() {
        return identify;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }
}
