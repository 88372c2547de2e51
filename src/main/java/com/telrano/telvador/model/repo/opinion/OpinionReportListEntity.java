/*
 * Paged report list: contents holds OpinionReportItemBean entries, and pageno and pagesize arrive
 * as strings.
 */
package com.telrano.telvador.model.repo.opinion;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpinionReportListEntity extends BasicEntity<List<OpinionReportItemBean>> {

    @SerializedName("pageno")
    public String pageno;
    @SerializedName("pagesize")
    public String pagesize;
}
