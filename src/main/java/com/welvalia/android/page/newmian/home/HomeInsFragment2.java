/*
 * Shows up to four entries of a NewInsBean list, taken from zero-based indices 4 through 7, as
 * rows, and opens a web page when a row is tapped. setList stores the list and makes a row visible
 * once the list is long enough to reach its index. It then fills that row's name, advantage and
 * month-day date. onClick later reads the same stored list with the same index mapping and builds
 * an Intent for NBWebActivity. The view fields are filled by ButterKnife binding, so setList skips
 * any view that is still null and updates only what is bound at call time.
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

public class HomeInsFragment2 extends BaseMvpFragment {
    /**
     * Each row uses a name, content and time text view plus a clickable container; the content ids
     * read tv_cotent for rows 1 and 3 and tv_content for rows 2 and 4, and the field names follow
     * those ids.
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

    /**
     * Last non-null list given to setList; onClick reads it, so a tap before any setList call does
     * nothing.
     */
    List<NewInsBean> list;

    /**
     * Returns no presenter; the fragment does its work directly in setList and onClick.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Inflating with a null root and attachToRoot false returns the layout's own root view
        // without attaching it to any parent here.
        return inflater.inflate(R.layout.fragment_home_ins1, null, false);
    }

    /**
     * A null list is ignored and the previous one is kept. Rows are only ever made visible here,
     * never hidden, so a later, shorter list leaves earlier rows and their text showing. Example:
     * a list of size 6 fills rows 1 and 2 from indices 4 and 5 and leaves rows 3 and 4 as they
     * were.
     */
    public void setList(List<NewInsBean> list) {
        if (list != null) {
            this.list = list;
            // size() > 4 is exactly the guard that get(4) needs; each later block raises both
            // numbers by one.
            if (list.size() > 4) {
                if (llIns1 != null) llIns1.setVisibility(View.VISIBLE);
                NewInsBean newInsBean = list.get(4);
                // A null entry leaves the row visible with whatever text it already had, and each
                // empty field is skipped the same way, one field at a time.
                if (newInsBean != null) {
                    if (!StringUtils.isEmpty(newInsBean.getInsureName())) {
                        if (tvName1 != null) tvName1.setText(newInsBean.getInsureName());
                    }
                    if (!StringUtils.isEmpty(newInsBean.getAdvantage())) {
                        if (tvCotent1 != null) tvCotent1.setText(newInsBean.getAdvantage());
                    }
                    if (!StringUtils.isEmpty(newInsBean.getCreateTime())) {
                        if (tvTime1 != null) {
                            // createTime is read as yyyy-MM-dd HH:mm:ss in the device's default
                            // time zone, turned into epoch milliseconds and formatted again as
                            // MM-dd, so the row shows only month and day.
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long string2Millis = TimeUtils.string2Millis(newInsBean.getCreateTime(), format);
                            SimpleDateFormat des = new SimpleDateFormat("MM-dd");
                            String formatDate = TimeUtils.millis2String(string2Millis, des);
                            tvTime1.setText(formatDate);
                        }

                    }
                }
            }
            // Row 2 from index 5, filled exactly as row 1.
            if (list.size() > 5) {
                if (llIns2 != null) llIns2.setVisibility(View.VISIBLE);
                NewInsBean newInsBean = list.get(5);
                if (newInsBean != null) {
                    if (!StringUtils.isEmpty(newInsBean.getInsureName())) {
                        if (tvName2 != null) tvName2.setText(newInsBean.getInsureName());
                    }
                    if (!StringUtils.isEmpty(newInsBean.getAdvantage())) {
                        if (tvContent2 != null) tvContent2.setText(newInsBean.getAdvantage());
                    }
                    if (!StringUtils.isEmpty(newInsBean.getCreateTime())) {
                        if (tvTime2 != null) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long string2Millis = TimeUtils.string2Millis(newInsBean.getCreateTime(), format);
                            SimpleDateFormat des = new SimpleDateFormat("MM-dd");
                            String formatDate = TimeUtils.millis2String(string2Millis, des);
                            tvTime2.setText(formatDate);
                        }

                    }
                }
            }
            // Row 3 from index 6, filled exactly as row 1.
            if (list.size() > 6) {
                if (llIns3 != null) llIns3.setVisibility(View.VISIBLE);
                NewInsBean newInsBean = list.get(6);
                if (newInsBean != null) {
                    if (!StringUtils.isEmpty(newInsBean.getInsureName())) {
                        if (tvName3 != null) tvName3.setText(newInsBean.getInsureName());
                    }
                    if (!StringUtils.isEmpty(newInsBean.getAdvantage())) {
                        if (tvCotent3 != null) tvCotent3.setText(newInsBean.getAdvantage());
                    }
                    if (!StringUtils.isEmpty(newInsBean.getCreateTime())) {
                        if (tvTime3 != null) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long string2Millis = TimeUtils.string2Millis(newInsBean.getCreateTime(), format);
                            SimpleDateFormat des = new SimpleDateFormat("MM-dd");
                            String formatDate = TimeUtils.millis2String(string2Millis, des);
                            tvTime3.setText(formatDate);
                        }

                    }
                }
            }
            // Row 4 from index 7; a list must hold at least 8 entries for all four rows to show.
            if (list.size() > 7) {
                if (llIns4 != null) llIns4.setVisibility(View.VISIBLE);
                NewInsBean newInsBean = list.get(7);
                if (newInsBean != null) {
                    if (!StringUtils.isEmpty(newInsBean.getInsureName())) {
                        if (tvName4 != null) tvName4.setText(newInsBean.getInsureName());
                    }
                    if (!StringUtils.isEmpty(newInsBean.getAdvantage())) {
                        if (tvContent4 != null) tvContent4.setText(newInsBean.getAdvantage());
                    }
                    if (!StringUtils.isEmpty(newInsBean.getCreateTime())) {
                        if (tvTime4 != null) {
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            long string2Millis = TimeUtils.string2Millis(newInsBean.getCreateTime(), format);
                            SimpleDateFormat des = new SimpleDateFormat("MM-dd");
                            String formatDate = TimeUtils.millis2String(string2Millis, des);
                            tvTime4.setText(formatDate);
                        }

                    }
                }
            }
        }
    }


    /**
     * Bound to all four containers. Each case repeats the index mapping of setList, so row 1 opens
     * index 4 and row 4 opens index 7, and the two methods must change together.
     */
    @OnClick({R.id.ll_ins1, R.id.ll_ins2, R.id.ll_ins3, R.id.ll_ins4})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_ins1:
                // The size is checked again because setList may have replaced the list since the
                // row was shown.
                if (list != null && list.size() > 4) {
                    NewInsBean newInsBean = list.get(4);
                    if (newInsBean != null) {
                        // Only a non-empty linkUrl opens the page; otherwise a short toast is
                        // shown and nothing else happens.
                        if (!StringUtils.isEmpty(newInsBean.getLinkUrl())) {
                            Intent intent = new Intent(getActivity(), NBWebActivity.class);
                            intent.putExtra("url", newInsBean.getLinkUrl());
                            // Concatenating with an empty string turns each value into a String
                            // extra, so a null name, case code or id arrives as the text null.
                            intent.putExtra("title", "" + newInsBean.getInsureName());
                            intent.putExtra("caseCode", "" + newInsBean.getCaseCode());
                            intent.putExtra("productId", "" + newInsBean.getId());
                            // Fragment.startActivity needs the fragment to be attached to its
                            // activity at the moment of the tap.
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("LinkUrl为空");
                        }
                    }
                }
                break;
            // Same steps as row 1, reading index 5.
            case R.id.ll_ins2:
                if (list != null && list.size() > 5) {
                    NewInsBean newInsBean = list.get(5);
                    if (newInsBean != null) {
                        if (!StringUtils.isEmpty(newInsBean.getLinkUrl())) {
                            Intent intent = new Intent(getActivity(), NBWebActivity.class);
                            intent.putExtra("url", newInsBean.getLinkUrl());
                            intent.putExtra("title", "" + newInsBean.getInsureName());
                            intent.putExtra("caseCode", "" + newInsBean.getCaseCode());
                            intent.putExtra("productId", "" + newInsBean.getId());
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("LinkUrl为空");
                        }
                    }
                }
                break;
            // Same steps as row 1, reading index 6.
            case R.id.ll_ins3:
                if (list != null && list.size() > 6) {
                    NewInsBean newInsBean = list.get(6);
                    if (newInsBean != null) {
                        if (!StringUtils.isEmpty(newInsBean.getLinkUrl())) {
                            Intent intent = new Intent(getActivity(), NBWebActivity.class);
                            intent.putExtra("url", newInsBean.getLinkUrl());
                            intent.putExtra("title", "" + newInsBean.getInsureName());
                            intent.putExtra("caseCode", "" + newInsBean.getCaseCode());
                            intent.putExtra("productId", "" + newInsBean.getId());
                            startActivity(intent);
                        } else {
                            ToastUtils.showShort("LinkUrl为空");
                        }
                    }
                }
                break;
            // Same steps as row 1, reading index 7; with exactly 7 entries a tap here has no
            // effect.
            case R.id.ll_ins4:
                if (list != null && list.size() > 7) {
                    NewInsBean newInsBean = list.get(7);
                    if (newInsBean != null) {
                        if (!StringUtils.isEmpty(newInsBean.getLinkUrl())) {
                            Intent intent = new Intent(getActivity(), NBWebActivity.class);
                            intent.putExtra("url", newInsBean.getLinkUrl());
                            intent.putExtra("title", "" + newInsBean.getInsureName());
                            intent.putExtra("caseCode", "" + newInsBean.getCaseCode());
                            intent.putExtra("productId", "" + newInsBean.getId());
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
