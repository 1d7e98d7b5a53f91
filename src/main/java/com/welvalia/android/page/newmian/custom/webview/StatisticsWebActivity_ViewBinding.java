/*
 * Binds StatisticsWebActivity's web view and parent layout from a view tree and clears them on
 * unbind. The one-argument constructor searches the activity window's decor view. unbind may run
 * only once; a second call throws IllegalStateException.
 */
package com.welvalia.android.page.newmian.custom.webview;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;

public class StatisticsWebActivity_ViewBinding implements Unbinder {
  private StatisticsWebActivity target;

  public StatisticsWebActivity_ViewBinding(StatisticsWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StatisticsWebActivity_ViewBinding(StatisticsWebActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout and the
    // field types must agree.
    target.webBannerDetail = Utils.findRequiredViewAsType(source, R.id.web_banner_detial, "field 'webBannerDetail'", WebView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    StatisticsWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webBannerDetail = null;
    target.llParent = null;
  }
}
