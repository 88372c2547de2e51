/*
 * Single vote option; every field, counter and sortno included, is held as a string straight from
 * JSON.
 */
package com.telrano.telvador.model.repo.opinion;

import com.google.gson.annotations.SerializedName;

public class OpinionVoteBean {
    @SerializedName("counter")
    public String counter;
    @SerializedName("sortno")
    public String sortno;
    @SerializedName("typecode")
    public String typecode;
    @SerializedName("voteId")
    public String voteId;
    @SerializedName("contents")
    public String contents;
}
