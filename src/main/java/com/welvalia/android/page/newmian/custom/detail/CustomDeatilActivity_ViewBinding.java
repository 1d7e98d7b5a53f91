/*
 * Binds CustomDeatilActivity's annotated view fields for ButterKnife. The constructor looks up
 * each id in the source view and assigns it to the matching field. It routes tv_phone and tv_copy
 * clicks to the activity's onClick. unbind nulls every field and detaches both click listeners,
 * and it may be called only once.
 */
package com.welvalia.android.page.newmian.custom.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CustomTabLayout;
import com.welvalia.android.framework.view.NiceImageView;

public class CustomDeatilActivity_ViewBinding implements Unbinder {
  private CustomDeatilActivity target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View viewSource;

  private View viewSource1;

  /**
   * Searches the window's decor view, so the content layout must already be set when this runs.
   */
  public CustomDeatilActivity_ViewBinding(CustomDeatilActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CustomDeatilActivity_ViewBinding(final CustomDeatilActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or the view has the wrong type; the message
    // names the field involved.
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_image, "field 'headImage'", NiceImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    target.tvPhone = Utils.castView(view, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    viewSource = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "field 'tvCopy' and method 'onClick'");
    target.tvCopy = Utils.castView(view, R.id.tv_copy, "field 'tvCopy'", TextView.class);
    viewSource1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvZhuceTime = Utils.findRequiredViewAsType(source, R.id.tv_zhuce_time, "field 'tvZhuceTime'", TextView.class);
    target.tvBindTime = Utils.findRequiredViewAsType(source, R.id.tv_bind_time, "field 'tvBindTime'", TextView.class);
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", CustomTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    CustomDeatilActivity target = this.target;
    // A second unbind throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.headImage = null;
    target.ivSex = null;
    target.tvPhone = null;
    target.tvCopy = null;
    target.tvName = null;
    target.tvZhuceTime = null;
    target.tvBindTime = null;
    target.tab = null;
    target.viewpager = null;

    // Removing the listeners stops the views from holding references to the activity through the
    // click callbacks.
    viewSource.setOnClickListener(null);
    viewSource = null;
    viewSource1.setOnClickListener(null);
    viewSource1 = null;
  }
}
