/*
 * Shows a performance detail screen filled entirely from Intent extras. The int "type" extra picks
 * which Serializable bean is read from the "data" extra and which adapter the list uses. Type 1
 * reads DataListBean_sml_self and uses DataDetailDeatilListAdapter_sml_self; type 2 reads
 * DataListBean_sml and uses DataDetailDeatilListAdapter_sml. Both branches fill name, guarantee
 * period, quantity and amount the same way, writing "--" for an empty value. Both show the empty
 * label when the bean's customer list is null or empty.
 */
package com.welvalia.android.page.newmian.performance.datadeatil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.newmian.performance.adapter.DataDetailDeatilListAdapter_sml;
import com.welvalia.android.page.newmian.performance.adapter.DataDetailDeatilListAdapter_sml_self;
import com.welvalia.android.page.newmian.performance.bean.DataListBean_sml;
import com.welvalia.android.page.newmian.performance.bean.DataListBean_sml_self;

/**
 * 模块:员工绩效数据详情
 * <p>
 */

public class ClerkDataDetailActivity_sml extends BaseMvpActivity {

    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.listview)
    ListView listview;
    /**
     * Shown only when the chosen bean has no customer rows; hidden when an adapter is set.
     */
    @BindView(R.id.tv_none)
    TextView tvNone;


    /**
     * The layout named here must contain every id required by
     * ClerkDataDetailActivity_sml_ViewBinding, or binding throws.
     */
    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_clerk_data_detail_sml);
    }

    @Override
    protected void initEvent() {
        // titlebar is used without a null check, so the views must already be bound.
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
    }

    /**
     * Fills the whole screen synchronously from a Serializable bean in the "data" extra. No
     * network call is made here. The dialog is closed at the end, whether or not a branch finds
     * its bean.
     */
    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            showNewDialog();
            Intent intent = getIntent();
            // getExtras is used directly, so the screen expects to be started with extras
            // attached.
            Bundle extras = intent.getExtras();
            // A missing "type" reads as 0, which matches neither branch; only the time is then
            // shown.
            int type = extras.getInt("type");  // 1:自购 2: 激活购买
            // A missing "time" gives null, which TextView displays as empty text.
            String time = extras.getString("time");
            if (tvData!=null) {
                tvData.setText(time);
            }
            if (type == 1) {
                // The cast relies on the sender having put a DataListBean_sml_self under "data"
                // when type is 1; an object of another class throws ClassCastException here.
                DataListBean_sml_self dataListBeanSml_self = (DataListBean_sml_self) intent.getSerializableExtra("data");
                if (dataListBeanSml_self != null) {
                    // 产品名称
                    if (!StringUtils.isEmpty(dataListBeanSml_self.getProductName())) {
                        if (tvName!=null) {
                            tvName.setText(dataListBeanSml_self.getProductName());
                        }
                    } else {
                        if (tvName!=null) {
                            tvName.setText("--");
                        }
                    }
                    //保障期
                    if (!StringUtils.isEmpty(dataListBeanSml_self.getGuaranteePeriod())) {
                        if (tvYear!=null) {
                            tvYear.setText(dataListBeanSml_self.getGuaranteePeriod());
                        }
                    } else {
                        if (tvYear!=null) {
                            tvYear.setText("--");
                        }
                    }
                    //数量
                    if (!StringUtils.isEmpty(dataListBeanSml_self.getBuyNum())) {
                        if (tvNum!=null) {
                            tvNum.setText(dataListBeanSml_self.getBuyNum());
                        }
                    } else {
                        if (tvNum!=null) {
                            tvNum.setText("--");
                        }
                    }
                    //金额
                    if (!StringUtils.isEmpty(dataListBeanSml_self.getAmount())) {
                        if (tvPrice!=null) {
                            tvPrice.setText(dataListBeanSml_self.getAmount());
                        }
                    } else {
                        if (tvPrice!=null) {
                            tvPrice.setText("--");
                        }
                    }
                    //listView
                    if (dataListBeanSml_self.getCustomerResList() != null && dataListBeanSml_self.getCustomerResList().size() > 0) {
                        if (tvNone!=null) {
                            tvNone.setVisibility(View.GONE);
                        }
                        // Rows come from the customer list carried inside the bean, so the list
                        // shows exactly what the sender serialised.
                        DataDetailDeatilListAdapter_sml_self dataDetailDeatilListAdapter_sml_self = new DataDetailDeatilListAdapter_sml_self(dataListBeanSml_self.getCustomerResList(), ClerkDataDetailActivity_sml.this);
                        if (listview!=null) {
                            listview.setAdapter(dataDetailDeatilListAdapter_sml_self);
                        }
                    } else {
                        if (tvNone!=null) {
                            tvNone.setVisibility(View.VISIBLE);
                        }
                    }
                    hideNewDialog();
                }
            } else if (type == 2) {
                // Same cast rule as type 1, but here "data" must hold a DataListBean_sml.
                DataListBean_sml dataListBeanSml = (DataListBean_sml) intent.getSerializableExtra("data");
                if (dataListBeanSml != null) {

                    // 产品名称
                    if (!StringUtils.isEmpty(dataListBeanSml.getProductName())) {
                        if (tvName!=null) {
                            tvName.setText(dataListBeanSml.getProductName());
                        }
                    } else {
                        if (tvName!=null) {
                            tvName.setText("--");
                        }
                    }
                    //保障期
                    if (!StringUtils.isEmpty(dataListBeanSml.getGuaranteePeriod())) {
                        if (tvYear!=null) {
                            tvYear.setText(dataListBeanSml.getGuaranteePeriod());
                        }
                    } else {
                        if (tvYear!=null) {
                            tvYear.setText("--");
                        }
                    }
                    //数量
                    if (!StringUtils.isEmpty(dataListBeanSml.getBuyNum())) {
                        if (tvNum!=null) {
                            tvNum.setText(dataListBeanSml.getBuyNum());
                        }
                    } else {
                        if (tvNum!=null) {
                            tvNum.setText("--");
                        }
                    }
                    //金额
                    if (!StringUtils.isEmpty(dataListBeanSml.getAmount())) {
                        if (tvPrice!=null) {
                            tvPrice.setText(dataListBeanSml.getAmount());
                        }
                    } else {
                        if (tvPrice!=null) {
                            tvPrice.setText("--");
                        }
                    }
                    //listView
                    if (dataListBeanSml.getCustomerResList() != null && dataListBeanSml.getCustomerResList().size() > 0) {
                        if (tvNone!=null) {
                            tvNone.setVisibility(View.GONE);
                        }
                        DataDetailDeatilListAdapter_sml dataDetailDeatilListAdapter_sml = new DataDetailDeatilListAdapter_sml(dataListBeanSml.getCustomerResList(), ClerkDataDetailActivity_sml.this);
                        if (listview!=null) {
                            listview.setAdapter(dataDetailDeatilListAdapter_sml);
                        }
                    } else {
                        if (tvNone!=null) {
                            tvNone.setVisibility(View.VISIBLE);
                        }
                    }
                    hideNewDialog();
                }
            }
            hideNewDialog();


        }
    }


    /**
     * No presenter is used; all work is done from the Intent in initView.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
