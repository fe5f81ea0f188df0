/*
 * Fills the WebView and progress line fields of WebViewActivity from a root view, throwing if
 * either id is missing or has another type. unbind clears both fields and throws when called a
 * second time.
 */
package com.lorrotra.citizens.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrotra.citizens.R;
import com.lorrotra.citizens.view.ProgressLine;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Uses the window's decor view as root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.progressLine = Utils.findRequiredViewAsType(source, R.id.pl_progress, "field 'progressLine'", ProgressLine.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call throw.
    this.target = null;

    target.webView = null;
    target.progressLine = null;
  }
}
