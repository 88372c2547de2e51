/*
 * Report item used both in paged report lists and as daily detail contents; Serializable, so a
 * whole item can be passed along.
 */
package com.telrano.telvador.model.repo.opinion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OpinionReportItemBean implements Serializable {
    /**
     * Here contents is a string field of the item itself, separate from the contents of the
     * enclosing response.
     */
    @SerializedName("contents")
    public String contents;
    @SerializedName("textList")
    public List<String> textList;

    @SerializedName("digest")
    public String digest;
    @SerializedName("editor")
    public String editor;
    @SerializedName("headline")
    public String headline;
    @SerializedName("imagePath")
    public String imagePath;
    /**
     * isDownLoad stays false when its key is missing.
     */
    @SerializedName("isDownLoad")
    public boolean isDownLoad;
    @SerializedName("publishTime")
    public String publishTime;
    @SerializedName("reportId")
    public String reportId;
}
