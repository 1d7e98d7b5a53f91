/*
 * Shows up to two insurance entries from a shared list and opens a web page for the one tapped. A
 * caller passes the list to setList, which keeps it and fills the first two of four slots. onClick
 * reads that same list again when a slot is tapped. initView hides slots three and four. The views
 * are filled in by the generated view binding, so every view may still be null when setList runs.
 */
package com.welvalia.android.page.newmian.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.TimeUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.page.newmian.custom.webview.NBWebActivity;
import com.welvalia.android.page.newmian.home.bean.NewInsBean;

import java.text.SimpleDateFormat;
import java.util.List;

public class HomeInsFragment3 extends BaseMvpFragment {


    /**
     * Four slots, each a container holding name, content and time text views. They are null until
     * the view binding assigns them and again after unbind, which is why each use below checks for
     * null first.
     */
    @BindView(R.id.tv_name1)
    TextView tvName1;
    @BindView(R.id.tv_cotent1)
    TextView tvCotent1;
    @BindView(R.id.tv_time1)
    TextView tvTime1;
    @BindView(R.id.ll_ins1)
    LinearLayoutCompat llIns1;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_content2)
    TextView tvContent2;
    @BindView(R.id.tv_time2)
    TextView tvTime2;
    @BindView(R.id.ll_ins2)
    LinearLayoutCompat llIns2;
    @BindView(R.id.tv_name3)
    TextView tvName3;
    @BindView(R.id.tv_cotent3)
    TextView tvCotent3;
    @BindView(R.id.tv_time3)
    TextView tvTime3;
    @BindView(R.id.ll_ins3)
    LinearLayoutCompat llIns3;
    @BindView(R.id.tv_name4)
    TextView tvName4;
    @BindView(R.id.tv_content4)
    TextView tvContent4;
    @BindView(R.id.tv_time4)
    TextView tvTime4;
    @BindView(R.id.ll_ins4)
    LinearLayoutCompat llIns4;

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // The view is inflated without a parent, so layout params from a container are not applied
        // here.
        return inflater.inflate(R.layout.fragment_home_ins1, null, false);
    }

    /**
     * This is the list from the latest non-null setList call. onClick indexes into it, so a tap
     * always uses the entries that were last set, even if the views were not bound when they
     * arrived.
     */
    List<NewInsBean> list;

    // This page shows the entries at positions 8 and 9 of the list.
    public void setList(List<NewInsBean> newlist){
        // A null list is ignored. The previous list and whatever the views already show stay
        // unchanged.
        if(newlist != null){
            list = newlist;

            // The list needs at least nine elements for index 8 to exist; with exactly nine, only
            // the first slot is filled. Slots are only ever made visible here, never hidden again
            // by a shorter list.
            if(newlist.size() > 8){
                if(llIns1 != null){
                    llIns1.setVisibility(View.VISIBLE);
                }
                if(newlist.get(8) != null){
                    NewInsBean bean = newlist.get(8);
                    // An empty name, advantage or time leaves that text view with its previous
                    // text instead of clearing it.
                    if(!StringUtils.isEmpty(bean.getInsureName())){
                        if(tvName1 != null)
                            tvName1.setText(bean.getInsureName());
                    }
                    if(!StringUtils.isEmpty(bean.getAdvantage())){
                        if(tvCotent1 != null)
                            tvCotent1.setText(bean.getAdvantage());
                    }
                    if(!StringUtils.isEmpty(bean.getCreateTime())){
                        if(tvTime1 != null){
                            // The create time is parsed with the full date-time pattern into
                            // milliseconds, then formatted again as month-day only, so the year
                            // and clock time are dropped from the display.
                            String str = TimeUtils.millis2String(TimeUtils.string2Millis(bean.getCreateTime(),new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")),new SimpleDateFormat("MM-dd"));
                            tvTime1.setText(str);
                        }
                    }
                }
            }

            // The second slot needs at least ten elements, for index 9.
            if(newlist.size() > 9){
                if(llIns2 != null){
                    llIns2.setVisibility(View.VISIBLE);
                }
                if(newlist.get(9) != null){
                    NewInsBean bean = newlist.get(9);
                    if(!StringUtils.isEmpty(bean.getInsureName())){
                        if(tvName2 != null)
                            tvName2.setText(bean.getInsureName());
                    }
                    if(!StringUtils.isEmpty(bean.getAdvantage())){
                        if(tvContent2 != null)
                            tvContent2.setText(bean.getAdvantage());
                    }
                    if(!StringUtils.isEmpty(bean.getCreateTime())){
                        if(tvTime2 != null){
                            String str = TimeUtils.millis2String(TimeUtils.string2Millis(bean.getCreateTime(),new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")),new SimpleDateFormat("MM-dd"));
                            tvTime2.setText(str);
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void initView() {
        super.initView();

        if (llIns3 != null){
            llIns3.setVisibility(View.INVISIBLE);
        }
        if (llIns4 != null){
            llIns4.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.ll_ins1, R.id.ll_ins2, R.id.ll_ins3, R.id.ll_ins4})
    public void onClick(View view) {
        switch (view.getId()) {


            case R.id.ll_ins1:
                // The size is checked again because the list may be shorter than the slot that was
                // tapped, or may never have been set.
                if(list != null && list.size() > 8){
                    NewInsBean bean = list.get(8);
                    if(bean != null){
                        if (!StringUtils.isEmpty(bean.getLinkUrl())) {
                            Intent intent = new Intent(getActivity(), NBWebActivity.class);
                            intent.putExtra("url", bean.getLinkUrl());
                            // String concatenation turns a null name, case code or id into the
                            // text "null" rather than a null extra.
                            intent.putExtra("title", "" + bean.getInsureName());
                            intent.putExtra("caseCode", "" + bean.getCaseCode());
                            intent.putExtra("productId", "" + bean.getId());
                            startActivity(intent);
                        } else {
                            // Without a link no page is opened; the user only sees a short toast.
                            ToastUtils.showShort("LinkUrl为空");
                        }
                    }
                }
                break;

            case R.id.ll_ins2:
                if(list != null && list.size() > 9){
                    NewInsBean bean = list.get(9);
                    if(bean != null){
                        if (!StringUtils.isEmpty(bean.getLinkUrl())) {
                            Intent intent = new Intent(getActivity(), NBWebActivity.class);
                            intent.putExtra("url", bean.getLinkUrl());
                            intent.putExtra("title", "" + bean.getInsureName());
                            intent.putExtra("caseCode", "" + bean.getCaseCode());
                            intent.putExtra("productId", "" + bean.getId());
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("LinkUrl为空");
                        }
                    }
                }
                break;
        }
    }
}
