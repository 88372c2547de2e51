/*
 * One question entry in the lawyer's own list, filled by Gson. questionId and acceptcode are
 * numeric types, so the matching JSON values must parse as numbers, while replyTime stays the raw
 * text sent.
 */
package com.telrano.telvador.model.repo.service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LawyerMySelfBean {

    /**
     * questionId : 198881
     * headline : 钢丝球壳聚糖
     * acceptcode : 2
     * replyTime : 2014-11-23 09:22:21
     * replyMsg : ["我的我的我的","我的de声音"]
     * contentList : ["我的我的我的","我的de声音"]
     */

    @SerializedName("questionId")
    public long questionId;
    @SerializedName("headline")
    public String headline;
    @SerializedName("acceptcode")
    public int acceptcode;
    @SerializedName("replyTime")
    public String replyTime;
    /**
     * replyMsg and contentList are separate JSON string arrays; each is null when its key is
     * absent.
     */
    @SerializedName("replyMsg")
    public List<String> replyMsg;
    @SerializedName("contentList")
    public List<String> contentList;

}
