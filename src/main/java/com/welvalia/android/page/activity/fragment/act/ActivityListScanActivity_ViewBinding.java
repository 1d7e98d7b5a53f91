/*
 * Looks up the views of an ActivityListScanActivity layout by id, stores each one in the
 * activity's fields, and routes taps on four of them to the activity's onClick. The constructor
 * does every lookup and all listener wiring at once, and unbind undoes both. Unbind may run only
 * once per instance. Each view that gets a click listener is also kept in a private field here, so
 * unbind can still reach it to remove the listener after the activity's own fields are cleared.
 */
package com.welvalia.android.page.activity.fragment.act;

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

public class ActivityListScanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and unbind checks it to refuse a second call.
   */
  private ActivityListScanActivity target;

  /**
   * This and the next three View fields keep the clickable views only so that unbind can detach
   * their listeners.
   */
  private View ydlCardView;

  private View hyCardView;

  private View xiugaiView;

  private View baocunView;

  /**
   * Searches the window's decor view, so the activity must have set its content first or the
   * required lookups below throw.
   */
  public ActivityListScanActivity_ViewBinding(ActivityListScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActivityListScanActivity_ViewBinding(final ActivityListScanActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent from source or the view is not of the stated
    // class; the quoted text names the field and method in that error.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    view = Utils.findRequiredView(source, R.id.tv_ydlCard, "field 'tvYdlCard' and method 'onClick'");
    target.tvYdlCard = Utils.castView(view, R.id.tv_ydlCard, "field 'tvYdlCard'", TextView.class);
    ydlCardView = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one is handled,
    // then passes the view on so onClick can tell the four sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hyCard, "field 'tvHyCard' and method 'onClick'");
    target.tvHyCard = Utils.castView(view, R.id.tv_hyCard, "field 'tvHyCard'", TextView.class);
    hyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views only fill activity fields and get no listener, so unbind just nulls them.
    target.ivTop = Utils.findRequiredViewAsType(source, R.id.iv_top, "field 'ivTop'", ImageView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", LinearLayoutCompat.class);
    target.tvHuoqiqizhishijian = Utils.findRequiredViewAsType(source, R.id.tv_huoqiqizhishijian, "field 'tvHuoqiqizhishijian'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", NiceImageView.class);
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
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baocun, "field 'tvBaocun' and method 'onClick'");
    target.tvBaocun = Utils.castView(view, R.id.tv_baocun, "field 'tvBaocun'", TextView.class);
    baocunView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    ActivityListScanActivity target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvYdlCard = null;
    target.tvHyCard = null;
    target.ivTop = null;
    target.ivContent = null;
    target.tvHuoqiqizhishijian = null;
    target.ivHeader = null;
    target.tvLianxiren = null;
    target.tvZhiwei = null;
    target.tvPhone = null;
    target.erweima = null;
    target.erweimaHy = null;
    target.llAddimg = null;
    target.tvXiugai = null;
    target.tvBaocun = null;
    target.llBottom = null;

    // Each anonymous listener holds the activity through the captured target, so it is removed
    // before the view reference is dropped.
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
