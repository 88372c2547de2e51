/*
 * Event object whose refresh flag tells listeners whether to reload the comment list, plus an
 * optional NoteCommentBean for the new comment; they default to false and null.
 */
package com.telrano.telvador.news.bean.event;

import com.telrano.telvador.news.bean.NoteCommentBean;

/**
 * 评论发表后刷新评论列表；说新闻评论带上新评论bean
 */
public class CommentRefreshEvent {
    private boolean refresh;
    private NoteCommentBean bean;

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public NoteCommentBean getBean() {
        return bean;
    }

    public void setBean(NoteCommentBean bean) {
        this.bean = bean;
    }
}
