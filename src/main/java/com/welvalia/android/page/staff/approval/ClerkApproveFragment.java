/*
 * Shows the clerk's department entries in a pull-to-refresh ListView, with a placeholder text when
 * there are none. initView starts in the empty state, attaches a DepartAdapter over dataList and
 * wires item taps and pull-down. onResume and each pull-down call listShop, which fetches the list
 * over HTTP and then, on the main thread, refills dataList and switches between placeholder and
 * list. The three views are assigned by ClerkApproveFragment_ViewBinding, and every view access is
 * null-checked so code reaching an unbound field skips that view.
 */
package com.welvalia.android.page.staff.approval;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.page.staff.DepartDetailActivity;
import com.welvalia.android.page.staff.bean.DepartAdapter;
import com.welvalia.android.page.staff.bean.DepartBean;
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

public class ClerkApproveFragment extends BaseMvpFragment {

    /**
     * The bound fields are package-private rather than private because the binding class in the
     * same package assigns them directly.
     */
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_personnel_approval)
    ListView lvPersonnelApproval;
    @BindView(R.id.ll_smart)
    SmartRefreshLayout llSmart;

    /**
     * listShop clears and refills this list object in place and never reassigns the field, then
     * notifies the adapter that received it in initView.
     */
    private List<DepartBean> dataList;
    private DepartAdapter userShenpiAdapter;

    @Override
    public View setInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.fragment_clerk_approve, null, false);
    }

    @Override
    protected void initView() {
        super.initView();
        // Starts in the empty state: placeholder shown and list hidden until listShop receives a
        // non-empty data array.
        if (tvNone!=null) {
            tvNone.setVisibility(View.VISIBLE);
        }
        if (lvPersonnelApproval!=null){
            lvPersonnelApproval.setVisibility(View.GONE);
        }
        dataList = new ArrayList<>();
        userShenpiAdapter = new DepartAdapter(dataList,getActivity());
        if (lvPersonnelApproval!=null){
            lvPersonnelApproval.setAdapter(userShenpiAdapter);
            lvPersonnelApproval.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The tap is ignored when the list is empty or the item at that position is
                    // null; position i comes from the ListView, so it indexes dataList directly.
                    if (dataList!=null&&dataList.size()>0&&dataList.get(i)!=null){
                        DepartBean bean = dataList.get(i);
                        // only pending entries open the detail page
                        if (bean.getStatus()==0){
                            Intent intent = new Intent(getActivity(), DepartDetailActivity.class);
                            Bundle bundle = new Bundle();
                            // The whole bean travels as a Serializable extra under the key "bean",
                            // so DepartDetailActivity has to read it back with that same key.
                            bundle.putSerializable("bean",bean);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            });
        }

        if (llSmart!=null){
            // A pull-down runs the same load as onResume; listShop stops the spinner in both its
            // failure and success callbacks through finishRefresh.
            llSmart.setRefreshHeader(new MaterialHeader(getActivity()));
            llSmart.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(RefreshLayout refreshLayout) {
                    listShop();
                }
            });
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list every time the fragment resumes, including on return from
        // DepartDetailActivity.
        listShop();
    }

    private void listShop() {
        // showDialog is matched by hideDialog in both callbacks, but only when the fragment is
        // still attached to an activity once the reply arrives.
        showDialog();
        String url = Constants.BASE_URL_SERVER + "shop/listClerkDepart";
        Map<String,Object> map = new HashMap<>();
        // The request carries no parameters. The callback runs off the main thread, so all view
        // work is posted with runOnUiThread and skipped when getActivity() returns null.
        OkhttpUtils.get(url, map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (getActivity()!=null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                        }
                    });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read into a string on the callback thread, so this network read
                // stays off the main thread; the Runnable then uses that string.
                String body = response.body().string();
                LogUtils.e(body);
                if (getActivity()!=null)
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (llSmart != null) {
                                llSmart.finishLoadMore();
                                llSmart.finishRefresh();
                            }
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(body);
                                // getInt throws JSONException when code is missing or not a
                                // number, which lands in the catch below and shows the same toast
                                // as a network failure.
                                int code = jsonObject.getInt("code");
                                // 1000 is the only success code; any other code leaves the list
                                // unchanged and shows the server's message if the reply has one.
                                if (code == 1000) {
                                    JSONArray array = jsonObject.optJSONArray("data");
                                    // A success whose data array is missing or empty clears the
                                    // previous items and shows the empty placeholder.
                                    if (array != null && array.length() > 0) {
                                        List<DepartBean> list = new ArrayList<>();
                                        for (int i = 0; i < array.length(); i++) {
                                            String string = array.get(i).toString();

                                            // Each array element is turned back into a JSON string
                                            // and mapped by Gson onto a DepartBean.
                                            Gson gson = new Gson();
                                            DepartBean departBean = gson.fromJson(string, DepartBean.class);
                                            list.add(departBean);
                                        }

                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.GONE);
                                        }
                                        if (lvPersonnelApproval != null) {
                                            lvPersonnelApproval.setVisibility(View.VISIBLE);
                                        }


                                        // The old items are cleared only after the whole array has
                                        // been converted into list, so they stay on screen until
                                        // then.
                                        if (dataList != null && dataList.size() > 0) {
                                            dataList.clear();
                                        }
                                        dataList.addAll(list);
                                        if (userShenpiAdapter != null) {
                                            userShenpiAdapter.notifyDataSetChanged();
                                        }
                                    } else {
                                        dataList.clear();
                                        if (userShenpiAdapter != null) {
                                            userShenpiAdapter.notifyDataSetChanged();
                                        }
                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.VISIBLE);
                                        }
                                        if (lvPersonnelApproval != null) {
                                            lvPersonnelApproval.setVisibility(View.GONE);
                                        }
                                    }
                                } else {
                                    // A non-success reply without a message key shows nothing.
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort(jsonObject.optString("message")+"");
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("当前网络异常,请稍后再试");
                            }
                        }
                    });
            }
        });
    }

    @Override
    public IPresenter createPresenter() {
        // No presenter is used; this fragment sends its requests directly through OkhttpUtils.
        return null;
    }
}
