/*
 * Magazine article detail header with article and magazine fields. Besides these it carries two
 * parallel groups, frontId, frontType and frontname, and nextId, nextType and nextname, each an
 * id, type and name string.
 */
package com.telrano.telvador.model.repo.opinion;

import com.google.gson.annotations.SerializedName;

public class OpinionMagazineDetailContentsBean {
    @SerializedName("articleId")
    public String articleId;
    @SerializedName("cncode")
    public String cncode;
    @SerializedName("cnname")
    public String cnname;
    @SerializedName("collectFlag")
    public String collectFlag;
    @SerializedName("copyright")
    public String copyright;
    @SerializedName("editor")
    public String editor;
    @SerializedName("frontId")
    public String frontId;
    @SerializedName("frontType")
    public String frontType;
    @SerializedName("frontname")
    public String frontname;
    @SerializedName("headline")
    public String headline;
    @SerializedName("magazineId")
    public String magazineId;
    /**
     * This next group mirrors the front group; Gson leaves any of them null when its key is
     * missing.
     */
    @SerializedName("nextId")
    public String nextId;
    @SerializedName("nextType")
    public String nextType;
    @SerializedName("nextname")
    public String nextname;
    @SerializedName("typecode")
    public String typecode;
    @SerializedName("typename")
    public String typename;
}
