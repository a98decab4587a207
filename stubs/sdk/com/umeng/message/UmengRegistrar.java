package com.umeng.message;

import android.content.Context;
import android.provider.Settings;

/**
 * Stand-in for the Umeng push SDK's UmengRegistrar: the registration id is this install's
 * Android id, as a real push service would hand out one token per device.
 */
public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : "umeng-" + id;
    }
}
