package com.telrano.telvador.model.repo.opinion;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CopyRightContentsBean {
    @SerializedName("address")
    public String address;
    @SerializedName("alias")
    public String alias;
    @SerializedName("chiefEditor")
    public String chiefEditor;
    @SerializedName("copyrightId")
    public String copyrightId;
    @SerializedName("deputyEditor")
    public String deputyEditor;
    @SerializedName("design")
    public String design;
    @SerializedName("dimension")
    public String dimension;
    @SerializedName("editor")
    public String editor;
    @SerializedName("editorial")
    public String editorial;
    @SerializedName("editorialDirector")
    public String editorialDirector;
    @SerializedName("executiveEditor")
    public String executiveEditor;
    @SerializedName("faxcode")
    public String faxcode;
    @SerializedName("hotline")
    public String hotline;
    /**
     * linkURL is kept as text; nothing here checks its format.
     */
    @SerializedName("linkURL")
    public String linkURL;
    @SerializedName("magazine")
    public String magazine;
    @SerializedName("organizer")
    public String organizer;
    @SerializedName("postcode")
    public String postcode;
    @SerializedName("support")
    public String support;
    /**
     * The annotation spells the key telphone, and it must match the JSON exactly or the field
     * stays null.
     */
    @SerializedName("telphone")
    public String telphone;
    @SerializedName("unitname")
    public String unitname;
    /**
     * comments stays null, not an empty list, when the key is absent from the JSON.
     */
    @SerializedName("comments")
    public List<String> comments;
}
