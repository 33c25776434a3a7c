/*
 * A link span that keeps URLSpan's colour and click handling but draws no underline.
 */
package com.example.bzc.myteacher.reader.view;

import android.text.TextPaint;
import android.text.style.URLSpan;

// 不带下划线的链接
public class URLSpanNoLine extends URLSpan {
    public URLSpanNoLine(String url) {
        super(url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // This must follow super, which switches the underline on.
        ds.setUnderlineText(false);
    }
}
