/*
 * Generic callback that hands a List of T to its receiver, such as the rows found by a database
 * query.
 */
package com.telrano.telvador.news.interfaces;

import java.util.List;

public interface I_SetList<T> {
    /**
     * 传递对象数据
     * @param list
     */
    public void setList(List<T> list);
}
