/*
 * Attaches a WebView and its enclosing LinearLayout from the layout to CustomWebDetilActivity by
 * id, and nulls both again on unbind. The single-argument constructor uses the activity's decor
 * view as the root, so the content view must already be set.
 */
package com.welvalia.android.page.newmian.custom.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;

public class CustomWebDetilActivity_ViewBinding implements Unbinder {
  private CustomWebDetilActivity target;

  public CustomWebDetilActivity_ViewBinding(CustomWebDetilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomWebDetilActivity_ViewBinding(CustomWebDetilActivity target, View source) {
    this.target = target;

    target.webBannerDetail = Utils.findRequiredViewAsType(source, R.id.web_banner_detial, "field 'webBannerDetail'", WebView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CustomWebDetilActivity target = this.target;
    // Guards against a second unbind after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webBannerDetail = null;
    target.llParent = null;
  }
}
