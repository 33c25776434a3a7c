// Stand-in for the UMeng share SDK, which no registry serves.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    static final int REQUEST_CODE = 0x5348;
    private static final UMShareAPI instance = new UMShareAPI();
    Context startedApp;
    UMShareListener waiting;
    SHARE_MEDIA waitingPlatform;

    /** Starts the SDK for this app; until then nothing is shared. */
    public static void init(Context context) {
        instance.startedApp = context.getApplicationContext();
    }

    public static UMShareAPI get(Context context) {
        return instance;
    }

    /** Hands the client app's answer to the listener that waits for it. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        UMShareListener listener = waiting;
        if (requestCode != REQUEST_CODE || listener == null) {
            return;
        }
        waiting = null;
        if (resultCode == Activity.RESULT_OK) {
            listener.onResult(waitingPlatform);
        } else {
            listener.onCancel(waitingPlatform);
        }
    }
}
