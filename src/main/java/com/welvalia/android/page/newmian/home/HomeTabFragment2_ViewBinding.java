/*
 * Connects HomeTabFragment2 to its inflated layout. For each of the four ids, the constructor
 * looks up the required view, casts it into the fragment's field, keeps its own reference, and
 * attaches a Butter Knife debouncing listener that forwards clicks to target.onClick. unbind
 * undoes all of this and may run only once. After it runs, the fragment's view fields are null.
 */
package com.welvalia.android.page.newmian.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;

public class HomeTabFragment2_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null here means the bindings are already gone.
     */
    private HomeTabFragment2 target;

    /**
     * These references are kept apart from the fragment's fields so that unbind can still remove
     * the listeners after nulling those fields.
     */
    private View rxbxView;
    private View cpdbView;
    private View yxhdView;
    private View hkhbView;

    public HomeTabFragment2_ViewBinding(final HomeTabFragment2 target, View source) {
        this.target = target;

        View view;
        // If the layout lacks this id, findRequiredView throws with the description text naming
        // the field and method. A missing view is then reported at bind time rather than later as
        // a null field.
        view = Utils.findRequiredView(source, R.id.tv_rxbx, "field 'tvRxbx' and method 'onClick'");
        target.tvRxbx = Utils.castView(view, R.id.tv_rxbx, "field 'tvRxbx'", TextView.class);
        rxbxView = view;
        // The listener passes the clicked view itself, so the fragment's switch on getId can
        // choose the branch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cpdb, "field 'tvCpdb' and method 'onClick'");
        target.tvCpdb = Utils.castView(view, R.id.tv_cpdb, "field 'tvCpdb'", TextView.class);
        cpdbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_yxhd, "field 'tvYxhd' and method 'onClick'");
        target.tvYxhd = Utils.castView(view, R.id.tv_yxhd, "field 'tvYxhd'", TextView.class);
        yxhdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_hkhb, "field 'tvHkhb' and method 'onClick'");
        target.tvHkhb = Utils.castView(view, R.id.tv_hkhb, "field 'tvHkhb'", TextView.class);
        hkhbView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        HomeTabFragment2 target = this.target;
        // A second unbind throws instead of running on into null view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRxbx = null;
        target.tvCpdb = null;
        target.tvYxhd = null;
        target.tvHkhb = null;

        // Removing each listener drops the anonymous class's reference to the fragment held by the
        // view.
        rxbxView.setOnClickListener(null);
        rxbxView = null;
        cpdbView.setOnClickListener(null);
        cpdbView = null;
        yxhdView.setOnClickListener(null);
        yxhdView = null;
        hkhbView.setOnClickListener(null);
        hkhbView = null;
    }
}
