/*
 * Order record with the same keys as MagazineOrderBean but neither Serializable nor offering a
 * factory; every value, money and quantity included, is a string.
 */
package com.telrano.telvador.model.repo.opinion;

import com.google.gson.annotations.SerializedName;

public class OpinionOrderBean {
    @SerializedName("checkTime")
    public String checkTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("fromer")
    public String fromer;
    @SerializedName("invoice")
    public String invoice;
    @SerializedName("money")
    public String money;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("quantity")
    public String quantity;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("statuscode")
    public String statuscode;
}
