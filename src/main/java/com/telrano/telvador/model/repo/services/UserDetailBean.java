/*
 * The full detail of one question as the asking user sees it, filled by Gson. Unlike the
 * lawyer-side beans, every field is a String, so ids, counts and codes are kept as the text read
 * from the JSON, whether the value is a number or a quoted string. Parse them before comparing or
 * summing: for example, replyTotal "1" needs Integer.parseInt before arithmetic.
 */
package com.telrano.telvador.model.repo.services;

import com.google.gson.annotations.SerializedName;

public class UserDetailBean {

    /**
     * questionId : 1255
     * userId : 1
     * headline : 我要自杀
     * contents : ["给自己的自己的声音"]
     * acceptcode : 2
     * viewTotal : 0
     * askTime : 2014-12-01 17:52:01
     * typecode : 1
     * typename : 民事法律
     * nickname : 我是智能的家居好
     * headpath :
     * replyTotal : 1
     * mobilephone :
     */

    @SerializedName("questionId")
    public String questionId;
    @SerializedName("userId")
    public String userId;
    @SerializedName("headline")
    public String headline;
    /**
     * contents is a Java array read from a JSON string array; it stays null if the key is missing.
     */
    @SerializedName("contents")
    public String[] contents;
    @SerializedName("acceptcode")
    public String acceptcode;
    @SerializedName("viewTotal")
    public String viewTotal;
    @SerializedName("askTime")
    public String askTime;
    @SerializedName("typecode")
    public String typecode;
    @SerializedName("typename")
    public String typename;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("headpath")
    public String headpath;
    @SerializedName("replyTotal")
    public String replyTotal;
    @SerializedName("mobilephone")
    public String mobilephone;
}
