/*
 * Catalog entry tying an article to a magazine; sortno and typecode arrive as strings, and
 * isCopyRight stays false when its key is absent.
 */
package com.telrano.telvador.model.repo.opinion;

import com.google.gson.annotations.SerializedName;

public class CataLogBean {
    @SerializedName("articleId")
    public String articleId;
    @SerializedName("headline")
    public String headline;
    @SerializedName("isCopyRight")
    public boolean isCopyRight;
    @SerializedName("magazineId")
    public String magazineId;
    @SerializedName("sortno")
    public String sortno;
    @SerializedName("typecode")
    public String typecode;
    @SerializedName("typename")
    public String typename;
}
