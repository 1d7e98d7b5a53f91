/*
 * Wires the views of the InsFragment layout into that fragment's fields and routes taps on nine of
 * them to the fragment's single onClick handler. The constructor finds each view by id in the
 * given root view and casts it to the field's type. For each clickable view it also keeps a
 * private reference, so that its listener can be removed later. unbind must run at most once after
 * the constructor; it nulls every injected field on the fragment and detaches each stored click
 * listener.
 */
package com.welvalia.android.page.newmian.product;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.youth.banner.Banner;

public class InsFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private InsFragment target;

  /**
   * This field and the eight like it below hold each clickable view only so unbind can clear its
   * listener; the fragment gets its own typed reference to the same view.
   */
  private View youxuanView;

  private View fanhuaView;

  private View zhuguangView;

  private View jinseView;

  private View teseView;

  private View companyView;

  private View searchView;

  private View kejianView;

  private View bukejianView;

  public InsFragment_ViewBinding(final InsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field if the id is absent or the
    // view has another type, so the layout and the field types must stay in step.
    target.listType = Utils.findRequiredViewAsType(source, R.id.list_type, "field 'listType'", ListView.class);
    target.listProduct = Utils.findRequiredViewAsType(source, R.id.list_product, "field 'listProduct'", ListView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayoutCompat.class);
    // Clickable views are fetched untyped first because the same View object both becomes the
    // typed field and receives the listener.
    view = Utils.findRequiredView(source, R.id.ll_youxuan, "field 'llYouxuan' and method 'onClick'");
    target.llYouxuan = Utils.castView(view, R.id.ll_youxuan, "field 'llYouxuan'", LinearLayoutCompat.class);
    youxuanView = view;
    // Taps go through ButterKnife's debouncing listener, which ignores rapid repeat clicks, and
    // then pass the view to target.onClick, which must tell the nine sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fanhua, "field 'llFanhua' and method 'onClick'");
    target.llFanhua = Utils.castView(view, R.id.ll_fanhua, "field 'llFanhua'", LinearLayoutCompat.class);
    fanhuaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_zhuguang, "field 'llZhuguang' and method 'onClick'");
    target.llZhuguang = Utils.castView(view, R.id.ll_zhuguang, "field 'llZhuguang'", LinearLayoutCompat.class);
    zhuguangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_jinse, "field 'llJinse' and method 'onClick'");
    target.llJinse = Utils.castView(view, R.id.ll_jinse, "field 'llJinse'", LinearLayoutCompat.class);
    jinseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tese, "field 'llTese' and method 'onClick'");
    target.llTese = Utils.castView(view, R.id.ll_tese, "field 'llTese'", LinearLayoutCompat.class);
    teseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // llJihua is bound without a click listener, so it has no stored view and is left out of the
    // listener cleanup.
    target.llJihua = Utils.findRequiredViewAsType(source, R.id.ll_jihua, "field 'llJihua'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_company, "field 'tvCompany' and method 'onClick'");
    target.tvCompany = Utils.castView(view, R.id.tv_company, "field 'tvCompany'", TextView.class);
    companyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onClick'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", TextView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_kejian, "field 'tvKejian' and method 'onClick'");
    target.tvKejian = Utils.castView(view, R.id.tv_kejian, "field 'tvKejian'", TextView.class);
    kejianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bukejian, "field 'tvBukejian' and method 'onClick'");
    target.tvBukejian = Utils.castView(view, R.id.tv_bukejian, "field 'tvBukejian'", TextView.class);
    bukejianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.insBanner = Utils.findRequiredViewAsType(source, R.id.ins_banner, "field 'insBanner'", Banner.class);
    target.llLabelList = Utils.findRequiredViewAsType(source, R.id.ll_label_list, "field 'llLabelList'", RecyclerView.class);
    target.llParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'llParent'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    InsFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields stops it from holding on to the destroyed view hierarchy.
    target.listType = null;
    target.listProduct = null;
    target.tvNone = null;
    target.llList = null;
    target.llYouxuan = null;
    target.llFanhua = null;
    target.llZhuguang = null;
    target.llJinse = null;
    target.llTese = null;
    target.llJihua = null;
    target.tvCompany = null;
    target.etSearch = null;
    target.tvKejian = null;
    target.tvBukejian = null;
    target.insBanner = null;
    target.llLabelList = null;
    target.llParent = null;

    // Listeners are detached before the references are dropped, because the anonymous listeners
    // capture the fragment and would keep it reachable from the views.
    youxuanView.setOnClickListener(null);
    youxuanView = null;
    fanhuaView.setOnClickListener(null);
    fanhuaView = null;
    zhuguangView.setOnClickListener(null);
    zhuguangView = null;
    jinseView.setOnClickListener(null);
    jinseView = null;
    teseView.setOnClickListener(null);
    teseView = null;
    companyView.setOnClickListener(null);
    companyView = null;
    searchView.setOnClickListener(null);
    searchView = null;
    kejianView.setOnClickListener(null);
    kejianView = null;
    bukejianView.setOnClickListener(null);
    bukejianView = null;
  }
}
