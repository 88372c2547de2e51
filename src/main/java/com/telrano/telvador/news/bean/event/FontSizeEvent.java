/*
 * Carries an int font size that NewsItemFragment hands to its list adapter before rebinding the
 * list.
 */
package com.telrano.telvador.news.bean.event;

/**
 * 字号改变
 */
public class FontSizeEvent {
    private int fontSize;

    public int getFontSize() {
        return fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }
}
