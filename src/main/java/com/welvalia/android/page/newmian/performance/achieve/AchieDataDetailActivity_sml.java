/*
 * Shows one clerk's performance detail from two intent extras: a "date" string for the header and
 * a ClerkAchieveListBean_sml under "data". The bean's avatar, nickname, amount and purchase count
 * fill the header views. Its listResList feeds a ListView through
 * ClerkAchieveListDeatilAdapter_sml. The annotated fields are filled by a Butter Knife binder from
 * the layout set in setView, so every bound ID must exist in activity_achie_data_detail_sml.
 * Nothing is fetched; everything shown comes from the intent.
 */
package com.welvalia.android.page.newmian.performance.achieve;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.NiceImageView;
import com.welvalia.android.page.newmian.performance.adapter.ClerkAchieveListDeatilAdapter_sml;
import com.welvalia.android.page.newmian.performance.bean.ClerkAchieveListBean_sml;

public class AchieDataDetailActivity_sml extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_data)
    TextView tvData;
    @BindView(R.id.iv_wuzhiwei)
    NiceImageView ivWuzhiwei;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.tv_none_dyyj)
    TextView tvNoneDyyj;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_achie_data_detail_sml);
    }

    @Override
    protected void initEvent() {
        // The title bar's left button behaves like the system back key.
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
            Intent intent = getIntent();
            String date = intent.getStringExtra("date");
            if (tvData != null) {
                tvData.setText(date);
            }

            // The caller must put a ClerkAchieveListBean_sml under "data"; the getters below are
            // called on it with no null check.
            ClerkAchieveListBean_sml clerkBean =(ClerkAchieveListBean_sml)intent.getSerializableExtra("data");
            // If the avatar cannot be loaded, the view shows icon_header instead.
            Glide.with(this).load(clerkBean.getAvatar())
                    .error(R.drawable.icon_header)
                    .circleCrop()
                    .into(ivWuzhiwei);
            // Only the name falls back to "--". An empty amount or count leaves whatever text the
            // layout already shows.
            if (!StringUtils.isEmpty(clerkBean.getNickName())) {
                if (tvName != null) {
                    tvName.setText(clerkBean.getNickName());
                }
            }else{
                if (tvName != null) {
                    tvName.setText("--");
                }
            }
            if (!StringUtils.isEmpty(clerkBean.getAmount())) {
                if (tvJine != null) {
                    tvJine.setText(clerkBean.getAmount());
                }
            }
            if (!StringUtils.isEmpty(clerkBean.getBuyNum())) {
                if (tvCount != null) {
                    tvCount.setText(clerkBean.getBuyNum());
                }
            }
            // A non-empty list hides the placeholder and gets an adapter. A null or empty list
            // shows the placeholder and leaves the ListView without an adapter.
            if(clerkBean.getListResList()!=null&&clerkBean.getListResList().size()>0){
                if (tvNoneDyyj != null) {
                    tvNoneDyyj.setVisibility(View.GONE);
                }
                ClerkAchieveListDeatilAdapter_sml adapter=new ClerkAchieveListDeatilAdapter_sml(clerkBean.getListResList(),this);
                if(listview!=null){
                    listview.setAdapter(adapter);
                }
            }else{
                if (tvNoneDyyj != null) {
                    tvNoneDyyj.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
