/*
 * Connects the order-detail activity to its views. The constructor looks up the title bar and each
 * TextView by layout id and assigns it to the matching activity field. unbind later sets those
 * fields back to null so the activity no longer refers to them, and it can succeed only once per
 * binding.
 */
package com.welvalia.android.page.newmian.custom;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class CustomOrderDeatilActivity_ViewBinding implements Unbinder {
  private CustomOrderDeatilActivity target;

  /**
   * Uses the window's decor view as the root, so each id is searched for across the whole activity
   * layout.
   */
  public CustomOrderDeatilActivity_ViewBinding(CustomOrderDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomOrderDeatilActivity_ViewBinding(CustomOrderDeatilActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has a different type, so a layout mismatch fails at bind time.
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
    CustomOrderDeatilActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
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
