/*
 * Shows the details of one order handed over in the launching Intent. setView inflates the layout,
 * and initEvent wires the title bar's left button to go back. initView reads a serialized
 * CustomOrderListbean stored under the extra key "bena" and writes its fields into the bound
 * TextViews. Empty strings become "--" (or "¥-" for the amount), and the product type and state
 * codes are mapped to fixed labels, with the state also setting the text color.
 */
package com.welvalia.android.page.newmian.custom;

import android.graphics.Color;
import android.widget.TextView;

import butterknife.BindView;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.newmian.custom.bean.CustomOrderListbean;

public class CustomOrderDeatilActivity extends BaseMvpActivity {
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

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_custom_order_deatil);

    }

    @Override
    protected void initEvent() {
        // The title bar's left control acts like the system back key and closes this screen.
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

        // With no Intent or no bean under "bena", nothing is written, and every label keeps the
        // text the layout gives it.
        if (getIntent()!=null){
            // The cast requires the extra to be a CustomOrderListbean; any other Serializable
            // under this key throws ClassCastException.
            CustomOrderListbean bena = (CustomOrderListbean) getIntent().getSerializableExtra("bena");
            if (bena!=null){
                if (!StringUtils.isEmpty(bena.getOrderId())){
                    if (tvDingdanbianhao!=null){
                        tvDingdanbianhao.setText(bena.getOrderId());
                    }
                }else {
                    if (tvDingdanbianhao!=null){
                        tvDingdanbianhao.setText("--");
                    }
                }
                // Codes "1", "2" and "3" map to VIP权益, 课程 and 职业考试. Any other non-empty code
                // matches no branch and leaves the label unchanged, while an empty code shows
                // "--".
                if (!StringUtils.isEmpty(bena.getProductType())){
                    if (bena.getProductType().equals("1")){
                        if (tvDingdanleix!=null){
                            tvDingdanleix.setText("VIP权益");
                        }
                    }else if (bena.getProductType().equals("2")){
                        if (tvDingdanleix!=null){
                            tvDingdanleix.setText("课程");
                        }
                    }  else if (bena.getProductType().equals("3")){
                        if (tvDingdanleix!=null){
                            tvDingdanleix.setText("职业考试");
                        }
                    }
                }else {
                    if (tvDingdanleix!=null){
                        tvDingdanleix.setText("--");
                    }
                }

                // This label is always set to "--"; no bean field feeds it.
                if (tvShuoshu!=null){
                    tvShuoshu.setText("--");
                }
                if (!StringUtils.isEmpty(bena.getPayTime())){
                    if (tvZhifushijian!=null){
                        tvZhifushijian.setText(bena.getPayTime());
                    }
                }else {
                    if (tvZhifushijian!=null){
                        tvZhifushijian.setText("--");
                    }
                }
                if (!StringUtils.isEmpty(bena.getOrderTime())){
                    if (tvXiadanshijain!=null){
                        tvXiadanshijain.setText(bena.getOrderTime());
                    }
                }else {
                    if (tvXiadanshijain!=null){
                        tvXiadanshijain.setText("--");
                    }
                }
                // State "0" shows 待支付 in #F5451E, and "2" and "1" show 已支付 and 已过期 in #101113.
                // Other non-empty codes change neither the text nor the color.
                if (!StringUtils.isEmpty(bena.getState())){
                        if (bena.getState().equals("0")){
                        if (tvDingdanzhuangtai!=null){
                            tvDingdanzhuangtai.setText("待支付");
                            tvDingdanzhuangtai.setTextColor(Color.parseColor("#F5451E"));
                        }
                    }else if (bena.getState().equals("2")){
                        if (tvDingdanzhuangtai!=null){
                            tvDingdanzhuangtai.setText("已支付");
                            tvDingdanzhuangtai.setTextColor(Color.parseColor("#101113"));
                        }
                    }else if (bena.getState().equals("1")){
                        if (tvDingdanzhuangtai!=null){
                            tvDingdanzhuangtai.setText("已过期");
                            tvDingdanzhuangtai.setTextColor(Color.parseColor("#101113"));
                        }
                    }
                }else {
                    if (tvDingdanzhuangtai!=null){
                        tvDingdanzhuangtai.setText("--");
                    }
                }
                // The price string is prefixed unchanged, so "99.00" shows as "¥99.00", and an
                // empty price shows "¥-".
                if (!StringUtils.isEmpty(bena.getOrderPrice())){
                    if (tvJine!=null){
                        tvJine.setText("¥"+bena.getOrderPrice());
                    }
                }else {
                    if (tvJine!=null){
                        tvJine.setText("¥-");
                    }
                }
            }
        }




    }

    /**
     * No presenter is created; this screen only displays data taken from the Intent.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }
}
