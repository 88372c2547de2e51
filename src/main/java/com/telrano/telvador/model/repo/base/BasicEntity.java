package com.telrano.telvador.model.repo.base;

import com.telrano.telvador.model.repo.SuperEntity;
import com.google.gson.annotations.SerializedName;

/**
 * @describe 基础实体类 第二层
 */
public class BasicEntity<T> extends SuperEntity {
    /**
     * Subclasses fix T so that Gson can resolve the concrete type of contents when parsing.
     */
    @SerializedName("contents")
    public T contents;
}
