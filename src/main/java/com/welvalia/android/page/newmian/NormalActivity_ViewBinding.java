/*
 * Binds the views of a NormalActivity layout into the activity's fields and routes taps on three
 * of them to the activity's onClick(View). The constructor looks up every id under a root view,
 * and unbind() later clears those fields and detaches the listeners. Required lookups go through
 * Butter Knife's Utils, which throws with the quoted description when an id is absent or has the
 * wrong type. So the layout must already be in place before construction, and unbind() may run
 * only once.
 */
package com.welvalia.android.page.newmian;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.NiceImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NormalActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses a null here to detect a second call.
   */
  private NormalActivity target;

  /**
   * These three views are kept here as well as in the activity's fields so that unbind() can still
   * reach them to remove their listeners after it has nulled the activity's fields.
   */
  private View tvIdSaoView;
  private View tvSetNoneView;
  private View tvSaoyisaoView;

  public NormalActivity_ViewBinding(NormalActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NormalActivity_ViewBinding(final NormalActivity target, View source) {
    this.target = target;

    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivWuzhiwei = Utils.findRequiredViewAsType(source, R.id.iv_wuzhiwei, "field 'ivWuzhiwei'", NiceImageView.class);
    View view;
    // One lookup serves both the cast into the field and the listener. The description names both
    // the field and onClick, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.tv_id_sao, "field 'tvIdSao' and method 'onClick'");
    target.tvIdSao = Utils.castView(view, R.id.tv_id_sao, "field 'tvIdSao'", TextView.class);
    tvIdSaoView = view;
    // Butter Knife's debouncing listener drops a further click that arrives before the previous
    // debounced click has been let through. A fast double tap therefore calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_none, "field 'tvSetNone' and method 'onClick'");
    target.tvSetNone = Utils.castView(view, R.id.tv_set_none, "field 'tvSetNone'", ImageView.class);
    tvSetNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_saoyisao, "field 'tvSaoyisao' and method 'onClick'");
    target.tvSaoyisao = Utils.castView(view, R.id.tv_saoyisao, "field 'tvSaoyisao'", TextView.class);
    tvSaoyisaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWaitShenpi = Utils.findRequiredViewAsType(source, R.id.tv_wait_shenpi, "field 'tvWaitShenpi'", TextView.class);
    target.llSaoyisaoParent = Utils.findRequiredViewAsType(source, R.id.ll_saoyisao_parent, "field 'llSaoyisaoParent'", LinearLayoutCompat.class);
    target.rlNone = Utils.findRequiredViewAsType(source, R.id.rl_none, "field 'rlNone'", RelativeLayout.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NormalActivity target = this.target;
    // A second unbind() fails here instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBg = null;
    target.ivWuzhiwei = null;
    target.tvIdSao = null;
    target.tvSetNone = null;
    target.tvSaoyisao = null;
    target.tvWaitShenpi = null;
    target.llSaoyisaoParent = null;
    target.rlNone = null;
    target.llSmart = null;

    // Removing the listeners drops the anonymous classes that refer to the activity, so the views
    // no longer keep it reachable.
    tvIdSaoView.setOnClickListener(null);
    tvIdSaoView = null;
    tvSetNoneView.setOnClickListener(null);
    tvSetNoneView = null;
    tvSaoyisaoView.setOnClickListener(null);
    tvSaoyisaoView = null;
  }
}
