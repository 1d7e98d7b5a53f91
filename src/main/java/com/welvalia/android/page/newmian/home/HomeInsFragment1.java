/*
 * Shows up to four insurance products as four fixed rows, each with a name, an advantage text and
 * a month-day date. Tapping a row opens that product's link in NBWebActivity. setList stores the
 * list and fills rows by index, and onClick reads back the same stored list, so a tap on row n
 * uses element n-1 of the last non-null list passed in. The views come from the @BindView fields,
 * and setList checks each one for null, so a call while they are unbound stores the list but
 * changes no view.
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

/**
 * 保险险种
 */
public class HomeInsFragment1 extends BaseMvpFragment {
    /**
     * Row one's views: each of the four rows has a name, a content and a time TextView, plus the
     * LinearLayoutCompat container whose visibility is switched on and which receives taps.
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
     * Last list given to setList and shared with onClick; it stays null until a non-null list
     * arrives, and a later null argument leaves the previous list in place.
     */
    List<NewInsBean> list;

    /**
     * No presenter: this fragment only displays data pushed in through setList.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Inflated with no parent and not attached; the returned view is handed back to the base
        // class.
        return inflater.inflate(R.layout.fragment_home_ins1, null, false);
    }

    /**
     * Fills the rows in index order: with three items, rows one to three are made visible and
     * filled, and row four is left as it was. Rows are only ever set VISIBLE here, so a later,
     * shorter list does not hide rows shown earlier. A blank name, advantage or time keeps that
     * TextView's previous text.
     */
    public void setList(List<NewInsBean> list) {
        if (list != null) {
            this.list = list;
            // Each index from 0 to 3 is read only when size exceeds it, so get never goes out of
            // bounds.
            int size = list.size();
            if (size > 0) {
                if (llIns1 != null) {
                    llIns1.setVisibility(View.VISIBLE);
                }
                // A null element still makes its row visible but leaves the row's text unchanged.
                if (list.get(0) != null) {
                    NewInsBean newInsBean = list.get(0);
                    if (!StringUtils.isEmpty(newInsBean.getInsureName())) {
                        if (tvName1 != null) {
                            tvName1.setText(newInsBean.getInsureName());
                        }
                    }

                    if (!StringUtils.isEmpty(newInsBean.getAdvantage())) {
                        if (tvCotent1 != null) {
                            tvCotent1.setText(newInsBean.getAdvantage());
                        }
                    }
                    if (!StringUtils.isEmpty(newInsBean.getCreateTime())) {
                        if (tvTime1 != null) {
                            // A createTime in yyyy-MM-dd HH:mm:ss form is parsed to milliseconds
                            // and reformatted as MM-dd, dropping the year and the clock time. Both
                            // SimpleDateFormat instances use the device's default time zone, so
                            // the day shown matches the day parsed.
                            String back = TimeUtils.millis2String(TimeUtils.string2Millis(newInsBean.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")), new SimpleDateFormat("MM-dd"));
                            tvTime1.setText(back);
                        }
                    }
                }
            }
            // These are independent ifs rather than else-ifs, so a list of four runs all four
            // blocks.
            if (size > 1) {
                if (llIns2 != null) {
                    llIns2.setVisibility(View.VISIBLE);
                }
                if (list.get(1) != null) {
                    NewInsBean newInsBean = list.get(1);
                    if (!StringUtils.isEmpty(newInsBean.getInsureName())) {
                        if (tvName2 != null) {
                            tvName2.setText(newInsBean.getInsureName());
                        }
                    }

                    if (!StringUtils.isEmpty(newInsBean.getAdvantage())) {
                        if (tvContent2 != null) {
                            tvContent2.setText(newInsBean.getAdvantage());
                        }
                    }
                    if (!StringUtils.isEmpty(newInsBean.getCreateTime())) {
                        if (tvTime2 != null) {
                            String back = TimeUtils.millis2String(TimeUtils.string2Millis(newInsBean.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")), new SimpleDateFormat("MM-dd"));
                            tvTime2.setText(back);
                        }
                    }
                }
            }
            if (size > 2) {
                if (llIns3 != null) {
                    llIns3.setVisibility(View.VISIBLE);
                }
                if (list.get(2) != null) {
                    NewInsBean newInsBean = list.get(2);
                    if (!StringUtils.isEmpty(newInsBean.getInsureName())) {
                        if (tvName3 != null) {
                            tvName3.setText(newInsBean.getInsureName());
                        }
                    }

                    if (!StringUtils.isEmpty(newInsBean.getAdvantage())) {
                        if (tvCotent3 != null) {
                            tvCotent3.setText(newInsBean.getAdvantage());
                        }
                    }
                    if (!StringUtils.isEmpty(newInsBean.getCreateTime())) {
                        if (tvTime3 != null) {
                            String back = TimeUtils.millis2String(TimeUtils.string2Millis(newInsBean.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")), new SimpleDateFormat("MM-dd"));
                            tvTime3.setText(back);
                        }
                    }
                }
            }
            // Elements past the fourth are stored but never displayed and cannot be tapped.
            if (size > 3) {
                if (llIns4 != null) {
                    llIns4.setVisibility(View.VISIBLE);
                }
                if (list.get(3) != null) {
                    NewInsBean newInsBean = list.get(3);
                    if (!StringUtils.isEmpty(newInsBean.getInsureName())) {
                        if (tvName4 != null) {
                            tvName4.setText(newInsBean.getInsureName());
                        }
                    }

                    if (!StringUtils.isEmpty(newInsBean.getAdvantage())) {
                        if (tvContent4 != null) {
                            tvContent4.setText(newInsBean.getAdvantage());
                        }
                    }
                    if (!StringUtils.isEmpty(newInsBean.getCreateTime())) {
                        if (tvTime4 != null) {
                            String back = TimeUtils.millis2String(TimeUtils.string2Millis(newInsBean.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")), new SimpleDateFormat("MM-dd"));
                            tvTime4.setText(back);
                        }
                    }
                }
            }
        }
    }


    /**
     * One handler serves all four rows and dispatches on the tapped view's id.
     */
    @OnClick({R.id.ll_ins1, R.id.ll_ins2, R.id.ll_ins3, R.id.ll_ins4})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_ins1:
                // The size check ignores a tap on a row whose index lies beyond the stored list,
                // such as a row left visible from an earlier, longer list.
                if (list != null && list.size() > 0) {
                    NewInsBean newInsBean = list.get(0);
                    if (newInsBean != null) {
                        if (!StringUtils.isEmpty(newInsBean.getLinkUrl())) {
                            // NBWebActivity receives the link under url, plus title, caseCode and
                            // productId. The string concatenation turns each of these values into
                            // a String, so a null name, caseCode or id arrives as the text null.
                            Intent intent = new Intent(getActivity(), NBWebActivity.class);
                            intent.putExtra("url", newInsBean.getLinkUrl());
                            intent.putExtra("title", "" + newInsBean.getInsureName());
                            intent.putExtra("caseCode", "" + newInsBean.getCaseCode());
                            intent.putExtra("productId", "" + newInsBean.getId());
                            startActivity(intent);
                        } else {
                            // A product with a blank link opens nothing and shows a short toast
                            // instead.
                            ToastUtils.showShort("LinkUrl为空");
                        }
                    }
                }
                break;
            case R.id.ll_ins2:
                // Rows two to four repeat the same steps with indexes 1 to 3.
                if (list != null && list.size() > 1) {
                    NewInsBean newInsBean = list.get(1);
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
            case R.id.ll_ins3:
                if (list != null && list.size() > 2) {
                    NewInsBean newInsBean = list.get(2);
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
            case R.id.ll_ins4:
                if (list != null && list.size() > 3) {
                    NewInsBean newInsBean = list.get(3);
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
