/*
 * Wires the home study screen's layout into a HomeStudyFragment. The constructor looks up 31 views
 * under a root view and stores each in a field of the fragment. It gives 28 of them a debounced
 * click listener that passes the tapped view to the fragment's onClick(View), so onClick must tell
 * them apart by id. Lookups run in a fixed order and stop at the first missing or mistyped view.
 * unbind may run only once, after a completed constructor: it clears the 31 fragment fields, then
 * detaches and drops the 28 kept views.
 */
package com.welvalia.android.page.newmian.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.ScrollTextViewOneLine;

/**
 * Binds HomeStudyFragment's views and sends its 28 clicks to target.onClick. Each clickable view
 * is kept so that unbind can detach its listener.
 */
public class HomeStudyFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It stays non-null from construction until unbind, which nulls it so
   * that a second unbind fails its null check.
   */
  private HomeStudyFragment target;

  /**
   * Held only so unbind can remove this view's listener. The same holds for each ClickTarget field
   * below: each is set once in the constructor and nulled in unbind.
   */
  private View bannerQmbClickTarget;

  private View baoxian1ClickTarget;

  private View ivBaoxian2ClickTarget;

  private View ivBaoxian3ClickTarget;

  private View baoxian4ClickTarget;

  private View baoxian5ClickTarget;

  private View baoxian6ClickTarget;

  private View baoxian7ClickTarget;

  private View baoxian8ClickTarget;

  private View baoxian9ClickTarget;

  private View etSearchClickTarget;

  private View ivMessageClickTarget;

  private View ivJsjhClickTarget;

  private View ivYxjhClickTarget;

  private View ivTsjhClickTarget;

  private View ivJgjhClickTarget;

  private View ivFhjhClickTarget;

  private View tvRxbxClickTarget;

  private View tvZyksClickTarget;

  private View tvHkhbClickTarget;

  private View tvXjbClickTarget;

  private View tvQmbClickTarget;

  private View tvCpdbClickTarget;

  private View tvYxClickTarget;

  private View tvVipClickTarget;

  private View tvPtpxClickTarget;

  private View tvYxhdClickTarget;

  /**
   * The last of the 28 kept views. tvZaobao, llZaobao and lisviewHot get no field here because
   * they take no listener.
   */
  private View ivCenterBannerClickTarget;

  /**
   * source must be the root that holds every id looked up below. The fragment's view fields are
   * assigned directly, so they must be visible from this package.
   */
  public HomeStudyFragment_ViewBinding(final HomeStudyFragment target, View source) {
    this.target = target;

    // One local is reused for every clickable view. Each block finds the view, casts it into the
    // fragment field, keeps it, then sets its listener.
    View view;
    // If the id is absent under source, findRequiredView throws an IllegalStateException that
    // quotes this description. A layout without this view fails here instead of leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.banner_qmb, "field 'bannerQmb' and method 'onClick'");
    // castView checks the found view against ImageView and throws an IllegalStateException quoting
    // the description on a mismatch.
    target.bannerQmb = Utils.castView(view, R.id.banner_qmb, "field 'bannerQmb'", ImageView.class);
    // The view is kept before its listener is set, so every view given a listener is also one that
    // unbind detaches.
    bannerQmbClickTarget = view;
    // The debouncer drops a click that arrives before the previous click's re-enable has run on
    // the main thread, so a fast double tap reaches onClick once. In Butterknife that gate is
    // shared by all DebouncingOnClickListener instances, so near-simultaneous taps on two
    // different views also give one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This captures the final target parameter, not this.target. The listener therefore keeps
        // forwarding after unbind nulls the field, and only removing the listener stops it.
        target.onClick(p0);
      }
    });
    // Same steps as above. If this lookup throws, bannerQmb is already set on the fragment, yet no
    // binding object exists to unbind it.
    view = Utils.findRequiredView(source, R.id.baoxian1, "field 'baoxian1' and method 'onClick'");
    target.baoxian1 = Utils.castView(view, R.id.baoxian1, "field 'baoxian1'", ImageView.class);
    baoxian1ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ids iv_baoxian2 and iv_baoxian3 carry an iv_ prefix that baoxian1 and baoxian4 to 9
    // lack. onClick sees these ids, not the field names.
    view = Utils.findRequiredView(source, R.id.iv_baoxian2, "field 'ivBaoxian2' and method 'onClick'");
    target.ivBaoxian2 = Utils.castView(view, R.id.iv_baoxian2, "field 'ivBaoxian2'", ImageView.class);
    ivBaoxian2ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_baoxian3, "field 'ivBaoxian3' and method 'onClick'");
    target.ivBaoxian3 = Utils.castView(view, R.id.iv_baoxian3, "field 'ivBaoxian3'", ImageView.class);
    ivBaoxian3ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // baoxian4 through baoxian9 are bound identically. Their ids differ only in the last digit, so
    // swapping two of them here changes which id onClick receives for a tap.
    view = Utils.findRequiredView(source, R.id.baoxian4, "field 'baoxian4' and method 'onClick'");
    target.baoxian4 = Utils.castView(view, R.id.baoxian4, "field 'baoxian4'", ImageView.class);
    baoxian4ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baoxian5, "field 'baoxian5' and method 'onClick'");
    target.baoxian5 = Utils.castView(view, R.id.baoxian5, "field 'baoxian5'", ImageView.class);
    baoxian5ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baoxian6, "field 'baoxian6' and method 'onClick'");
    target.baoxian6 = Utils.castView(view, R.id.baoxian6, "field 'baoxian6'", ImageView.class);
    baoxian6ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baoxian7, "field 'baoxian7' and method 'onClick'");
    target.baoxian7 = Utils.castView(view, R.id.baoxian7, "field 'baoxian7'", ImageView.class);
    baoxian7ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baoxian8, "field 'baoxian8' and method 'onClick'");
    target.baoxian8 = Utils.castView(view, R.id.baoxian8, "field 'baoxian8'", ImageView.class);
    baoxian8ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.baoxian9, "field 'baoxian9' and method 'onClick'");
    target.baoxian9 = Utils.castView(view, R.id.baoxian9, "field 'baoxian9'", ImageView.class);
    baoxian9ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_search is checked only as a TextView, so any TextView subclass in the layout passes. Its
    // taps go to onClick like the other views.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    etSearchClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The five iv_ views from here to iv_fhjh are ImageViews and follow the same find, cast, keep
    // and listen order.
    view = Utils.findRequiredView(source, R.id.iv_jsjh, "field 'ivJsjh' and method 'onClick'");
    target.ivJsjh = Utils.castView(view, R.id.iv_jsjh, "field 'ivJsjh'", ImageView.class);
    ivJsjhClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yxjh, "field 'ivYxjh' and method 'onClick'");
    target.ivYxjh = Utils.castView(view, R.id.iv_yxjh, "field 'ivYxjh'", ImageView.class);
    ivYxjhClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_tsjh, "field 'ivTsjh' and method 'onClick'");
    target.ivTsjh = Utils.castView(view, R.id.iv_tsjh, "field 'ivTsjh'", ImageView.class);
    ivTsjhClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jgjh, "field 'ivJgjh' and method 'onClick'");
    target.ivJgjh = Utils.castView(view, R.id.iv_jgjh, "field 'ivJgjh'", ImageView.class);
    ivJgjhClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fhjh, "field 'ivFhjh' and method 'onClick'");
    target.ivFhjh = Utils.castView(view, R.id.iv_fhjh, "field 'ivFhjh'", ImageView.class);
    ivFhjhClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From tv_rxbx to tv_yxhd, each view is checked as a TextView rather than an ImageView.
    view = Utils.findRequiredView(source, R.id.tv_rxbx, "field 'tvRxbx' and method 'onClick'");
    target.tvRxbx = Utils.castView(view, R.id.tv_rxbx, "field 'tvRxbx'", TextView.class);
    tvRxbxClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zyks, "field 'tvZyks' and method 'onClick'");
    target.tvZyks = Utils.castView(view, R.id.tv_zyks, "field 'tvZyks'", TextView.class);
    tvZyksClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hkhb, "field 'tvHkhb' and method 'onClick'");
    target.tvHkhb = Utils.castView(view, R.id.tv_hkhb, "field 'tvHkhb'", TextView.class);
    tvHkhbClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xjb, "field 'tvXjb' and method 'onClick'");
    target.tvXjb = Utils.castView(view, R.id.tv_xjb, "field 'tvXjb'", TextView.class);
    tvXjbClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_qmb is a separate id from banner_qmb above. Both forward to the same onClick, which
    // receives a different view for each.
    view = Utils.findRequiredView(source, R.id.tv_qmb, "field 'tvQmb' and method 'onClick'");
    target.tvQmb = Utils.castView(view, R.id.tv_qmb, "field 'tvQmb'", TextView.class);
    tvQmbClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cpdb, "field 'tvCpdb' and method 'onClick'");
    target.tvCpdb = Utils.castView(view, R.id.tv_cpdb, "field 'tvCpdb'", TextView.class);
    tvCpdbClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yx, "field 'tvYx' and method 'onClick'");
    target.tvYx = Utils.castView(view, R.id.tv_yx, "field 'tvYx'", TextView.class);
    tvYxClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onClick'");
    target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
    tvVipClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ptpx, "field 'tvPtpx' and method 'onClick'");
    target.tvPtpx = Utils.castView(view, R.id.tv_ptpx, "field 'tvPtpx'", TextView.class);
    tvPtpxClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yxhd, "field 'tvYxhd' and method 'onClick'");
    target.tvYxhd = Utils.castView(view, R.id.tv_yxhd, "field 'tvYxhd'", TextView.class);
    tvYxhdClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the 28th and last clickable view. From here on, view holds iv_center_banner until
    // the constructor returns.
    view = Utils.findRequiredView(source, R.id.iv_center_banner, "field 'ivCenterBanner' and method 'onClick'");
    target.ivCenterBanner = Utils.castView(view, R.id.iv_center_banner, "field 'ivCenterBanner'", ImageView.class);
    ivCenterBannerClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // findRequiredViewAsType does the lookup and the type check in one call. These three views get
    // no listener, so they need no kept field.
    target.tvZaobao = Utils.findRequiredViewAsType(source, R.id.tv_zaobao, "field 'tvZaobao'", ScrollTextViewOneLine.class);
    target.llZaobao = Utils.findRequiredViewAsType(source, R.id.ll_zaobao, "field 'llZaobao'", LinearLayoutCompat.class);
    // This is the last lookup. If it throws, the 30 earlier fields and all 28 listeners are
    // already in place.
    target.lisviewHot = Utils.findRequiredViewAsType(source, R.id.lisview_hot, "field 'lisviewHot'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local so the clears below still reach the fragment after
    // this.target is nulled.
    HomeStudyFragment target = this.target;
    // Only a call after the first unbind finds the field null, so repeated unbinding fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This drops the binding's own reference to the fragment before any view is touched.
    this.target = null;

    // Clears all 31 view fields, including the three that have no listener. Fragment code that
    // reads any of them after unbind gets null.
    target.bannerQmb = null;
    target.baoxian1 = null;
    target.ivBaoxian2 = null;
    target.ivBaoxian3 = null;
    target.baoxian4 = null;
    target.baoxian5 = null;
    target.baoxian6 = null;
    target.baoxian7 = null;
    target.baoxian8 = null;
    target.baoxian9 = null;
    target.etSearch = null;
    target.ivMessage = null;
    target.ivJsjh = null;
    target.ivYxjh = null;
    target.ivTsjh = null;
    target.ivJgjh = null;
    target.ivFhjh = null;
    target.tvRxbx = null;
    target.tvZyks = null;
    target.tvHkhb = null;
    target.tvXjb = null;
    target.tvQmb = null;
    target.tvCpdb = null;
    target.tvYx = null;
    target.tvVip = null;
    target.tvPtpx = null;
    target.tvYxhd = null;
    target.ivCenterBanner = null;
    target.tvZaobao = null;
    target.llZaobao = null;
    target.lisviewHot = null;

    // Each listener is removed before its kept view is dropped. Without this, the view's listener
    // would still hold the fragment through the captured target and keep forwarding taps.
    bannerQmbClickTarget.setOnClickListener(null);
    bannerQmbClickTarget = null;
    baoxian1ClickTarget.setOnClickListener(null);
    baoxian1ClickTarget = null;
    ivBaoxian2ClickTarget.setOnClickListener(null);
    ivBaoxian2ClickTarget = null;
    ivBaoxian3ClickTarget.setOnClickListener(null);
    ivBaoxian3ClickTarget = null;
    baoxian4ClickTarget.setOnClickListener(null);
    baoxian4ClickTarget = null;
    baoxian5ClickTarget.setOnClickListener(null);
    baoxian5ClickTarget = null;
    baoxian6ClickTarget.setOnClickListener(null);
    baoxian6ClickTarget = null;
    baoxian7ClickTarget.setOnClickListener(null);
    baoxian7ClickTarget = null;
    baoxian8ClickTarget.setOnClickListener(null);
    baoxian8ClickTarget = null;
    baoxian9ClickTarget.setOnClickListener(null);
    baoxian9ClickTarget = null;
    etSearchClickTarget.setOnClickListener(null);
    etSearchClickTarget = null;
    ivMessageClickTarget.setOnClickListener(null);
    ivMessageClickTarget = null;
    ivJsjhClickTarget.setOnClickListener(null);
    ivJsjhClickTarget = null;
    ivYxjhClickTarget.setOnClickListener(null);
    ivYxjhClickTarget = null;
    ivTsjhClickTarget.setOnClickListener(null);
    ivTsjhClickTarget = null;
    ivJgjhClickTarget.setOnClickListener(null);
    ivJgjhClickTarget = null;
    ivFhjhClickTarget.setOnClickListener(null);
    ivFhjhClickTarget = null;
    tvRxbxClickTarget.setOnClickListener(null);
    tvRxbxClickTarget = null;
    tvZyksClickTarget.setOnClickListener(null);
    tvZyksClickTarget = null;
    tvHkhbClickTarget.setOnClickListener(null);
    tvHkhbClickTarget = null;
    tvXjbClickTarget.setOnClickListener(null);
    tvXjbClickTarget = null;
    tvQmbClickTarget.setOnClickListener(null);
    tvQmbClickTarget = null;
    tvCpdbClickTarget.setOnClickListener(null);
    tvCpdbClickTarget = null;
    tvYxClickTarget.setOnClickListener(null);
    tvYxClickTarget = null;
    tvVipClickTarget.setOnClickListener(null);
    tvVipClickTarget = null;
    tvPtpxClickTarget.setOnClickListener(null);
    tvPtpxClickTarget = null;
    tvYxhdClickTarget.setOnClickListener(null);
    tvYxhdClickTarget = null;
    ivCenterBannerClickTarget.setOnClickListener(null);
    // After this line the binding holds neither views nor the fragment.
    ivCenterBannerClickTarget = null;
  }
}
