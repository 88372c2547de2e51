/*
 * Serializable holder for a single photo entry in an album, stored as one String with a getter and
 * setter.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 图集中的一张图片
 */
public class ImageListSubBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String subphoto;

    public String getSubphoto() {
        return subphoto;
    }

    public void setSubphoto(String subphoto) {
        this.subphoto = subphoto;
    }
}
