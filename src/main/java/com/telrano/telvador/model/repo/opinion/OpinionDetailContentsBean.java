/*
 * Article detail fields, all plain strings copied from same-named JSON keys, collectFlag, voteFlag
 * and votecode included; nothing in this class reads or converts them.
 */
package com.telrano.telvador.model.repo.opinion;

import com.google.gson.annotations.SerializedName;

public class OpinionDetailContentsBean {
    @SerializedName("articleId")
    public String articleId;
    @SerializedName("collectFlag")
    public String collectFlag;
    @SerializedName("copyright")
    public String copyright;
    @SerializedName("digest")
    public String digest;
    @SerializedName("editor")
    public String editor;
    @SerializedName("headline")
    public String headline;
    @SerializedName("imagePath")
    public String imagePath;
    @SerializedName("publishTime")
    public String publishTime;
    /**
     * voteFlag is a string, not a boolean.
     */
    @SerializedName("voteFlag")
    public String voteFlag;
    @SerializedName("votecode")
    public String votecode;
}
