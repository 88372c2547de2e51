/*
 * Serializable album record holding an id, title, creator and the list of its photos, each wrapped
 * in an ImageListSubBean.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 图集
 */
public class ImgListBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String pid;
    private String title;
    private String creator;
    /**
     * The setter keeps the caller's list itself, not a copy, and the getter returns that same
     * list, so changes made through either side are shared; it stays null until set.
     */
    private List<ImageListSubBean> subphoto;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public List<ImageListSubBean> getSubphoto() {
        return subphoto;
    }

    public void setSubphoto(List<ImageListSubBean> subphoto) {
        this.subphoto = subphoto;
    }
}
