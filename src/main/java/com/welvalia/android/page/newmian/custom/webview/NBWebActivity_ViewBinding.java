/*
 * Attaches a title bar, a WebView and a LinearLayoutCompat container to NBWebActivity's fields by
 * id, and throws if any of them is missing or of another class. unbind clears the fields once; a
 * second call throws because the stored target is already null.
 */
package com.welvalia.android.page.newmian.custom.webview;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class NBWebActivity_ViewBinding implements Unbinder {
  private NBWebActivity target;

  public NBWebActivity_ViewBinding(NBWebActivity target) {
    // Uses the decor view as the lookup root, so setContentView must have run before this
    // constructor.
    this(target, target.getWindow().getDecorView());
  }

  public NBWebActivity_ViewBinding(NBWebActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.webBannerDetial = Utils.findRequiredViewAsType(source, R.id.web_banner_detial, "field 'webBannerDetial'", WebView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    NBWebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.webBannerDetial = null;
    target.llParent = null;
  }
}
