/*
 * Gives each table row an int id field that the subclasses inherit.
 */
package com.telrano.telvador.news.bean.db;

/**
 * 数据库表的基类：自增主键id
 */
public class BaseDB {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
