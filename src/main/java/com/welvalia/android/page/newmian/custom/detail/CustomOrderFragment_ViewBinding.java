/*
 * Binds CustomOrderFragment's views from the inflated layout and routes clicks on tv_sml and
 * tv_ydl to its onClick. The constructor fills the fragment's fields and keeps the two clickable
 * views, so unbind can detach their listeners and null every bound field.
 */
package com.welvalia.android.page.newmian.custom.detail;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.MyListView;

public class CustomOrderFragment_ViewBinding implements Unbinder {
  private CustomOrderFragment target;

  private View tvSmlView;
  private View tvYdlView;

  /**
   * Each findRequired call throws if its id is missing from source, and the message names the
   * field, so a layout lacking any of these views fails at bind time.
   */
  public CustomOrderFragment_ViewBinding(final CustomOrderFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_sml, "field 'tvSml' and method 'onClick'");
    target.tvSml = Utils.castView(view, R.id.tv_sml, "field 'tvSml'", TextView.class);
    tvSmlView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap does not trigger two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ydl, "field 'tvYdl' and method 'onClick'");
    target.tvYdl = Utils.castView(view, R.id.tv_ydl, "field 'tvYdl'", TextView.class);
    tvYdlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.listviewYdl = Utils.findRequiredViewAsType(source, R.id.listview_ydl, "field 'listviewYdl'", MyListView.class);
    target.listviewSml = Utils.findRequiredViewAsType(source, R.id.listview_sml, "field 'listviewSml'", MyListView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
    target.llYdl = Utils.findRequiredViewAsType(source, R.id.ll_ydl, "field 'llYdl'", LinearLayoutCompat.class);
    target.llSml = Utils.findRequiredViewAsType(source, R.id.ll_sml, "field 'llSml'", LinearLayoutCompat.class);
  }

  @Override
  public void unbind() {
    CustomOrderFragment target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSml = null;
    target.tvYdl = null;
    target.listviewYdl = null;
    target.listviewSml = null;
    target.tvNone = null;
    target.llYdl = null;
    target.llSml = null;

    // Removing the listeners drops the views' references to the fragment held by the anonymous
    // listeners.
    tvSmlView.setOnClickListener(null);
    tvSmlView = null;
    tvYdlView.setOnClickListener(null);
    tvYdlView = null;
  }
}
