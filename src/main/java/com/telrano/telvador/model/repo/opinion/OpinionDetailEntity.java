/*
 * Article detail response: contents carries the header fields, textList the body blocks, and
 * voteList the vote options.
 */
package com.telrano.telvador.model.repo.opinion;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpinionDetailEntity extends BasicEntity<OpinionDetailContentsBean> {
    @SerializedName("textList")
    public List<OpinionTextBean> textList;
    @SerializedName("voteList")
    public List<OpinionVoteBean> voteList;
}
