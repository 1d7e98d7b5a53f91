/*
 * Binds the eleven views that OrderDetailActivity reads in initView, and sets them back to null on
 * unbind. The activity's fields therefore hold views only between construction of this binding and
 * its unbind.
 */
package com.welvalia.android.page.customer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.NiceImageView;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. It is cleared first in unbind so that a repeated call
   * can be detected.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // The decor view is the root for lookup, so this constructor works only once the activity's
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the found view is not of the stated
    // class, and names the field in the message. The order of these lookups has no effect.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.ivWuzhiwei = Utils.findRequiredViewAsType(source, R.id.iv_wuzhiwei, "field 'ivWuzhiwei'", NiceImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvDingdanleix = Utils.findRequiredViewAsType(source, R.id.tv_dingdanleix, "field 'tvDingdanleix'", TextView.class);
    target.tvDingdanbianhao = Utils.findRequiredViewAsType(source, R.id.tv_dingdanbianhao, "field 'tvDingdanbianhao'", TextView.class);
    target.tvXiadanshijain = Utils.findRequiredViewAsType(source, R.id.tv_xiadanshijain, "field 'tvXiadanshijain'", TextView.class);
    target.tvZhifushijian = Utils.findRequiredViewAsType(source, R.id.tv_zhifushijian, "field 'tvZhifushijian'", TextView.class);
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJine'", TextView.class);
    target.tvShuoshu = Utils.findRequiredViewAsType(source, R.id.tv_shuoshu, "field 'tvShuoshu'", TextView.class);
    target.tvDingdanzhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_dingdanzhuangtai, "field 'tvDingdanzhuangtai'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field bound in the constructor, including all eleven views.
    target.titlebar = null;
    target.ivWuzhiwei = null;
    target.tvName = null;
    target.tvDingdanleix = null;
    target.tvDingdanbianhao = null;
    target.tvXiadanshijain = null;
    target.tvZhifushijian = null;
    target.tvJine = null;
    target.tvShuoshu = null;
    target.tvDingdanzhuangtai = null;
    target.tvPhone = null;
  }
}
