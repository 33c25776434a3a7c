// Stand-in for the UMeng share SDK, which no registry serves.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener listener;
    private String text;
    private UMWeb web;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    /**
     * The real SDK shares through each platform's own SDK; this one only checks that the client
     * package exists and sends a plain-text ACTION_SEND for a result.
     */
    public void share() {
        UMShareAPI api = UMShareAPI.get(activity);
        if (api.startedApp != activity.getApplicationContext()) {
            listener.onError(platform, new IllegalStateException("share SDK not started"));
            return;
        }
        listener.onStart(platform);
        try {
            activity.getPackageManager().getPackageInfo(platform.clientPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(platform, e);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.clientPackage).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, text).putExtra(Intent.EXTRA_TEXT, web.toText());
        api.waitingPlatform = platform;
        api.waiting = listener;
        activity.startActivityForResult(intent, UMShareAPI.REQUEST_CODE);
    }
}
