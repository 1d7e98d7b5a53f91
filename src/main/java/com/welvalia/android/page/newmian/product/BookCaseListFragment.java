/*
 * Shows a paged list of course items for one label or category code, loaded by POST from the book
 * service ten rows at a time. initView binds the adapter to the fragment's list, makes item clicks
 * open a web detail page when a token exists, sends the first request and wires pull-to-refresh
 * and load-more. getTypeIdByBook posts the request for page num; OkHttp runs its callbacks off the
 * main thread, so every view change is posted with runOnUiThread. The page number num, the server
 * total and bookClassBeans are shared by these steps, and setLabelOrCategoryCode must be called
 * before initView or the first request sends a null code.
 */
package com.welvalia.android.page.newmian.product;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.manager.UserManager;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.welvalia.android.page.newmian.product.adapter.BookCaseItemBean;
import com.welvalia.android.page.newmian.product.adapter.BookClassItemAdapter;
import com.scwang.smart.refresh.footer.BallPulseFooter;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookCaseListFragment extends BaseMvpFragment {
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    @BindView(R.id.ll_none)
    LinearLayoutCompat llNone;
    /**
     * List owned by the fragment and shared with the adapter; it is changed only in place and
     * followed by notifyDataSetChanged so the ListView sees the change.
     */
    private List<BookCaseItemBean> bookClassBeans;
    /**
     * Row count reported by the server, 0 until a response carries "total"; load-more compares the
     * loaded count against it.
     */
    private int total = 0;
    private BookClassItemAdapter bookClassAdapter;
     /**
      * 1-based page number of the latest request; refresh resets it to 1, load-more raises it and
      * a failed request lowers it again.
      */
     int num = 1;
    String labelOrCategoryCode;

    public void setLabelOrCategoryCode(String labelOrCategoryCode) {
        this.labelOrCategoryCode = labelOrCategoryCode;
    }

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Inflated with no parent; the base fragment receives the returned view.
        return inflater.inflate(R.layout.fragment_book_case_list, null, false);
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter; requests are made directly through OkhttpUtils.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        bookClassBeans = new ArrayList<>();
        // The adapter gets the same list instance, so the clear and addAll calls in the response
        // handler update what it shows.
        bookClassAdapter=new BookClassItemAdapter(bookClassBeans,getActivity());
        if (listview != null) {
            listview.setAdapter(bookClassAdapter);
            //每个item的点击事件
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                    // Clicks do nothing unless the current user has a non-empty token.
                    if (!StringUtils.isEmpty(UserManager.getInstance().getUserInfo().getToken())) {
                        if (bookClassBeans != null && bookClassBeans.size() > 0 && bookClassBeans.get(position) != null) {
                            BookCaseItemBean bookCaseItemBean = bookClassBeans.get(position);
                            Intent intent = new Intent(getActivity(), CustomWebDetilActivity.class);
                            // The detail page URL is the H5 base plus "class/detail/" and the item
                            // id.
                            intent.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/" + bookCaseItemBean.getId());
                            startActivity(intent);
                        }
                    }
                }
            });
        }
        // First load, with num at 1 and total at 0.
        getTypeIdByBook(labelOrCategoryCode);
//刷新和加载更多
        if (llSmart != null) {
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Refresh restarts paging, so the response for page 1 replaces the list
                    // instead of appending.
                    total = 0;
                    num = 1;
                    getTypeIdByBook(labelOrCategoryCode);
                }
            });

            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    if (bookClassBeans != null) {
                        // More pages are requested only while fewer rows are loaded than the
                        // server total. With total 25: after pages 1 and 2 there are 20 rows, num
                        // becomes 3 and 5 more arrive; at 25 rows the else branch only stops the
                        // footer animation.
                        if (bookClassBeans.size() < total) {
                            num++;
                            LogUtils.e(num + "===" + bookClassBeans.size() + "====" + total);

                            getTypeIdByBook(labelOrCategoryCode);
                        } else {
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                        }
                    }
                }
            });

        }

    }

    private void getTypeIdByBook(String labelOrCategoryCode) {
        // The dialog is hidden again in both the failure and response callbacks.
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("label",true);
        params.put("labelOrCategoryCode", labelOrCategoryCode);
        // Page number and fixed page size 10 go in the query string; label and the code go in the
        // posted parameters.
        OkhttpUtils.post(Constants.BASE_URL_SERVER_BOOK + "course/coursePageInfo?pageNum="+num+"&pageSize=10", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            hideDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                            if (llSmart != null) {
                                llSmart.finishRefresh();
                                llSmart.finishLoadMore();
                            }
                            // A failed load-more steps the page number back so the same page is
                            // requested again next time.
                            if (num > 1) {
                                num--;
                            }
                            // On failure, an earlier non-zero total or a non-empty list keeps the
                            // existing list visible; otherwise the empty view shows.
                            if (total>0 || (bookClassBeans != null && !bookClassBeans.isEmpty())){
                                if (llNone!=null){
                                    llNone.setVisibility(View.GONE);
                                }
                                if (listview!=null){
                                    listview.setVisibility(View.VISIBLE);
                                }
                            }else {
                                if (llNone!=null){
                                    llNone.setVisibility(View.VISIBLE);
                                }
                                if (listview!=null){
                                    listview.setVisibility(View.GONE);
                                }

                            }

                        }
                    });
                }

            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {

                // The body is read on the callback thread before any UI work, and the text is kept
                // in a final local for the posted Runnables.
                final String responseText = response.body().string();
                if (getActivity() != null) {
                    // This first post hides the dialog and stops both animations whatever the
                    // response contains; later posts change only the list and visibility.
                    getActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            hideDialog();
                            if (llSmart != null) {
                                llSmart.finishRefresh();
                                llSmart.finishLoadMore();

                            }
                        }
                    });
                }
                // A response that is not valid JSON only prints the stack trace, leaving the list
                // and visibility as they were.
                try {
                    JSONObject jsonObject = new JSONObject(responseText);
                    int co = jsonObject.getInt("code");
                    // Only code 200 is treated as success; any other code goes to the
                    // visibility-only branch below.
                    if (co == 200) {
                        JSONArray rows = jsonObject.optJSONArray("rows");
                        // A missing or empty rows array takes the else branch, which changes
                        // visibility only and leaves num and the list as they are.
                        if (rows != null && rows.length() > 0) {
                            List<BookCaseItemBean> bullets = new ArrayList<>();
                            for (int i = 0; i < rows.length(); i++) {
                                // Rows that Gson turns into null are skipped, so bullets can hold
                                // fewer items than rows.
                                BookCaseItemBean bookClassBean = new Gson().fromJson(rows.get(i).toString(), BookCaseItemBean.class);
                                if (bookClassBean != null) {
                                    bullets.add(bookClassBean);
                                }

                            }
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        if (llSmart != null) {
                                            llSmart.finishRefresh();
                                            llSmart.finishLoadMore();

                                        }
                                        // A response without "total" keeps the previous value.
                                        if (jsonObject.has("total")) {
                                            total = jsonObject.optInt("total");
                                        }
                                        LogUtils.e(total + "===" + response.request().url());
                                        // With total 0 the empty view shows, but the list is still
                                        // replaced with the received rows.
                                        if (total==0){
                                            if (llNone!=null){
                                                llNone.setVisibility(View.VISIBLE);
                                            }
                                            if (listview!=null){
                                                listview.setVisibility(View.GONE);
                                            }
                                            if (bookClassBeans!=null){
                                                //初始化adapter的数据
                                                bookClassBeans.clear();
                                                bookClassBeans.addAll(bullets);
                                                if (bookClassAdapter!=null){
                                                    bookClassAdapter.notifyDataSetChanged();
                                                }
                                            }

                                        }
                                        else {
                                            if (llNone!=null){
                                                llNone.setVisibility(View.GONE);
                                            }
                                            if (listview!=null){
                                                listview.setVisibility(View.VISIBLE);
                                            }

                                            // Page 1 (first load or refresh) replaces the list;
                                            // later pages append. For example refresh sets num to
                                            // 1 and the list is reset, while load-more at num 2
                                            // adds rows after the first ten.
                                            if (num==1){
                                                if (bookClassBeans!=null){
                                                    //初始化adapter的数据
                                                    bookClassBeans.clear();
                                                    bookClassBeans.addAll(bullets);
                                                    if (bookClassAdapter!=null){
                                                        bookClassAdapter.notifyDataSetChanged();
                                                    }
                                                }

                                            }else {
                                                if (bookClassBeans!=null){
                                                    bookClassBeans.addAll(bullets);
                                                    if (bookClassAdapter!=null){
                                                        bookClassAdapter.notifyDataSetChanged();
                                                    }
                                                }

                                            }

                                        }

                                    }
                                });
                            }

                        }
                        else {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {

                                    @Override
                                    public void run() {
                                        // A page with no rows keeps the list visible if the server
                                        // reported rows earlier; otherwise the empty view shows.
                                        if (total>0){
                                            if (llNone!=null){
                                                llNone.setVisibility(View.GONE);
                                            }
                                            if (listview!=null){
                                                listview.setVisibility(View.VISIBLE);
                                            }
                                        }else {
                                            if (llNone!=null){
                                                llNone.setVisibility(View.VISIBLE);
                                            }
                                            if (listview!=null){
                                                listview.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                });
                            }
                        }


                    }
                    else {
                        if (getActivity() != null) {
                            getActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    // A non-200 code uses the same rule: the list stays visible
                                    // when total is above 0, otherwise the empty view shows.
                                    if (total>0){
                                        if (llNone!=null){
                                            llNone.setVisibility(View.GONE);
                                        }
                                        if (listview!=null){
                                            listview.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        if (llNone!=null){
                                            llNone.setVisibility(View.VISIBLE);
                                        }
                                        if (listview!=null){
                                            listview.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });
                        }
                    }

                } catch (JSONException e) {
                    // Parse errors are only printed; the dialog and animations were already
                    // stopped by the first posted Runnable.
                    e.printStackTrace();
                }
            }
        });
    }
}
