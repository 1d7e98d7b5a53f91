/*
 * Connects CustomerListActivityC to its layout in the Butter Knife style. The constructor finds
 * each view by id under source and stores it in the activity's matching field. The three clickable
 * containers also get a debouncing listener that forwards the tapped view to the activity's
 * onClick. unbind undoes this by nulling the activity's fields and removing the listeners, and it
 * may run only once per binding.
 */
package com.welvalia.android.page.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvalia.android.R;
import com.welvalia.android.framework.view.BGATitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CustomerListActivityC_ViewBinding implements Unbinder {
    /**
     * Held until unbind; a null target marks the binding as already cleared.
     */
    private CustomerListActivityC target;
    /**
     * The clickable containers are kept here as well as in the activity, so unbind can still
     * detach their listeners after it has nulled the activity's fields.
     */
    private View llHuokeView;
    private View llSuokeView;
    private View llShaixuanView;

    /**
     * Binds against the activity window's decor view, so ids anywhere in its content layout are
     * found.
     */
    public CustomerListActivityC_ViewBinding(CustomerListActivityC target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomerListActivityC_ViewBinding(final CustomerListActivityC target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails at bind time when the id is absent or the view has another
        // type; the quoted text names the field in that error.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", BGATitleBar.class);
        target.ivXuanze = Utils.findRequiredViewAsType(source, R.id.iv_xuanze, "field 'ivXuanze'", ImageView.class);
        target.tvHuoke = Utils.findRequiredViewAsType(source, R.id.tv_huoke, "field 'tvHuoke'", TextView.class);
        target.ivXuanzehuoke = Utils.findRequiredViewAsType(source, R.id.iv_xuanzehuoke, "field 'ivXuanzehuoke'", ImageView.class);
        // A single lookup serves both the field and the click listener, with castView checking the
        // type as a separate step.
        view = Utils.findRequiredView(source, R.id.ll_huoke, "field 'llHuoke' and method 'onClick'");
        target.llHuoke = Utils.castView(view, R.id.ll_huoke, "field 'llHuoke'", LinearLayoutCompat.class);
        llHuokeView = view;
        // The debouncing listener lets near-simultaneous taps reach onClick once, and in the
        // activity each tab tap starts a network reload.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvSuoke = Utils.findRequiredViewAsType(source, R.id.tv_suoke, "field 'tvSuoke'", TextView.class);
        target.ivXuanzesuoke = Utils.findRequiredViewAsType(source, R.id.iv_xuanzesuoke, "field 'ivXuanzesuoke'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_suoke, "field 'llSuoke' and method 'onClick'");
        target.llSuoke = Utils.castView(view, R.id.ll_suoke, "field 'llSuoke'", LinearLayoutCompat.class);
        llSuokeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvShaixuannum = Utils.findRequiredViewAsType(source, R.id.tv_shaixuannum, "field 'tvShaixuannum'", TextView.class);
        target.tvShaixuan = Utils.findRequiredViewAsType(source, R.id.tv_shaixuan, "field 'tvShaixuan'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_shaixuan, "field 'llShaixuan' and method 'onClick'");
        target.llShaixuan = Utils.castView(view, R.id.ll_shaixuan, "field 'llShaixuan'", LinearLayoutCompat.class);
        llShaixuanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvNone = Utils.findRequiredViewAsType(source, R.id.tv_none, "field 'tvNone'", TextView.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
        target.llSmart = Utils.findRequiredViewAsType(source, R.id.ll_smart, "field 'llSmart'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CustomerListActivityC target = this.target;
        // A second unbind throws IllegalStateException instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.titlebar = null;
        target.ivXuanze = null;
        target.tvHuoke = null;
        target.ivXuanzehuoke = null;
        target.llHuoke = null;
        target.tvSuoke = null;
        target.ivXuanzesuoke = null;
        target.llSuoke = null;
        target.tvShaixuannum = null;
        target.tvShaixuan = null;
        target.llShaixuan = null;
        target.tvNone = null;
        target.lvList = null;
        target.llSmart = null;

        // Listeners are removed through the saved views because the activity's fields were already
        // set to null above.
        llHuokeView.setOnClickListener(null);
        llHuokeView = null;
        llSuokeView.setOnClickListener(null);
        llSuokeView = null;
        llShaixuanView.setOnClickListener(null);
        llShaixuanView = null;
    }
}
