/*
 * Connects CustomMemoFragment's annotated fields and click handler to views in its inflated
 * layout. The constructor looks up each required view by id and wires the save button to onClick.
 * unbind nulls those fields and detaches the listener, and can run only once.
 */
package com.welvalia.android.page.newmian.custom.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.CleanEditText;
import com.welvalia.android.framework.view.MyListView;

public class CustomMemoFragment_ViewBinding implements Unbinder {
  private CustomMemoFragment target;

  private View tvSaveView;

  public CustomMemoFragment_ViewBinding(final CustomMemoFragment target, View source) {
    this.target = target;

    View view;
    // The required lookup fails if the id is absent or the view is of another type.
    target.editMemo = Utils.findRequiredViewAsType(source, R.id.edit_memo, "field 'editMemo'", CleanEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    // Butter Knife's debouncing listener filters rapid repeated taps before calling the fragment's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", MyListView.class);
    target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
  }

  @Override
  public void unbind() {
    CustomMemoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws. Afterwards the fragment's view
    // fields are null, which its null checks rely on.
    this.target = null;

    target.editMemo = null;
    target.tvSave = null;
    target.listview = null;
    target.tvNone = null;

    // Removing the listener drops the anonymous listener, which holds a reference to the fragment.
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
