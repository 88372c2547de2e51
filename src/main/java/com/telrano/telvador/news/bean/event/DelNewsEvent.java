/*
 * Carries a delete string; NewsItemFragment removes an item only when it equals "yes" and that
 * page is visible.
 */
package com.telrano.telvador.news.bean.event;

/**
 * 删除不感兴趣的新闻
 */
public class DelNewsEvent {
    private String delete;

    public String getDelete() {
        return delete;
    }

    public void setDelete(String delete) {
        this.delete = delete;
    }
}
