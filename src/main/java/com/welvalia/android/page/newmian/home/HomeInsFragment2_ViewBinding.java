/*
 * Connects a HomeInsFragment2 instance to its inflated layout. The constructor fills the sixteen
 * @BindView fields by resource id and sends clicks on the four row containers to the fragment's
 * @OnClick method. unbind nulls those fields and removes the listeners. The constructor has to run
 * before setList or onClick can reach any view, and unbind may be called only once.
 */
package com.welvalia.android.page.newmian.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;

public class HomeInsFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value to detect a repeated call.
   */
  private HomeInsFragment2 target;

  /**
   * Kept apart from the fragment's llIns1 so the listener can still be removed after that field is
   * cleared; the other three work the same way.
   */
  private View llIns1ClickView;

  private View llIns2ClickView;

  private View llIns3ClickView;

  private View llIns4ClickView;

  /**
   * Any missing id or wrong view type throws IllegalStateException here, with the description
   * string naming the field, so the layout must define all sixteen ids.
   */
  public HomeInsFragment2_ViewBinding(final HomeInsFragment2 target, View source) {
    this.target = target;

    View view;
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvCotent1 = Utils.findRequiredViewAsType(source, R.id.tv_cotent1, "field 'tvCotent1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    // One lookup serves both the llIns1 field and the click listener, so both point at the same
    // view.
    view = Utils.findRequiredView(source, R.id.ll_ins1, "field 'llIns1' and method 'onClick'");
    target.llIns1 = Utils.castView(view, R.id.ll_ins1, "field 'llIns1'", LinearLayoutCompat.class);
    llIns1ClickView = view;
    // The debouncing listener drops a click that comes before the previous one has been handled,
    // so a fast double tap opens the page only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName2 = Utils.findRequiredViewAsType(source, R.id.tv_name2, "field 'tvName2'", TextView.class);
    target.tvContent2 = Utils.findRequiredViewAsType(source, R.id.tv_content2, "field 'tvContent2'", TextView.class);
    target.tvTime2 = Utils.findRequiredViewAsType(source, R.id.tv_time2, "field 'tvTime2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ins2, "field 'llIns2' and method 'onClick'");
    target.llIns2 = Utils.castView(view, R.id.ll_ins2, "field 'llIns2'", LinearLayoutCompat.class);
    llIns2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName3 = Utils.findRequiredViewAsType(source, R.id.tv_name3, "field 'tvName3'", TextView.class);
    target.tvCotent3 = Utils.findRequiredViewAsType(source, R.id.tv_cotent3, "field 'tvCotent3'", TextView.class);
    target.tvTime3 = Utils.findRequiredViewAsType(source, R.id.tv_time3, "field 'tvTime3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ins3, "field 'llIns3' and method 'onClick'");
    target.llIns3 = Utils.castView(view, R.id.ll_ins3, "field 'llIns3'", LinearLayoutCompat.class);
    llIns3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName4 = Utils.findRequiredViewAsType(source, R.id.tv_name4, "field 'tvName4'", TextView.class);
    target.tvContent4 = Utils.findRequiredViewAsType(source, R.id.tv_content4, "field 'tvContent4'", TextView.class);
    target.tvTime4 = Utils.findRequiredViewAsType(source, R.id.tv_time4, "field 'tvTime4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_ins4, "field 'llIns4' and method 'onClick'");
    target.llIns4 = Utils.castView(view, R.id.ll_ins4, "field 'llIns4'", LinearLayoutCompat.class);
    llIns4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeInsFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws at the null check above instead of touching fields
    // again.
    this.target = null;

    target.tvName1 = null;
    target.tvCotent1 = null;
    target.tvTime1 = null;
    target.llIns1 = null;
    target.tvName2 = null;
    target.tvContent2 = null;
    target.tvTime2 = null;
    target.llIns2 = null;
    target.tvName3 = null;
    target.tvCotent3 = null;
    target.tvTime3 = null;
    target.llIns3 = null;
    target.tvName4 = null;
    target.tvContent4 = null;
    target.tvTime4 = null;
    target.llIns4 = null;

    // Dropping the listeners ends the views' reference to the fragment held by the anonymous
    // classes.
    llIns1ClickView.setOnClickListener(null);
    llIns1ClickView = null;
    llIns2ClickView.setOnClickListener(null);
    llIns2ClickView = null;
    llIns3ClickView.setOnClickListener(null);
    llIns3ClickView = null;
    llIns4ClickView.setOnClickListener(null);
    llIns4ClickView = null;
  }
}
