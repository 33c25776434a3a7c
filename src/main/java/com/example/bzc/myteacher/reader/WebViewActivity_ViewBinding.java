/*
 * Connects WebViewActivity's @BindView fields to views found under a root view, and routes clicks
 * on both back arrows to WebViewActivity.back(). The constructor does all lookups at once and
 * fails on any missing id. unbind reverses this by clearing the fields and listeners, and it may
 * run only once.
 */
package com.example.bzc.myteacher.reader;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View backArrowOverlayView;

  private View backArrowView;

  /**
   * Uses the window's decor view as the root, so every id is searched across the whole activity
   * layout.
   */
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is missing, naming the field so the failing binding
    // is clear.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.llIsVideoLesson = Utils.findRequiredViewAsType(source, R.id.ll_is_video_lesson, "field 'llIsVideoLesson'", LinearLayout.class);
    target.tvSignUp = Utils.findRequiredViewAsType(source, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back_arrow_overlay, "field 'backArrowOverlay' and method 'back'");
    target.backArrowOverlay = view;
    backArrowOverlayView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap doesn't pop two history
    // entries.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // back_arrow has no field on the target; it is kept here only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.back_arrow, "method 'back'");
    backArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.titleBar = null;
    target.webView = null;
    target.llIsVideoLesson = null;
    target.tvSignUp = null;
    target.backArrowOverlay = null;

    backArrowOverlayView.setOnClickListener(null);
    backArrowOverlayView = null;
    backArrowView.setOnClickListener(null);
    backArrowView = null;
  }
}
