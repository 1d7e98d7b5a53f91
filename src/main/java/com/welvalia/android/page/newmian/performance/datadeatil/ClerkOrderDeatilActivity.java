/*
 * Displays one order's details from a DataDeatilDeatilBean_ydl passed as the serializable intent
 * extra "bena". setView sets the status bar style and the layout, initEvent makes the title bar's
 * left button act as back, and initView copies each bean field into its TextView. The TextView
 * fields are assigned from the layout by ClerkOrderDeatilActivity_ViewBinding, so initView only
 * has views to fill once that binding has run; each write is still guarded against a null view. An
 * empty text field shows "--", and an empty amount shows "¥-".
 */
package com.welvalia.android.page.newmian.performance.datadeatil;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.newmian.performance.bean.DataDeatilDeatilBean_ydl;

public class ClerkOrderDeatilActivity extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_dingdanleix)
    TextView tvDingdanleix;
    @BindView(R.id.tv_dingdanbianhao)
    TextView tvDingdanbianhao;
    @BindView(R.id.tv_xiadanshijain)
    TextView tvXiadanshijain;
    @BindView(R.id.tv_zhifushijian)
    TextView tvZhifushijian;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    @BindView(R.id.tv_shuoshu)
    TextView tvShuoshu;
    @BindView(R.id.tv_dingdanzhuangtai)
    TextView tvDingdanzhuangtai;

    /**
     * No presenter is created; the screen shows only the data it receives in the intent.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_clerk_order_deatil);
    }

    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {

                // The left title-bar button behaves exactly like the system back key.
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        super.initView();
        if (getIntent() != null) {
            // A missing extra yields null and leaves every view with its layout text; an extra of
            // another class makes this cast throw ClassCastException.
            DataDeatilDeatilBean_ydl itemBena = (DataDeatilDeatilBean_ydl) getIntent().getSerializableExtra("bena");
            if (itemBena != null) {

                //订单编号
                if (!StringUtils.isEmpty(itemBena.getOrderId())){
                    if (tvDingdanbianhao != null) {
                        tvDingdanbianhao.setText(itemBena.getOrderId());
                    }
                }else{
                    if (tvDingdanbianhao != null) {
                        tvDingdanbianhao.setText("--");
                    }
                }

                //订单类型（TIPS：1为VIP权益，2为课程，3为职业考试）
                switch (itemBena.getProductType()) {
                    case 1:
                        if (tvDingdanleix != null) {
                            tvDingdanleix.setText("VIP权益");
                        }
                        break;
                    case 2:
                        if (tvDingdanleix != null) {
                            tvDingdanleix.setText("课程");
                        }
                        break;
                    case 3:
                        if (tvDingdanleix != null) {
                            tvDingdanleix.setText("职业考试");
                        }
                        break;
                }

                //所属人
                if (!StringUtils.isEmpty(itemBena.getRealName())){
                    if (tvShuoshu != null) {
                        tvShuoshu.setText(itemBena.getRealName());
                    }
                }else{
                    if (tvShuoshu != null) {
                        tvShuoshu.setText("--");
                    }
                }

                //支付时间
                if (!StringUtils.isEmpty(itemBena.getPayTime())){
                    if (tvZhifushijian != null) {
                        tvZhifushijian.setText(itemBena.getPayTime());
                    }
                }else{
                    if (tvZhifushijian != null) {
                        tvZhifushijian.setText("--");
                    }
                }


                //下单时间
                if (!StringUtils.isEmpty(itemBena.getOrderTime())){
                    if (tvXiadanshijain != null) {
                        tvXiadanshijain.setText(itemBena.getOrderTime());
                    }
                }else{
                    if (tvXiadanshijain != null) {
                        tvXiadanshijain.setText("--");
                    }
                }

                //订单状态
                if (!StringUtils.isEmpty(itemBena.getState())){
                    if (itemBena.getState().equals("0")) {
                        if (tvDingdanzhuangtai != null) {
                            tvDingdanzhuangtai.setText("待支付");
                            tvDingdanzhuangtai.setTextColor(Color.parseColor("#F5451E"));
                        }
                    } else if (itemBena.getState().equals("2")) {
                        if (tvDingdanzhuangtai != null) {
                            tvDingdanzhuangtai.setText("已支付");
                            tvDingdanzhuangtai.setTextColor(Color.parseColor("#101113"));
                        }
                    } else if (itemBena.getState().equals("1")) {
                        if (tvDingdanzhuangtai != null) {
                            tvDingdanzhuangtai.setText("已过期");
                            tvDingdanzhuangtai.setTextColor(Color.parseColor("#101113"));
                        }
                    }
                }else{
                    if (tvDingdanzhuangtai != null) {
                        tvDingdanzhuangtai.setText("--");
                    }

                }

                //金额
                if (!StringUtils.isEmpty(itemBena.getOrderPrice())){
                    if (tvJine != null) {
                        tvJine.setText("¥" + itemBena.getOrderPrice() );
                    }
                }else{
                    if (tvJine != null) {
                        tvJine.setText("¥-");
                    }
                }


            }
        }
    }

}
