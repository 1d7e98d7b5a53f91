/*
 * Wires HomeFragment's views and click handling. The constructor looks up each required view in
 * the given source tree and stores it in the fragment's fields. For tappable views it also
 * attaches a debounced listener that forwards to the fragment's single onClick(View). Each view
 * given a listener is also kept in a private ClickTarget field so that unbind can detach it.
 * Binding needs the layout to exist already, and unbind, which nulls the fragment fields and
 * removes the listeners, may be called only once.
 */
package com.welvalia.android.page.newmian.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.ScrollTextViewOneLine;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; a null value marks the binding as
   * already released.
   */
  private HomeFragment target;

  /**
   * These fields hold the views that received a click listener, only so that unbind can remove
   * those listeners later; iv_post_more is among them although the fragment has no field for it.
   */
  private View etSearchClickTarget;

  private View ivMessageClickTarget;

  private View baoxian1ClickTarget;

  private View ivBaoxian2ClickTarget;

  private View ivBaoxian3ClickTarget;

  private View baoxian4ClickTarget;

  private View baoxian5ClickTarget;

  private View ivYxjhClickTarget;

  private View ivFhjhClickTarget;

  private View ivJgjhClickTarget;

  private View ivJsjhClickTarget;

  private View ivTsjhClickTarget;

  private View ivPostMoreClickTarget;

  /**
   * source is the root searched by id, and target is final because every anonymous listener below
   * captures it. A missing id or a wrong view type throws IllegalStateException and stops binding
   * part way, leaving later fields unset.
   */
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // One holder is reused for each found view, so the same instance is cast into the field,
    // remembered for unbind and given a listener.
    View view;
    // The description string goes into the exception text when the id is absent, naming both the
    // field and the click method that needed it.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    etSearchClickTarget = view;
    // DebouncingOnClickListener drops repeat taps that arrive before the previous one is handled,
    // so one tap reaches onClick once; the fragment must tell the buttons apart by view id, since
    // all of them share one method.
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
    // Plain fields with no click handling, looked up and cast in one call.
    target.tvZaobao = Utils.findRequiredViewAsType(source, R.id.tv_zaobao, "field 'tvZaobao'", ScrollTextViewOneLine.class);
    target.llZaobao = Utils.findRequiredViewAsType(source, R.id.ll_zaobao, "field 'llZaobao'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.baoxian1, "field 'baoxian1' and method 'onClick'");
    target.baoxian1 = Utils.castView(view, R.id.baoxian1, "field 'baoxian1'", ImageView.class);
    baoxian1ClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    target.viewpager2 = Utils.findRequiredViewAsType(source, R.id.viewpager2, "field 'viewpager2'", ViewPager.class);
    target.lisviewHot = Utils.findRequiredViewAsType(source, R.id.lisview_hot, "field 'lisviewHot'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_yxjh, "field 'ivYxjh' and method 'onClick'");
    target.ivYxjh = Utils.castView(view, R.id.iv_yxjh, "field 'ivYxjh'", ImageView.class);
    ivYxjhClickTarget = view;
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
    view = Utils.findRequiredView(source, R.id.iv_jgjh, "field 'ivJgjh' and method 'onClick'");
    target.ivJgjh = Utils.castView(view, R.id.iv_jgjh, "field 'ivJgjh'", ImageView.class);
    ivJgjhClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jsjh, "field 'ivJsjh' and method 'onClick'");
    target.ivJsjh = Utils.castView(view, R.id.iv_jsjh, "field 'ivJsjh'", ImageView.class);
    ivJsjhClickTarget = view;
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
    // The tab containers, lists and banners are bound without listeners, so taps on them never
    // reach onClick through this class.
    target.tab11 = Utils.findRequiredViewAsType(source, R.id.tab11, "field 'tab11'", LinearLayoutCompat.class);
    target.tab12 = Utils.findRequiredViewAsType(source, R.id.tab12, "field 'tab12'", LinearLayoutCompat.class);
    target.tab13 = Utils.findRequiredViewAsType(source, R.id.tab13, "field 'tab13'", LinearLayoutCompat.class);
    target.lisviewMenu = Utils.findRequiredViewAsType(source, R.id.lisview_menu, "field 'lisviewMenu'", RecyclerView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", LinearLayoutCompat.class);
    target.tabBgs = Utils.findRequiredViewAsType(source, R.id.tab_bgs, "field 'tabBgs'", LinearLayoutCompat.class);
    target.bannerQmb = Utils.findRequiredViewAsType(source, R.id.banner_qmb, "field 'bannerQmb'", Banner.class);
    target.ivCenterBanner = Utils.findRequiredViewAsType(source, R.id.iv_center_banner, "field 'ivCenterBanner'", Banner.class);
    // Only the click is bound here: the view is looked up but stored in no fragment field, just in
    // ivPostMoreClickTarget so that it can be detached later.
    view = Utils.findRequiredView(source, R.id.iv_post_more, "method 'onClick'");
    ivPostMoreClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local before this.target is cleared, so its fields can still be
    // reached while the binding already reads as released.
    HomeFragment target = this.target;
    // A second unbind fails here, before it reaches the click-target fields that the first call
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its references to the old view tree; fragment code
    // that touches these fields after unbind must check for null.
    target.etSearch = null;
    target.ivMessage = null;
    target.tvZaobao = null;
    target.llZaobao = null;
    target.baoxian1 = null;
    target.ivBaoxian2 = null;
    target.ivBaoxian3 = null;
    target.baoxian4 = null;
    target.baoxian5 = null;
    target.viewpager2 = null;
    target.lisviewHot = null;
    target.ivYxjh = null;
    target.ivFhjh = null;
    target.ivJgjh = null;
    target.ivJsjh = null;
    target.ivTsjh = null;
    target.tab11 = null;
    target.tab12 = null;
    target.tab13 = null;
    target.lisviewMenu = null;
    target.tab = null;
    target.tabBgs = null;
    target.bannerQmb = null;
    target.ivCenterBanner = null;

    // Removing each listener breaks the link from the view back to the fragment through the
    // captured target, and then the holder itself is cleared.
    etSearchClickTarget.setOnClickListener(null);
    etSearchClickTarget = null;
    ivMessageClickTarget.setOnClickListener(null);
    ivMessageClickTarget = null;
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
    ivYxjhClickTarget.setOnClickListener(null);
    ivYxjhClickTarget = null;
    ivFhjhClickTarget.setOnClickListener(null);
    ivFhjhClickTarget = null;
    ivJgjhClickTarget.setOnClickListener(null);
    ivJgjhClickTarget = null;
    ivJsjhClickTarget.setOnClickListener(null);
    ivJsjhClickTarget = null;
    ivTsjhClickTarget.setOnClickListener(null);
    ivTsjhClickTarget = null;
    ivPostMoreClickTarget.setOnClickListener(null);
    ivPostMoreClickTarget = null;
  }
}
