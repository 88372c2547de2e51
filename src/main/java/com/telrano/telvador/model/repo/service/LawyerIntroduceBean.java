/*
 * Holds one lawyer's profile as Gson maps it from JSON. Each field is filled from the key named in
 * its @SerializedName, and a key missing from the response leaves that field null. Every field,
 * lawyerId included, is typed as text, so numeric ids arrive as strings and are never converted
 * here.
 */
package com.telrano.telvador.model.repo.service;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LawyerIntroduceBean {

    /**
     * realname : 啦啦啦啦
     * headpath :
     * officename : 黄鹤楼律师事务所简称
     * address : 武昌区阿萨德大街
     * linkphone :
     * email :
     * webURL :
     * speciality : 合同纠纷、刑事案件、婚恋纠纷
     * introduce : ["成功的律师","卓越的法律"]
     * lawyerId : 121
     */

    @SerializedName("realname")
    public String realname;
    @SerializedName("headpath")
    public String headpath;
    @SerializedName("officename")
    public String officename;
    @SerializedName("address")
    public String address;
    @SerializedName("linkphone")
    public String linkphone;
    @SerializedName("email")
    public String email;
    @SerializedName("webURL")
    public String webURL;
    @SerializedName("speciality")
    public String speciality;
    @SerializedName("lawyerId")
    public String lawyerId;
    @SerializedName("lawyercode")
    public String lawyercode;
    @SerializedName("position")
    public String position;
    /**
     * introduce is read from a JSON array of strings, kept in order. A missing key leaves it null
     * rather than empty, so check it before iterating.
     */
    @SerializedName("introduce")
    public List<String> introduce;

}
