/*
 * Version record parsed by Gson as the contents of VersionUpgradeEntity; its int fields stay 0
 * when their keys are absent.
 */
package com.telrano.telvador.model.repo.client;

import com.google.gson.annotations.SerializedName;

public class VersionBean {
    @SerializedName("cnname")
    public String cnname;
    @SerializedName("enname")
    public String enname;
    @SerializedName("entityPath")
    public String entityPath;
    @SerializedName("patternFlag")
    public int patternFlag;
    /**
     * publishTime keeps the server's raw string; nothing here parses it.
     */
    @SerializedName("publishTime")
    public String publishTime;
    @SerializedName("typecode")
    public int typecode;
    @SerializedName("upgradeText")
    public String upgradeText;
    @SerializedName("versioncode")
    public int versioncode;
}
