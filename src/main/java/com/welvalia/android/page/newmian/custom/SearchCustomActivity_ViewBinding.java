/*
 * Binds SearchCustomActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each view by id and fails if a view is missing or has the wrong type. It
 * also routes clicks on left and tv_cancel to onClick. unbind undoes all of this and can run only
 * once.
 */
package com.welvalia.android.page.newmian.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.MyListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SearchCustomActivity_ViewBinding implements Unbinder {
  private SearchCustomActivity target;

  /**
   * Kept only so that unbind can remove the click listener from the left view.
   */
  private View view7f0a01f9;

  /**
   * Kept only so that unbind can remove the click listener from the tv_cancel view.
   */
  private View view7f0a03d2;

  public SearchCustomActivity_ViewBinding(SearchCustomActivity target) {
    // Searches from the window's decor view, so the layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchCustomActivity_ViewBinding(final SearchCustomActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    view7f0a01f9 = view;
    // Rapid repeat taps are filtered out before onClick is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0a03d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvOpt = Utils.findRequiredViewAsType(source, R.id.lv_opt, "field 'lvOpt'", MyListView.class);
    target.tv_more_data = Utils.findRequiredViewAsType(source, R.id.tv_more_data, "field 'tv_more_data'", TextView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SearchCustomActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.tvNone = null;
    target.lvOpt = null;
    target.tv_more_data = null;
    target.llSmart = null;

    view7f0a01f9.setOnClickListener(null);
    view7f0a01f9 = null;
    view7f0a03d2.setOnClickListener(null);
    view7f0a03d2 = null;
  }
}
