/*
 * One order in the order list, filled by Gson. quantity and money are ints, so non-numeric text or
 * values past the int range fail to parse. The time fields stay raw strings, and a JSON null, as
 * in the sample startTime, leaves the field null.
 */
package com.telrano.telvador.model.repo.yuqing;

import com.google.gson.annotations.SerializedName;

public class OrderListItemBean {

    /**
     * orderId : 1
     * fromer : 0
     * quantity : 1
     * money : 30000
     * invoice : 发票号
     * checkTime : 2012-11-1 11:11:11
     * startTime : null
     * endTime : 2014-8-1
     * statuscode : 0
     */

    @SerializedName("orderId")
    public long orderId;
    @SerializedName("fromer")
    public int fromer;  //1.商家（团体） 0.个人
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
    public int statuscode;   //0.未处理 1.已处理 2.拒绝

}
