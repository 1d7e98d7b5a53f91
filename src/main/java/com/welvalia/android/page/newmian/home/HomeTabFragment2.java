/*
 * Home tab fragment whose four text entries open other screens: three build a web address by
 * appending a path to Constants.BASE_URL_SERVER_H5 and open CustomWebDetilActivity with it, and
 * one opens ActivityListActivity. HomeTabFragment2_ViewBinding wires the four TextView fields and
 * the click handler after setInflateView supplies the layout. The fields therefore hold views only
 * while that binding is in place.
 */
package com.welvalia.android.page.newmian.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.NotDoubleClickUtils;
import com.welvalia.android.page.activity.ActivityListActivity;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;

public class HomeTabFragment2 extends BaseMvpFragment {

    @BindView(R.id.tv_rxbx)
    TextView tvRxbx;
    @BindView(R.id.tv_cpdb)
    TextView tvCpdb;
    @BindView(R.id.tv_yxhd)
    TextView tvYxhd;
    @BindView(R.id.tv_hkhb)
    TextView tvHkhb;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // The layout is inflated with no parent and attachToRoot false, so the view is returned
        // unattached.
        View view = inflater.inflate(R.layout.fragment_home_tab2, null, false);
        return view;
    }

    @Override
    public IPresenter createPresenter() {
        // There is no presenter; the fragment loads nothing itself and only reacts to clicks.
        return null;

    }

    /**
     * One handler serves all four views, and the switch picks a branch by the clicked view's id.
     * Each branch acts only when NotDoubleClickUtils.isFastClick() returns true. That check comes
     * on top of the debouncing listener the binding installs.
     */
    @OnClick({R.id.tv_rxbx, R.id.tv_cpdb, R.id.tv_yxhd, R.id.tv_hkhb})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rxbx:
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    // The page path is appended to the H5 base as is, with no separator added, and
                    // sent under the "url" extra key.
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "hotInsurance");
                    startActivity(intent);
                }
                break;
            case R.id.tv_cpdb:
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "proContrast");
                    startActivity(intent);
                }
                break;
            case R.id.tv_yxhd:
                if (NotDoubleClickUtils.isFastClick()) {
                    // The base class's Class-based startActivity helper is used here because this
                    // screen needs no extras.
                    startActivity(ActivityListActivity.class);
                }
                break;
            case R.id.tv_hkhb:
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "sml/poster/list");
                    startActivity(intent);
                }
                break;
        }
    }
}
