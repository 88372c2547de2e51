/*
 * Plain data holder for one user's profile and settings, with a getter and setter per field and no
 * logic of its own; DaoSession registers UserBeanDao as its data-access class. The numeric fields
 * are primitives, so an object made with the no-arg constructor holds 0 for userId and statuscode
 * and null for every String.
 */
package com.telrano.telvador.model.entities;

public class UserBean {
    private long userId;
    private String tokencode;
    private String mobilephone;
    private String nickname;
    private String headpath;
    private String lawyer;
    private int statuscode;
    private String registerTime;
    /**
     * Kept as a single String; whatever structure it carries is up to the code that writes and
     * reads it.
     */
    private String configList;

    public String getConfigList() {
        return configList;
    }

    public void setConfigList(String configList) {
        this.configList = configList;
    }

    public String getRegisterTime() {
        return registerTime;
    }

    public void setRegisterTime(String registerTime) {
        this.registerTime = registerTime;
    }

    public int getStatuscode() {
        return statuscode;
    }

    public void setStatuscode(int statuscode) {
        this.statuscode = statuscode;
    }

    public String getLawyer() {
        return lawyer;
    }

    public void setLawyer(String lawyer) {
        this.lawyer = lawyer;
    }

    public String getHeadpath() {
        return headpath;
    }

    public void setHeadpath(String headpath) {
        this.headpath = headpath;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobilephone() {
        return mobilephone;
    }

    public void setMobilephone(String mobilephone) {
        this.mobilephone = mobilephone;
    }

    public String getTokencode() {
        return tokencode;
    }

    public void setTokencode(String tokencode) {
        this.tokencode = tokencode;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    /**
     * Arguments follow field declaration order, userId first and configList last. Most are
     * Strings, so swapped arguments still compile and must be checked by eye.
     */
    public UserBean(long userId, String tokencode, String mobilephone, String nickname,
                    String headpath, String lawyer, int statuscode, String registerTime,
                    String configList) {
        this.userId = userId;
        this.tokencode = tokencode;
        this.mobilephone = mobilephone;
        this.nickname = nickname;
        this.headpath = headpath;
        this.lawyer = lawyer;
        this.statuscode = statuscode;
        this.registerTime = registerTime;
        this.configList = configList;
    }

    public UserBean() {
    }

}
