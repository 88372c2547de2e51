/*
 * Serializable comment record holding the author's avatar path and nickname, a creation time and
 * the text, all as Strings with plain getters and setters.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 律师评论
 */
public class LawyerCommentBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String avatar_path;
    private String nickname;
    /**
     * The time is kept as the raw String it was given; no format is checked or parsed here.
     */
    private String creattime;
    private String content;

    public String getAvatar_path() {
        return avatar_path;
    }

    public void setAvatar_path(String avatar_path) {
        this.avatar_path = avatar_path;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getCreattime() {
        return creattime;
    }

    public void setCreattime(String creattime) {
        this.creattime = creattime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
