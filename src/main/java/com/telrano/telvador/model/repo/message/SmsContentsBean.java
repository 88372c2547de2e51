/*
 * SMS verification payload: Gson maps checkcode and serialno onto checkCode and serialNo.
 */
package com.telrano.telvador.model.repo.message;

import com.google.gson.annotations.SerializedName;

public class SmsContentsBean {
    @SerializedName("checkcode")
    public String checkCode;
    @SerializedName("serialno")
    public String serialNo;
}
