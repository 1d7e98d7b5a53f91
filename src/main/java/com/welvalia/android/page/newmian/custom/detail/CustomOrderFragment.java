/*
 * Shows a customer's order list in one of two tabs, ydl (selectType 1) and sml (selectType 2), and
 * each tab has its own container and list view. A host passes a phone and an id through setData.
 * After that, each tab click reloads the list, but only when both strings are non-empty. Both
 * loaders post to the same customUser/customUserOrderList endpoint, sending type plus phone when
 * selectType is 1 or type plus id otherwise, and rebuild the list adapter on the UI thread.
 * ButterKnife binds the views, and the fields are null after unbind, so every view access is
 * null-checked.
 */
package com.welvalia.android.page.newmian.custom.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpFragment;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.MyListView;
import com.welvalia.android.page.newmian.custom.CustomOrderDeatilActivity;
import com.welvalia.android.page.newmian.custom.adapter.CustomOrderListAdapter_sml;
import com.welvalia.android.page.newmian.custom.adapter.CustomOrderListAdapter_ydl;
import com.welvalia.android.page.newmian.custom.bean.CustomOrderListbean;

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

public class CustomOrderFragment extends BaseMvpFragment {


    @BindView(R.id.tv_sml)
    TextView tvSml;
    @BindView(R.id.tv_ydl)
    TextView tvYdl;
    @BindView(R.id.listview_ydl)
    MyListView listviewYdl;
    @BindView(R.id.listview_sml)
    MyListView listviewSml;


    /**
     * Current tab. A value of 1 selects the ydl views and customUserOrderList, and any other value
     * selects the sml views and customUserOrderList_sml. It starts at 1, so the first setData call
     * shows and loads the ydl list.
     */
    int selectType = 1;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.ll_ydl)
    LinearLayoutCompat llYdl;
    @BindView(R.id.ll_sml)
    LinearLayoutCompat llSml;



    /**
     * Returns no presenter; requests are made directly from this fragment with OkhttpUtils.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public View setInflateView(LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the root view gets no layout
        // params from a parent at inflation time.
        return inflater.inflate(R.layout.fragment_custom_order, null, false);
    }



    /**
     * Last phone and id passed to setData, kept so a later tab click can reload. Both are null
     * until setData runs, and tab clicks skip loading while either one is empty.
     */
    String phones;
    String ids;

    @OnClick({R.id.tv_sml, R.id.tv_ydl})
    public void onClick(View view) {
        // Each branch sets selectType, shows the matching container and list, hides the other
        // pair, restyles both tab labels, and then reloads if setData supplied both values.
        switch (view.getId()) {
            case R.id.tv_sml:
                selectType = 2;
                if (tvNone != null) {
                    // tvNone is shown before every load. A loader hides it only when a success
                    // reply has a non-empty data array, so it stays visible after empty, failed or
                    // error replies.
                    tvNone.setVisibility(View.VISIBLE);
                }
                if (llSml != null) {
                    llSml.setVisibility(View.VISIBLE);
                }
                if (llYdl != null) {
                    llYdl.setVisibility(View.GONE);
                }
                if(listviewSml!=null){
                    listviewSml.setVisibility(View.VISIBLE);
                }
                if(listviewYdl!=null){
                    listviewYdl.setVisibility(View.GONE);
                }
                if (tvSml != null) {
                    // The selected tab gets the bg_commit background and white text, and the other
                    // tab is cleared to no background and dark text.
                    tvSml.setBackground(getActivity().getDrawable(R.drawable.bg_commit));
                    tvSml.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (tvYdl != null) {
                    tvYdl.setBackground(null);
                    tvYdl.setTextColor(Color.parseColor("#FF101113"));
                }
                // Logs the stored phone and id on every click, even when they are null or empty.
                LogUtils.e(phones+"==="+ids);
                if(!StringUtils.isEmpty(phones)&&!StringUtils.isEmpty(ids)){
                    // selectType was set to 2 just above, so this check always picks
                    // customUserOrderList_sml.
                    if (selectType == 1) {
                        customUserOrderList();
                    }else{
                        customUserOrderList_sml();
                    }
                }

                break;
            case R.id.tv_ydl:
                selectType = 1;
                if(tvNone!=null) {
                    tvNone.setVisibility(View.VISIBLE);
                }
                    if(llSml!=null) {
                        llSml.setVisibility(View.GONE);
                }

                    if(llYdl!=null) {
                        llYdl.setVisibility(View.VISIBLE);
                    }
                    if(listviewSml!=null){
                        listviewSml.setVisibility(View.GONE);
                    }
                    if(listviewYdl!=null){
                        listviewYdl.setVisibility(View.VISIBLE);
                    }

                if (tvYdl != null) {
                    tvYdl.setBackground(getActivity().getDrawable(R.drawable.bg_commit));
                    tvYdl.setTextColor(Color.parseColor("#FFFFFF"));
                }
                if (tvSml != null) {
                    tvSml.setBackground(null);
                    tvSml.setTextColor(Color.parseColor("#FF101113"));
                }
                LogUtils.e(phones+"==="+ids);
                if(!StringUtils.isEmpty(phones)&&!StringUtils.isEmpty(ids)){
                    // selectType was set to 1 just above, so customUserOrderList runs here.
                    if (selectType == 1) {
                        customUserOrderList();
                    }else{
                        customUserOrderList_sml();
                    }
                }

                break;
        }
    }


    /**
     * Stores phone and id first, so later tab clicks can reload even when this call does nothing
     * else. With both values non-empty, it shows the views for the current selectType without
     * restyling the tab labels and starts the matching load. If either value is empty, the views
     * and lists keep their current state.
     */
    public void setData(String phone, String id) {
        phones=phone;
        ids=id;
        if(!StringUtils.isEmpty(phone)&&!StringUtils.isEmpty(id)) {
            if(tvNone!=null) {
                tvNone.setVisibility(View.VISIBLE);
            }
            if (selectType == 1) {
                if(llSml!=null) {
                    llSml.setVisibility(View.GONE);
                }

                if(llYdl!=null) {
                    llYdl.setVisibility(View.VISIBLE);
                }
                if(listviewSml!=null){
                    listviewSml.setVisibility(View.GONE);
                }
                if(listviewYdl!=null){
                    listviewYdl.setVisibility(View.VISIBLE);
                }
                customUserOrderList();
            }else {
                if(llSml!=null) {
                    llSml.setVisibility(View.VISIBLE);
                }
                if(llYdl!=null) {
                    llYdl.setVisibility(View.GONE);
                }
                if(listviewSml!=null){
                    listviewSml.setVisibility(View.VISIBLE);
                }
                if(listviewYdl!=null){
                    listviewYdl.setVisibility(View.GONE);
                }
                customUserOrderList_sml();
            }
        }
    }

    /**
     * Loads the ydl list. The dialog opened here is closed in both callbacks, but only inside
     * runOnUiThread when getActivity() is non-null at callback time.
     */
    private void customUserOrderList() {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        // Example: selectType 1 sends {type: 1, phone: phones}, and selectType 2 sends {type: 2,
        // id: ids}.
        params.put("type", selectType);
        if (selectType == 1) {
            params.put("phone", phones);
        } else {
            params.put("id", ids);
        }
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "customUser/customUserOrderList", params, new Callback() {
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
                // The body is read once, off the UI thread, and the resulting string is captured
                // by the Runnable below.
                String result = response.body().string();
                LogUtils.e(result);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                // 1000 is the success code. If "code" is missing, getInt throws
                                // and the catch shows a toast to the user.
                                if (jsonObject.getInt("code") == 1000) {
                                    List<CustomOrderListbean> listbeans = new ArrayList<>();
                                    if(listviewYdl!=null) {
                                        listviewYdl.setAdapter(new CustomOrderListAdapter_ydl(listbeans, getActivity()));
                                    }

                                    if (jsonObject.has("data")) {
                                        // optJSONArray returns null when data is not an array,
                                        // which skips filling the list just like an empty array.
                                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                                        if (jsonArray != null && jsonArray.length() > 0) {

                                            if(tvNone!=null) {
                                                tvNone.setVisibility(View.GONE);
                                            }
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                // Each element is turned back into JSON text and
                                                // parsed by Gson into a CustomOrderListbean. Null
                                                // results are skipped, so row positions follow
                                                // listbeans.
                                                CustomOrderListbean listbean = new Gson().fromJson(jsonArray.get(i).toString(), CustomOrderListbean.class);
                                                if (listbean != null) {
                                                    listbeans.add(listbean);
                                                }
                                            }

                                            // Each load builds a new adapter that replaces the old
                                            // one. An empty data array never reaches this line; the
                                            // empty adapter set above clears the previous rows.
                                            CustomOrderListAdapter_ydl adapter_ydl = new CustomOrderListAdapter_ydl(listbeans, getActivity());
                                            if(listviewYdl!=null) {
                                                listviewYdl.setAdapter(adapter_ydl);
                                                // Row clicks open CustomOrderDeatilActivity with the
                                                // chosen bean as a Serializable extra under the key
                                                // bena. The listener reads the same listbeans
                                                // instance this adapter was built from.
                                                adapter_ydl.setOnParentViewClickListener(new CustomOrderListAdapter_ydl.OnParentViewClickListener() {
                                                    @Override
                                                    public void OnParentView(int pos) {
                                                        // Checks that the list is non-empty and that the
                                                        // entry at pos is not null before reading it.
                                                        if(listbeans!=null&&listbeans.size()>0&&listbeans.get(pos)!=null){
                                                            CustomOrderListbean bean=listbeans.get(pos);
                                                            Intent intent=new Intent(getActivity(), CustomOrderDeatilActivity.class);
                                                            Bundle bundle=new Bundle();
                                                            bundle.putSerializable("bena",bean);
                                                            intent.putExtras(bundle);
                                                            startActivity(intent);

                                                        }
                                                    }
                                                });
                                            }
                                        }
                                    }
                                } else {
                                    // For any code other than 1000, the server message is toasted
                                    // if one is present, and the list and tvNone are left as they
                                    // were.
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort("当前网络异常,请稍后再试");
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Same request and parsing as customUserOrderList, but it fills listviewSml with
     * CustomOrderListAdapter_sml and sets no row click listener. Its parameters still follow
     * selectType, so it sends id only while selectType is not 1.
     */
    private void customUserOrderList_sml() {
        showDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("type", selectType);
        if (selectType == 1) {
            params.put("phone", phones);
        } else {
            params.put("id", ids);
        }
        OkhttpUtils.post(Constants.BASE_URL_SERVER + "customUser/customUserOrderList", params, new Callback() {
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
                String result = response.body().string();
                LogUtils.e(result);
                if (getActivity() != null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideDialog();
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                if (jsonObject.getInt("code") == 1000) {
                                    // The empty adapter set first clears the previous rows, and it
                                    // is the adapter that remains when data is missing or empty.
                                    List<CustomOrderListbean> listbeans = new ArrayList<>();
                                    if(listviewSml!=null) {
                                        listviewSml.setAdapter(new CustomOrderListAdapter_sml(listbeans, getActivity()));
                                    }

                                    if (jsonObject.has("data")) {
                                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                                        if (jsonArray != null && jsonArray.length() > 0) {
                                            if(tvNone!=null) {
                                                tvNone.setVisibility(View.GONE);
                                            }
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                CustomOrderListbean listbean = new Gson().fromJson(jsonArray.get(i).toString(), CustomOrderListbean.class);
                                                if (listbean != null) {
                                                    listbeans.add(listbean);
                                                }
                                            }
                                            // A new adapter replaces the empty one. Its rows have
                                            // no click handler in this fragment.
                                            CustomOrderListAdapter_sml adapter_sml = new CustomOrderListAdapter_sml(listbeans, getActivity());
                                            if(listviewSml!=null) {
                                                listviewSml.setAdapter(adapter_sml);
                                            }
                                        }
                                    }
                                } else {
                                    // A non-success code toasts the server message if one is
                                    // present and leaves the sml list unchanged.
                                    if (jsonObject.has("message")) {
                                        ToastUtils.showShort("" + jsonObject.optString("message"));
                                    }
                                }
                            } catch (JSONException e) {
                                // Malformed JSON or a missing or non-integer code ends here and
                                // shows the same toast as onFailure.
                                e.printStackTrace();
                                ToastUtils.showShort("当前网络异常,请稍后再试");
                            }
                        }
                    });
                }
            }
        });
    }
}
