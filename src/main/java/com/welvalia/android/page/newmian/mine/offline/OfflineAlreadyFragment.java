/*
 * Shows a paged list of offline activities fetched from the server with state 2, in a list that
 * can be pulled to refresh or scrolled to load more. listShop posts one page request, and its
 * callback switches to the UI thread, clears the refresh and load-more animations and the dialog,
 * and then replaces or appends rows in dataList. The fields num (the page last asked for) and
 * total (the server's record count) are shared between the listeners and the callback, so
 * load-more can decide whether another page exists. Tapping a row opens either a web detail page
 * or an entry screen for that row's id.
 */
package com.welvalia.android.page.newmian.mine.offline;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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
import com.welvalia.android.page.newmian.mine.offline.adapter.OfflineAdapter;
import com.welvalia.android.page.newmian.mine.offline.bean.OffLineListbean;
import com.welvalia.android.page.newmian.mine.offline.entry.OfflineEntryActivity;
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

public class OfflineAlreadyFragment extends BaseMvpFragment {
    @BindView(R.id.lv_offline)
    ListView lvOffline;

    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    private OfflineAdapter adapter;
    private List<OffLineListbean> dataList;
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public View setInflateView(LayoutInflater layoutInflater) {
        // The layout must contain lv_offline, tv_none and ll_smart, because the view binding
        // treats all three as required.
        return layoutInflater.inflate(R.layout.fragment_offline_ing, null, false);
    }
    @Override
    protected void initView() {
        super.initView();
        // The empty hint starts visible and the list hidden; they swap only when a page with rows
        // arrives.
        if (tvNone!=null){
            tvNone.setVisibility(View.VISIBLE);
        }
        if (lvOffline!=null){
            lvOffline.setVisibility(View.GONE);
        }
        // The adapter gets this list, and later updates change it in place and then call
        // notifyDataSetChanged rather than swapping in a new list.
        dataList=new ArrayList<>();
        // The 2 here matches the state value sent in listShop's request.
        adapter=new OfflineAdapter(dataList,getActivity(),2);
        if (lvOffline!=null){
            lvOffline.setAdapter(adapter);
        }
        adapter.setOnActivityClickListener(new OfflineAdapter.OnActivityClickListener() {
            @Override
            public void OnClickActivity(int position) {
                // Nothing happens unless the list has items, the row is non-null and the row has a
                // non-empty id.
                if (dataList!=null&&dataList.size()>0&&dataList.get(position)!=null){
                    OffLineListbean offLineListbean=dataList.get(position);
                    if (!StringUtils.isEmpty(offLineListbean.getId())){
                        Intent intent=new Intent(getActivity(), CustomWebDetilActivity.class);
                        // The detail URL carries the row id and the current user's clerk number as
                        // query parameters.
                        intent.putExtra("url",Constants.BASE_URL_SERVER_H5+"activity?id="+offLineListbean.getId()+"&code="+ UserManager.getInstance().getUserInfo().getClerkNo());
                        startActivity(intent);
                    }
                }
            }
        });
        adapter.setOnEntryClickListener(new OfflineAdapter.OnEntryClickListener() {
            @Override
            public void OnClickEntry(int position) {
                if (dataList!=null&&dataList.size()>0&&dataList.get(position)!=null){
                    OffLineListbean offLineListbean=dataList.get(position);
                    if (!StringUtils.isEmpty(offLineListbean.getId())){
                        Intent intent=new Intent(getActivity(), OfflineEntryActivity.class);
                        // Appending "" turns the id into a String extra under the key "id".
                        intent.putExtra("id",offLineListbean.getId()+"");
                        startActivity(intent);
                    }
                }
            }
        });
        if (llSmart!=null){
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshlayout) {
                    // Resetting num to 1 makes the response replace the list rather than append to
                    // it.
                    num=1.0;
                    listShop(num);
                }
            });
            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshlayout) {
                    // total is a double, so total/20 keeps its fraction. For example, total=45
                    // gives 2.25: from num=1, page 2 is loaded; from num=2 (2.25>2), page 3 is
                    // loaded; at num=3, 2.25<=3 stops further loading.
                    if (num==1){
                        LogUtils.e(total/20);

                        if (total/20<=1){
                            LogUtils.e(total/20);
                            // No further page is available, so the load-more footer is closed
                            // after 2000 ms without a request.
                            llSmart.finishLoadMore(2000);
                        }else{
                            LogUtils.e(total/20);
                            num++;
                            listShop(num);
                        }
                    }else{
                        if (total/20<=num){
                            LogUtils.e(total/20);
                            llSmart.finishLoadMore(2000);
                        }else{
                            LogUtils.e(total/20);
                            num++;
                            listShop(num);
                        }
                    }
                }
            });
        }
        // Loads page 1 when the view is first set up.
        listShop(1.0);
    }
    /**
     * Page number last requested. It is moved back when that request fails, so the next load-more
     * asks for the same page again.
     */
    double num=1;
    /**
     * Set from the response's total field and used only in the load-more check.
     */
    private double total;//记录长度
    private void listShop(double page) {
        // The dialog is hidden again in both callback paths, on the UI thread.
        showDialog();
        Map<String, Object> map = new HashMap<String, Object>();
        // pageNum is sent as an int, so a value like 2.0 goes out as 2.
        map.put("pageNum", (int)page);//查询页码
        map.put("pageSize",  20);//每页展示记录数
        map.put("state",  2);
        // OkHttp runs these callbacks on a background thread, so every view change below is posted
        // with runOnUiThread.
        OkhttpUtils.post(Constants.BASE_URL_SERVER+"offlineActivityEntry/activityList", map, new Callback(){
            @Override
            public void onFailure(Call call, IOException e) {
                // If the fragment is no longer attached, the result is dropped and no view is
                // touched.
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable(){//失败后结束刷新并隐藏加载框
                        @Override
                        public void run() {
                            if (llSmart!=null){
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            // Undoes the num++ from load-more only when this request is the latest
                            // page asked for; page 1 is never rolled back.
                            if (page>1&&num==page){
                                num--;
                            }
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the network thread before switching threads; it can be
                // consumed only once.
                String responseBody = response.body().string();
                LogUtils.e(responseBody);
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable(){
                        @Override
                        public void run() {
                            if (llSmart!=null){
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            try {
                                JSONObject jSONObject = new JSONObject(responseBody);
                                int code = jSONObject.getInt("code");
                                if (code == 200) {
                                    total = jSONObject.optInt("total");
                                    // A total of 0 clears the list and shows the empty hint. It
                                    // also lowers num, so after a refresh num becomes 0 and a
                                    // later load-more finds 0<=0 and stops.
                                    if (total ==0) {
                                        num--;
                                        hideDialog();
                                        if (dataList!=null) {
                                            dataList.clear();
                                            if (adapter != null) {
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                        if (tvNone!=null){
                                            tvNone.setVisibility(View.VISIBLE);
                                        }
                                        if (lvOffline!=null){
                                            lvOffline.setVisibility(View.GONE);
                                        }
                                    } else {
                                        JSONArray rows=jSONObject.optJSONArray("rows");
                                        // A non-zero total with no rows leaves the list and
                                        // visibility as they were.
                                        if (rows!=null&&rows.length()>0){
                                            List<OffLineListbean> offLineListbeans=new ArrayList<>();
                                            for (int i = 0; i < rows.length(); i++) {
                                                // Each row is turned back into JSON text and parsed
                                                // with Gson into a bean.
                                                OffLineListbean offLineListbean = new Gson().fromJson(rows.get(i).toString(), OffLineListbean.class);
                                                offLineListbeans.add(offLineListbean);
                                            }
                                            if (tvNone!=null){
                                                tvNone.setVisibility(View.GONE);
                                            }
                                            if (lvOffline!=null){
                                                lvOffline.setVisibility(View.VISIBLE);
                                            }
                                            // Page 1 replaces the current contents; any later page
                                            // is appended.
                                            if (page==1){
                                                if (dataList!=null&&dataList.size()>0){
                                                    dataList.clear();
                                                    if (adapter!=null){
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }
                                            dataList.addAll(offLineListbeans);
                                            if (adapter!=null){
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                }else{
                                    // A non-200 code rolls back a failed load-more and shows the
                                    // server's message when one is present.
                                    if (page>1&&num==page){
                                        num--;
                                    }
                                    if (jSONObject.has("message")){
                                        ToastUtils.showShort(""+jSONObject.optString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is printed and reported; the list is left as it was.
                                e.printStackTrace();
                                // The same rollback applies when parsing fails, so load-more
                                // retries the same page.
                                if (page>1&&num==page){
                                    num--;
                                }
                                ToastUtils.showShort("数据异常,请稍后再试");
                            }
                        }
                    });
                }
            }
        });
    }
}
