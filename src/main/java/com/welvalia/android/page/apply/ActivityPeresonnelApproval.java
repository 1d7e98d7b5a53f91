/*
 * Shows a pull-to-refresh list of approval records fetched from the promotionType/list endpoint,
 * and opens a detail screen when a record is tapped. initView builds the adapter over dataList and
 * starts with the empty-state text showing. onResume and each pull-down call list(), which posts
 * an empty form, parses the reply on the UI thread and refills dataList in place. The empty-state
 * TextView and the ListView are switched as a pair, so one is visible and the other gone after
 * every reply whose code is read.
 */
package com.welvalia.android.page.apply;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.BGATitleBar;
import com.welvalia.android.page.apply.adapter.TuiguangShenpiAdapter;
import com.welvalia.android.page.apply.bean.TuiGuangShenpiBean;
import com.scwang.smart.refresh.header.MaterialHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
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

public class ActivityPeresonnelApproval extends BaseMvpActivity {

    @BindView(R.id.titlebar)
    BGATitleBar titlebar;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_personnel_approval)
    ListView lvPersonnelApproval;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;

    /**
     * Backing list shared by the adapter and the click handler. list() only clears and refills it
     * and never reassigns it, because this same object was passed to the adapter's constructor.
     */
    private List<TuiGuangShenpiBean> dataList;
    private TuiguangShenpiAdapter userShenpiAdapter;
    /**
     * Holds the most recently tapped record. It is overwritten on each tap and is the object
     * serialized into the detail screen's Intent.
     */
    private TuiGuangShenpiBean tuiGuangShenpiBean;

    @Override
    protected void setView() {
        super.setView();
        setStatusBarLight();
        // Inflates the layout whose ids the @BindView fields above name.
        setContentView(R.layout.activity_personnel_approval);
    }

    @Override
    protected void initEvent() {
        titlebar.setDelegate(new BGATitleBar.SimpleDelegate() {
            @Override
            public void onClickLeftCtv() {
                ActivityPeresonnelApproval.this.onBackPressed();
            }
        });
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is supplied; the request in list() is sent directly from the activity.
        return null;
    }

    @Override
    protected void initView() {
        super.initView();
        if(titlebar != null){
            titlebar.setTitleText("推广审批");
        }
        if(llSmart != null){
            // MaterialHeader draws the pull-down spinner. Every pull calls list(), whose callbacks
            // call finishRefresh on failure and before parsing any response, so the spinner stops
            // in every case.
            llSmart.setRefreshHeader(new MaterialHeader(this));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    list();
                }
            });
        }
        if(tvNone != null){
            // Starting state before any data arrives: the empty-state text shows and the list is
            // hidden until list() receives rows.
            tvNone.setVisibility(View.VISIBLE);
        }
        if(lvPersonnelApproval != null){
            lvPersonnelApproval.setVisibility(View.GONE);
        }
        // dataList must exist before the adapter is built, since the adapter receives this object.
        dataList = new ArrayList<TuiGuangShenpiBean>();
        userShenpiAdapter = new TuiguangShenpiAdapter(dataList, ActivityPeresonnelApproval.this);
        if(lvPersonnelApproval != null){
            lvPersonnelApproval.setAdapter(userShenpiAdapter);
            lvPersonnelApproval.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if(null != dataList && dataList.size() >0){
                        if(null != dataList.get(position)){
                            tuiGuangShenpiBean = dataList.get(position);
                            if(!StringUtils.isEmpty(tuiGuangShenpiBean.getStatus().toString())){
                                // Only a record whose status is the string "0" opens the detail
                                // screen; a row with status "2", for example, does nothing when
                                // tapped.
                                if(tuiGuangShenpiBean.getStatus().equals("0")){
                                    Intent intent  = new Intent(ActivityPeresonnelApproval.this,TuiGuangPersonnelDetailActivity.class);
                                    Bundle bundle = new Bundle();
                                    // The bean is stored as a Serializable under the key "bean",
                                    // so the detail screen must read it with that key.
                                    // TuiGuangShenpiBean must stay Serializable for
                                    // putSerializable to accept it.
                                    bundle.putSerializable("bean",tuiGuangShenpiBean);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start, so the rows are
        // fetched again, for example after coming back from the detail screen.
        list();
    }

//    查询推广审批列表
    private void list() {
        // showDialog is matched by hideDialog in both callbacks. The map is empty, so no filter is
        // sent with the request.
        showDialog();
        Map<String, Object> map = new HashMap<>();
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "promotionType/list", map,
                new Callback() {
                    @Override
                    public void onFailure(Call call, final IOException e) {
                        // Callbacks may arrive off the main thread, so view changes are posted
                        // with runOnUiThread. On failure the code only stops the spinner, hides
                        // the dialog and shows a network-error toast, and the current rows stay as
                        // they are.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if(llSmart != null){
                                    llSmart.finishRefresh();
                                }
                                hideDialog();
                                ToastUtils.showShort("当前网络异常,请稍后再试");
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, final Response response) throws IOException {
                        // string() reads and consumes the whole body on the callback thread, so
                        // the Runnable below parses a plain String and does not touch the
                        // response.
                        final String string = response.body().string();
                        LogUtils.e(string);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The spinner and dialog are closed before parsing, so they also
                                // close when the JSON is malformed.
                                if(llSmart != null){
                                    llSmart.finishRefresh();
                                }
                                hideDialog();
                                try {
                                    JSONObject object = new JSONObject(string);
                                    // getInt throws JSONException when "code" is missing or not a
                                    // number, which goes to the catch and leaves the rows
                                    // unchanged. Only a code of 1000 takes the data path.
                                    if (object.getInt("code") == 1000) {
                                        List<TuiGuangShenpiBean> tuiGuangShenpiBeans = new ArrayList<>();
                                        JSONArray jsonArray = object.optJSONArray("data");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                // Each array element is turned back into JSON text
                                                // and mapped by Gson. A missing or empty "data"
                                                // array gives an empty list, which then shows the
                                                // empty-state text.
                                                tuiGuangShenpiBeans.add((new Gson().fromJson(jsonArray.get(i).toString(), TuiGuangShenpiBean.class)));
                                            }
                                        }
                                        if(null != dataList){
                                            // Refilled in place. A reply with three elements, for
                                            // example, leaves dataList at size 3, hides tvNone and
                                            // shows the list; zero elements does the reverse.
                                            dataList.clear();
                                            dataList.addAll(tuiGuangShenpiBeans);
                                            if (userShenpiAdapter != null) {
                                                userShenpiAdapter.notifyDataSetChanged();
                                            }
                                            if(dataList.size() >0){
                                                if(tvNone != null){
                                                    tvNone.setVisibility(View.GONE);
                                                }
                                                if(lvPersonnelApproval != null){
                                                    lvPersonnelApproval.setVisibility(View.VISIBLE);
                                                }
                                            }else{
                                                if(tvNone != null){
                                                    tvNone.setVisibility(View.VISIBLE);
                                                }
                                                if(lvPersonnelApproval != null){
                                                    lvPersonnelApproval.setVisibility(View.GONE);
                                                }
                                            }
                                        }
                                    } else {
                                        // Any other code also empties the list and shows the
                                        // empty-state text, then toasts the server's message if
                                        // the reply has one.
                                        if(null != dataList){
                                            dataList.clear();
                                            if (userShenpiAdapter != null) {
                                                userShenpiAdapter.notifyDataSetChanged();
                                            }
                                            if(tvNone != null){
                                                tvNone.setVisibility(View.VISIBLE);
                                            }
                                            if(lvPersonnelApproval != null){
                                                lvPersonnelApproval.setVisibility(View.GONE);
                                            }
                                        }
                                        if (object.has("message")) {
                                            ToastUtils.showShort("" + object.optString("message"));
                                        }
                                    }
                                } catch (JSONException e) {
                                    // A parse error only prints the stack trace. The spinner and
                                    // dialog are already closed, and the rows and visibility keep
                                    // their previous state.
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

}
