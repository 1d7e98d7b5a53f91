/*
 * Binds the activity's views by id and attaches listeners that route four clickable views to its
 * onClick; unbind clears both. The one-argument constructor uses the window's decor view as the
 * root for the lookups. Each required lookup fails at bind time if the id is absent or the view
 * has the wrong type.
 */
package com.welvalia.android.page.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.NiceImageView;

public class ActivityScanActivity_ViewBinding implements Unbinder {
  private ActivityScanActivity target;

  /**
   * These keep the four views that have listeners, so unbind can remove the listeners after the
   * activity's own fields are cleared.
   */
  private View ydlCardView;
  private View hyCardView;
  private View xiugaiView;
  private View baocunView;

  public ActivityScanActivity_ViewBinding(ActivityScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityScanActivity_ViewBinding(final ActivityScanActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_ydlCard, "field 'tvYdlCard' and method 'onClick'");
    target.tvYdlCard = Utils.castView(view, R.id.tv_ydlCard, "field 'tvYdlCard'", TextView.class);
    ydlCardView = view;
    // DebouncingOnClickListener ignores clicks that arrive in rapid succession, so a quick double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hyCard, "field 'tvHyCard' and method 'onClick'");
    target.tvHyCard = Utils.castView(view, R.id.tv_hyCard, "field 'tvHyCard'", TextView.class);
    hyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.tvHuoqiqizhishijian = Utils.findRequiredViewAsType(source, R.id.tv_huoqiqizhishijian, "field 'tvHuoqiqizhishijian'", TextView.class);
    target.tvLianxiren = Utils.findRequiredViewAsType(source, R.id.tv_lianxiren, "field 'tvLianxiren'", TextView.class);
    target.tvZhiwei = Utils.findRequiredViewAsType(source, R.id.tv_zhiwei, "field 'tvZhiwei'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.erweima = Utils.findRequiredViewAsType(source, R.id.erweima, "field 'erweima'", ImageView.class);
    target.erweimaHy = Utils.findRequiredViewAsType(source, R.id.erweima_hy, "field 'erweimaHy'", ImageView.class);
    target.llAddimg = Utils.findRequiredViewAsType(source, R.id.ll_addimg, "field 'llAddimg'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_xiugai, "field 'tvXiugai' and method 'onClick'");
    target.tvXiugai = Utils.castView(view, R.id.tv_xiugai, "field 'tvXiugai'", TextView.class);
    xiugaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baocun, "field 'tvBaocun' and method 'onClick'");
    target.tvBaocun = Utils.castView(view, R.id.tv_baocun, "field 'tvBaocun'", TextView.class);
    baocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayoutCompat.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", LinearLayoutCompat.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", NiceImageView.class);
  }

  /**
   * Clears the activity's view fields and click listeners so the binding no longer holds the
   * views. A second call throws, because target has already been set to null.
   */
  @Override
  public void unbind() {
    ActivityScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvYdlCard = null;
    target.tvHyCard = null;
    target.ivTop = null;
    target.tvHuoqiqizhishijian = null;
    target.tvLianxiren = null;
    target.tvZhiwei = null;
    target.tvPhone = null;
    target.erweima = null;
    target.erweimaHy = null;
    target.llAddimg = null;
    target.tvXiugai = null;
    target.tvBaocun = null;
    target.llBottom = null;
    target.ivContent = null;
    target.ivHeader = null;

    // Listeners are removed through the saved views because the activity's matching fields were
    // nulled just above.
    ydlCardView.setOnClickListener(null);
    ydlCardView = null;
    hyCardView.setOnClickListener(null);
    hyCardView = null;
    xiugaiView.setOnClickListener(null);
    xiugaiView = null;
    baocunView.setOnClickListener(null);
    baocunView = null;
  }
}
