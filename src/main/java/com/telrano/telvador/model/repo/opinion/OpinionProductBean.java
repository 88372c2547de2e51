/*
 * Serializable entry of rightList in OpinionProductSummaryEntity; commodity, commodityId and
 * endTime stay raw strings.
 */
package com.telrano.telvador.model.repo.opinion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OpinionProductBean implements Serializable {
    @SerializedName("commodity")
    public String commodity;
    @SerializedName("commodityId")
    public String commodityId;
    @SerializedName("endTime")
    public String endTime;
}
