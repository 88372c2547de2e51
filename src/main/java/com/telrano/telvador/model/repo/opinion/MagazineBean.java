/*
 * Magazine list item with every value kept as a string.
 */
package com.telrano.telvador.model.repo.opinion;

import com.google.gson.annotations.SerializedName;

public class MagazineBean {
    @SerializedName("articleId")
    public String articleId;
    @SerializedName("cncode")
    public String cncode;
    @SerializedName("cnname")
    public String cnname;
    @SerializedName("headline")
    public String headline;
    /**
     * The key is spelled iamgePath3 here and must match the JSON exactly, unlike imagePath2 above.
     */
    @SerializedName("iamgePath3")
    public String iamgePath3;
    @SerializedName("imagePath2")
    public String imagePath2;
    @SerializedName("magazineId")
    public String magazineId;
    @SerializedName("publishTime")
    public String publishTime;
}
