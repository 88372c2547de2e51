/*
 * A paged list of LawyerQuestionBean rows bound through BasicEntity's type parameter. pageno and
 * pagesize are text, so parse them before paging arithmetic.
 */
package com.telrano.telvador.model.repo.service;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LawyerQuestionListEntity extends BasicEntity<List<LawyerQuestionBean>> {

    /**
     * pageno : 1
     * pagesize : 10
     */

    @SerializedName("pageno")
    public String pageno;
    @SerializedName("pagesize")
    public String pagesize;

}
