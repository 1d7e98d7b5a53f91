/*
 * Connects a NewMainActivity to its views. The constructor finds six views by resource id under a
 * source view and stores them in the activity's fields. It gives four tab layouts a click listener
 * that forwards each click to the activity's changeTab. Those four views are also kept here so
 * that unbind can remove their listeners. unbind clears everything and works only once.
 */
package com.welvalia.android.page.newmian;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;

public class NewMainActivity_ViewBinding implements Unbinder {
  private NewMainActivity target;

  private View view7f0a021c;

  private View view7f0a0216;

  private View view7f0a0217;

  private View view7f0a022f;

  public NewMainActivity_ViewBinding(NewMainActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public NewMainActivity_ViewBinding(final NewMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.mRootView, "field 'mRootView'", FrameLayout.class);
    target.llFragment = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'llFragment'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_home_page, "field 'llHomePage' and method 'changeTab'");
    target.llHomePage = Utils.castView(view, R.id.ll_home_page, "field 'llHomePage'", LinearLayout.class);
    view7f0a021c = view;
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap reaches changeTab
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four tabs call the same changeTab and pass the clicked view, which is how the
        // activity tells them apart.
        target.changeTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cp_page, "field 'llCpPage' and method 'changeTab'");
    target.llCpPage = Utils.castView(view, R.id.ll_cp_page, "field 'llCpPage'", LinearLayout.class);
    view7f0a0216 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_page, "field 'llCustomPage' and method 'changeTab'");
    target.llCustomPage = Utils.castView(view, R.id.ll_custom_page, "field 'llCustomPage'", LinearLayout.class);
    view7f0a0217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTab(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_page, "field 'llMinePage' and method 'changeTab'");
    target.llMinePage = Utils.castView(view, R.id.ll_mine_page, "field 'llMinePage'", LinearLayout.class);
    view7f0a022f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changeTab(v);
      }
    });
  }

  @Override
  public void unbind() {
    NewMainActivity target = this.target;
    // target doubles as the bound flag; nulling it below makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRootView = null;
    target.llFragment = null;
    target.llHomePage = null;
    target.llCpPage = null;
    target.llCustomPage = null;
    target.llMinePage = null;

    // The anonymous listeners capture target, so removing them stops these views from keeping the
    // activity reachable.
    view7f0a021c.setOnClickListener(null);
    view7f0a021c = null;
    view7f0a0216.setOnClickListener(null);
    view7f0a0216 = null;
    view7f0a0217.setOnClickListener(null);
    view7f0a0217 = null;
    view7f0a022f.setOnClickListener(null);
    view7f0a022f = null;
  }
}
