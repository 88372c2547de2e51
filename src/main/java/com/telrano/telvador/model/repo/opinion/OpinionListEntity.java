/*
 * Paged article list: contents holds OpinionItemBean entries; pageno and pagesize stay strings as
 * sent.
 */
package com.telrano.telvador.model.repo.opinion;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpinionListEntity extends BasicEntity<List<OpinionItemBean>> {

    @SerializedName("pageno")
    public String pageno;
    @SerializedName("pagesize")
    public String pagesize;
}
