/*
 * Binds MineFragment's views from an inflated layout, wires eight of them to the fragment's single
 * onClick handler, and undoes all of it on unbind. The constructor finds each view by resource id
 * inside source, checks its class and stores it in the matching fragment field. The clickable
 * views are also kept in this class's own fields so that unbind can later remove their listeners.
 * unbind may run at most once after construction: it clears the fragment fields, detaches the
 * eight listeners and drops every view reference this class holds.
 */
package com.welvalia.android.page.newmian.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.NiceImageView;
import com.welvalia.android.framework.view.NoScrollGridView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields get filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can clear this view's click listener. Each of the other ...Click fields
   * below follows the same pattern for its own view.
   */
  private View headImageClick;

  private View tvNameClick;

  private View tvIdClick;

  private View tvKehushujuClick;

  private View llKehuClick;

  private View tvYingxiaozhuanhuaClick;

  private View llYingxiaoClick;

  private View ivMessageClick;

  /**
   * Works through the layout top to bottom. If a required id is missing from source, or the view
   * there has another class, the Utils lookup throws with the quoted description naming the field.
   * The layout ids and the fragment's field types must therefore stay in step.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType does the lookup and the type check in one step. It is used for views
    // that only need a field and get no listener.
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    // Clickable views are first looked up as plain View so the same object can be both cast into
    // the fragment field and kept here for listener removal.
    view = Utils.findRequiredView(source, R.id.head_image, "field 'headImage' and method 'onClick'");
    target.headImage = Utils.castView(view, R.id.head_image, "field 'headImage'", NiceImageView.class);
    headImageClick = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has re-enabled it
    // after the previous one, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same target.onClick with the clicked view, so that
        // method must tell the eight apart from its argument.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tvName' and method 'onClick'");
    target.tvName = Utils.castView(view, R.id.tv_name, "field 'tvName'", TextView.class);
    tvNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivZhiwei = Utils.findRequiredViewAsType(source, R.id.iv_zhiwei, "field 'ivZhiwei'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_id, "field 'tvId' and method 'onClick'");
    target.tvId = Utils.castView(view, R.id.tv_id, "field 'tvId'", TextView.class);
    tvIdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llZiliao = Utils.findRequiredViewAsType(source, R.id.ll_ziliao, "field 'llZiliao'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_kehushuju, "field 'tvKehushuju' and method 'onClick'");
    target.tvKehushuju = Utils.castView(view, R.id.tv_kehushuju, "field 'tvKehushuju'", TextView.class);
    tvKehushujuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The fields from here through tvVipzjxz get no listener. Their only cleanup is being nulled
    // in unbind.
    target.tvZongrenshu = Utils.findRequiredViewAsType(source, R.id.tv_zongrenshu, "field 'tvZongrenshu'", TextView.class);
    target.tvZongrenshuUp = Utils.findRequiredViewAsType(source, R.id.tv_zongrenshu_up, "field 'tvZongrenshuUp'", TextView.class);
    target.tvChengjiao = Utils.findRequiredViewAsType(source, R.id.tv_chengjiao, "field 'tvChengjiao'", TextView.class);
    target.tvZjxzTime = Utils.findRequiredViewAsType(source, R.id.tv_zjxz_time, "field 'tvZjxzTime'", TextView.class);
    target.tvChengjiaoUp = Utils.findRequiredViewAsType(source, R.id.tv_chengjiao_up, "field 'tvChengjiaoUp'", TextView.class);
    target.tvViprenshu = Utils.findRequiredViewAsType(source, R.id.tv_viprenshu, "field 'tvViprenshu'", TextView.class);
    target.tvVipTime = Utils.findRequiredViewAsType(source, R.id.tv_vip_time, "field 'tvVipTime'", TextView.class);
    target.tvVipzjxz = Utils.findRequiredViewAsType(source, R.id.tv_vipzjxz, "field 'tvVipzjxz'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_kehu, "field 'llKehu' and method 'onClick'");
    target.llKehu = Utils.castView(view, R.id.ll_kehu, "field 'llKehu'", LinearLayoutCompat.class);
    llKehuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSml = Utils.findRequiredViewAsType(source, R.id.tv_sml, "field 'tvSml'", TextView.class);
    target.tvSmlTime = Utils.findRequiredViewAsType(source, R.id.tv_sml_time, "field 'tvSmlTime'", TextView.class);
    target.tvSmlRecent = Utils.findRequiredViewAsType(source, R.id.tv_sml_recent, "field 'tvSmlRecent'", TextView.class);
    target.tvWdl = Utils.findRequiredViewAsType(source, R.id.tv_wdl, "field 'tvWdl'", TextView.class);
    target.tvWdlTime = Utils.findRequiredViewAsType(source, R.id.tv_wdl_time, "field 'tvWdlTime'", TextView.class);
    target.tvWdlRecent = Utils.findRequiredViewAsType(source, R.id.tv_wdl_recent, "field 'tvWdlRecent'", TextView.class);
    target.tvYdl = Utils.findRequiredViewAsType(source, R.id.tv_ydl, "field 'tvYdl'", TextView.class);
    target.tvYdlTime = Utils.findRequiredViewAsType(source, R.id.tv_ydl_time, "field 'tvYdlTime'", TextView.class);
    target.tvYdlRecent = Utils.findRequiredViewAsType(source, R.id.tv_ydl_recent, "field 'tvYdlRecent'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.tvVipTime2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_time2, "field 'tvVipTime2'", TextView.class);
    target.tvVipRecent = Utils.findRequiredViewAsType(source, R.id.tv_vip_recent, "field 'tvVipRecent'", TextView.class);
    target.llYeji = Utils.findRequiredViewAsType(source, R.id.ll_yeji, "field 'llYeji'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_yingxiaozhuanhua, "field 'tvYingxiaozhuanhua' and method 'onClick'");
    target.tvYingxiaozhuanhua = Utils.castView(view, R.id.tv_yingxiaozhuanhua, "field 'tvYingxiaozhuanhua'", TextView.class);
    tvYingxiaozhuanhuaClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFenxiangliang = Utils.findRequiredViewAsType(source, R.id.tv_fenxiangliang, "field 'tvFenxiangliang'", TextView.class);
    target.tvLiulanliang = Utils.findRequiredViewAsType(source, R.id.tv_liulanliang, "field 'tvLiulanliang'", TextView.class);
    target.tvZhuanhualiang = Utils.findRequiredViewAsType(source, R.id.tv_zhuanhualiang, "field 'tvZhuanhualiang'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_yingxiao, "field 'llYingxiao' and method 'onClick'");
    target.llYingxiao = Utils.castView(view, R.id.ll_yingxiao, "field 'llYingxiao'", LinearLayoutCompat.class);
    llYingxiaoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llYuangongParent = Utils.findRequiredViewAsType(source, R.id.ll_yuangong_parent, "field 'llYuangongParent'", LinearLayoutCompat.class);
    // The lookup checks against SmartRefreshLayout, so the layout must declare that widget type at
    // this id.
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onClick'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSmljj = Utils.findRequiredViewAsType(source, R.id.ll_smljj, "field 'llSmljj'", LinearLayoutCompat.class);
    // The view at this id must be a NoScrollGridView or the cast fails.
    target.gridview = Utils.findRequiredViewAsType(source, R.id.gridview, "field 'gridview'", NoScrollGridView.class);
  }

  @Override
  public void unbind() {
    // target is copied to a local before this.target is cleared. The rest of the body keeps using
    // the local, while a repeated call sees null and throws.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each fragment field releases the fragment's hold on the bound views, so a discarded
    // layout is not kept alive through these references.
    target.ivBg = null;
    target.headImage = null;
    target.tvName = null;
    target.ivZhiwei = null;
    target.tvId = null;
    target.llZiliao = null;
    target.tvKehushuju = null;
    target.tvZongrenshu = null;
    target.tvZongrenshuUp = null;
    target.tvChengjiao = null;
    target.tvZjxzTime = null;
    target.tvChengjiaoUp = null;
    target.tvViprenshu = null;
    target.tvVipTime = null;
    target.tvVipzjxz = null;
    target.llKehu = null;
    target.tvSml = null;
    target.tvSmlTime = null;
    target.tvSmlRecent = null;
    target.tvWdl = null;
    target.tvWdlTime = null;
    target.tvWdlRecent = null;
    target.tvYdl = null;
    target.tvYdlTime = null;
    target.tvYdlRecent = null;
    target.tvVip = null;
    target.tvVipTime2 = null;
    target.tvVipRecent = null;
    target.llYeji = null;
    target.tvYingxiaozhuanhua = null;
    target.tvFenxiangliang = null;
    target.tvLiulanliang = null;
    target.tvZhuanhualiang = null;
    target.llYingxiao = null;
    target.llYuangongParent = null;
    target.llSmart = null;
    target.ivMessage = null;
    target.llSmljj = null;
    target.gridview = null;

    // Listeners are removed through this class's ...Click fields, which still point at the views
    // after the fragment fields are cleared. Removing each listener also drops the anonymous
    // listener's reference to target.
    headImageClick.setOnClickListener(null);
    headImageClick = null;
    tvNameClick.setOnClickListener(null);
    tvNameClick = null;
    tvIdClick.setOnClickListener(null);
    tvIdClick = null;
    tvKehushujuClick.setOnClickListener(null);
    tvKehushujuClick = null;
    llKehuClick.setOnClickListener(null);
    llKehuClick = null;
    tvYingxiaozhuanhuaClick.setOnClickListener(null);
    tvYingxiaozhuanhuaClick = null;
    llYingxiaoClick.setOnClickListener(null);
    llYingxiaoClick = null;
    ivMessageClick.setOnClickListener(null);
    ivMessageClick = null;
  }
}
