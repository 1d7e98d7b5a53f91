/*
 * Shows a paged customer list with three summary totals above it, and two buttons that each open a
 * full-screen notice popup. initView sets up the list adapter and fires two independent POSTs:
 * customUserOrderNumList for the totals and customUserOrderNum for one page of the list. Both
 * requests copy the filters the parent CustomFragment holds. The shared page counter num ties the
 * paging together: pull-to-refresh resets it to 1, load-more increments it, and a failed or empty
 * page rolls it back. Network callbacks read the body on the callback thread, then move to the UI
 * thread with runOnUiThread before touching any view, and only while getActivity() is non-null.
 */
package com.welvalia.android.page.newmian.custom;

import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.NotDoubleClickUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.CustomPopWindow;
import com.welvalia.android.framework.view.MyListView;
import com.welvalia.android.page.newmian.custom.adapter.CustomListAdapter;
import com.welvalia.android.page.newmian.custom.bean.CustomListBean;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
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

public class NoneTransCustomFragment extends BaseMvpFragment {

    /**
     * Page number sent with the list request. Because failed or empty pages roll it back, it
     * always points at the last page actually shown. Example: with pages 1 and 2 shown, load-more
     * sets it to 3; if page 3 comes back empty it returns to 2, so the next pull-up asks for 3
     * again.
     */
    int num=1;
    /**
     * Kept in a field so the popup's own OK button can dismiss it; each time the popup is opened
     * this is replaced with the new window.
     */
    private CustomPopWindow jianShuPop;
    private CustomPopWindow jinePop;
    /**
     * Backing list for the list view. The adapter is built with this same instance, and later code
     * only changes it in place (clear or addAll) and then calls notifyDataSetChanged, so it must
     * not be reassigned after initView.
     */
    private List<CustomListBean> dataList;

    @BindView(R.id.tv_chengjiao)
    TextView tvChengjiao;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_chengjiaojin)
    TextView tvChengjiaojin;
    @BindView(R.id.tv_jianshu)
    TextView tvJianshu;
    @BindView(R.id.tv_jine)
    TextView tvJine;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_opt)
    MyListView lvOpt;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;
    @BindView(R.id.tv_more_data)
    TextView tv_more_data;

    public CustomListAdapter customListAdapter;
    @Override
    public IPresenter createPresenter() {
        // No presenter is created; both requests are issued directly from this fragment.
        return null;
    }

    @Override
    public View setInflateView(LayoutInflater layoutInflater) {
        // Inflated with no parent and attachToRoot false, so the returned view is the fragment's
        // root.
        return layoutInflater.inflate(R.layout.fragment_all_custom, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // The list must exist before the adapter is built, because the adapter is given this
        // instance.
        dataList=new ArrayList<>();
        customListAdapter=new CustomListAdapter(dataList,getActivity());
        if(lvOpt!=null){
            lvOpt.setAdapter(customListAdapter);
            lvOpt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position indexes dataList directly. For a bean with id 42 the detail page
                    // URL becomes BASE_URL_SERVER_H5 + "customer/baseinfo/42".
                    if(dataList!=null&&dataList.size()>0&&dataList.get(position)!=null){
                        Intent intent=new Intent(getActivity(), CustomWebDetilActivity.class);
                        CustomListBean bean = dataList.get(position);
                        intent.putExtra("url",Constants.BASE_URL_SERVER_H5+"customer/baseinfo/"+bean.getId());
                        startActivity(intent);
                    }
                }
            });
        }

        // Initial load fires both requests at once. Their responses may arrive in either order,
        // and neither depends on the other.
        customUserOrderNumList();
        customUserOrderNum();
        if(llSmart!=null){
            //下拉刷新样式
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            //下拉刷新监听
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    // Resetting to page 1 makes the list response replace the current items
                    // instead of appending, and the totals are fetched again as well.
                    num=1;
                    customUserOrderNumList();
                    customUserOrderNum();
                }
            });
            //上拉加载样式
            llSmart.setRefreshFooter(new BallPulseFooter(getActivity()));
            //上拉加载监听
            llSmart.setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    // Load-more requests only the next page of 20; the totals are not refetched.
                    num++;
                    customUserOrderNum();
                }
            });
        }
    }

    /**
     * Fetches the summary totals. It always sends pageNum "1" and pageSize "20" as strings, plus
     * the fixed type 3 and userType 2 and the parent's filters. On code 1000 it fills the three
     * total views; on any other code it shows the server's message if one is present. It shows a
     * loading dialog at the start and hides it in every callback that reaches the UI thread.
     */
    private void customUserOrderNumList() {
        showDialog();
        Map<String,Object> map=new HashMap<>();
        map.put("pageNum","1");
        map.put("pageSize","20");
        map.put("type",3);
        map.put("userType",2);
        // The parent is cast to CustomFragment, so this fragment must be hosted inside one; any
        // other parent would throw ClassCastException.
        if(getParentFragment()!=null){
            CustomFragment fragment= (CustomFragment) getParentFragment();
            if(fragment!=null){
                // Tag filters are sent only when the parent's hasBQ flag is set. A value of zero
                // for userInsure or userVip means unset and is left out, and userLabel is sent
                // only when positive.
                if(fragment.hasBQ){//有标签
                    if(fragment.userInsure!=0){
                        map.put("userInsure",fragment.userInsure);
                    }
                    if(fragment.userLabel>0){
                        map.put("userLabel",fragment.userLabel);
                    }
                    if(fragment.userVip!=0){
                        map.put("userVip",fragment.userVip);
                    }
                }
                // Time filters are sent only when hasTime is set. A timeType of 0 is omitted, and
                // so is an empty start or end time.
                if(fragment.hasTime){//有时间
                    if(fragment.timeType!=0){
                        map.put("timeType",fragment.timeType);
                    }
                    if(!StringUtils.isEmpty(fragment.startTime)){
                        map.put("startTime",fragment.startTime);//开始时间
                    }
                    if(!StringUtils.isEmpty(fragment.endTime)){
                        map.put("endTime",fragment.endTime);//结束时间
                    }
                }
            }
        }
        LogUtils.e(map.toString());
        OkhttpUtils.post(Constants.BASE_URL_SERVER+"customUser/customUserOrderNumList", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // If the fragment is detached by the time the response arrives, nothing runs, and
                // the dialog is not hidden by this callback.
                if(getActivity()!=null){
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
                // The body is read here on the callback thread, before moving to the UI thread, so
                // the network read never runs on the UI thread.
                final String string = response.body().string();
                LogUtils.e(string);
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            try {
                                JSONObject object=new JSONObject(string);
                                // getInt throws when "code" is missing; that case ends in the
                                // JSONException catch below, which only prints the error.
                                if(object.getInt("code")==1000){
                                    JSONObject object1=object.getJSONObject("data");
                                    // optString returns an empty string for a missing key, so a
                                    // missing userNum still shows the "人" suffix with no number in
                                    // front of it.
                                    String userNum=object1.optString("userNum");
                                    String priceNum=object1.optString("priceNum");
                                    String orderNum=object1.optString("orderNum");
                                    if(tvNum!=null){
                                        tvNum.setText(userNum+"人");
                                    }
                                    if(tvChengjiao!=null){
                                        tvChengjiao.setText(""+orderNum);
                                    }
                                    if(tvChengjiaojin!=null){
                                        tvChengjiaojin.setText(""+priceNum);
                                    }

                                }else if(object.has("message")){
                                    ToastUtils.showShort(""+object.optString("message"));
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

    /**
     * 分页加载客户列表
     * */
    private void customUserOrderNum() {
        // Loads one page of the customer list. It uses the same filters as the totals request, but
        // pageNum is the current num. Every outcome (network failure, non-1000 code, missing data
        // or an empty array) ends the same way: page 1 clears the list, later pages roll num back,
        // and the empty-state views follow the list size.
        Map<String,Object> map=new HashMap<>();
        // Unlike the totals request, pageNum here is the live counter, sent as an Integer rather
        // than a string.
        map.put("pageNum",num);
        map.put("pageSize","20");
        map.put("type",3);
        map.put("userType",2);
        if(getParentFragment()!=null){
            CustomFragment fragment= (CustomFragment) getParentFragment();
            if(fragment!=null){
                if(fragment.hasBQ){//有标签
                    if(fragment.userInsure!=0){
                        map.put("userInsure",fragment.userInsure);
                    }
                    if(fragment.userLabel>0){
                        map.put("userLabel",fragment.userLabel);
                    }
                    if(fragment.userVip!=0){
                        map.put("userVip",fragment.userVip);
                    }
                }
                if(fragment.hasTime){//有时间
                    if(fragment.timeType!=0){
                        map.put("timeType",fragment.timeType);
                    }
                    if(!StringUtils.isEmpty(fragment.startTime)){
                        map.put("startTime",fragment.startTime);//开始时间
                    }
                    if(!StringUtils.isEmpty(fragment.endTime)){
                        map.put("endTime",fragment.endTime);//结束时间
                    }
                }
            }
        }
        LogUtils.e(map.toString());
        OkhttpUtils.post(Constants.BASE_URL_SERVER+"customUser/customUserOrderNum", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                            hideNewDialog();
                            // A failure on page 1 leaves an empty list. A failure on a later page
                            // keeps the rows already shown and steps num back, so the next pull-up
                            // retries the same page.
                            if(num==1){
                                if(dataList!=null){
                                    dataList.clear();
                                    if(customListAdapter!=null){
                                        customListAdapter.notifyDataSetChanged();
                                    }
                                }
                            }else {
                                num--;
                            }
                            // This visibility rule is repeated in each failure branch: if rows
                            // remain, the "no data" text is hidden and the more-data footer is
                            // shown; if the list is empty, the reverse.
                            if(dataList.size()!=0){
                                if(tvNone!=null){
                                    tvNone.setVisibility(View.GONE);
                                }
                                if(tv_more_data!=null){
                                    tv_more_data.setVisibility(View.VISIBLE);
                                }
                            }else {
                                if(tvNone!=null){
                                    tvNone.setVisibility(View.VISIBLE);
                                }
                                if(tv_more_data!=null){
                                    tv_more_data.setVisibility(View.GONE);
                                }
                            }
                            // Both indicators are finished, because the request may have come from
                            // either a refresh or a load-more.
                            if(llSmart!=null){
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }

                        }
                    });
                }
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String string = response.body().string();
                LogUtils.e(string);
                if(getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideNewDialog();
                            // The indicators are stopped before parsing, so they end even if
                            // parsing throws.
                            if(llSmart!=null){
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            // The page is parsed into temp first, so page 1 clears the old rows
                            // only once a non-empty array has been parsed.
                            List<CustomListBean>temp=new ArrayList<>();
                            try {
                                JSONObject object=new JSONObject(string);
                                if(object.getInt("code")==1000){
                                    // When "data" is absent or empty, control drops to the else
                                    // branch below and gets the same handling as a network
                                    // failure.
                                    if(!StringUtils.isEmpty(object.optString("data"))){
                                        JSONArray array = object.optJSONArray("data");
                                        if(array!=null&&array.length()>0){
                                            tvNone.setVisibility(View.GONE);
                                            for(int i=0;i<array.length();i++){
                                                // Each array element is turned back into a JSON
                                                // string and mapped onto CustomListBean with Gson;
                                                // elements that map to null are skipped.
                                                CustomListBean  bean=new Gson().fromJson(array.get(i).toString(), CustomListBean.class);
                                                if(bean!=null){
                                                    temp.add(bean);
                                                }
                                            }
                                            //汇总到总数据集合中
                                            if(num==1){
                                                // Page 1 replaces the list, while later pages
                                                // append. Example: with 20 rows shown, a full page 2
                                                // brings the list to 40.
                                                if(dataList!=null){
                                                    dataList.clear();
                                                }
                                            }
                                            if(dataList!=null){
                                                dataList.addAll(temp);
                                                if(customListAdapter!=null){
                                                    customListAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }else {
                                            // An empty array is treated like a failure: page 1
                                            // ends with an empty list, and a later page rolls num
                                            // back.
                                            if(num==1){
                                                if(dataList!=null){
                                                    dataList.clear();
                                                    if(customListAdapter!=null){
                                                        customListAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                            }else {
                                                num--;
                                            }
                                            if(dataList.size()!=0){
                                                if(tvNone!=null){
                                                    tvNone.setVisibility(View.GONE);
                                                }
                                                if(tv_more_data!=null){
                                                    tv_more_data.setVisibility(View.VISIBLE);
                                                }
                                            }else {
                                                if(tvNone!=null){
                                                    tvNone.setVisibility(View.VISIBLE);
                                                }
                                                if(tv_more_data!=null){
                                                    tv_more_data.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    }else {
                                        // A success code with no usable "data" is handled the same
                                        // way as an empty array.
                                        if(num==1){
                                            if(dataList!=null){
                                                dataList.clear();
                                                if(customListAdapter!=null){
                                                    customListAdapter.notifyDataSetChanged();
                                                }
                                            }
                                        }else {
                                            num--;
                                        }
                                        if(dataList.size()!=0){
                                            if(tvNone!=null){
                                                tvNone.setVisibility(View.GONE);
                                            }
                                            if(tv_more_data!=null){
                                                tv_more_data.setVisibility(View.VISIBLE);
                                            }
                                        }else {
                                            if(tvNone!=null){
                                                tvNone.setVisibility(View.VISIBLE);
                                            }
                                            if(tv_more_data!=null){
                                                tv_more_data.setVisibility(View.GONE);
                                            }
                                        }
                                    }
                                }else{
                                    // For a non-1000 code, unlike the totals request, no message
                                    // is shown; only the paging state and empty-state views are
                                    // updated.
                                    if(num==1){
                                        if(dataList!=null){
                                            dataList.clear();
                                            if(customListAdapter!=null){
                                                customListAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }else {
                                        num--;
                                    }
                                    if(dataList.size()!=0){
                                        if(tvNone!=null){
                                            tvNone.setVisibility(View.GONE);
                                        }
                                        if(tv_more_data!=null){
                                            tv_more_data.setVisibility(View.VISIBLE);
                                        }
                                    }else {
                                        if(tvNone!=null){
                                            tvNone.setVisibility(View.VISIBLE);
                                        }
                                        if(tv_more_data!=null){
                                            tv_more_data.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                // A parse error rolls back only pages above 1. On page 1 the
                                // existing rows stay as they are, and the refresh indicators were
                                // already finished above.
                                if(num>1){
                                    num--;
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    @OnClick({R.id.tv_jianshu, R.id.tv_jine})
    public void onClick(View v) {
        // Both notice buttons are routed here by the generated binding, and each opens its own
        // popup.
        switch (v.getId()) {
            case R.id.tv_jianshu:
                // The popup opens only when NotDoubleClickUtils.isFastClick() returns true;
                // otherwise the click is ignored.
                if(!NotDoubleClickUtils.isFastClick()){
                    return;
                }
                showJianShuNoticePop();
                break;

            case R.id.tv_jine:
                if(!NotDoubleClickUtils.isFastClick()){
                    return;
                }
                showJineNoticePop();
                break;
        }
    }

    private void showJianShuNoticePop() {
        // The popup content is inflated with no parent, sized -1 by -1, and shown centered over
        // the refresh layout. The builder chain's result is stored so the OK handler can dismiss
        // it.
        View contentView= LayoutInflater.from(getActivity()).inflate(R.layout.notice_pop_jianshu,null);
        jianShuPop=new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(-1, -1)
                .setView(contentView)
                .create()
                .showAtLocation(llSmart, Gravity.CENTER,0,0);

        // The OK button inside the popup dismisses the window referenced by the field at the
        // moment it is clicked.
        TextView tvOk=contentView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(view -> {
            if(jianShuPop!=null){
                jianShuPop.dissmiss();
            }

        });
    }

    private void showJineNoticePop() {
        // Same flow as the other notice popup, using a different content layout and its own field.
        View contentView= LayoutInflater.from(getActivity()).inflate(R.layout.notice_pop_jine,null);
        jinePop=new CustomPopWindow.PopupWindowBuilder(getActivity())
                .size(-1, -1)
                .setView(contentView)
                .create()
                .showAtLocation(llSmart, Gravity.CENTER,0,0);

        TextView tvOk=contentView.findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(view -> {
            if(jinePop!=null){
                jinePop.dissmiss();
            }

        });
    }
}
