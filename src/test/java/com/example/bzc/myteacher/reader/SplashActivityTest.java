/*
 * Robolectric tests of the splash screen's launch flow, steered through the "reader" preferences.
 * A first launch shows the consent dialog with two links; agreeing stores consent, starts sharing
 * and routes to login; declining stores nothing and closes. A later launch skips the dialog and
 * routes by the stored user_info. launch() builds the screen and returns the newest dialog, and
 * routeAfterOneSecond() runs the delayed routing and names the next screen.
 */
package com.example.bzc.myteacher.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Uses the same file name and mode as SharePreferenceUtil, so the test reads and seeds exactly
     * what the app uses.
     */
    private final SharedPreferences preferences =
            RuntimeEnvironment.getApplication().getSharedPreferences("reader", Context.MODE_PRIVATE);
    private SplashActivity splash;

    private Dialog launch() {
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        return ShadowDialog.getLatestDialog();
    }

    private String routeAfterOneSecond() {
        // One second of main-looper time fires the splash's delayed route; the screen must be
        // finishing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void firstLaunchShowsTheDialogAndItsLinks() {
        Dialog dialog = launch();
        // The dialog is not cancelable, so back must leave it showing.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
        // A first launch must also store 3 and false for the delete guide keys; the later-launch
        // test presets 1 and expects it to stay 1.
        assertEquals(3, preferences.getInt("delete_guide_number", 0));
        assertFalse(preferences.getBoolean("delete_guide_status", true));

        TextView content = dialog.findViewById(R.id.tv_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        String[] titles = {"用户协议", "隐私政策"};
        // links[0] must cover 《用户协议》 and links[1] must cover 《隐私政策》; clicking each must start a
        // page whose title extra is the bare name.
        for (int i = 0; i < 2; i++) {
            assertEquals("《" + titles[i] + "》",
                    text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
            links[i].onClick(content);
            assertEquals(titles[i], shadowOf(splash).getNextStartedActivity().getStringExtra("title"));
        }
    }

    @Test
    public void agreeingStoresConsentStartsSharingAndRoutes() {
        launch().findViewById(R.id.btn_agree).performClick();
        assertTrue(preferences.getBoolean("privaty_confirm", false));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(".login.LoginActivity", routeAfterOneSecond());
        // A WeChat share reaches onStart, and its 分享开始 toast, only when the share SDK was started,
        // so this proves that agreeing started it; otherwise ShareAction reports an error.
        WebViewActivityTest.install("com.tencent.mm");
        WebViewActivityTest.finishLoading("?platform=wx");
        assertEquals("分享开始", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void decliningStoresNothingAndCloses() {
        launch().findViewById(R.id.btn_disagree).performClick();
        assertTrue(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Even after the routing delay, nothing may be started.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(preferences.contains("privaty_confirm"));
    }

    @Test
    public void laterLaunchRoutesToMainOnlyWithCompleteInfoAndPassword() {
        // Each row pairs a stored user_info with the expected screen. Only perfection 1 together
        // with settingPwd true reaches MainActivity; null, perfection 0 or settingPwd false go to
        // login.
        String[][] cases = {{null, ".login.LoginActivity"},
                {"{\"perfection\":1,\"settingPwd\":true}", ".main.MainActivity"},
                {"{\"perfection\":0,\"settingPwd\":true}", ".login.LoginActivity"},
                {"{\"perfection\":1,\"settingPwd\":false}", ".login.LoginActivity"}};
        preferences.edit().putBoolean("privaty_confirm", true).putInt("delete_guide_number", 1).commit();
        // Consent is stored first, so this onCreate takes the startUp branch.
        SoftApplication.getInstance().onCreate(); // the app, started again, starts sharing
        WebViewActivityTest.install("com.tencent.mm");
        WebViewActivityTest.finishLoading("?platform=wx");
        assertEquals("分享开始", ShadowToast.getTextOfLatestToast());
        for (String[] userInfo : cases) {
            preferences.edit().putString("user_info", userInfo[0]).commit();
            // With consent stored, no dialog is shown at all.
            assertNull(launch());
            assertEquals(userInfo[1], routeAfterOneSecond());
        }
        assertEquals(1, preferences.getInt("delete_guide_number", 0));
    }
}
