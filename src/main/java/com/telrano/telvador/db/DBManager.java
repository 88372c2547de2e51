package com.telrano.telvador.db;

import android.content.Context;

import com.telrano.telvador.model.entities.DaoMaster;
import com.telrano.telvador.model.entities.DaoSession;
import com.telrano.telvador.model.entities.NoticeBean;
import com.telrano.telvador.model.entities.NoticeBeanDao;
import com.telrano.telvador.model.entities.UserBean;

import java.util.List;

/**
 * The app's local store (greenDAO): the current user row and the notices NoticeService fetched.
 * One instance per application.
 */
public class DBManager {
    private static final String DB_NAME = "telvador.db";

    private static DBManager mInstance;

    private final Context mContext;
    private final DaoSession mDaoSession;

    private DBManager(Context context) {
        mContext = context;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static synchronized DBManager getInstance(Context context) {
        Context appContext = context.getApplicationContext();
        if (mInstance == null || mInstance.mContext != appContext) {
            if (mInstance != null) {
                mInstance.mDaoSession.getDatabase().close();
            }
            mInstance = new DBManager(appContext);
        }
        return mInstance;
    }

    public List<UserBean> queryUserContentsList() {
        return mDaoSession.getUserBeanDao().loadAll();
    }

    public void insertUser(UserBean user) {
        mDaoSession.getUserBeanDao().insertOrReplace(user);
    }

    public void updateUser(UserBean user) {
        mDaoSession.getUserBeanDao().update(user);
    }

    public void deleteAllUser() {
        mDaoSession.getUserBeanDao().deleteAll();
    }

    /**
     * A notice already stored (same noticeId) is left as it is, so polling the same notices again
     * neither fails nor resets their read flag.
     */
    public void insertNotice(NoticeBean notice) {
        NoticeBeanDao dao = mDaoSession.getNoticeBeanDao();
        if (dao.load(notice.getNoticeId()) == null) {
            dao.insert(notice);
        }
    }

    public void updateNotice(NoticeBean notice) {
        mDaoSession.getNoticeBeanDao().update(notice);
    }

    public void deleteAllNotice() {
        mDaoSession.getNoticeBeanDao().deleteAll();
    }

    /**
     * The stored notices of the given kinds (commodity ids), newest first.
     */
    public List<NoticeBean> queryNoticeList(String[] commodityIds) {
        Integer[] ids = new Integer[commodityIds.length];
        for (int i = 0; i < commodityIds.length; i++) {
            ids[i] = Integer.valueOf(commodityIds[i]);
        }
        return mDaoSession.getNoticeBeanDao().queryBuilder()
                .where(NoticeBeanDao.Properties.CommodityId.in((Object[]) ids))
                .orderDesc(NoticeBeanDao.Properties.PublishTime)
                .list();
    }
}
