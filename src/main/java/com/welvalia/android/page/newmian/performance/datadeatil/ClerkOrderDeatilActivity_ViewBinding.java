/*
 * Wires ClerkOrderDeatilActivity's eight view fields to their layout ids and clears them again on
 * unbind; no click listeners are attached, since the activity handles its only click through the
 * title bar delegate.
 */
package com.welvalia.android.page.newmian.performance.datadeatil;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class ClerkOrderDeatilActivity_ViewBinding implements Unbinder {
  private ClerkOrderDeatilActivity target;

  public ClerkOrderDeatilActivity_ViewBinding(ClerkOrderDeatilActivity target) {
    // Without an explicit root, lookup starts at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ClerkOrderDeatilActivity_ViewBinding(ClerkOrderDeatilActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type, so the layout must contain all eight ids.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.tvDingdanleix = Utils.findRequiredViewAsType(source, R.id.tv_dingdanleix, "field 'tvDingdanleix'", TextView.class);
    target.tvDingdanbianhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanbianhao, "field 'tvDingdanbianhao'", TextView.class);
    target.tvXiadanshijain = Utils.findRequiredViewAsType(source, R.id.tv_xiadanshijain, "field 'tvXiadanshijain'", TextView.class);
    target.tvZhifushijian = Utils.findRequiredViewAsType(source, R.id.tv_zhifushijian, "field 'tvZhifushijian'", TextView.class);
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJine'", TextView.class);
    target.tvShuoshu = Utils.findRequiredViewAsType(source, R.id.tv_shuoshu, "field 'tvShuoshu'", TextView.class);
    target.tvDingdanzhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_dingdanzhuangtai, "field 'tvDingdanzhuangtai'", TextView.class);
  }

  @Override
  public void unbind() {
    ClerkOrderDeatilActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvDingdanleix = null;
    target.tvDingdanbianhao = null;
    target.tvXiadanshijain = null;
    target.tvZhifushijian = null;
    target.tvJine = null;
    target.tvShuoshu = null;
    target.tvDingdanzhuangtai = null;
  }
}
