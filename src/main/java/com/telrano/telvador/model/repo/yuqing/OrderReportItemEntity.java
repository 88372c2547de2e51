/*
 * The report order detail: OrderReportItemBean is the payload bound through BasicEntity. Two
 * sibling keys add openList, a list of strings, and commodityList, each entry of which Gson builds
 * as a CommodityListBean.
 */
package com.telrano.telvador.model.repo.yuqing;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderReportItemEntity extends BasicEntity<OrderReportItemBean> {

    /**
     * openList : ["14612692","2313997"]
     * commodityList : [{"productId":3,"salePrice":10000,"commodityId":1,"comments":"24不可以","commodity":"a'd"}]
     */

    @SerializedName("openList")
    public List<String> openList;
    @SerializedName("commodityList")
    public List<CommodityListBean> commodityList;

    /**
     * Static nested, so Gson can create it on its own. salePrice is an int: the sample 10000 fits,
     * but values past the int range fail to parse.
     */
    public static class CommodityListBean {
        /**
         * productId : 3
         * salePrice : 10000
         * commodityId : 1
         * comments : 24不可以
         * commodity : a'd
         */

        @SerializedName("productId")
        public long productId;
        @SerializedName("salePrice")
        public int salePrice;
        @SerializedName("commodityId")
        public long commodityId;
        @SerializedName("comments")
        public String comments;
        @SerializedName("commodity")
        public String commodity;
    }
}
