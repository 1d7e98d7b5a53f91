/*
 * Displays a customer's detail fields and lets the user open the dialer for either phone number.
 * setData copies each non-empty value from the bean into its view and keeps the bean. onClick
 * later reads the stored bean to build the dial intent, so taps before setData do nothing. No
 * requests or presenter are involved.
 */
package com.welvalia.android.page.newmian.custom.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.page.newmian.custom.bean.CustomDeatilBean;

public class CustomMessageFragment extends BaseMvpFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_wechatnick)
    TextView tvWechatnick;
    @BindView(R.id.tv_memoname)
    TextView tvMemoname;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_otherphone)
    TextView tvOtherphone;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_idcard)
    TextView tvIdcard;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.tv_memo)
    TextView tvMemo;
    @BindView(R.id.tv_ydl_time)
    TextView tvYdlTime;
    @BindView(R.id.tv_sml_time)
    TextView tvSmlTime;
    @BindView(R.id.tv_hygh_time)
    TextView tvHyghTime;
    @BindView(R.id.tv_namewx)
    TextView tvNamewx;

    /**
     * Holds the last non-null bean passed to setData. A null argument leaves both this field and
     * the views unchanged.
     */
    CustomDeatilBean customDeatilBeans;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_custom_message, null, false);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        super.initView();

    }

    /**
     * A field is written only when its value is non-empty, so an empty value leaves whatever the
     * view already showed, whether layout text or an earlier call's text. Each view is
     * null-checked because setData may run when the bindings are not present.
     */
    public void setData(CustomDeatilBean customDeatilBeans){
        if (customDeatilBeans!=null){
            this.customDeatilBeans=customDeatilBeans;
            //姓名
            if (!StringUtils.isEmpty(customDeatilBeans.getRealName())){
                if (tvName!=null){
                    tvName.setText(customDeatilBeans.getRealName()+"");
                }
            }
            // Fills the nickname slot. With an empty nickname it shows getName and the first
            // label; otherwise it shows the nickname and the second label. If both are empty,
            // neither the text nor the label changes.
            if (StringUtils.isEmpty(customDeatilBeans.getNickname())){
                //恒亿昵称
                if (!StringUtils.isEmpty(customDeatilBeans.getName())){
                    if (tvWechatnick !=null){
                        tvWechatnick.setText(customDeatilBeans.getName()+"");
                    }
                    if (tvNamewx!=null){
                        tvNamewx.setText("恒亿昵称");
                    }
                }
            }else{
                if (!StringUtils.isEmpty(customDeatilBeans.getNickname())){
                    //微信昵称
                    if (tvWechatnick !=null){
                        tvWechatnick.setText(customDeatilBeans.getNickname()+"");
                    }
                    if (tvNamewx!=null){
                        tvNamewx.setText("微信昵称");
                    }
                }
            }

            if (!StringUtils.isEmpty(customDeatilBeans.getYdlRegTime())){
                if (tvYdlTime!=null){
                    tvYdlTime.setText(customDeatilBeans.getYdlRegTime()+"");
                }
            }
            if (!StringUtils.isEmpty(customDeatilBeans.getHyPlanRegTime())){
                if (tvHyghTime!=null){
                    tvHyghTime.setText(customDeatilBeans.getHyPlanRegTime()+"");
                }
            }
            if (!StringUtils.isEmpty(customDeatilBeans.getSmlRegTime())){
                if (tvSmlTime!=null){
                    tvSmlTime.setText(customDeatilBeans.getSmlRegTime()+"");
                }
            }
            //备注昵称
            if (!StringUtils.isEmpty(customDeatilBeans.getRemarkName())){
                if (tvMemoname!=null){
                    tvMemoname.setText(customDeatilBeans.getRemarkName()+"");
                }
            }
            //电话
            if (!StringUtils.isEmpty(customDeatilBeans.getPhone())){
                if (tvPhone!=null){
                    tvPhone.setText(customDeatilBeans.getPhone()+"");
                }
            }
            //备用电话
            if (!StringUtils.isEmpty(customDeatilBeans.getAnotherContact())){
                if (tvOtherphone!=null){
                    tvOtherphone.setText(customDeatilBeans.getAnotherContact()+"");
                }
            }
            //性别
            if (!StringUtils.isEmpty(customDeatilBeans.getSex())){
                // A sex value of "男" or "1" shows male. Any other non-empty value, such as "0" or
                // "2", shows female.
                if(customDeatilBeans.getSex().equals("男")||customDeatilBeans.getSex().equals("1")){
                    if (tvSex!=null){
                        tvSex.setText("男");
                    }
                }else{
                    if (tvSex!=null){
                        tvSex.setText("女");
                    }
                }
            }
            //年龄
            if (!StringUtils.isEmpty(customDeatilBeans.getAge())){
                if (tvAge!=null){
                    tvAge.setText(customDeatilBeans.getAge()+"");
                }
            }
            //生日
            if (!StringUtils.isEmpty(customDeatilBeans.getBirthday())){
                if (tvBirthday!=null){
                    tvBirthday.setText(customDeatilBeans.getBirthday()+"");
                }
            }
            //身份证号
            if (!StringUtils.isEmpty(customDeatilBeans.getIdCardNo())){
                if (tvIdcard!=null){
                    tvIdcard.setText(customDeatilBeans.getIdCardNo()+"");
                }
            }
            //地址
            if (!StringUtils.isEmpty(customDeatilBeans.getAddress())){
                if (tvAddress!=null){
                    tvAddress.setText(customDeatilBeans.getAddress()+"");
                }
            }
            //邮箱
            if (!StringUtils.isEmpty(customDeatilBeans.getEmail())){
                if (tvEmail!=null){
                    tvEmail.setText(customDeatilBeans.getEmail()+"");
                }
            }
            //备注
            if (!StringUtils.isEmpty(customDeatilBeans.getRemarks())){
                if (tvMemo!=null){
                    tvMemo.setText(customDeatilBeans.getRemarks()+"");
                }
            }
        }

    }

    @OnClick({R.id.tv_phone,R.id.tv_otherphone})
    public void onClick(View v){
        // Both phone views are bound to this method; the view's id selects which stored number is
        // dialed.
        switch (v.getId()) {
            case R.id.tv_phone:
                //打开拨号界面
                if (customDeatilBeans!=null){
                    if (!StringUtils.isEmpty(customDeatilBeans.getPhone())){
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call. The number is appended after "tel:" exactly as stored.
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customDeatilBeans.getPhone()));
                        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(dialIntent);
                    }
                }
                break;
            case R.id.tv_otherphone:
                //打开拨号界面
                if (customDeatilBeans!=null){
                    if (!StringUtils.isEmpty(customDeatilBeans.getAnotherContact())){
                        Intent dialIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + customDeatilBeans.getAnotherContact()));
                        dialIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(dialIntent);
                    }
                }
                break;
        }
    }
}
