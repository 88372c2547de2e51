/*
 * Priced commodity option; salePrice is text, and isChecked, a JSON boolean, stays false when its
 * key is missing.
 */
package com.telrano.telvador.model.repo.opinion;

import com.google.gson.annotations.SerializedName;

public class OpinionProductPriceBean {
    @SerializedName("comments")
    public String comments;
    @SerializedName("commodity")
    public String commodity;
    @SerializedName("commodityId")
    public String commodityId;
    @SerializedName("isChecked")
    public boolean isChecked;
    @SerializedName("productId")
    public String productId;
    @SerializedName("salePrice")
    public String salePrice;
}
