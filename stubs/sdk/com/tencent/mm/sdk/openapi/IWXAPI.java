package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the old WeChat SDK's IWXAPI (no WeChat here): only registration is called.
 */
public interface IWXAPI {
    boolean registerApp(String appId);
}
