/*
 * Serializable comment record whose fields, including counts such as praise and count, are all
 * read in as Strings, so callers must parse them before doing arithmetic. A comment may nest
 * another CommentBean in replyto, forming a chain, and it names the item it belongs to through the
 * nested InfoBean.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 新闻评论；commenttype "2" 带有被回复的评论replyto
 */
public class CommentBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String cid;
    private String avatar_path;
    private String nickname;
    private String dateline;
    private String content;
    /**
     * Kept as text, so "12" must be parsed to 12 before adding a new praise.
     */
    private String praise;
    private String count;
    private String commenttype;
    /**
     * Same type as the enclosing bean, so a reply can itself carry a replyto; nothing here limits
     * the depth, and the field may be null.
     */
    private CommentBean replyto;
    /**
     * Identifies the commented content by id and type.
     */
    private InfoBean info;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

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

    public String getPraise() {
        return praise;
    }

    public void setPraise(String praise) {
        this.praise = praise;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getCommenttype() {
        return commenttype;
    }

    public void setCommenttype(String commenttype) {
        this.commenttype = commenttype;
    }

    public CommentBean getReplyto() {
        return replyto;
    }

    public void setReplyto(CommentBean replyto) {
        this.replyto = replyto;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * 评论所属的内容
     */
    public static class InfoBean implements Serializable {
        /**
         * Static nested class, so it can be serialized and created without an outer CommentBean
         * instance.
         */
        private static final long serialVersionUID = 1L;
        private String contentid;
        private String contenttype;

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public String getContenttype() {
            return contenttype;
        }

        public void setContenttype(String contenttype) {
            this.contenttype = contenttype;
        }
    }
}
