package com.telrano.telvador.model.repo.user;

import com.google.gson.annotations.SerializedName;

/**
 * The user record returned by login and registration. This statuscode is separate from the outer
 * reply's statuscode.
 */
public class UserContentsBean {

    /**
     * statuscode : 1
     * headpath :
     * userId : 1
     * registerTime : 2014-12-01 17:52:01
     * tokencode :
     * mobilephone :
     * nickname :
     * lawyer: 0
     */

    @SerializedName("statuscode")
    //登陆，注册接口必回
    public int statuscode;     //1.已认证用户 2.未认证   201.未登录
    //登陆，注册接口可能返回
    @SerializedName("headpath")
    public String headpath;
    /**
     * A long here, while the question beans carry userId as a String.
     */
    @SerializedName("userId")
    public long userId;
    @SerializedName("registerTime")
    public String registerTime;
    /**
     * Empty in the sample, so check for blank before use.
     */
    @SerializedName("tokencode")
    public String tokencode;
    @SerializedName("mobilephone")
    public String mobilephone;
    @SerializedName("nickname")
    public String nickname;
    /**
     * The lawyer's number; empty for a general user (see DefaultUserUtils.isLawyer()).
     */
    @SerializedName("lawyer")
    public String lawyer;  // 律师编号, 普通用户为空
}
