/*
 * The result of changing the avatar. Gson reads the contents object into ContentsEntity, whose
 * headpath carries the path the server returns.
 */
package com.telrano.telvador.model.repo.user;

import com.telrano.telvador.model.repo.SuperEntity;
import com.google.gson.annotations.SerializedName;

public class UpdateHeadpathEntity extends SuperEntity {

    /**
     * code : 101301
     * statuscode : 201
     * msgcode : openapi/user.ashx01301
     * msg : 安装模式，执行自动安装
     * contents : {"headpath":"..."}
     */

    @SerializedName("contents")
    public ContentsEntity contents;

    /**
     * Static, so Gson can create it without an enclosing UpdateHeadpathEntity instance; contents
     * stays null when the key is absent.
     */
    public static class ContentsEntity {
        /**
         * headpath : 头像地址
         */

        @SerializedName("headpath")
        public String headpath;
    }
}
