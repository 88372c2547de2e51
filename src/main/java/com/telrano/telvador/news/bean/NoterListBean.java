/*
 * Serializable list entry made of two nested parts: NInfoBean, with the item's text, counts,
 * flags, link and images, and UInfoBean, with the poster's avatar, nickname and identity. Both
 * nested classes are static and Serializable, which serializing the outer object requires because
 * it holds them as fields. Either part stays null until its setter runs, so readers check before
 * dereferencing.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 说新闻：新闻信息ninfo和发布人uinfo
 */
public class NoterListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private NInfoBean ninfo;
    private UInfoBean uinfo;

    public NInfoBean getNinfo() {
        return ninfo;
    }

    public void setNinfo(NInfoBean ninfo) {
        this.ninfo = ninfo;
    }

    public UInfoBean getUinfo() {
        return uinfo;
    }

    public void setUinfo(UInfoBean uinfo) {
        this.uinfo = uinfo;
    }

    /**
     * Item part in which every count and flag is a String, so numeric or yes-no checks must parse
     * or compare text.
     */
    public static class NInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String nid;
        private String title;
        private String opinion;
        private String update_time;
        private String comcount;
        /**
         * praisecount and comcount are text, so "4" must become 4 before adding one after a
         * praise.
         */
        private String praisecount;
        private String copyfrom;
        private String newsflag;
        /**
         * url is this bean's link field, unlike newsurl in NewsBean, so shared code must read the
         * right getter.
         */
        private String url;
        private String comflag;
        /**
         * ispraise is a String flag compared as text, not a boolean.
         */
        private String ispraise;
        /**
         * Stored and returned by reference and null until set, so check for null and for length
         * before indexing.
         */
        private String[] imgs;

        /**
         * The empty constructor leaves every field null, for code that fills the bean through
         * setters.
         */
        public NInfoBean() {
        }

        /**
         * Sets only nid; every other field, including imgs, stays null, so code reading the others
         * must allow for null.
         */
        public NInfoBean(String nid) {
            this.nid = nid;
        }

        public String getNid() {
            return nid;
        }

        public void setNid(String nid) {
            this.nid = nid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getOpinion() {
            return opinion;
        }

        public void setOpinion(String opinion) {
            this.opinion = opinion;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getComcount() {
            return comcount;
        }

        public void setComcount(String comcount) {
            this.comcount = comcount;
        }

        public String getPraisecount() {
            return praisecount;
        }

        public void setPraisecount(String praisecount) {
            this.praisecount = praisecount;
        }

        public String getCopyfrom() {
            return copyfrom;
        }

        public void setCopyfrom(String copyfrom) {
            this.copyfrom = copyfrom;
        }

        public String getNewsflag() {
            return newsflag;
        }

        public void setNewsflag(String newsflag) {
            this.newsflag = newsflag;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getComflag() {
            return comflag;
        }

        public void setComflag(String comflag) {
            this.comflag = comflag;
        }

        public String getIspraise() {
            return ispraise;
        }

        public void setIspraise(String ispraise) {
            this.ispraise = ispraise;
        }

        public String[] getImgs() {
            return imgs;
        }

        public void setImgs(String[] imgs) {
            this.imgs = imgs;
        }
    }

    /**
     * Poster part holding three Strings, all of which also appear among the fields NoterInfoBean
     * carries for an author.
     */
    public static class UInfoBean implements Serializable {
        private static final long serialVersionUID = 1L;
        private String avatar_path;
        private String nickname;
        private String identify;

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

        public String getIdentify() {
            return identify;
        }

        public void setIdentify(String identify) {
            this.identify = identify;
        }
    }
}
