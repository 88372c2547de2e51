/*
 * The detail of one report order. It has the same fields and types as OrderMagazineItemBean but is
 * a separate class, so a change to one does not carry over to the other. Its statuscode comment
 * lists an extra value, 4, that the magazine variant's does not.
 */
package com.telrano.telvador.model.repo.yuqing;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderReportItemBean {

    /**
     * orderId : 262
     * fromer : 0
     * quantity : 2
     * money : 20000
     * invoice : sdfsdf
     * checkTime : 2014-11-15 17:23:16
     * startTime : 2014-11-15 17:23:16
     * endTime : 2014-11-15 17:23:16
     * statuscode : 2
     * paycode : 0
     * payTime : 2014-11-15 17:23:16
     * mobilephone : ["...","..."]
     */

    @SerializedName("orderId")
    public long orderId;
    @SerializedName("fromer")
    public int fromer;
    @SerializedName("quantity")
    public int quantity;
    @SerializedName("money")
    public int money;
    @SerializedName("invoice")
    public String invoice;
    @SerializedName("checkTime")
    public String checkTime;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("statuscode")
    public int statuscode;  //0.待付款 1.已付款（待处理） 2.已处理  3.已拒绝 4付款中


    /**
     * paycode is text, so compare it with string literals rather than ints.
     */
    @SerializedName("paycode")
    public String paycode;  //0.支付宝  1.微信  2.银联  3.线下
    @SerializedName("payTime")
    public String payTime;

    /**
     * Read from a JSON string array; null when the key is missing.
     */
    @SerializedName("mobilephone")
    public List<String> mobilephone;
}
