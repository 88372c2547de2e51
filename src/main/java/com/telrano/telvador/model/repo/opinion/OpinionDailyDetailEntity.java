/*
 * Daily report detail: contents holds the report item, and textList its body blocks as
 * OpinionTextBean.
 */
package com.telrano.telvador.model.repo.opinion;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpinionDailyDetailEntity extends BasicEntity<OpinionReportItemBean> {
    @SerializedName("textList")
    public List<OpinionTextBean> textList;
}
