/*
 * Shows the details of one order, passed in through the intent as a serializable OrderListBean
 * under the key "bena". initView reads the bean and fills the avatar, text fields, status label
 * and amount. Every text field falls back to "--" when its value is empty, and each view is
 * null-checked before use. initEvent makes the title bar's left button go back.
 */
package com.welvalia.android.page.customer;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.NiceImageView;
import com.welvalia.android.page.customer.bean.OrderListBean;

public class OrderDetailActivity extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.iv_wuzhiwei)
    NiceImageView ivWuzhiwei;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_dingdanbianhao)
    TextView tvDingdanbianhao;
    @BindView(R.id.tv_dingdanleix)
    TextView tvDingdanleix;
    @BindView(R.id.tv_shuoshu)
    TextView tvShuoshu;
    @BindView(R.id.tv_xiadanshijain)
    TextView tvXiadanshijain;
    @BindView(R.id.tv_zhifushijian)
    TextView tvZhifushijian;
    @BindView(R.id.tv_dingdanzhuangtai)
    TextView tvDingdanzhuangtai;
    @BindView(R.id.tv_jine)
    TextView tvJine;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_order_detail);
    }

    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            // The caller must store the bean under this exact key. A missing extra leaves every
            // view at its layout default, and an extra of another type under this key throws
            // ClassCastException at this cast.
            OrderListBean orderListBean = (OrderListBean) getIntent().getSerializableExtra("bena");
            if (orderListBean != null) {
                if (ivWuzhiwei != null) {

                    // Loads the head image cropped to a circle, and shows icon_header if loading
                    // fails.
                    Glide.with(this).load(orderListBean.getHeadImg()).circleCrop().error(R.drawable.icon_header).into(ivWuzhiwei);
                }

                // The same pattern repeats for each field below: a non-empty value is shown as is,
                // otherwise "--".
                if (!StringUtils.isEmpty(orderListBean.getRealName())) {
                    if (tvName != null) {
                        tvName.setText(orderListBean.getRealName());
                    }
                } else {
                    if (tvName != null) {
                        tvName.setText("--");
                    }

                }
                if (!StringUtils.isEmpty(orderListBean.getUserPhone())) {
                    if (tvPhone != null) {
                        tvPhone.setText(orderListBean.getUserPhone());
                    }
                } else {
                    if (tvPhone != null) {
                        tvPhone.setText("--");
                    }
                }
                if (!StringUtils.isEmpty(orderListBean.getId())) {
                    if (tvDingdanbianhao != null) {
                        tvDingdanbianhao.setText(orderListBean.getId());
                    }
                } else {
                    if (tvDingdanbianhao != null) {
                        tvDingdanbianhao.setText("--");
                    }
                }
                if (!StringUtils.isEmpty(orderListBean.getProductType())) {
                    if (tvDingdanleix != null) {
                        tvDingdanleix.setText(orderListBean.getProductType());
                    }
                } else {
                    if (tvDingdanleix != null) {
                        tvDingdanleix.setText("--");
                    }
                }
                if (!StringUtils.isEmpty(orderListBean.getClerkName())) {
                    if (tvShuoshu != null) {
                        tvShuoshu.setText(orderListBean.getClerkName());
                    }
                } else {
                    if (tvShuoshu != null) {
                        tvShuoshu.setText("--");
                    }
                }
                // Pay time goes to tvZhifushijian, while sysCreated (the order time) goes to
                // tvXiadanshijain below.
                if (!StringUtils.isEmpty(orderListBean.getPayTime())) {
                    if (tvZhifushijian != null) {
                        tvZhifushijian.setText(orderListBean.getPayTime());
                    }
                } else {
                    if (tvZhifushijian != null) {
                        tvZhifushijian.setText("--");
                    }
                }
                if (!StringUtils.isEmpty(orderListBean.getSysCreated())) {
                    if (tvXiadanshijain != null) {
                        tvXiadanshijain.setText(orderListBean.getSysCreated());
                    }
                } else {
                    if (tvXiadanshijain != null) {
                        tvXiadanshijain.setText("--");
                    }
                }
                // State codes map to labels: 0 is pending payment in #F5451E, while 2 (paid) and 1
                // (expired) both use #101113. Any other code leaves the label's layout text and
                // color unchanged.
                if (orderListBean.getState() == 0) {
                    if (tvDingdanzhuangtai != null) {
                        tvDingdanzhuangtai.setText("待支付");
                        tvDingdanzhuangtai.setTextColor(Color.parseColor("#F5451E"));
                    }
                } else if (orderListBean.getState() == 2) {
                    if (tvDingdanzhuangtai != null) {
                        tvDingdanzhuangtai.setText("已支付");
                        tvDingdanzhuangtai.setTextColor(Color.parseColor("#101113"));

                    }
                } else if (orderListBean.getState() == 1) {
                    if (tvDingdanzhuangtai != null) {
                        tvDingdanzhuangtai.setText("已过期");
                        tvDingdanzhuangtai.setTextColor(Color.parseColor("#101113"));

                    }
                }
                int payPrice = orderListBean.getPayPrice();
                // Zero is handled on its own so it shows ¥0 rather than ¥0.0.
                if (payPrice == 0) {
                    if (tvJine != null) {
                        tvJine.setText("¥" + 0);
                    }
                } else {
                    // The cast comes before the division, so the division is in float. For
                    // example, 1999 gives 19.99 and shows ¥19.99, not the integer 19. A value of
                    // 100 shows ¥1.0, because a float always prints a decimal part.
                    float yuan = (float) payPrice / 100;
                    // Logs the converted and raw amounts, e.g. 19.99======1999.
                    LogUtils.e(yuan + "======" + payPrice);
                    if (tvJine != null) {
                        tvJine.setText("¥" + yuan);
                    }
                }

            }

        }

    }

    @Override
    public IPresenter createPresenter() {
        // Returns null: this screen uses no presenter.
        return null;
    }
}
