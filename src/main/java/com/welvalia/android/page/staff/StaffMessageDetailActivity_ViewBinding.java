/*
 * Connects the detail activity's view fields to the views in its layout and releases them again. A
 * constructor looks up each id under a root view, casts it to the field's type and stores it in
 * the activity. unbind reverses this by clearing the activity reference and every field. It can
 * run only once per binding.
 */
package com.welvalia.android.page.staff;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.NiceImageView;

public class StaffMessageDetailActivity_ViewBinding implements Unbinder {
  private StaffMessageDetailActivity target;

  /**
   * The search root is the window's decor view, so the activity's content view must already be set
   * when this constructor runs.
   */
  public StaffMessageDetailActivity_ViewBinding(StaffMessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredViewAsType throws when an id is absent or the view has a different type; the
   * quoted field description is used in that error message.
   */
  public StaffMessageDetailActivity_ViewBinding(StaffMessageDetailActivity target, View source) {
    this.target = target;

    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", NiceImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_card_id, "field 'tvCardId'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDianpucode = Utils.findRequiredViewAsType(source, R.id.tv_dianpucode, "field 'tvDianpucode'", TextView.class);
    target.tvDianpuname = Utils.findRequiredViewAsType(source, R.id.tv_dianpuname, "field 'tvDianpuname'", TextView.class);
    target.tvDianpudizhi = Utils.findRequiredViewAsType(source, R.id.tv_dianpudizhi, "field 'tvDianpudizhi'", TextView.class);
    target.rlDate = Utils.findRequiredViewAsType(source, R.id.rl_date, "field 'rlDate'", RelativeLayout.class);
    target.rlCardcode = Utils.findRequiredViewAsType(source, R.id.rl_cardcode, "field 'rlCardcode'", RelativeLayout.class);
  }

  /**
   * The stored target is cleared first, so a second call throws IllegalStateException. Every field
   * is then set to null, which means activity code that runs later must check a view for null
   * before using it.
   */
  @Override
  public void unbind() {
    StaffMessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvSex = null;
    target.tvDate = null;
    target.tvBianhao = null;
    target.tvCardId = null;
    target.tvPhone = null;
    target.tvDianpucode = null;
    target.tvDianpuname = null;
    target.tvDianpudizhi = null;
    target.rlDate = null;
    target.rlCardcode = null;
  }
}
