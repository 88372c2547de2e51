/*
 * Article summary for list rows, a subset of OpinionDetailContentsBean without flag or vote
 * fields; every value, publishTime included, stays a raw string.
 */
package com.telrano.telvador.model.repo.opinion;

import com.google.gson.annotations.SerializedName;

public class OpinionItemBean {

    @SerializedName("articleId")
    public String articleId;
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
}
