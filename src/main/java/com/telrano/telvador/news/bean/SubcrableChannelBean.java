/*
 * Serializable holder for one subscription category's id and name; both stay null until their
 * setters run.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 订阅号分类
 */
public class SubcrableChannelBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
