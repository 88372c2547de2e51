package com.telrano.telvador.model.repo.yuqing;

import com.google.gson.annotations.SerializedName;

/**
 * A saved article.
 */
public class ReadingItemBean {

    /**
     * articleId : 312
     * headline : 测试
     * editor : 编辑者
     * digest : 摘要
     * imagePath : 图片地址
     * copyright : 版权
     * publishTime : 发表时间
     */

    @SerializedName("articleId")
    public long articleId;
    @SerializedName("headline")
    public String headline;
    @SerializedName("editor")
    public String editor;
    @SerializedName("digest")
    public String digest;
    @SerializedName("imagePath")
    public String imagePath;
    @SerializedName("copyright")
    public String copyright;
    /**
     * The sample holds placeholder text rather than a time, so do not parse it without checking.
     */
    @SerializedName("publishTime")
    public String publishTime;
}
