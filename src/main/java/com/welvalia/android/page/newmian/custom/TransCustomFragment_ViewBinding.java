/*
 * Connects TransCustomFragment to its inflated layout. The constructor looks up each required view
 * by id, assigns it to the matching fragment field, and routes clicks on tv_jianshu and tv_jine to
 * the fragment's onClick. unbind undoes all of this and may run only once.
 */
package com.welvalia.android.page.newmian.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.MyListView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TransCustomFragment_ViewBinding implements Unbinder {
  private TransCustomFragment target;

  private View tvJianshuView;
  private View tvJineView;

  /**
   * Utils.findRequiredViewAsType and findRequiredView fail when an id is missing from the source
   * view or has the wrong type, so the layout must contain every listed id.
   */
  public TransCustomFragment_ViewBinding(final TransCustomFragment target, View source) {
    this.target = target;

    View view;
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvChengjiao = Utils.findRequiredViewAsType(source, R.id.tv_chengjiao, "field 'tvChengjiao'", TextView.class);
    target.tvChengjiaojin = Utils.findRequiredViewAsType(source, R.id.tv_chengjiaojin, "field 'tvChengjiaojin'", TextView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvOpt = Utils.findRequiredViewAsType(source, R.id.lv_opt, "field 'lvOpt'", MyListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
    target.tv_more_data = Utils.findRequiredViewAsType(source, R.id.tv_more_data, "field 'tv_more_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jianshu, "field 'tvJianshu' and method 'onClick'");
    target.tvJianshu = Utils.castView(view, R.id.tv_jianshu, "field 'tvJianshu'", TextView.class);
    // The clickable views are kept here so unbind can remove their listeners.
    tvJianshuView = view;
    // DebouncingOnClickListener calls doClick, which forwards the view to target.onClick; onClick
    // picks its branch by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jine, "field 'tvJine' and method 'onClick'");
    target.tvJine = Utils.castView(view, R.id.tv_jine, "field 'tvJine'", TextView.class);
    tvJineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target was already set to null. The
   * fragment's fields and both click listeners are cleared, so the views no longer reach the
   * fragment.
   */
  @Override
  public void unbind() {
    TransCustomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvChengjiao = null;
    target.tvChengjiaojin = null;
    target.tvNone = null;
    target.lvOpt = null;
    target.llSmart = null;
    target.tv_more_data = null;
    target.tvJianshu = null;
    target.tvJine = null;

    tvJianshuView.setOnClickListener(null);
    tvJianshuView = null;
    tvJineView.setOnClickListener(null);
    tvJineView = null;
  }
}
