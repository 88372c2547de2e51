/*
 * Serializable product summary response: contents is the summary and rightList a list of
 * OpinionProductBean entries.
 */
package com.telrano.telvador.model.repo.opinion;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OpinionProductSummaryEntity extends BasicEntity<OpinionProductSummaryContents> implements Serializable {

    @SerializedName("rightList")
    public List<OpinionProductBean> rightList;
}
