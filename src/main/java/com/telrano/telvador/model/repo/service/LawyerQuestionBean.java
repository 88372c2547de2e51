/*
 * A summary row for one question in a lawyer-facing list, filled by Gson from JSON keys of the
 * same names. The counters and codes are numeric types, so a JSON value that is not a number, an
 * empty string included, makes deserialization fail; askTime is kept as unparsed text.
 */
package com.telrano.telvador.model.repo.service;

import com.google.gson.annotations.SerializedName;

public class LawyerQuestionBean {

    /**
     * questionId : 85195
     * headline : 今日，谢谢！有得人，我很勇猛
     * acceptcode : 1
     * replyTotal : 0
     * viewTotal : 0
     * askTime : 2014-11-22 21:48:47
     * typecode : 1
     * typename : 咨询类型
     */

    @SerializedName("questionId")
    public long questionId;
    @SerializedName("headline")
    public String headline;
    @SerializedName("acceptcode")
    public int acceptcode;
    @SerializedName("replyTotal")
    public int replyTotal;
    @SerializedName("viewTotal")
    public int viewTotal;
    @SerializedName("askTime")
    public String askTime;
    /**
     * typecode is a long that arrives alongside the readable typename.
     */
    @SerializedName("typecode")
    public long typecode;
    @SerializedName("typename")
    public String typename;

}
