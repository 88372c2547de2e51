/*
 * Plain data holder for one notice, persisted to the NOTICE_BEAN table by NoticeBeanDao; noticeId
 * is the row's primary key, and read is stored as 1 or 0.
 */
package com.telrano.telvador.model.entities;

public class NoticeBean {
    private long noticeId;
    private String message;
    private int commodityId;
    private long entityId;
    private String publishTime;
    private boolean read;

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public long getEntityId() {
        return entityId;
    }

    public void setEntityId(long entityId) {
        this.entityId = entityId;
    }

    public int getCommodityId() {
        return commodityId;
    }

    public void setCommodityId(int commodityId) {
        this.commodityId = commodityId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public long getNoticeId() {
        return this.noticeId;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public boolean getRead() {
        return this.read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    /**
     * Parameter order matches the table's column order, which readEntity relies on when it passes
     * cursor values positionally.
     */
    public NoticeBean(long noticeId, String message, int commodityId,
                      long entityId, String publishTime, boolean read) {
        this.noticeId = noticeId;
        this.message = message;
        this.commodityId = commodityId;
        this.entityId = entityId;
        this.publishTime = publishTime;
        this.read = read;
    }

    /**
     * Leaves the fields at 0, null and false; NoticeBeanDao's in-place readEntity can fill any
     * instance through the setters.
     */
    public NoticeBean() {
    }
}
