/*
 * Order response: contents is the order and commodityList the priced options.
 */
package com.telrano.telvador.model.repo.opinion;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpinionReportOrderEntity extends BasicEntity<OpinionOrderBean> {

    @SerializedName("commodityList")
    public List<OpinionProductPriceBean> commodityList;
}
