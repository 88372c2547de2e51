/*
 * A paged list of collected magazine items, with MagazineItemBean bound through BasicEntity's type
 * parameter. pagesize and pageno are strings and need parsing before paging arithmetic.
 */
package com.telrano.telvador.model.repo.yuqing;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectMagazineListEntity extends BasicEntity<List<MagazineItemBean>> {


    /**
     * pagesize : 6
     * pageno : 1
     */

    @SerializedName("pagesize")
    public String pagesize;
    @SerializedName("pageno")
    public String pageno;
}
