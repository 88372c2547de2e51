/*
 * Magazine order record read by Gson and Serializable so a whole order can be passed along; of
 * builds a minimal instance locally.
 */
package com.telrano.telvador.model.repo.opinion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MagazineOrderBean implements Serializable {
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
    @SerializedName("quantity")
    public String quantity;
    @SerializedName("startTime")
    public String startTime;
    @SerializedName("statuscode")
    public String statuscode;

    @SerializedName("orderId")
    public String orderId;

    /**
     * 待付款订单去付款：订单号、份数和金额
     */
    public static MagazineOrderBean of(long orderId, int quantity, int money) {
        MagazineOrderBean bean = new MagazineOrderBean();
        // Only orderId, quantity and money are set, each through String.valueOf; for example
        // of(1024, 2, 30) gives "1024", "2" and "30", and every other field stays null.
        bean.orderId = String.valueOf(orderId);
        bean.quantity = String.valueOf(quantity);
        bean.money = String.valueOf(money);
        return bean;
    }
}
