/*
 * Robolectric tests of the web page screen. It loads the url extra or, with no url, a bundled
 * agreement page picked by title. Links load in place, certificate errors are cancelled and back
 * walks history before closing. A video-lesson bar opens sign-up, and a page that finishes at a
 * URL naming a platform shares the invitation. The static install and finishLoading helpers are
 * also used by SplashActivityTest to prove the share SDK was started.
 */
package com.example.bzc.myteacher.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.example.bzc.myteacher.reader.util.Contance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    private WebViewActivity activity;
    private WebView webView;

    /**
     * The activity reads title and url; a null url selects a local agreement page by title.
     */
    private static Intent page(String title, String url) {
        return new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("title", title).putExtra("url", url);
    }

    /**
     * Registers an installed package so that ShareAction's getPackageInfo check finds that client
     * app.
     */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private ShadowWebView show(Intent page) {
        activity = Robolectric.buildActivity(WebViewActivity.class, page).setup().get();
        webView = activity.findViewById(R.id.webview);
        return shadowOf(webView);
    }

    private int visibility(int id) {
        return activity.findViewById(id).getVisibility();
    }

    /**
     * Opens an invitation page and reports a load finishing at url; whether and where the page
     * shares depends on that url's platform parameter.
     */
    static WebViewActivity finishLoading(String url) {
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, page("邀请", "http://localhost/")).setup().get();
        WebView view = page.findViewById(R.id.webview);
        shadowOf(view).getWebViewClient().onPageFinished(view, url);
        return page;
    }

    /** A page that finishes loading at this URL; returns what it hands to a client app. */
    private Intent share(String url) {
        // The SDK must be started before the share. The token is stored only so the test can check
        // that it never appears in the shared text.
        StartUpInit.getInstance().startUp();
        SoftApplication.getInstance().getSharedPreferences("reader", 0).edit().putString("access_token", "t7").commit();
        activity = finishLoading(url);
        ShadowActivity.IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        // Null when nothing was sent, as with a missing client app or a URL with no platform
        // parameter.
        return sent == null ? null : sent.intent;
    }

    @Test
    public void showsTitleAndLoadsUrlOrTheAgreementPages() throws Exception {
        assertEquals("http://localhost/a", show(page("课程", "http://localhost/a")).getLastLoadedUrl());
        assertEquals("课程", activity.titleTv.getText().toString());
        assertEquals(View.GONE, visibility(R.id.back_arrow_overlay));
        for (String[] agreement : new String[][] {{"用户协议", "yueban_yhxy.html"}, {"隐私政策", "yueban_ysxy.html"}}) {
            // With no url, the title picks the asset: 用户协议 gives yueban_yhxy.html and 隐私政策 gives
            // yueban_ysxy.html. Opening the asset proves it ships with the app.
            String url = show(page(agreement[0], null)).getLastLoadedUrl();
            assertEquals("file:///android_asset/html/" + agreement[1], url);
            activity.getAssets().open("html/" + agreement[1]).close();
            assertEquals(View.GONE, visibility(R.id.title_bar));
            assertEquals(View.VISIBLE, visibility(R.id.back_arrow_overlay));
        }
    }

    @Test
    public void linksLoadInPlaceBackGoesBackElseClosesAndBadCertificatesCancel() {
        ShadowWebView web = show(page("课程", "http://localhost/a"));
        // True means the activity handled the link itself by loading it into the same WebView.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(webView, "http://localhost/b"));
        assertEquals("http://localhost/b", web.getLastLoadedUrl());
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        // The SslError is null, so the client must cancel without reading it.
        web.getWebViewClient().onReceivedSslError(webView, handler, null);
        assertTrue(shadowOf(handler).wasCancelCalled());

        web.setCanGoBack(true);
        activity.findViewById(R.id.back_arrow).performClick();
        activity.onBackPressed();
        // The arrow and system back both call goBack while history exists, which gives two calls
        // and leaves the activity open.
        assertEquals(2, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        web.setCanGoBack(false);
        // With no history, back closes the page.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        show(page("用户协议", null));
        // On agreement pages the overlay arrow is the way out, and it finishes the page.
        activity.findViewById(R.id.back_arrow_overlay).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void videoLessonBarSignsUpWithTheLiveId() {
        show(page("直播课", "http://localhost/").putExtra("isVideoLesson", true).putExtra("liveId", "42"));
        activity.findViewById(R.id.tv_sign_up).performClick();
        Intent signUp = shadowOf(activity).getNextStartedActivity();
        assertEquals(".book.VideoCourseRegistrationActivity", signUp.getComponent().getShortClassName());
        // The liveId extra must reach the registration screen unchanged.
        assertEquals("42", signUp.getStringExtra("liveId"));
        show(page("课程", "http://localhost/"));
        // Without isVideoLesson, the sign-up bar stays hidden.
        assertEquals(View.GONE, visibility(R.id.ll_is_video_lesson));
    }

    @Test
    public void sharesTheInvitationToEachClientAppAndReportsTheResult() {
        install("com.tencent.mm");
        // platform=wx must share to the WeChat client package, with the invitation as EXTRA_TEXT
        // ending in the invite link.
        Intent sent = share("http://localhost/?platform=wx");
        assertEquals("分享开始", ShadowToast.getTextOfLatestToast());
        assertEquals("com.tencent.mm", sent.getPackage());
        String text = sent.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text.startsWith("我正在阅伴App挑战阅读达人！"));
        assertTrue(text.endsWith(Contance.WEB_URL_INVISITE_STUDENT));
        assertFalse(text.contains("t7"));
        // Handing the result back must reach the share listener: RESULT_OK shows 分享成功 and
        // RESULT_CANCELED shows 分享取消.
        shadowOf(activity).receiveResult(sent, Activity.RESULT_OK, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        shadowOf(activity).receiveResult(share("?platform=wechat_line"), Activity.RESULT_CANCELED, null);
        assertEquals("分享取消", ShadowToast.getTextOfLatestToast());

        // With the QQ client missing, the share fails before sending anything and shows 失败，请重新.
        assertNull(share("?platform=qq"));
        assertEquals("失败，请重新", ShadowToast.getTextOfLatestToast());
        install("com.tencent.mobileqq");
        assertEquals("com.tencent.mobileqq", share("?platform=qq").getPackage());
        assertEquals("com.tencent.mobileqq", share("?platform=qzone").getPackage());
        // A URL without a platform parameter shares nothing.
        assertNull(share("?from=home"));
    }
}
