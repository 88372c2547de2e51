/*
 * Body block of an article, typed by typecode so a multi-type list adapter can pick a layout for
 * each row.
 */
package com.telrano.telvador.model.repo.opinion;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;

public class OpinionTextBean extends MultiItemEntity {
    /**
     * Known view types: typecode "1000" yields TEXT and "1001" yields IMAGE.
     */
    public static final int TEXT = 1000;
    public static final int IMAGE = 1001;

    @SerializedName("blodcode")
    public String blodcode;
    @SerializedName("centercode")
    public String centercode;
    @SerializedName("comments")
    public String comments;
    @SerializedName("contents")
    public String contents;
    @SerializedName("conentId")
    public String conentId;
    @SerializedName("sortno")
    public String sortno;
    @SerializedName("typecode")
    public String typecode;

    // The list item view type is the numeric typecode sent by the server
    @Override
    public int getItemType() {
        // Integer.valueOf throws NumberFormatException when typecode is null or not numeric, so
        // every block needs a numeric typecode.
        return Integer.valueOf(typecode);
    }
}
