/*
 * greenDAO session that owns one DAO per entity, NoticeBeanDao and UserBeanDao, built from configs
 * the caller passes in. Each config is cloned before its identity scope is set up, so this session
 * caches entities in its own scopes. Each DAO is registered under its entity class so that generic
 * session calls can find it.
 */
package com.telrano.telvador.model.entities;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig noticeBeanDaoConfig;
    private final DaoConfig userBeanDaoConfig;

    private final NoticeBeanDao noticeBeanDao;
    private final UserBeanDao userBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig>
            daoConfigMap) {
        super(db);

        //别忘了在这里注册daoConfig
        noticeBeanDaoConfig=daoConfigMap.get(NoticeBeanDao.class).clone();//克隆
        noticeBeanDaoConfig.initIdentityScope(type);

        userBeanDaoConfig=daoConfigMap.get(UserBeanDao.class).clone();
        userBeanDaoConfig.initIdentityScope(type);

        noticeBeanDao=new NoticeBeanDao(noticeBeanDaoConfig,this);
        userBeanDao=new UserBeanDao(userBeanDaoConfig,this);

        registerDao(NoticeBean.class, noticeBeanDao);
        registerDao(UserBean.class, userBeanDao);
    }

    /**
     * Empties the cached entities only; database rows are untouched.
     */
    public void clear() {
        noticeBeanDaoConfig.getIdentityScope().clear();
        userBeanDaoConfig.getIdentityScope().clear();
    }

    public NoticeBeanDao getNoticeBeanDao() {
        return noticeBeanDao;
    }

    public UserBeanDao getUserBeanDao() {
        return userBeanDao;
    }
}
