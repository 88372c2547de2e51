/*
 * One notice message, filled by Gson. noticeId, entityId and commodityId are numeric types and
 * must arrive as numbers, while publishTime stays unparsed text.
 */
package com.telrano.telvador.model.repo.yuqing;

import com.google.gson.annotations.SerializedName;

public class NoticeItemBean {

    /**
     * noticeId : 1
     * message : mmmmmmm
     * publishTime : 2012-12-12 12:54:22
     * entityId : 111
     * commodityId : 2
     */

    @SerializedName("noticeId")
    public long noticeId;
    @SerializedName("message")
    public String message;
    @SerializedName("publishTime")
    public String publishTime;
    @SerializedName("entityId")
    public long entityId;
    @SerializedName("commodityId")
    public int commodityId;
}
