package com.telrano.telvador.model.repo.base;

import com.telrano.telvador.model.repo.SuperEntity;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * @describe 基础实体类 第二层
 * Serializable, so that a serializable subclass keeps contents (when T is serializable too).
 */
public class BasicEntity<T> extends SuperEntity implements Serializable {
    /**
     * Subclasses fix T so that Gson can resolve the concrete type of contents when parsing.
     */
    @SerializedName("contents")
    public T contents;
}
