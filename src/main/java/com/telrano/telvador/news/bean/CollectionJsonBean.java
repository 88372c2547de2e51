/*
 * Serializable wrapper whose only content is one CollectionDataBean, held under data.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 收藏条目
 */
public class CollectionJsonBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private CollectionDataBean data;

    public CollectionDataBean getData() {
        return data;
    }

    public void setData(CollectionDataBean data) {
        this.data = data;
    }
}
