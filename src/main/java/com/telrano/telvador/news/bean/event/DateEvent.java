/*
 * Carries a selected date string; NewsSzbFragment passes it to getPaper to load that day's paper.
 */
package com.telrano.telvador.news.bean.event;

/**
 * 选中日期
 */
public class DateEvent {
    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
