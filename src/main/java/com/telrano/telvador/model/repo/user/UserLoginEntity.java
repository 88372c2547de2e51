/*
 * The login response, which carries a UserContentsBean as BasicEntity's payload plus configList.
 * configList is an array of string arrays: the sample [[]] becomes a list holding one empty list,
 * not an empty list, so check the inner sizes too.
 */
package com.telrano.telvador.model.repo.user;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserLoginEntity extends BasicEntity<UserContentsBean> {
    /**
     * code : 101101
     * statuscode : 1
     * msgcode : openapi/user.ashx00000
     * msg : 安装模式，执行自动安装
     * contents : {"statuscode":1,"headpath":"","userId":1,
     * "registerTime":"2014-12-01 17:52:01","tokencode":"","mobilephone":"","lawyer":"1"}
     */

    /**
     * configList : [[]]
     */

    @SerializedName("configList")
    public List<List<String>> configList;



}
