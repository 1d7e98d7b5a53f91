/*
 * Shows a tabbed pager of book-case list pages: one leading page for all items plus one page per
 * category the server returns, opening on the category whose code came in the launching intent
 * under "code". initView reads that code and starts courseCates, which posts to the course/cates
 * endpoint. On the UI thread, the response handler turns each category into a tab title and a
 * BookCaseListFragment, hands both lists to a NewsAdapter and selects the matching page. The index
 * field carries the matched position from the parsing loop to the final setCurrentItem.
 */
package com.welvalia.android.page.newmian.product;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.framework.view.CustomTabLayout;
import com.welvalia.android.page.activity.adapter.NewsAdapter;
import com.welvalia.android.page.newmian.product.bean.BookCaseBean;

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

public class NewHomeClassActivity extends BaseMvpActivity {
    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tab)
    CustomTabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Category code from the intent, compared against each returned cateCode. It is null when the
     * extra is missing, and then no category matches.
     */
    private String categoryCode;
    /**
     * Position of the matched category in the server array, not in the pager. The value -1 means
     * no match and leads to page 0.
     */
    private int index = -1;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        setContentView(R.layout.activity_new_home_class);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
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
        // The code must be read before courseCates runs, because the response handler compares
        // each category against it.
        if (getIntent() != null) {
            categoryCode = getIntent().getStringExtra("code");
        }
        courseCates();
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }


    private void courseCates() {
        showDialog();
        // No parameters are sent; the empty map only fills the post helper's argument.
        HashMap param = new HashMap<>();
        OkhttpUtils.post(Constants.BASE_URL_SERVER_BOOK + "course/cates", param, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp callbacks arrive off the main thread, so the dialog and toast work is
                // posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, before switching threads, and kept as a
                // final string for the Runnable.
                final String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // Success is signalled by code 200 in the JSON body; any other code
                            // falls through to showing the server's msg. A missing code throws
                            // JSONException, which is only printed.
                            if (jsonObject.getInt("code") == 200) {
                                JSONArray jsonArray = jsonObject.optJSONArray("data");
                                // An absent or empty data array leaves the pager without an
                                // adapter, so nothing is shown.
                                if (jsonArray != null && jsonArray.length() > 0) {
                                    List<String> titles = new ArrayList<>();
                                    List<Fragment> fragmentList = new ArrayList<>();
                                    // The all-items page always comes first, so each category page
                                    // sits one position after its array index.
                                    titles.add("全部");
                                    BookCaseListFragment bookCaseListFragment = new BookCaseListFragment();
                                    bookCaseListFragment.setLabelOrCategoryCode("ALL");
                                    fragmentList.add(bookCaseListFragment);
                                    if (null != tab) {
                                        tab.addTab("全部");
                                    }
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        BookCaseBean bookCaseBean = new Gson().fromJson(jsonArray.get(i).toString(), BookCaseBean.class);
                                        // Titles and fragments are appended in the same step, so
                                        // the two lists keep the same length and stay aligned by
                                        // position.
                                        if (bookCaseBean != null) {
                                            titles.add(bookCaseBean.getCateName());
                                            BookCaseListFragment bookCaseListFragment2 = new BookCaseListFragment();
                                            bookCaseListFragment2.setLabelOrCategoryCode(bookCaseBean.getCateCode() + "");
                                            fragmentList.add(bookCaseListFragment2);
                                            if (null != tab) {
                                                tab.addTab(bookCaseBean.getCateName());
                                            }
                                            if (bookCaseBean.getCateCode().equals(categoryCode)) {
                                                // If several categories share the code, the last one
                                                // wins, since the loop keeps overwriting index.
                                                index = i;
                                            }
                                        }
                                    }
                                    if (null != viewpager) {
                                        NewsAdapter newsAdapter = new NewsAdapter(getSupportFragmentManager(), titles, fragmentList, NewHomeClassActivity.this);
                                        viewpager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tab.getTabLayout()));
                                        // Setting the offscreen limit to the page count keeps
                                        // every page alive once it is created, instead of
                                        // rebuilding it on swipe.
                                        viewpager.setOffscreenPageLimit(fragmentList.size());
                                        viewpager.setAdapter(newsAdapter);
                                        tab.setupWithViewPager(viewpager);
                                        // With categories A, B and C and a code matching B, index
                                        // is 1 and page 2 is shown. With no match, index + 1 is 0,
                                        // which is the all-items page.
                                        viewpager.setCurrentItem(index + 1);
                                    }
                                }
                            } else {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (jsonObject.has("msg")) {
                                            ToastUtils.showShort("" + jsonObject.optString("msg"));
                                        }
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }
}
