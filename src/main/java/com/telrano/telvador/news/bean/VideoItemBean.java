/*
 * Serializable holder for one video entry's title and main picture value, both plain strings that
 * stay null until set; nothing here checks or loads the picture.
 */
package com.telrano.telvador.news.bean;

import java.io.Serializable;

/**
 * 视频条目
 */
public class VideoItemBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private String title;
    private String mainpic;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMainpic() {
        return mainpic;
    }

    public void setMainpic(String mainpic) {
        this.mainpic = mainpic;
    }
}
