/*
 * Connects SearchClassActivity to its layout: the constructor looks up each bound id under a root
 * view, stores it in the activity's field and wires four views to the activity's onClick. Those
 * four views are also kept here so unbind can remove their listeners after clearing every field.
 * Construction must come before the activity reads any bound field, and unbind can run only once.
 */
package com.welvalia.android.page.newmian.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.flowlablesearchhistory.view.layouts.FlowLayout;
import com.welvalia.android.framework.view.CleanEditText;

public class SearchClassActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it is set to null on unbind to mark that the bindings are cleared.
   */
  private SearchClassActivity target;

  /**
   * The four clickable views are held so unbind can detach their listeners.
   */
  private View view7f0a01f9;

  private View view7f0a03d2;

  private View view7f0a01af;

  private View view7f0a0090;

  public SearchClassActivity_ViewBinding(SearchClassActivity target) {
    // With no explicit root, the window's decor view is searched, which covers the whole content
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public SearchClassActivity_ViewBinding(final SearchClassActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing, so the layout must contain every bound id.
    view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
    target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
    view7f0a01f9 = view;
    // The debouncing listener ignores repeat clicks that come before the main thread has run again
    // after a handled click, then forwards the click to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CleanEditText.class);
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
    target.lvOpt = Utils.findRequiredViewAsType(source, R.id.lv_opt, "field 'lvOpt'", ListView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view7f0a01af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.flowlayoutHistorySearch2 = Utils.findRequiredViewAsType(source, R.id.flowlayout_history_search_2, "field 'flowlayoutHistorySearch2'", FlowLayout.class);
    target.flowlayoutHistorySearch5 = Utils.findRequiredViewAsType(source, R.id.flowlayout_history_search_5, "field 'flowlayoutHistorySearch5'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_V, "field 'btnV' and method 'onClick'");
    target.btnV = Utils.castView(view, R.id.btn_V, "field 'btnV'", ImageView.class);
    view7f0a0090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llHistorySearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_history_search_layout, "field 'llHistorySearchLayout'", LinearLayoutCompat.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    SearchClassActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.left = null;
    target.etSearch = null;
    target.tvCancel = null;
    target.tvNone = null;
    target.lvOpt = null;
    target.ivDelete = null;
    target.flowlayoutHistorySearch2 = null;
    target.flowlayoutHistorySearch5 = null;
    target.btnV = null;
    target.llHistorySearchLayout = null;
    target.llList = null;

    // Removing the listeners stops these views from keeping the activity reachable through the
    // click callbacks.
    view7f0a01f9.setOnClickListener(null);
    view7f0a01f9 = null;
    view7f0a03d2.setOnClickListener(null);
    view7f0a03d2 = null;
    view7f0a01af.setOnClickListener(null);
    view7f0a01af = null;
    view7f0a0090.setOnClickListener(null);
    view7f0a0090 = null;
  }
}
