package com.telrano.telvador.model.repo.opinion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Product summary. customization and introduction are lists of strings and stay null when omitted.
 * Serializable, as the contents of OpinionProductSummaryEntity.
 */
public class OpinionProductSummaryContents implements Serializable {

    @SerializedName("imagePath")
    public String imagePath;
    @SerializedName("productId")
    public String productId;
    @SerializedName("productName")
    public String productName;
    @SerializedName("customization")
    public List<String> customization;
    @SerializedName("introduction")
    public List<String> introduction;
}
