/*
 * Holds an update check result: the update flag and its version details.
 */
package com.zentatix.scxmwxlhphone.model;

import com.zentatix.scxmwxlhphone.entity.VersionInfo;

public class ApkUpdateModel {
    public boolean isUpdate = false;//是否需要升级
    public VersionInfo versionInfo;//版本信息
}
