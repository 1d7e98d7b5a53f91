/*
 * Connects a HomeInsFragment1 instance to its inflated layout. The constructor looks up sixteen
 * views by resource id and stores them in the fragment's fields. It also sends clicks on the four
 * row containers to the fragment's onClick, and unbind reverses all of it. Each row is a name,
 * content and time text view plus one LinearLayoutCompat container that takes clicks. The
 * fragment's fields stay unset until the constructor runs, and unbind may run only once; after it,
 * every bound field on the fragment is null again.
 */
package com.welvalia.android.page.newmian.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;

public class HomeInsFragment1_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value here marks the bindings as already cleared.
   */
  private HomeInsFragment1 target;

  /**
   * Raw container view, kept so unbind can remove its listener after the fragment's own field has
   * been nulled; the other three click views work the same way.
   */
  private View llIns1ClickView;

  private View llIns2ClickView;

  private View llIns3ClickView;

  private View llIns4ClickView;

  /**
   * Each required lookup throws IllegalStateException, naming the field from its description
   * string, if source lacks the id or the view has another type, so a mismatched layout fails here
   * rather than later.
   */
  public HomeInsFragment1_ViewBinding(final HomeInsFragment1 target, View source) {
    this.target = target;

    View view;
    target.tvName1 = Utils.findRequiredViewAsType(source, R.id.tv_name1, "field 'tvName1'", TextView.class);
    target.tvCotent1 = Utils.findRequiredViewAsType(source, R.id.tv_cotent1, "field 'tvCotent1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    // The container is fetched once as a plain View and then cast, so one object both fills llIns1
    // and carries the click listener.
    view = Utils.findRequiredView(source, R.id.ll_ins1, "field 'llIns1' and method 'onClick'");
    target.llIns1 = Utils.castView(view, R.id.ll_ins1, "field 'llIns1'", LinearLayoutCompat.class);
    llIns1ClickView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous one has
    // been handled, so one tap cannot call onClick twice.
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
    HomeInsFragment1 target = this.target;
    // Nulling this.target before anything else makes a second unbind fail here instead of working
    // on half-cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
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

    // The anonymous listeners capture the fragment, so removing them breaks each view's reference
    // back to it.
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
