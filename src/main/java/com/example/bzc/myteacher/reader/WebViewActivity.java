/*
 * Shows one web page in a WebView, set up from the launching Intent's "title", "url",
 * "isVideoLesson" and "liveId" extras. The two agreement titles swap the given url for a bundled
 * asset page and hide the title bar in favour of an overlay back arrow. Video lessons show a
 * sign-up bar that opens VideoCourseRegistrationActivity. MyWebViewClient keeps every link inside
 * this WebView and cancels pages with certificate errors. When a finished page URL carries a
 * "platform" parameter, it starts a share through the Umeng ShareAction, whose outcome comes back
 * via onActivityResult and umShareListener. Both back paths step through WebView history before
 * closing.
 */
package com.example.bzc.myteacher.reader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.bzc.myteacher.reader.book.VideoCourseRegistrationActivity;
import com.example.bzc.myteacher.reader.util.Contance;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class WebViewActivity extends AppCompatActivity {
    @BindView(R.id.webview)
    WebView webView;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.ll_is_video_lesson)
    LinearLayout llIsVideoLesson;
    @BindView(R.id.tv_sign_up)
    TextView tvSignUp;
    @BindView(R.id.back_arrow_overlay)
    View backArrowOverlay;
    @BindView(R.id.title_bar)
    View titleBar;
    /**
     * Starts as the "url" extra, but init may replace it with an asset page before loading.
     */
    private String url;
    private boolean isVideoLesson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because a window feature can't be requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        setContentView(R.layout.activity_webview);

        // Has to follow setContentView so the bound views exist; init then relies on these fields
        // being set.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        String title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        isVideoLesson = getIntent().getBooleanExtra("isVideoLesson", false);
        titleTv.setText(title);
        // Both agreement pages drop the title bar and use the overlay arrow, which also triggers
        // back().
        if (TextUtils.equals("用户协议", title) || TextUtils.equals("隐私政策", title)) {
            titleBar.setVisibility(View.GONE);
            backArrowOverlay.setVisibility(View.VISIBLE);
        }
        if (isVideoLesson) {
            llIsVideoLesson.setVisibility(View.VISIBLE);
            tvSignUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The liveId is read from the Intent at click time and passed on unchanged,
                    // even when it is null.
                    String liveId = getIntent().getStringExtra("liveId");
                    Intent intent = new Intent(WebViewActivity.this, VideoCourseRegistrationActivity.class);
                    intent.putExtra("liveId", liveId);
                    startActivity(intent);
                }
            });
        } else {
            llIsVideoLesson.setVisibility(View.GONE);
        }
        // Together with LOAD_NO_CACHE below, this makes each open fetch the page fresh.
        webView.clearCache(true);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);//开启DOM storage API功能
        webSettings.setUseWideViewPort(true);//支持viewport
        webSettings.setAppCacheEnabled(false);//禁用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); // 不加载缓存内容
        webSettings.setSupportZoom(true);//支持缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        // File URLs may not reach other files or other origins, although file access in general
        // stays on for the asset pages.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setLoadWithOverviewMode(true);

        webView.setWebViewClient(new MyWebViewClient());

        // For these titles the asset page replaces any "url" extra, so the caller needs to pass
        // only the title.
        if (TextUtils.equals("用户协议", title)) {
            url = "file:///android_asset/html/yueban_yhxy.html";
        }
        if (TextUtils.equals("隐私政策", title)) {
            url = "file:///android_asset/html/yueban_ysxy.html";
        }
        webView.loadUrl(url);
    }

    /**
     * Bound to both the overlay arrow and the title-bar arrow; it pops one history entry per tap
     * and closes only when there is no history left.
     */
    @OnClick({R.id.back_arrow_overlay, R.id.back_arrow})
    public void back() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Handles navigation, certificate errors and share-triggering URLs for the single WebView.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书无效时中止加载
            handler.cancel();
        }

        /**
         * Loading the URL here and returning true keeps every link and redirect inside this
         * WebView instead of handing it to another app.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            System.out.println("shouldOverrideUrlLoading---" + url);
            view.loadUrl(url);//当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管控制网页加载，如果应用程序接管，则返回true, 非接管模式则返回false。
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // 页面加载完成
            System.out.println("onPageFinished---" + url);
            // The checks run in order and a later match overwrites an earlier one. For example,
            // "...?platform=qq" yields 3. A URL that has "platform" but none of the four values
            // leaves 0, which share ignores. The check repeats on every page finish, so reloading
            // such a page shares again.
            if (!TextUtils.isEmpty(url) && url.contains("platform")) {
                int platform = 0;
                if (url.contains("platform=wx")) {
                    platform = 1;//微信朋友
                }
                if (url.contains("platform=wechat_line")) {
                    platform = 2;//微信朋友圈
                }
                if (url.contains("platform=qq")) {
                    platform = 3;//QQ好友
                }
                if (url.contains("platform=qzone")) {
                    platform = 4;//QQ空间
                }

                share(platform);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // 页面开始加载
            System.out.println("onPageStarted---" + url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            System.out.println("onLoadResource---" + url);
        }
    }

    private void share(int type) {
        // The shared card is always the fixed Contance.WEB_URL_INVISITE_STUDENT link with a fixed
        // title, thumbnail and text; the current page URL is not used.
        UMImage image = new UMImage(this, R.mipmap.student_share_logo);
        UMWeb web = new UMWeb(Contance.WEB_URL_INVISITE_STUDENT);
        web.setTitle("我正在阅伴App挑战阅读达人！");//标题
        web.setThumb(image);  //缩略图
        web.setDescription("读书趣味闯关，还能知道自己读了多少字，更有机会挑战最强读者，快来跟我一起加油吧！");//描述
        // Each case differs only in its SHARE_MEDIA target; a type outside 1 to 4 matches no case
        // and shares nothing.
        switch (type) {
            case 1:
                // 分享至微信好友
                new ShareAction(WebViewActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN)
                        .setCallback(umShareListener)
                        .withText("分享")
                        .withMedia(web)
                        .share();
                break;
            case 2:
                // 分享至微信朋友圈
                new ShareAction(WebViewActivity.this)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .setCallback(umShareListener)
                        .withText("分享")
                        .withMedia(web)
                        .share();
                break;
            case 3:
                // 分享至QQ好友
                new ShareAction(WebViewActivity.this)
                        .setPlatform(SHARE_MEDIA.QQ)
                        .setCallback(umShareListener)
                        .withText("分享")
                        .withMedia(web)
                        .share();
                break;
            case 4:
                // 分享至QQ空间
                new ShareAction(WebViewActivity.this)
                        .setPlatform(SHARE_MEDIA.QZONE)
                        .setCallback(umShareListener)
                        .withText("分享")
                        .withMedia(web)
                        .share();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to UMShareAPI, so a share started here can complete and report to
        // umShareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Works the same way as back(), so the system Back key also walks WebView history first.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Only reports each share stage as a short toast; nothing else depends on these callbacks.
     */
    UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Toast.makeText(WebViewActivity.this, "分享开始", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            Toast.makeText(WebViewActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            Toast.makeText(WebViewActivity.this, "失败，请重新", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            Toast.makeText(WebViewActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };
}
