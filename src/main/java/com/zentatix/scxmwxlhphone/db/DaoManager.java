/*
 * Opens the database file scxmwxlh.db once, on first use, and shares one DaoSession from then on.
 * Needs GlobalVars.init to have run first, because the helper gets its context from it.
 */
package com.zentatix.scxmwxlhphone.db;

import com.zentatix.scxmwxlhphone.application.GlobalVars;

/**
 * 数据库管理
 */
public class DaoManager {
    private static final String DB_NAME = "scxmwxlh.db";
    /**
     * volatile is what makes the double-checked lock in getInstance work: other threads only ever
     * see a fully constructed instance.
     */
    private static volatile DaoManager mInstance;
    private DaoSession mDaoSession;

    private DaoManager() {
        DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(GlobalVars.getContext(), DB_NAME);
        // Opening the database for writing creates it on first run, which calls
        // OpenHelper.onCreate.
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public static DaoManager getInstance() {
        if (mInstance == null) {
            synchronized (DaoManager.class) {
                if (mInstance == null) {
                    mInstance = new DaoManager();
                }
            }
        }
        return mInstance;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }
}
