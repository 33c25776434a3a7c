/*
 * Records the running Application in a static field when the process starts, then starts the share
 * SDK only if the "reader" preferences already hold privaty_confirm as true.
 */
package com.example.bzc.myteacher.reader;

import android.app.Application;

import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;

public class SoftApplication extends Application {
    /**
     * Null until onCreate runs, so callers of getInstance must come after the app is created.
     */
    private static SoftApplication instance;

    public static SoftApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // 用户已同意协议时，启动需要同意后才能启动的内容
        if (SharePreferenceUtil.getBooleanValue(this, "privaty_confirm")) {
            StartUpInit.getInstance().startUp();
        }
    }
}
