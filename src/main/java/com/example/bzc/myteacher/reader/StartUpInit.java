/*
 * Initialises the share SDK at most once per Application object. SoftApplication calls it at
 * launch when consent is stored, and later calls for the same app return early.
 */
package com.example.bzc.myteacher.reader;

import android.app.Application;

import com.umeng.socialize.UMShareAPI;

// 启动需要用户同意协议后才能启动的内容：分享SDK
public class StartUpInit {
    private static final StartUpInit instance = new StartUpInit();
    private Application startedApp;

    public static StartUpInit getInstance() {
        return instance;
    }

    public synchronized void startUp() {
        Application app = SoftApplication.getInstance();
        // Compared by identity rather than a flag, so a new Application object, as each
        // Robolectric test creates, initialises again.
        if (startedApp == app) { // 每个应用进程只启动一次
            return;
        }
        startedApp = app;
        UMShareAPI.init(app);
    }
}
