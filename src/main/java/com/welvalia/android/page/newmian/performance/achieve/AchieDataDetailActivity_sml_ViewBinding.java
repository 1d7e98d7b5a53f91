/*
 * Binds the eight views of AchieDataDetailActivity_sml by resource ID into its @BindView fields,
 * and clears them again on unbind. The one-argument constructor starts the search at the window's
 * decor view, so setContentView must already have run. After that, initView and initEvent can use
 * the fields. Fields are assigned and cleared in the same order.
 */
package com.welvalia.android.page.newmian.performance.achieve;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.NiceImageView;

public class AchieDataDetailActivity_sml_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind.
   */
  private AchieDataDetailActivity_sml target;

  public AchieDataDetailActivity_sml_ViewBinding(AchieDataDetailActivity_sml target) {
    this(target, target.getWindow().getDecorView());
  }

  public AchieDataDetailActivity_sml_ViewBinding(AchieDataDetailActivity_sml target,
      View source) {
    this.target = target;

    // A missing ID or a wrong view class throws here and names the field, rather than failing
    // later in initView.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.tvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'tvData'", TextView.class);
    target.ivWuzhiwei = Utils.findRequiredViewAsType(source, R.id.iv_wuzhiwei, "field 'ivWuzhiwei'", NiceImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJine = Utils.findRequiredViewAsType(source, R.id.tv_jine, "field 'tvJine'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.tvNoneDyyj = Utils.findRequiredViewAsType(source, R.id.tv_none_dyyj, "field 'tvNoneDyyj'", TextView.class);
  }

  @Override
  public void unbind() {
    AchieDataDetailActivity_sml target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvData = null;
    target.ivWuzhiwei = null;
    target.tvName = null;
    target.tvJine = null;
    target.tvCount = null;
    target.listview = null;
    target.tvNoneDyyj = null;
  }
}
