/*
 * Magazine article response: contents holds the detail header and textList the body blocks.
 */
package com.telrano.telvador.model.repo.opinion;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpinionMagazineDetailEntity extends BasicEntity<OpinionMagazineDetailContentsBean> {

    @SerializedName("textList")
    public List<OpinionTextBean> textList;
}
