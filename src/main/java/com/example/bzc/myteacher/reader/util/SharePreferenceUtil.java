/*
 * Reads and writes single values in the app-private "reader" preferences file, which the tests
 * open by the same name. A missing key reads as false, 0 or an empty string, so an unset
 * privaty_confirm means no consent.
 */
package com.example.bzc.myteacher.reader.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharePreferenceUtil {
    private static final String NAME = "reader";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanValue(Context context, String key) {
        return preferences(context).getBoolean(key, false);
    }

    public static void setBooleanValue(Context context, String key, boolean value) {
        // apply() writes to disk in the background, but the new value is visible to reads at once.
        preferences(context).edit().putBoolean(key, value).apply();
    }

    public static int getIntegerValue(Context context, String key) {
        return preferences(context).getInt(key, 0);
    }

    public static void setIntegerValue(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }

    public static String getStringValue(Context context, String key) {
        return preferences(context).getString(key, "");
    }
}
