/*
 * Binds MyCardActivity's layout views into its fields and routes taps on the two card tabs to its
 * onClick(View). The constructor resolves every id under a root view, and unbind() clears the
 * fields and detaches both listeners. A missing or wrongly typed id throws during construction
 * with the quoted description. unbind() may be called only once.
 */
package com.welvalia.android.page.newmian.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;

public class MyCardActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind(); a null here signals that bindings were already cleared.
   */
  private MyCardActivity target;

  /**
   * Kept separately so that unbind() can remove the tab listeners after the activity's fields are
   * nulled.
   */
  private View tvYdlCardView;
  private View tvHyCardView;

  public MyCardActivity_ViewBinding(MyCardActivity target) {
    // The decor view is the root, so setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    target.llAddimg = Utils.findRequiredViewAsType(source, R.id.ll_addimg, "field 'llAddimg'", LinearLayoutCompat.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
    View view;
    // One lookup feeds both the tvYdlCard field and its listener.
    view = Utils.findRequiredView(source, R.id.tv_ydlCard, "field 'tvYdlCard' and method 'onClick'");
    target.tvYdlCard = Utils.castView(view, R.id.tv_ydlCard, "field 'tvYdlCard'", TextView.class);
    tvYdlCardView = view;
    // Debounced, so repeated rapid taps call onClick once and the card image is not reloaded
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hyCard, "field 'tvHyCard' and method 'onClick'");
    target.tvHyCard = Utils.castView(view, R.id.tv_hyCard, "field 'tvHyCard'", TextView.class);
    tvHyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivcardYdl = Utils.findRequiredViewAsType(source, R.id.ivcard_ydl, "field 'ivcardYdl'", ImageView.class);
    target.ivcardHy = Utils.findRequiredViewAsType(source, R.id.ivcard_hy, "field 'ivcardHy'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyCardActivity target = this.target;
    // A repeated unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llAddimg = null;
    target.ivBg = null;
    target.titlebar = null;
    target.tvYdlCard = null;
    target.tvHyCard = null;
    target.ivcardYdl = null;
    target.ivcardHy = null;

    // Detaching the listeners drops their references to the activity.
    tvYdlCardView.setOnClickListener(null);
    tvYdlCardView = null;
    tvHyCardView.setOnClickListener(null);
    tvHyCardView = null;
  }
}
