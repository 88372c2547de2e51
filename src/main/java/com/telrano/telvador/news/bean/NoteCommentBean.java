/*
 * Serializable comment holding the commenter's nickname, a date line and the text, all Strings
 * with plain getters and setters.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 说新闻评论
 */
public class NoteCommentBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String nickname;
    /**
     * The date is kept as the raw String given; no parsing happens here.
     */
    private String dateline;
    private String content;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
