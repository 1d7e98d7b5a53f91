/*
 * Builds the product screen's tab pager after asking the server for its Android app configuration.
 * initData triggers appUpConfig, which fetches sysConfig/androidAppUpConfig and looks on the UI
 * thread for the entry with key sys.app.up.tencent. A value of exactly "true" leads to isShowtrue,
 * which shows a single education page. Any other value leads to isShowfalse, which shows an
 * insurance page then an education page and refreshes the insurance categories when that tab is
 * selected. If the key is absent or the request fails, no pages are set up.
 */
package com.welvalia.android.page.newmian.product;

import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.CustomTabLayout;
import com.welvalia.android.page.activity.adapter.NewsAdapter;
import com.welvalia.android.page.newmian.mine.Openbean;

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

public class ProductFragment extends BaseMvpFragment {

    @BindView(R.id.tab)
    CustomTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Kept as a field so the tab listener reaches the same InsFragment instance that sits in the
     * pager. It stays null in the education-only layout.
     */
    InsFragment insFragment;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Inflated with no parent and without attaching, so the caller of setInflateView decides
        // where the view goes.
        return inflater.inflate(R.layout.fragment_product, null, false);
    }

    @Override
    protected void initData() {
        appUpConfig();

    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    private void appUpConfig() {
        showDialog();
        // Empty query parameters; the helper still takes a map.
        HashMap param = new HashMap<>();
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "sysConfig/androidAppUpConfig", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The fragment may already be detached when the network call finishes; then there
                // is no activity to post to, and the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                LogUtils.e(string);
                if (getActivity() == null) {
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // This endpoint reports success as 1000, unlike the 200 checked by the
                            // course-category call. Any other code is ignored without a message.
                            if (jsonObject.getInt("code") == 1000) {
                                if (jsonObject.has("data")) {
                                    if (jsonObject.optJSONArray("data") != null) {
                                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                Openbean openbean = new Gson().fromJson(jsonArray.get(i).toString(), Openbean.class);
                                                // Only the entry whose key is non-empty and equals
                                                // sys.app.up.tencent matters; all other config
                                                // entries are skipped.
                                                if (openbean != null && !StringUtils.isEmpty(openbean.getConfigKey()) && openbean.getConfigKey().equals("sys.app.up.tencent")) {
                                                    // The comparison is exact and case-sensitive, so a
                                                    // value such as "TRUE" or "1" takes the two-page
                                                    // branch.
                                                    if (openbean.getConfigValue().equals("true")) {
                                                        isShowtrue();
                                                    } else {
                                                        isShowfalse();
                                                    }

                                                }

                                            }
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


            }
        });


    }

    /**
     * Titles, fragments and tabs are added in the same order, so position 0 is insurance and
     * position 1 is education.
     */
    private void isShowfalse() {
        List<String> titles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        titles.add("保险");
        titles.add("教育");
        insFragment = new InsFragment();
        StudyFragment studyFragment = new StudyFragment();
        fragmentList.add(insFragment);
        fragmentList.add(studyFragment);
        tab.addTab("保险");
        tab.addTab("教育");

        NewsAdapter newsAdapter = new NewsAdapter(getChildFragmentManager(), titles, fragmentList, getActivity());
        // The page listener moves the tab indicator on swipe, and setupWithViewPager links tab
        // taps back to the pager.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab.getTabLayout()));
        viewpager.setAdapter(newsAdapter);
        tab.setupWithViewPager(viewpager);
        // With two pages, a limit of 2 keeps both fragments alive while either one is shown.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCurrentItem(0);

        tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tabs) {
                //滑动选择
                if (tabs.getPosition() == 0) {
                    if (null != insFragment) {
                        insFragment.queryCategoryList();
                    }
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tabs) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tabs) {
            }
        });
    }

    /**
     * Education-only layout with a single page, so neither a tab listener nor insFragment is set.
     */
    private void isShowtrue() {

        List<String> titles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        titles.add("教育");
        StudyFragment studyFragment = new StudyFragment();
        fragmentList.add(studyFragment);
        tab.addTab("教育");
        NewsAdapter newsAdapter = new NewsAdapter(getChildFragmentManager(), titles, fragmentList, getActivity());
        // The same listener and setup pairing as the two-page layout keeps the indicator and the
        // pager in step.
        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab.getTabLayout()));
        viewpager.setAdapter(newsAdapter);
        tab.setupWithViewPager(viewpager);
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCurrentItem(0);

    }


}
