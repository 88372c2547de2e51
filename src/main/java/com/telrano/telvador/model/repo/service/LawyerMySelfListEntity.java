/*
 * A paged response whose payload type is bound to a list of LawyerMySelfBean through BasicEntity's
 * type parameter. pagesize and pageno are kept as strings, so convert them before any paging
 * arithmetic.
 */
package com.telrano.telvador.model.repo.service;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LawyerMySelfListEntity extends BasicEntity<List<LawyerMySelfBean>> {

    /**
     * pagesize : 10
     * pageno : 1
     */

    @SerializedName("pagesize")
    public String pagesize;
    @SerializedName("pageno")
    public String pageno;

}
