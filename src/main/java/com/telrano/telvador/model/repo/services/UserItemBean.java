/*
 * One row of the user's own question list, a shorter form of UserDetailBean without the asker's
 * profile or the question text. All fields are strings, so counts such as replyTotal and viewTotal
 * must be parsed before arithmetic or sorting; compared as text, "10" sorts before "9".
 */
package com.telrano.telvador.model.repo.services;

import com.google.gson.annotations.SerializedName;

public class UserItemBean {

    /**
     * questionId : 1255
     * headline : 我要自杀
     * acceptcode : 2
     * replyTotal : 1
     * viewTotal : 0
     * askTime : 2014-12-01 17:52:01
     * typecode : 1
     * typename : 民事法律
     */

    @SerializedName("questionId")
    public String questionId;
    @SerializedName("headline")
    public String headline;
    @SerializedName("acceptcode")
    public String acceptcode;
    @SerializedName("replyTotal")
    public String replyTotal;
    @SerializedName("viewTotal")
    public String viewTotal;
    @SerializedName("askTime")
    public String askTime;
    @SerializedName("typecode")
    public String typecode;
    @SerializedName("typename")
    public String typename;

}
