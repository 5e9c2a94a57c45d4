/*
 * Gives access to the NOTICE_INFO DAO for one session and registers it for the session's generic
 * entity methods.
 */
package com.zentatix.scxmwxlhphone.db;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

public class DaoSession extends AbstractDaoSession {

    private final NoticeInfoDao noticeInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so that each session gets its own identity scope rather than
        // sharing the master's.
        DaoConfig noticeInfoDaoConfig = daoConfigMap.get(NoticeInfoDao.class).clone();
        noticeInfoDaoConfig.initIdentityScope(type);
        noticeInfoDao = new NoticeInfoDao(noticeInfoDaoConfig, this);
        // Links the entity class to its DAO, so the session's generic insert, load and delete
        // calls route to noticeInfoDao.
        registerDao(NoticeInfo.class, noticeInfoDao);
    }

    public NoticeInfoDao getNoticeInfoDao() {
        return noticeInfoDao;
    }
}
