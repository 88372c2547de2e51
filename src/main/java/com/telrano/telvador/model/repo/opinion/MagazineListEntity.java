/*
 * Paged magazine list: contents holds MagazineBean items, while pageno and pagesize come back as
 * strings.
 */
package com.telrano.telvador.model.repo.opinion;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MagazineListEntity extends BasicEntity<List<MagazineBean>> {

    @SerializedName("pageno")
    public String pageno;
    @SerializedName("pagesize")
    public String pagesize;
}
