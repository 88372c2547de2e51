/*
 * A paged list of UserItemBean rows bound through BasicEntity's type parameter. pagesize and
 * pageno stay strings and need parsing before use.
 */
package com.telrano.telvador.model.repo.services;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserListEntity extends BasicEntity<List<UserItemBean>> {

    /**
     * pagesize : 10
     * pageno : 1
     */

    @SerializedName("pagesize")
    public String pagesize;
    @SerializedName("pageno")
    public String pageno;

}
