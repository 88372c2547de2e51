/*
 * Serializable section record with an id, a title and a list of Indicator articles in detail.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 数字报版面新闻
 */
public class NewsItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    /**
     * The list passed to setDetail is kept as is, so later changes to it appear here; it is null
     * until set.
     */
    private List<Indicator> detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<Indicator> getDetail() {
        return detail;
    }

    public void setDetail(List<Indicator> detail) {
        this.detail = detail;
    }
}
