/*
 * Hands out xUtils DbUtils handles for the news module's separate database files, one file per
 * kind of stored data. All handles are opened against the application context held by a lazily
 * created singleton.
 */
package com.telrano.telvador.news.utils;

import android.content.Context;

import com.lidroid.xutils.DbUtils;

/**
 * 新闻模块的本地数据库：栏目、搜索记录、热搜记录、收藏、新闻列表缓存、图集缓存
 */
public class DBHelper {
    private static DBHelper instance;
    private Context context;

    private DBHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DBHelper getInstance(Context context) {
        // The singleton is rebuilt when the passed context's application context is a different
        // object from the stored one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new DBHelper(context);
        }
        return instance;
    }

    private DbUtils create(String dbName) {
        // Each getter calls this again, so this class keeps no handle between calls.
        return DbUtils.create(context, null, dbName);
    }

    public DbUtils getChannelListDbUtils() {
        return create("news_channel.db");
    }

    public DbUtils getSearchRecordDbUtils() {
        return create("news_searchrecord.db");
    }

    public DbUtils getHotSearchRecordDbUtils() {
        return create("news_hotsearch.db");
    }

    public DbUtils getCollectionDbUtils() {
        return create("news_collection.db");
    }

    public DbUtils getNewsListDbUtils() {
        return create("news_list.db");
    }

    public DbUtils getAlbumListDbUtils() {
        return create("news_album.db");
    }
}
