/*
 * Connects a CompanyNameActivity to its layout. The constructor finds each bound view by id under
 * the source view, casts it to the field's type and stores it on the activity. It also routes
 * clicks on the delete icon and the toggle button to the activity's onClick. unbind nulls every
 * field and detaches both click listeners, and it may run only once.
 */
package com.welvalia.android.page.newmian.product;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.flowlablesearchhistory.view.layouts.FlowLayout;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CleanEditText;

public class CompanyNameActivity_ViewBinding implements Unbinder {
  private CompanyNameActivity target;

  /**
   * Holds the delete icon so unbind can remove its click listener after the field is cleared.
   */
  private View view7f0a01af;

  /**
   * Holds the toggle button for the same listener removal in unbind.
   */
  private View view7f0a0090;

  public CompanyNameActivity_ViewBinding(CompanyNameActivity target) {
    // The single-argument form searches the activity window's decor view for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  public CompanyNameActivity_ViewBinding(final CompanyNameActivity target, View source) {
    this.target = target;

    View view;
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayoutCompat.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CleanEditText.class);
    // findRequiredView fails with the quoted description when the id is missing. That is why the
    // delete icon is looked up before being cast and kept for its listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    view7f0a01af = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, then passes the view to the activity's shared onClick switch.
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
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.tvALl = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvALl'", TextView.class);
    target.lvOpt = Utils.findRequiredViewAsType(source, R.id.lv_opt, "field 'lvOpt'", ListView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayoutCompat.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", GridView.class);
  }

  @Override
  public void unbind() {
    CompanyNameActivity target = this.target;
    // Clearing target first makes any later unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llParent = null;
    target.titlebar = null;
    target.etSearch = null;
    target.ivDelete = null;
    target.flowlayoutHistorySearch2 = null;
    target.flowlayoutHistorySearch5 = null;
    target.btnV = null;
    target.llHistorySearchLayout = null;
    target.tvNone = null;
    target.tvALl = null;
    target.lvOpt = null;
    target.llList = null;
    target.listview = null;

    // Removing the listeners drops their references to the activity, which they captured as target
    // in the constructor.
    view7f0a01af.setOnClickListener(null);
    view7f0a01af = null;
    view7f0a0090.setOnClickListener(null);
    view7f0a0090 = null;
  }
}
