package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Stand-in for the Umeng push SDK's UmengRegistrar (no push service here): the registration id
 * is made once per install and kept, as the push service hands out one token per device.
 */
public class UmengRegistrar {
    public static String getRegistrationId(Context context) {
        SharedPreferences sp = context.getSharedPreferences("umeng_push_registration", Context.MODE_PRIVATE);
        String id = sp.getString("registration_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("registration_id", id).apply();
        }
        return id;
    }
}
