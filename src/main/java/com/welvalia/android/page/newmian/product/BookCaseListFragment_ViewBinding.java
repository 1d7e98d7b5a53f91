/*
 * Connects a BookCaseListFragment to its layout. The constructor finds the empty-state layout, the
 * list and the refresh layout by id under the source view and stores them in the fragment's
 * fields. unbind releases those fields again, and it may run only once after construction.
 */
package com.welvalia.android.page.newmian.product;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BookCaseListFragment_ViewBinding implements Unbinder {
  private BookCaseListFragment target;

  public BookCaseListFragment_ViewBinding(BookCaseListFragment target, View source) {
    this.target = target;

    target.llNone = Utils.findRequiredViewAsType(source, R.id.ll_none, "field 'llNone'", LinearLayoutCompat.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BookCaseListFragment target = this.target;
    // Clearing target first means a second unbind throws instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llNone = null;
    target.listview = null;
    target.llSmart = null;
  }
}
