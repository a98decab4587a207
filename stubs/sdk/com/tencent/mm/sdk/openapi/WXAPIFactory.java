package com.tencent.mm.sdk.openapi;

import android.content.Context;

/**
 * Stand-in for the old WeChat SDK's WXAPIFactory: the API it makes accepts any registration,
 * since no WeChat app is installed to register with.
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return id != null;
            }
        };
    }
}
