/*
 * Builds the study screen: four shortcut entries open native or web pages, a scrolling news ticker
 * shows headlines, and a category pager is fed by a second server request. initView fires
 * newsPageInfo and then courseCates without waiting between them. Each call shows the loading
 * dialog, posts asynchronously and uses getActivity().runOnUiThread before touching views, so the
 * two responses can arrive in either order. StudyFragment_ViewBinding fills the view fields and
 * sets them back to null on unbind, which is why the callbacks check the activity and the views
 * for null first.
 */
package com.welvalia.android.page.newmian.product;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.NotDoubleClickUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.CustomTabLayout;
import com.welvalia.android.framework.view.ScrollTextView;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.welvalia.android.page.activity.adapter.NewsAdapter;
import com.welvalia.android.page.newmian.product.bean.BookCaseBean;
import com.welvalia.android.page.newmian.product.bean.BookNewsBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudyFragment extends BaseMvpFragment {
    @BindView(R.id.tv_xly)
    TextView tvXly;
    @BindView(R.id.tv_zyks)
    TextView tvZyks;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    @BindView(R.id.tv_qb)
    TextView tvQb;
    @BindView(R.id.ll_zaobao)
    LinearLayoutCompat llZaobao;
    @BindView(R.id.tab)
    CustomTabLayout tab;
    /**
     * Pager that gets an adapter only in courseCates, after the category response arrives.
     */
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Ticker that receives the parsed news list in newsPageInfo and reports taps back through its
     * release listener.
     */
    @BindView(R.id.tv_zaobao)
    ScrollTextView tvZaobao;

    /**
     * No presenter is created; the fragment calls the server directly through OkhttpUtils.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // With a null parent, the root layout params in fragment_study are not resolved against a
        // container during inflation.
        return inflater.inflate(R.layout.fragment_study, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Both requests start at once, each calls showDialog, and neither waits for the other.
        newsPageInfo();
        courseCates();
    }

    @OnClick({R.id.tv_xly, R.id.tv_zyks, R.id.tv_vip, R.id.tv_qb})
    public void onClick(View view) {
        // Each case acts only when NotDoubleClickUtils.isFastClick() returns true. The first two
        // cases also need a non-empty stored token and do nothing without one, while the two web
        // entries open without that check.
        switch (view.getId()) {
            case R.id.tv_xly:
                //训练营
                //判断是否登录
                if (NotDoubleClickUtils.isFastClick()) {
                    if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
                        startActivity(TrainingCampActivity.class);
                    }
                }
                break;
            case R.id.tv_zyks:
                //作业考试
                //判断是否登录
                if (NotDoubleClickUtils.isFastClick()) {
                    if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
                        startActivity(WorkExamActivity.class);
                    }
                }
                break;
            case R.id.tv_vip:
                //VIP会员专享
                if (NotDoubleClickUtils.isFastClick()) {
                    // This case and the next both open CustomWebDetilActivity and differ only in
                    // the path appended to BASE_URL_SERVER_H5, "vip" or "wealthgrowth".
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "vip");
                    startActivity(intent);
                }
                break;

            case R.id.tv_qb:
                if (NotDoubleClickUtils.isFastClick()) {
                    Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                    intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "wealthgrowth");
                    startActivity(intent);
                }
                break;
        }
    }

    private void newsPageInfo() {
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        // An empty form body is posted, and paging travels in the query string: page 1 with a page
        // size of 2.
        OkhttpUtils.post(Constants.BASE_URL_SERVER_BOOK + "news/newsPageInfo?pageNum=1&pageSize=2", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The fragment may have detached before this callback runs; getActivity() is then
                // null and nothing is shown.
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A response body can be read only once, so it is kept as a string for both
                // logging and parsing.
                final String responseResult = response.body().string();
                LogUtils.e(responseResult);
                try {
                    final JSONObject jsonObject = new JSONObject(responseResult);
                    // getInt throws JSONException when code is missing or not numeric; the catch
                    // below then only prints the trace.
                    if (jsonObject.getInt("code") == 200) {
                        JSONArray jsonArray = jsonObject.optJSONArray("rows");
                        // A missing or empty rows array leaves the ticker unchanged.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<BookNewsBean> bullets = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is re-serialized and mapped to a BookNewsBean, and
                                // null results are dropped, so bullets can hold fewer items than
                                // rows.
                                BookNewsBean bean = new Gson().fromJson(jsonArray.get(i).toString(), BookNewsBean.class);
                                if (bean != null) {
                                    bullets.add(bean);
                                }
                            }
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideDialog();
                                        // The binding nulls tvZaobao on unbind, so a response that
                                        // arrives after the views are released is ignored.
                                        if (tvZaobao != null) {
                                            tvZaobao.setList(bullets);
                                            tvZaobao.startScroll();
                                            // The tapped item's id, title and content build the
                                            // detail URL and its extras; for example, id 42 opens
                                            // BASE_URL_SERVER_H5 + "news/detail/42".
                                            tvZaobao.setOnReleaseListener(new ScrollTextView.OnRelease() {
                                                @Override
                                                public void onRelease(String id,String title,String content) {
                                                    //列表跳转新闻分享页
                                                    //判断是否登录
                                                    if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
                                                        Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                                                        intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "news/detail/" + id);
                                                        intent.putExtra("name", title);
                                                        intent.putExtra("content", content);
                                                        intent.putExtra("type", "5");
                                                        startActivity(intent);
                                                    }
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        }
                    } else {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // A failed code shows the server's msg field only when the
                                    // response carries one.
                                    if (jsonObject.has("msg")) {
                                        ToastUtils.showShort("" + jsonObject.optString("msg"));
                                    }
                                }
                            });

                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void courseCates() {
        showDialog();
        HashMap<String, String> map = new HashMap<>();
        // Categories arrive under data rather than rows, and here the parsing runs inside the
        // UI-thread runnable.
        OkhttpUtils.post(Constants.BASE_URL_SERVER_BOOK + "course/cates", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String responseResult = response.body().string();
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is dismissed before parsing, so it closes for every
                            // response that reaches this runnable, successful or not.
                            hideDialog();
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(responseResult);
                                if (jsonObject.getInt("code") == 200) {
                                    JSONArray jsonArray = jsonObject.optJSONArray("data");
                                    if (jsonArray.length() > 0) {
                                        // typeList holds the tab titles and fragmentList the
                                        // pages; each step adds to both, so index i of one belongs
                                        // to index i of the other.
                                        List<String> typeList = new ArrayList<>();
                                        List<Fragment> fragmentList = new ArrayList<>();
                                        // Page 0 is always the fixed all-courses page with code
                                        // ALL, placed ahead of every server category.
                                        typeList.add("全部");
                                        BookCaseListFragment bookCaseListFragment = new BookCaseListFragment();
                                        bookCaseListFragment.setLabelOrCategoryCode("ALL");
                                        fragmentList.add(bookCaseListFragment);
                                        if (tab != null) {
                                            tab.addTab("全部");
                                        }

                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            // Given two beans named A and B with codes 3 and 7,
                                            // the titles become all, A, B and the codes ALL, "3",
                                            // "7". A null bean adds neither a title nor a page,
                                            // which keeps the two lists aligned.
                                            BookCaseBean bean = new Gson().fromJson(jsonArray.get(i).toString(), BookCaseBean.class);
                                            if (bean != null) {
                                                typeList.add(bean.getCateName());

                                                bookCaseListFragment = new BookCaseListFragment();
                                                // Appending "" converts the category code to its
                                                // string form.
                                                bookCaseListFragment.setLabelOrCategoryCode(bean.getCateCode() + "");
                                                fragmentList.add(bookCaseListFragment);

                                                if (tab != null) {
                                                    tab.addTab(bean.getCateName());
                                                }
                                            }
                                        }
                                        if (viewpager != null) {
                                            NewsAdapter aAdapter = new NewsAdapter(getChildFragmentManager(), typeList, fragmentList, getActivity());
                                            // Moves the tab indicator as pages are swiped.
                                            viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab.getTabLayout()));
                                            // 限定的预加载的页面个数
                                            viewpager.setOffscreenPageLimit(fragmentList.size());
                                            viewpager.setAdapter(aAdapter);
                                            tab.setupWithViewPager(viewpager);
                                            // Starts on the all-courses page at index 0.
                                            viewpager.setCurrentItem(0);
                                        }
                                    }
                                } else {
                                    if (jsonObject.has("msg")) {
                                        ToastUtils.showShort("" + jsonObject.optString("msg"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }
        });
    }

}
