/*
 * The magazine order detail: OrderMagazineItemBean is the payload type bound through BasicEntity,
 * and openList is read beside it as a list of strings.
 */
package com.telrano.telvador.model.repo.yuqing;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderMagazineItemEntity extends BasicEntity<OrderMagazineItemBean> {


    /**
     * openList : ["14612692","2313997"]
     */

    @SerializedName("openList")
    public List<String> openList;
}
