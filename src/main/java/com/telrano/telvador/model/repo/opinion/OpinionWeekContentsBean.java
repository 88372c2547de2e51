/*
 * Weekly report contents; digest here is a list of strings, whereas OpinionItemBean and
 * OpinionReportItemBean hold digest as a single string.
 */
package com.telrano.telvador.model.repo.opinion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpinionWeekContentsBean {
    @SerializedName("editor")
    public String editor;
    @SerializedName("filepath")
    public String filepath;
    @SerializedName("headline")
    public String headline;
    @SerializedName("imagePath")
    public String imagePath;
    @SerializedName("publishTime")
    public String publishTime;
    @SerializedName("reportId")
    public String reportId;
    @SerializedName("digest")
    public List<String> digest;
}
