/*
 * Keeps the signed-in user's data as GsonUtil JSON strings in the preferences file named
 * "userprofile". Clearing an entry writes an empty string instead of removing the key. Each getter
 * treats an empty string as absent and returns null; a missing key also yields an empty string.
 * The current user is kept in memory after the first read or write, and the static title helpers
 * read it through CacheManager's shared instance.
 */
package com.zentatix.scxmwxlhphone.common.cache;

import android.text.TextUtils;

import com.zentatix.scxmwxlhphone.application.GlobalVars;
import com.zentatix.scxmwxlhphone.entity.AccountInfo;
import com.zentatix.scxmwxlhphone.entity.HotInfoEntity;
import com.zentatix.scxmwxlhphone.entity.UserInfo;
import com.zentatix.utils.GsonUtil;

import java.io.File;

/**
 * 用户缓存
 */
public class UserCache extends BaseCache {

    private String mCurrentUserId = "";

    private UserInfo curruser;

    public UserCache() {
        mCurrentUserId = "userprofile";
        // The store is fixed here; initCache later changes only the id that getCacheDir uses, not
        // this SPManager.
        mSpManager = new SPManager(GlobalVars.getContext(), mCurrentUserId);
    }

    @Override
    protected String getCacheDir() {
        return GlobalVars.getAppFilesDir() + File.separator + mCurrentUserId;
    }


    protected void initCache(String userId) {
        mCurrentUserId = userId;
    }

    public void setLastAccount(AccountInfo account) {
        putCache("accountinfo", GsonUtil.GsonString(account));
    }

    public AccountInfo getLastAccount() {
        String jsAccount = getCacheStr("accountinfo");
        if (jsAccount.isEmpty())
            return null;
        return GsonUtil.fromJson(jsAccount, AccountInfo.class);
    }

    public void setCurrentUser(UserInfo user) {
        putCache("userinfo", GsonUtil.GsonString(user));
        curruser = user;
    }

    public UserInfo getCurrentUser() {
        // Once loaded, the user is served from memory, so JSON written under "userinfo" by other
        // calls is not seen until clearCurrentUser resets it.
        if (curruser != null)
            return curruser;
        String jsonUser = getCacheStr("userinfo");
        if (jsonUser.isEmpty())
            return null;
        curruser = GsonUtil.fromJson(jsonUser, UserInfo.class);
        return curruser;
    }

    public HotInfoEntity getLastFireUpData() {
        String jsonFireData = getCacheStr("fireData");
        if (TextUtils.isEmpty(jsonFireData))
            return null;
        return GsonUtil.fromJson(jsonFireData, HotInfoEntity.class);
    }

    public void clearLastFireUpData() {
        putCache("fireData", "");

    }

    public void setLastFireUpData(HotInfoEntity fireupdata) {
        putCache("fireData", GsonUtil.GsonString(fireupdata));

    }

    public void clearCurrentUser() {
        putCache("userinfo", "");
        putCache("fireData", "");
        curruser = null;
    }

    public static boolean isCountry() {
        // False when no user is stored; otherwise true only if the district code is exactly
        // "000000".
        return CacheManager.getUserCache().getCurrentUser() != null &&
                CacheManager.getUserCache().getCurrentUser().getDistrictCode().equals("000000");
    }

    public static String sheng_title() {
        return isCountry() ? "全国 " : "全省 ";
    }

    public static String shi_title() {
        return isCountry() ? "全省/市 " : "全市 ";

    }

}
