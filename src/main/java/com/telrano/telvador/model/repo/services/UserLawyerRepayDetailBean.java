/*
 * One reply entry as read by Gson from replyList items. Every field is text, and contents holds
 * the reply as a string array.
 */
package com.telrano.telvador.model.repo.services;

import com.google.gson.annotations.SerializedName;

public class UserLawyerRepayDetailBean {


    /**
     * answerId : 1
     * bestcode : 2
     * headpath : 12
     * realname : 啊啊啊啊啊
     * replyTime : 2011-11-22 11:22:22
     * lawyerId : 1111
     * contents : ["的法的还的"]
     */

    @SerializedName("answerId")
    public String answerId;
    /**
     * bestcode is kept as the raw string sent, so compare it as text or parse it first.
     */
    @SerializedName("bestcode")
    public String bestcode;
    @SerializedName("headpath")
    public String headpath;
    @SerializedName("realname")
    public String realname;
    @SerializedName("replyTime")
    public String replyTime;
    @SerializedName("lawyerId")
    public String lawyerId;
    @SerializedName("contents")
    public String[] contents;
}
