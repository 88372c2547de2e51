/*
 * A paged list of collected reading articles, with ReadingItemBean bound through BasicEntity's
 * type parameter. pagesize and pageno are strings, so parse them before paging arithmetic.
 */
package com.telrano.telvador.model.repo.yuqing;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CollectReadingListEntity extends BasicEntity<List<ReadingItemBean>> {

    /**
     * pagesize : 10
     * pageno : 1
     */
    @SerializedName("pagesize")
    public String pagesize;
    @SerializedName("pageno")
    public String pageno;
}
