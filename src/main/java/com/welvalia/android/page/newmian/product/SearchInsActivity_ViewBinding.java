/*
 * Connects SearchInsActivity's annotated fields and click handler to the views in its layout. The
 * constructor looks up each id under the given root, casts the view to the field's type and
 * assigns it to the activity. The four clickable views also get a debouncing listener that
 * forwards to onClick, and they are kept in fields so unbind can detach them. unbind nulls every
 * field and listener and may run only once.
 */
package com.welvalia.android.page.newmian.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.flowlablesearchhistory.view.layouts.FlowLayout;
import com.welvalia.android.framework.view.CleanEditText;

public class SearchInsActivity_ViewBinding implements Unbinder {
    private SearchInsActivity target;

    /**
     * Kept so unbind can remove the listener on the left view; the next three fields do the same
     * for tv_cancel, iv_delete and btn_V.
     */
    private View view7f0a01f9;

    private View view7f0a03d2;

    private View view7f0a01af;

    private View view7f0a0090;

    public SearchInsActivity_ViewBinding(SearchInsActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole window;
        // the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SearchInsActivity_ViewBinding(final SearchInsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this field and method when the id is absent,
        // so every bound id must exist in the layout.
        view = Utils.findRequiredView(source, R.id.left, "field 'left' and method 'onClick'");
        target.left = Utils.castView(view, R.id.left, "field 'left'", ImageView.class);
        view7f0a01f9 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, which
        // passes the clicked view to the activity's shared onClick switch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", CleanEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f0a03d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
        target.lvOpt = Utils.findRequiredViewAsType(source, R.id.lv_opt, "field 'lvOpt'", ListView.class);
        view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onClick'");
        target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
        view7f0a01af = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.flowlayoutHistorySearch2 = Utils.findRequiredViewAsType(source, R.id.flowlayout_history_search_2, "field 'flowlayoutHistorySearch2'", FlowLayout.class);
        target.flowlayoutHistorySearch5 = Utils.findRequiredViewAsType(source, R.id.flowlayout_history_search_5, "field 'flowlayoutHistorySearch5'", FlowLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_V, "field 'btnV' and method 'onClick'");
        target.btnV = Utils.castView(view, R.id.btn_V, "field 'btnV'", ImageView.class);
        view7f0a0090 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        target.llHistorySearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_history_search_layout, "field 'llHistorySearchLayout'", LinearLayoutCompat.class);
        target.llList = Utils.findRequiredViewAsType(source, R.id.ll_list, "field 'llList'", LinearLayoutCompat.class);
    }

    @Override
    public void unbind() {
        SearchInsActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.left = null;
        target.etSearch = null;
        target.tvCancel = null;
        target.tvNone = null;
        target.lvOpt = null;
        target.ivDelete = null;
        target.flowlayoutHistorySearch2 = null;
        target.flowlayoutHistorySearch5 = null;
        target.btnV = null;
        target.llHistorySearchLayout = null;
        target.llList = null;

        // Listeners are removed so the views no longer reach the activity through the anonymous
        // listeners.
        view7f0a01f9.setOnClickListener(null);
        view7f0a01f9 = null;
        view7f0a03d2.setOnClickListener(null);
        view7f0a03d2 = null;
        view7f0a01af.setOnClickListener(null);
        view7f0a01af = null;
        view7f0a0090.setOnClickListener(null);
        view7f0a0090 = null;
    }
}
