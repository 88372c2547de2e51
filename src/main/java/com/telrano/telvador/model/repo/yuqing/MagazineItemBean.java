/*
 * One article entry within a magazine, filled by Gson. The ids are longs and sortno is an int, so
 * those JSON values must be numeric.
 */
package com.telrano.telvador.model.repo.yuqing;

import com.google.gson.annotations.SerializedName;

public class MagazineItemBean {

    /**
     * magazineId : 1
     * sortno : 1
     * articleId : 2
     * headline : 天天向上
     * typecode : 4
     * typename : 时事类
     * cncode : 1
     * cnname : 1211期
     */
    @SerializedName("magazineId")
    public long magazineId;
    @SerializedName("sortno")
    public int sortno;
    @SerializedName("articleId")
    public long articleId;
    @SerializedName("headline")
    public String headline;
    @SerializedName("typecode")
    public long typecode;
    @SerializedName("typename")
    public String typename;
    /**
     * cncode and cnname arrive as strings, so a numeric-looking code such as "1" needs parsing
     * before numeric comparison.
     */
    @SerializedName("cncode")
    public String cncode;
    @SerializedName("cnname")
    public String cnname;
}
