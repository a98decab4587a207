/*
 * Supplies client, platform and version Strings and receives an apk URL with a version;
 * HealthInfoListener declares the same upateView signature.
 */
package com.brinevik.enjoybreath_doctor.listener;

import com.brinevik.enjoybreath_doctor.base.BaseListener2;

/**
 * 监听类：   版本更新
 */
public interface VersionUpdateListener extends BaseListener2 {
    public String getClient();

    public String getPlatform();

    public String getVersion();

    /**
     * 回调接口  更新视图
     */
    public void upateView(String apkUrl, String version);

}
