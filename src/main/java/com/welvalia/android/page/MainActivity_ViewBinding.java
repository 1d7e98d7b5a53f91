/*
 * Connects MainActivity to the views under a root view. The constructor assigns 33 of the
 * activity's fields and sends clicks on 15 views to target.onClick, and unbind reverses this. Each
 * display-only view is found and cast in one call. Each clickable view is looked up, cast if it
 * has a field, kept in a private View field and given a debouncing listener. unbind may run once
 * after a successful bind: it clears target, nulls the activity's fields, then detaches each
 * listener through the private fields and drops them.
 */
package com.welvalia.android.page;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.NiceImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds MainActivity's views and click handler from its layout. One instance covers one bind,
 * and unbind() releases it.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run. The click listeners capture the constructor's parameter rather than
   * this field, so clearing it alone would not stop them from reaching the activity.
   */
  private MainActivity target;

  /**
   * Clickable views are also kept here so that unbind() can detach their listeners after the
   * activity's fields have been nulled.
   */
  private View llHuodong1View;
  private View llHuodong2View;
  private View llZiliaoView;
  private View tvDianyuanMessageView;
  private View tvDianyuanShenpiView;
  private View tvSaoyisaoView;
  private View tvTuiguangShenpiView;
  private View tvHuodongSetView;
  private View tvDianyuanInviteView;
  private View tvHuodongListView;
  private View tvKehuMessageView;
  private View tvKehuOrderView;
  private View tvAddView;
  private View tvSetView;
  private View tvSetNoneView;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root the ids are searched under. The bindings run one by one, so if a lookup
   * throws, the fields assigned before it stay set and the later ones are never assigned.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // Scratch holder reused for every clickable view; it carries one view through lookup, cast,
    // caching and listener setup.
    View view;
    // findRequiredView throws IllegalStateException if the id is absent, and castView throws if
    // the view is not of the stated class.
    target.llRenyuan = Utils.findRequiredViewAsType(source, R.id.ll_renyuan, "field 'llRenyuan'", LinearLayoutCompat.class);
    // The quoted description feeds only the exception message, naming the field that failed to
    // bind.
    target.tvRenyuan = Utils.findRequiredViewAsType(source, R.id.tv_renyuan, "field 'tvRenyuan'", TextView.class);
    target.llLiucheng = Utils.findRequiredViewAsType(source, R.id.ll_liucheng, "field 'llLiucheng'", LinearLayoutCompat.class);
    target.tvLiucheng = Utils.findRequiredViewAsType(source, R.id.tv_liucheng, "field 'tvLiucheng'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", NiceImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvIdSao = Utils.findRequiredViewAsType(source, R.id.tv_id_sao, "field 'tvIdSao'", TextView.class);
    target.tvGetCount = Utils.findRequiredViewAsType(source, R.id.tv_get_count, "field 'tvGetCount'", TextView.class);
    target.tvLockCount = Utils.findRequiredViewAsType(source, R.id.tv_lock_count, "field 'tvLockCount'", TextView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
    // Clickable views take two steps instead of findRequiredViewAsType, because the uncast View is
    // still needed for the private field and the listener; the description also names the handler.
    view = Utils.findRequiredView(source, R.id.ll_huodong1, "field 'llHuodong1' and method 'onClick'");
    // castView throws if the found view is not a LinearLayoutCompat, before the field or the
    // listener is set.
    target.llHuodong1 = Utils.castView(view, R.id.ll_huodong1, "field 'llHuodong1'", LinearLayoutCompat.class);
    // Kept so unbind can still reach this view after target.llHuodong1 has been nulled.
    llHuodong1View = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound view calls this same activity method with the clicked view, so the handler
        // receives which view was tapped.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_huodong2, "field 'llHuodong2' and method 'onClick'");
    target.llHuodong2 = Utils.castView(view, R.id.ll_huodong2, "field 'llHuodong2'", LinearLayoutCompat.class);
    llHuodong2View = view;
    // DebouncingOnClickListener keeps its enable flag in a static field and posts the re-enable to
    // the main thread. A click therefore briefly blocks clicks on every bound view, not only this
    // one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ziliao, "field 'llZiliao' and method 'onClick'");
    target.llZiliao = Utils.castView(view, R.id.ll_ziliao, "field 'llZiliao'", LinearLayoutCompat.class);
    llZiliaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Display-only views get neither a listener nor a private copy, since unbind only needs to
    // reach views that hold a listener.
    target.tvLiulan = Utils.findRequiredViewAsType(source, R.id.tv_liulan, "field 'tvLiulan'", TextView.class);
    target.tvFenxiang = Utils.findRequiredViewAsType(source, R.id.tv_fenxiang, "field 'tvFenxiang'", TextView.class);
    target.tvZhuanhua = Utils.findRequiredViewAsType(source, R.id.tv_zhuanhua, "field 'tvZhuanhua'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_dianyuan_message, "field 'tvDianyuanMessage' and method 'onClick'");
    target.tvDianyuanMessage = Utils.castView(view, R.id.tv_dianyuan_message, "field 'tvDianyuanMessage'", TextView.class);
    tvDianyuanMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dianyuan_shenpi, "field 'tvDianyuanShenpi' and method 'onClick'");
    target.tvDianyuanShenpi = Utils.castView(view, R.id.tv_dianyuan_shenpi, "field 'tvDianyuanShenpi'", TextView.class);
    tvDianyuanShenpiView = view;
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
    view = Utils.findRequiredView(source, R.id.tv_tuiguang_shenpi, "field 'tvTuiguangShenpi' and method 'onClick'");
    target.tvTuiguangShenpi = Utils.castView(view, R.id.tv_tuiguang_shenpi, "field 'tvTuiguangShenpi'", TextView.class);
    tvTuiguangShenpiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvWaitShenpi = Utils.findRequiredViewAsType(source, R.id.tv_wait_shenpi, "field 'tvWaitShenpi'", TextView.class);
    target.llYuangongParent = Utils.findRequiredViewAsType(source, R.id.ll_yuangong_parent, "field 'llYuangongParent'", LinearLayoutCompat.class);
    target.llSaoyisaoParent = Utils.findRequiredViewAsType(source, R.id.ll_saoyisao_parent, "field 'llSaoyisaoParent'", LinearLayoutCompat.class);
    // The class given must match the field's declared type; this one is an ImageView, while
    // ivWuzhiwei below is bound as NiceImageView.
    target.ivZHiwei = Utils.findRequiredViewAsType(source, R.id.iv_zhiwei, "field 'ivZHiwei'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_huodong_set, "field 'tvHuodongSet' and method 'onClick'");
    target.tvHuodongSet = Utils.castView(view, R.id.tv_huodong_set, "field 'tvHuodongSet'", TextView.class);
    tvHuodongSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivWuzhiwei = Utils.findRequiredViewAsType(source, R.id.iv_wuzhiwei, "field 'ivWuzhiwei'", NiceImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_dianyuan_invite, "field 'tvDianyuanInvite' and method 'onClick'");
    target.tvDianyuanInvite = Utils.castView(view, R.id.tv_dianyuan_invite, "field 'tvDianyuanInvite'", TextView.class);
    tvDianyuanInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_huodong_list, "field 'tvHuodongList' and method 'onClick'");
    target.tvHuodongList = Utils.castView(view, R.id.tv_huodong_list, "field 'tvHuodongList'", TextView.class);
    tvHuodongListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kehu_message, "field 'tvKehuMessage' and method 'onClick'");
    target.tvKehuMessage = Utils.castView(view, R.id.tv_kehu_message, "field 'tvKehuMessage'", TextView.class);
    tvKehuMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kehu_order, "field 'tvKehuOrder' and method 'onClick'");
    target.tvKehuOrder = Utils.castView(view, R.id.tv_kehu_order, "field 'tvKehuOrder'", TextView.class);
    tvKehuOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onClick'");
    // Bound as an ImageView despite its name; castView checks the view's real class in the layout,
    // not the field name.
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", ImageView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_set and tv_set_none have no activity field, only the click handler. tvSetView is
    // therefore the only reference kept, and it is kept only for detaching the listener.
    view = Utils.findRequiredView(source, R.id.tv_set, "method 'onClick'");
    tvSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_none, "method 'onClick'");
    tvSetNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Undoes the constructor's bindings; it restores no view state and only drops references and
   * click listeners.
   */
  @Override
  public void unbind() {
    // Copied to a local so the activity's fields can still be reached after this.target is cleared
    // just below.
    MainActivity target = this.target;
    // A second unbind() fails here. target is cleared before the fields, so an unbind cannot run
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 33 fields assigned in the constructor are nulled, in binding order. tvSet and tvSetNone
    // never became fields, so nothing is cleared for them.
    target.llRenyuan = null;
    target.tvRenyuan = null;
    target.llLiucheng = null;
    target.tvLiucheng = null;
    target.headImage = null;
    target.tvName = null;
    target.tvId = null;
    target.tvIdSao = null;
    target.tvGetCount = null;
    target.tvLockCount = null;
    target.llSmart = null;
    target.llHuodong1 = null;
    target.llHuodong2 = null;
    target.llZiliao = null;
    target.tvLiulan = null;
    target.tvFenxiang = null;
    target.tvZhuanhua = null;
    target.tvDianyuanMessage = null;
    target.tvDianyuanShenpi = null;
    target.tvSaoyisao = null;
    target.tvTuiguangShenpi = null;
    target.tvWaitShenpi = null;
    target.llYuangongParent = null;
    target.llSaoyisaoParent = null;
    target.ivZHiwei = null;
    target.tvHuodongSet = null;
    target.ivWuzhiwei = null;
    target.tvDianyuanInvite = null;
    target.ivBg = null;
    target.tvHuodongList = null;
    target.tvKehuMessage = null;
    target.tvKehuOrder = null;
    target.tvAdd = null;

    // The anonymous listeners hold the activity, so they are detached before the view references
    // are dropped.
    llHuodong1View.setOnClickListener(null);
    // Each private reference is dropped only after its listener is removed, since that reference
    // is the only way back to the view here.
    llHuodong1View = null;
    llHuodong2View.setOnClickListener(null);
    llHuodong2View = null;
    llZiliaoView.setOnClickListener(null);
    llZiliaoView = null;
    tvDianyuanMessageView.setOnClickListener(null);
    tvDianyuanMessageView = null;
    tvDianyuanShenpiView.setOnClickListener(null);
    tvDianyuanShenpiView = null;
    tvSaoyisaoView.setOnClickListener(null);
    tvSaoyisaoView = null;
    tvTuiguangShenpiView.setOnClickListener(null);
    tvTuiguangShenpiView = null;
    tvHuodongSetView.setOnClickListener(null);
    tvHuodongSetView = null;
    tvDianyuanInviteView.setOnClickListener(null);
    tvDianyuanInviteView = null;
    tvHuodongListView.setOnClickListener(null);
    tvHuodongListView = null;
    tvKehuMessageView.setOnClickListener(null);
    tvKehuMessageView = null;
    tvKehuOrderView.setOnClickListener(null);
    tvKehuOrderView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    // The two views with only a listener need this as well; without it, tv_set and tv_set_none
    // would keep calling target.onClick after unbind.
    tvSetView.setOnClickListener(null);
    tvSetView = null;
    tvSetNoneView.setOnClickListener(null);
    tvSetNoneView = null;
  }
}
