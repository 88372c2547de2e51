/*
 * Common response header: Gson fills resultCode from "resultcode" and resultMsg from "resultmsg".
 */
package com.telrano.telvador.model.repo;

import com.google.gson.annotations.SerializedName;

/**
 * @describe 基础实体类 第一层
 */

public abstract class SuperEntity {
    @SerializedName("resultcode")
    public int resultCode;
    @SerializedName("resultmsg")
    public String resultMsg;
}
