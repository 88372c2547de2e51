/*
 * Stores an isbind string and a nickname string unchanged. It has the same shape as the other
 * binding beans but is a separate type.
 */
package com.telrano.telvador.news.bean;

public class ThirdSinaBean {
    private String isbind;
    private String nickname;

    public String getIsbind() {
        return isbind;
    }
    public void setIsbind(String isbind) {
        this.isbind = isbind;
    }
    public String getNickname() {
        return nickname;
    }
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

}
