/*
 * Searches insurance products as the user types and, while the box is empty, shows saved search
 * history as tappable labels. On each text change, afterTextChanged stores the text in key and
 * passes it to the adapter. For non-empty text it records the text in the history cache and calls
 * queryList, which hides the history panel and requests matching products; replies whose query no
 * longer equals key are dropped on the UI thread. Clearing the text empties the results and calls
 * updateLabelData, which rebuilds both history FlowLayouts from the cache. Tapping a result opens
 * its link in NBWebActivity, and tapping a history label puts its text back in the box.
 */
package com.welvalia.android.page.newmian.product;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.welvalia.android.R;
import com.welvalia.android.framework.base.BaseMvpActivity;
import com.welvalia.android.framework.base.IPresenter;
import com.welvalia.android.framework.flowlablesearchhistory.cache.SearchHistoryDataCache;
import com.welvalia.android.framework.flowlablesearchhistory.view.layouts.FlowLayout;
import com.welvalia.android.framework.manager.Constants;
import com.welvalia.android.framework.utils.LogUtils;
import com.welvalia.android.framework.utils.OkhttpUtils;
import com.welvalia.android.framework.utils.StringUtils;
import com.welvalia.android.framework.utils.ToastUtils;
import com.welvalia.android.framework.view.CleanEditText;
import com.welvalia.android.page.newmian.custom.webview.NBWebActivity;
import com.welvalia.android.page.newmian.product.adapter.SearchInsAdapter;
import com.welvalia.android.page.newmian.product.bean.InsProductBean;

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

/**
 * Has no presenter; the work happens in view callbacks and the OkHttp callback, which share
 * dataList and key.
 */
public class SearchInsActivity extends BaseMvpActivity {
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.et_search)
    CleanEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_opt)
    ListView lvOpt;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.flowlayout_history_search_2)
    FlowLayout flowlayoutHistorySearch2;
    @BindView(R.id.flowlayout_history_search_5)
    FlowLayout flowlayoutHistorySearch5;
    @BindView(R.id.btn_V)
    ImageView btnV;
    @BindView(R.id.ll_history_search_layout)
    LinearLayoutCompat llHistorySearchLayout;
    @BindView(R.id.ll_list)
    LinearLayoutCompat llList;
    /**
     * The same instance is given to the adapter in initView and afterwards is only cleared and
     * refilled, never reassigned.
     */
    private List<InsProductBean> dataList;
    public SearchInsAdapter customListAdapter;
    /**
     * Latest search text; written in afterTextChanged and read by the response handler to discard
     * replies for older text.
     */
    private String key;

    @Override
    protected void setView() {
        super.setView();
        // Android rejects window features once content is set, so the transition feature is
        // requested before setContentView; the two 100 ms fades then apply when this screen enters
        // and exits.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        getWindow().setEnterTransition(new Fade().setDuration(100));
        getWindow().setExitTransition(new Fade().setDuration(100));

        setStatusBarLight();
        setContentView(R.layout.activity_search_ins);
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.left, R.id.tv_cancel, R.id.iv_delete, R.id.btn_V})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.iv_delete:
                // Clears the saved history, then rebuilds the labels and panel visibility from
                // whatever the cache now returns.
                SearchHistoryDataCache.getInstance().removeAllHistoryContent_INS();
                updateLabelData();
                break;
            case R.id.btn_V:
                // Both label layouts are filled with the same labels, so this toggle only swaps
                // which one is visible.
                if (flowlayoutHistorySearch5.getVisibility() == View.VISIBLE) {
                    flowlayoutHistorySearch2.setVisibility(View.VISIBLE);
                    flowlayoutHistorySearch5.setVisibility(View.GONE);
                } else {
                    flowlayoutHistorySearch2.setVisibility(View.GONE);
                    flowlayoutHistorySearch5.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 绑定数据及更新流式标签布局
     */
    private void updateLabelData() {
        // With history, the history panel is shown and the result list hidden; with none, the
        // reverse. Both layouts are emptied before refilling so repeated calls do not stack
        // duplicate labels.
        List<String> listContent = SearchHistoryDataCache.getInstance().getHistoryCacheData_INS();
        if (!listContent.isEmpty()) {
            llHistorySearchLayout.setVisibility(View.VISIBLE);
            flowlayoutHistorySearch2.removeAllViews();
            flowlayoutHistorySearch5.removeAllViews();
            llList.setVisibility(View.GONE);
            // Keeps the user's last btn_V choice: layout 5 stays shown only if it was already
            // visible; otherwise layout 2 is shown.
            if (flowlayoutHistorySearch5.getVisibility() == View.GONE) {
                flowlayoutHistorySearch2.setVisibility(View.VISIBLE);
                flowlayoutHistorySearch5.setVisibility(View.GONE);
            } else {
                flowlayoutHistorySearch2.setVisibility(View.GONE);
                flowlayoutHistorySearch5.setVisibility(View.VISIBLE);
            }
            // A view can have only one parent, so each entry gets a separate label view for each
            // layout.
            for (int i = 0; i < listContent.size(); i++) {
                flowlayoutHistorySearch2.addView(buildLayoutView(listContent.get(i), flowlayoutHistorySearch2));
                flowlayoutHistorySearch5.addView(buildLayoutView(listContent.get(i), flowlayoutHistorySearch5));
            }
        } else {
            llHistorySearchLayout.setVisibility(View.GONE);
            llList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 创建历史标签布局
     *
     * @param textContent 要显示的文本
     */
    private RelativeLayout buildLayoutView(String textContent, FlowLayout flowLayout) {
        // Inflated with attachToRoot false, so it takes the FlowLayout's layout params but is
        // added by the caller.
        RelativeLayout labelLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.item_history_label_layout, flowLayout, false);
        TextView searchContentTextView = labelLayout.findViewById(R.id.tv_content);
        searchContentTextView.setText(textContent);//设置显示内容
        // The tag carries the text to the click listener below.
        searchContentTextView.setTag(textContent);//添加标签

        //标签点击监听
        searchContentTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etSearch != null) {
                    // Setting the text fires afterTextChanged, which queries for the label text;
                    // the cursor is then moved to the end.
                    etSearch.setText(v.getTag().toString());
                    etSearch.setSelection(etSearch.getText().length());
                }

                //再次加入缓存
                SearchHistoryDataCache.getInstance().addSearchHistoryContent_INS(v.getTag().toString());
            }
        });
        return labelLayout;
    }

    @Override
    protected void initView() {
        super.initView();
        dataList = new ArrayList<>();
        key = "";
        // The adapter starts with an empty list and an empty key.
        customListAdapter = new SearchInsAdapter(dataList, this, key);
        if (lvOpt != null) {
            lvOpt.setAdapter(customListAdapter);
            lvOpt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The row is looked up in dataList by position, so the position must match the
                    // list the adapter shows. Only rows with a non-empty link open the web page,
                    // passing url, title, caseCode and productId extras; other rows show a toast.
                    if (dataList != null && dataList.size() > 0) {
                        if(dataList.get(position)!=null){
                            InsProductBean productBean = dataList.get(position);
                            if (productBean != null) {
                                if(!StringUtils.isEmpty(productBean.getLinkUrl())){
                                    Intent intent = new Intent(SearchInsActivity.this, NBWebActivity.class);
                                    intent.putExtra("url", productBean.getLinkUrl());
                                    intent.putExtra("title", productBean.getInsureName());
                                    intent.putExtra("caseCode", productBean.getCaseCode());
                                    intent.putExtra("productId", productBean.getId());
                                    startActivity(intent);
                                }else {
                                    ToastUtils.showShort("LinkUrl为空");
                                }
                            }
                        }
                    }
                }
            });
        }


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (etSearch != null) {
                    // key is updated before any request, so a reply for earlier text fails the
                    // name.equals(key) check in queryList. For example, typing "a" then "ab" sends
                    // two requests, and only the "ab" reply is applied.
                    key = s.toString();
                    if (customListAdapter != null) {
                        customListAdapter.setKey(key);
                    }
                    if (!StringUtils.isEmpty(etSearch.getText().toString())) {
                        queryList(etSearch.getText().toString());
                        // Each non-empty intermediate text is passed on; the cache merges them,
                        // so typing "abc" keeps "abc" alone.
                        SearchHistoryDataCache.getInstance().addSearchHistoryContent_INS(etSearch.getText().toString());
                    } else {
                        // Empty text drops the results, shows the none text and returns to the
                        // history labels, or to the empty list area if there is no history.
                        if (dataList != null) {
                            dataList.clear();
                            if (customListAdapter != null) {
                                customListAdapter.notifyDataSetChanged();
                            }
                        }
                        if (tvNone != null) {
                            tvNone.setVisibility(View.VISIBLE);
                        }
                        updateLabelData();
                    }
                }
            }
        });
        // Sets the first screen state: history labels if the cache has any, else the empty list
        // area.
        updateLabelData();
    }

    private void queryList(String name) {
        // Switches to the result area before sending the request; the history panel returns only
        // when the text is cleared or history is deleted.
        if (llList != null) {
            llList.setVisibility(View.VISIBLE);
        }
        if (llHistorySearchLayout != null) {
            llHistorySearchLayout.setVisibility(View.GONE);
        }

        Map<String, Object> params = new HashMap<>();
        // Asks for page 1 with a page size of 100, with only the name filter filled; no later
        // pages are requested.
        params.put("pageNum", 1);
        params.put("pageSize", "100");
        params.put("name", name);
        params.put("categoryId", "");
        params.put("label", "");
        params.put("companyName", "");
        OkhttpUtils.get(Constants.BASE_URL_SERVER + "insureProduct/queryList", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On a network failure, the results already listed are kept, and the none text is
                // shown only if the list is empty.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                        hideNewDialog();
                        if (dataList.size() != 0) {
                            if (tvNone != null) {
                                tvNone.setVisibility(View.GONE);
                            }
                        } else {
                            if (tvNone != null) {
                                tvNone.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the UI thread, because reading it does network I/O
                // and can happen only once; the string is then handed to the UI thread.
                final String responseBody = response.body().string();
                LogUtils.e(responseBody);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is hidden before the stale check, so a dropped reply still
                        // clears it.
                        hideNewDialog();
                        if (!name.equals(key)) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody);
                            // getInt throws if code is missing or not numeric, which lands in the
                            // catch and leaves the screen unchanged. Only 1000 is handled as
                            // success.
                            int code = jsonObject.getInt("code");
                            if (code == 1000) {
                                JSONObject data = jsonObject.optJSONObject("data");
                                // When data.list is present, the array replaces dataList in place;
                                // without it, only the none text is shown and dataList is left as
                                // it is.
                                if (data != null && data.has("list")) {//有数据
                                    JSONArray listArr = data.optJSONArray("list");
                                    List<InsProductBean> list = new ArrayList<>();
                                    // An empty or missing array drops the earlier results and
                                    // shows the "none" text.
                                    if (listArr != null && listArr.length() > 0) {
                                        for (int i = 0; i < listArr.length(); i++) {
                                            // Each element is turned back into JSON text and
                                            // parsed by Gson into an InsProductBean.
                                            list.add(new Gson().fromJson(listArr.get(i).toString(), InsProductBean.class));
                                        }
                                        tvNone.setVisibility(View.GONE);
                                        if (dataList != null) {
                                            dataList.clear();
                                            dataList.addAll(list);
                                            if (customListAdapter != null) {
                                                customListAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    } else {
                                        dataList.clear();
                                        if (customListAdapter != null) {
                                            customListAdapter.notifyDataSetChanged();
                                        }
                                        if (tvNone != null) {
                                            tvNone.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } else {//无数据
                                    if (tvNone != null) {
                                        tvNone.setVisibility(View.VISIBLE);
                                    }
                                }
                            } else {
                                // Any other code keeps the current list, shows the none text only
                                // if that list is empty, and shows the server's message if one is
                                // sent.
                                if (dataList.size() != 0) {
                                    if (tvNone != null) {
                                        tvNone.setVisibility(View.GONE);
                                    }
                                } else {
                                    if (tvNone != null) {
                                        tvNone.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (jsonObject.has("message")) {
                                    ToastUtils.showShort(jsonObject.optString("message") + "");
                                }
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only logged; the list and the none text stay as
                            // they were.
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }


}
