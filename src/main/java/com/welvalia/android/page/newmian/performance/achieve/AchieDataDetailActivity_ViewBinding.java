/*
 * Binds the eight views of an AchieDataDetailActivity screen by resource ID, then releases them
 * again. The one-argument constructor searches the window's decor view, so it only finds views
 * after the activity's content view has been set. The two-argument form accepts any root view.
 * Each lookup writes straight into a package-visible field of the activity, and unbind nulls the
 * same eight fields.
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

public class AchieDataDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind clears it, and that is how a repeated unbind is
   * detected.
   */
  private AchieDataDetailActivity target;

  public AchieDataDetailActivity_ViewBinding(AchieDataDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AchieDataDetailActivity_ViewBinding(AchieDataDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the ID is absent or the view is not the expected class,
    // and puts the quoted field name in the message.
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
    AchieDataDetailActivity target = this.target;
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
