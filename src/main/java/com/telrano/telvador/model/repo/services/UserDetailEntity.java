/*
 * Pairs the question detail, carried as BasicEntity's payload, with the replies read from this
 * entity's replyList key.
 */
package com.telrano.telvador.model.repo.services;

import com.telrano.telvador.model.repo.base.BasicEntity;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserDetailEntity extends BasicEntity<UserDetailBean> {

    @SerializedName("replyList")
    public List<UserLawyerRepayDetailBean> replyList;

}
