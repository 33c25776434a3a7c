/*
 * Runs the launch screen: it asks for agreement consent on first launch, waits about a second,
 * then opens the main screen or the login screen based on the user info saved in shared
 * preferences. init builds the agreement dialog before anything else. If consent was not stored
 * yet, the dialog's confirm listener stores it, runs StartUpInit, and starts the same one-second
 * timer that a returning user starts at once. The handler's delayed post leads to initMain, which
 * reads "user_info" through checkPerfect and checkPassword to choose the next activity.
 */
package com.example.bzc.myteacher.reader;

import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.bzc.myteacher.reader.base.BaseActivity;
import com.example.bzc.myteacher.reader.login.LoginActivity;
import com.example.bzc.myteacher.reader.main.MainActivity;
import com.example.bzc.myteacher.reader.util.SharePreferenceUtil;
import com.example.bzc.myteacher.reader.view.URLSpanNoLine;
import com.example.bzc.myteacher.reader.widget.UserAgreementDialog;

public class SplashActivity extends BaseActivity {
    /**
     * Built in initDialog and shown only while "privaty_confirm" is still false.
     */
    private UserAgreementDialog userAgreementDialog;
    /**
     * The one handler that owns the one-second post, so onDestroy can cancel it.
     */
    private final Handler handler = new Handler();

    @Override
    public void init() {
        // This must run before showDialog below, because initDialog is what assigns
        // userAgreementDialog.
        initDialog();
        setContentView(R.layout.activity_splash);
        if (!SharePreferenceUtil.getBooleanValue(SoftApplication.getInstance(), "privaty_confirm")) {
            userAgreementDialog.showDialog();
        } else {
            sheduleTimer();
        }

        // When the stored count reads 0, it is set to 3; any non-zero count is kept across
        // launches.
        if (SharePreferenceUtil.getIntegerValue(this, "delete_guide_number") == 0) {
            SharePreferenceUtil.setIntegerValue(this, "delete_guide_number", 3);
        }

        // This runs on every launch, whatever the consent branch was.
        SharePreferenceUtil.setBooleanValue(this, "delete_guide_status", false);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending initMain post, so no activity is started after the splash is gone.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Joins two strings and makes only the two bracketed titles clickable; each span opens
     * WebViewActivity with a "title" extra that WebViewActivity matches to pick its bundled page.
     */
    private void initDialog() {
        SpannableString ss1 = new SpannableString("我们非常重视您的个人信息以及隐私保护，为了更好的保障您的个人权益，在您使用阅伴APP之前，请务必认真阅读《用户协议》");
        SpannableString ss2 = new SpannableString("及《隐私政策》的条款内容，如果您点击“同意并使用”按钮，将表示您已阅读并且同意上方协议的全部内容，感谢您的支持与信任！");
        URLSpanNoLine arrangementClick = new URLSpanNoLine("") {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
            }
        };
        URLSpanNoLine privacyClick = new URLSpanNoLine("") {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(SplashActivity.this, WebViewActivity.class);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
            }
        };
        // The last six characters of ss1 are 《用户协议》, brackets included, so the span runs from
        // length-6 to length.
        ss1.setSpan(arrangementClick, ss1.length() - 6, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // In ss2, index 0 is 及 and indexes 1 to 6 are 《隐私政策》, so the end is 7 because span ends
        // are exclusive.
        ss2.setSpan(privacyClick, 1, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        userAgreementDialog = new UserAgreementDialog(this);
        userAgreementDialog.setTips("", TextUtils.concat(ss1, ss2));

        userAgreementDialog.setListener(new UserAgreementDialog.OnUnclockListener() {
            @Override
            public void onUnclick(boolean confirm) {
                // Storing consent first means the next launch skips the dialog and goes straight
                // to sheduleTimer in init.
                SharePreferenceUtil.setBooleanValue(SoftApplication.getInstance(), "privaty_confirm", true);
                StartUpInit.getInstance().startUp();
                sheduleTimer();
            }
        });
    }

    /**
     * Posts initMain 1000 ms later on the handler; onDestroy cancels it if the activity goes away
     * first.
     */
    private void sheduleTimer() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                initMain();
            }
        }, 1000);
    }

    private void initMain() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // MainActivity opens only when both checks pass; an empty "user_info" fails both.
                // Either branch finishes the splash, so Back never returns to it.
                if (checkPerfect() && checkPassword()) {
                    Intent intent = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                } else {
                    Intent intent = new Intent(SplashActivity.this,LoginActivity.class);
                    startActivity(intent);
                    SplashActivity.this.finish();
                }
            }
        });
    }

    // 检查个人信息是否完善
    private boolean checkPerfect() {
        // An empty "user_info" gives false. Otherwise perfection 0 gives false and any other value
        // gives true, for example perfection 2 gives true.
        boolean isPerfect = false;
        String userInfo = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info");
        if (!TextUtils.isEmpty(userInfo)) {
            JSONObject jsonObject = JSON.parseObject(userInfo);
            int perfection = jsonObject.getInteger("perfection");
            if (perfection == 0) { // 信息不完善
                isPerfect = false;
            } else {
                isPerfect = true;
            }
        }
        return isPerfect;
    }

    //检查密码是否设置
    private boolean checkPassword() {
        // Returns the "settingPwd" flag from the same stored JSON, or false when nothing is
        // stored.
        String userInfo = SharePreferenceUtil.getStringValue(SoftApplication.getInstance(), "user_info");
        if (!TextUtils.isEmpty(userInfo)) {
            JSONObject jsonObject = JSON.parseObject(userInfo);
            return jsonObject.getBoolean("settingPwd");
        }
        return false;
    }
}
