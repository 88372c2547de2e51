/*
 * Stores one search keyword per row of the searchrecord table, keyed by the inherited id; the
 * keyword constructor builds a new record, the empty one leaves keyword null.
 */
package com.telrano.telvador.news.bean.db;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

/**
 * 搜索记录
 */
@Table(name = "searchrecord")
public class SearchRecordDB extends BaseDB {
    @Column(column = "keyword")
    private String keyword;

    public SearchRecordDB() {
        super();
    }

    public SearchRecordDB(String keyword) {
        this.keyword = keyword;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
