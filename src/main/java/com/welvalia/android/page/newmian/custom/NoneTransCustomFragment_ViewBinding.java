/*
 * Binds the fragment's annotated view fields and click handler. The constructor finds each
 * required view in the inflated source and assigns it to the fragment. For the two notice buttons
 * it also stores the view and installs a DebouncingOnClickListener that forwards the click to
 * target.onClick. unbind nulls every bound field and removes both listeners, and may be called
 * only once.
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

public class NoneTransCustomFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private NoneTransCustomFragment target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View tvJianshuView;
  private View tvJineView;

  public NoneTransCustomFragment_ViewBinding(final NoneTransCustomFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has the
    // wrong type; the quoted text is used in that error.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvChengjiao = Utils.findRequiredViewAsType(source, R.id.tv_chengjiao, "field 'tvChengjiao'", TextView.class);
    target.tvChengjiaojin = Utils.findRequiredViewAsType(source, R.id.tv_chengjiaojin, "field 'tvChengjiaojin'", TextView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.lvOpt = Utils.findRequiredViewAsType(source, R.id.lv_opt, "field 'lvOpt'", MyListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
    target.tv_more_data = Utils.findRequiredViewAsType(source, R.id.tv_more_data, "field 'tv_more_data'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_jianshu, "field 'tvJianshu' and method 'onClick'");
    target.tvJianshu = Utils.castView(view, R.id.tv_jianshu, "field 'tvJianshu'", TextView.class);
    tvJianshuView = view;
    // ButterKnife's DebouncingOnClickListener drops rapid repeat clicks before forwarding to the
    // fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jine, "field 'tvJine' and method 'onClick'");
    target.tvJine = Utils.castView(view, R.id.tv_jine, "field 'tvJine'", TextView.class);
    tvJineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NoneTransCustomFragment target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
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

    // Removing the listeners drops their reference to the fragment along with the stored views.
    tvJianshuView.setOnClickListener(null);
    tvJianshuView = null;
    tvJineView.setOnClickListener(null);
    tvJineView = null;
  }
}
