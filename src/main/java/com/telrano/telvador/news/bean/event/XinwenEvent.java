/*
 * Carries a page id and an article did; NewsSzbFragment opens the article using did as the nid of
 * a new NewsBean.
 */
package com.telrano.telvador.news.bean.event;

/**
 * 数字报文章点击：版面id和文章did
 */
public class XinwenEvent {
    private String id;
    private String did;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDid() {
        return did;
    }

    public void setDid(String did) {
        this.did = did;
    }
}
