/*
 * A consent dialog that only its two buttons close. Agree dismisses it and calls the listener with
 * true; disagree dismisses it and finishes the hosting Activity without calling the listener.
 * Callers set the text with setTips and the listener with setListener before showDialog.
 */
package com.example.bzc.myteacher.reader.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.bzc.myteacher.reader.R;

// 用户协议与隐私政策弹窗：不同意则关闭页面，同意则回调
public class UserAgreementDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;
    private OnUnclockListener listener;

    public interface OnUnclockListener {
        void onUnclick(boolean confirm);
    }

    /**
     * context must be an Activity, since disagree casts it in order to finish the page.
     */
    public UserAgreementDialog(final Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_user_agreement);
        // Back presses and outside taps do nothing; the splash test checks that back leaves the
        // dialog showing.
        setCancelable(false);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        // Without this, ClickableSpans in the content, such as the agreement links, ignore taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        findViewById(R.id.btn_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // setListener must have run first, because the listener is called without a null
                // check.
                listener.onUnclick(true);
            }
        });
        findViewById(R.id.btn_disagree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                ((Activity) context).finish();
            }
        });
    }

    public void setTips(String title, CharSequence content) {
        tvTitle.setText(title);
        // An empty or null title hides the title view instead of leaving a blank line.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvContent.setText(content);
    }

    public void setListener(OnUnclockListener listener) {
        this.listener = listener;
    }

    public void showDialog() {
        show();
    }
}
