/*
 * Serializable page record holding a single image URL, read and written through a plain getter and
 * setter.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 数字报版面
 */
public class NewsPaperNode implements Serializable {
    private static final long serialVersionUID = 1L;
    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
