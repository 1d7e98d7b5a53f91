/*
 * Searches courses as the user types and shows either the saved search history or the result list.
 * Each edit of etSearch stores the text in key. Non-empty text posts a search through
 * customUserOrderNum; empty text clears the results and rebuilds the history labels through
 * updateLabelData. Responses arrive on an OkHttp thread and are applied on the UI thread only
 * while their course name still equals key, so dataList and the adapter change only on the UI
 * thread. Tapping a history label refills the search box, which goes back through the same
 * text-watcher path, and tapping a result opens the course page in CustomWebDetilActivity.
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
import com.welvalia.android.page.newmian.custom.bean.ClassBeanNoChapters;
import com.welvalia.android.page.newmian.custom.webview.CustomWebDetilActivity;
import com.welvalia.android.page.newmian.product.adapter.SearchClassAdapter;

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

//课程搜索
public class SearchClassActivity extends BaseMvpActivity {

    /**
     * SearchClassActivity_ViewBinding fills these fields from the layout and sets them back to
     * null on unbind, which is why later code checks several of them for null.
     */
    @BindView(R.id.left)
    ImageView left;
    @BindView(R.id.et_search)
    CleanEditText etSearch;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    /**
     * Adapter over dataList. It gets key when built and again through setKey on every edit.
     */
    public SearchClassAdapter customListAdapter;
    @BindView(R.id.tv_none)
    TextView tvNone;
    @BindView(R.id.lv_opt)
    ListView lvOpt;// 课程选项列表

    /**
     * Result rows. After initView this list is cleared and refilled in place, never reassigned,
     * and each change is followed by notifyDataSetChanged on the adapter.
     */
    private List<ClassBeanNoChapters> dataList;// 课程选项列表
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
     * Latest search text. A response whose course name no longer equals it is treated as stale and
     * dropped.
     */
    private String key;


    @Override
    protected void setView() {
        super.setView();
        // Window features must be requested before any content is set, so this call comes ahead of
        // setContentView; in the other order requestFeature throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS); //Enable transitions
        getWindow().setEnterTransition(new Fade().setDuration(100));
        getWindow().setExitTransition(new Fade().setDuration(100));
        setStatusBarLight();
        setContentView(R.layout.activity_search_class);
    }

    /**
     * Receives clicks from the four views wired in the binding class: back and cancel leave the
     * screen, delete empties the history, and btn_V switches between the two history layouts.
     */
    @OnClick({R.id.btn_V, R.id.iv_delete, R.id.left, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left:
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.iv_delete:
                // Clearing the cache does not touch the labels already on screen; updateLabelData
                // re-reads the cache so the view matches it.
                SearchHistoryDataCache.getInstance().removeAllHistoryContent();
                updateLabelData();
                break;
            case R.id.btn_V:
                // Both flow layouts hold the same labels, so this only swaps which one is visible.
                if (flowlayoutHistorySearch5.getVisibility() == View.VISIBLE) {
                    flowlayoutHistorySearch2.setVisibility(View.VISIBLE);
                    flowlayoutHistorySearch5.setVisibility(View.GONE);
                } else {
                    flowlayoutHistorySearch2.setVisibility(View.GONE);
                    flowlayoutHistorySearch5.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();

        dataList = new ArrayList<>();

        // key starts as empty text so the first search starts from no previous term.
        key = "";
        customListAdapter = new SearchClassAdapter(dataList, this, key);
        if (lvOpt != null) {
            lvOpt.setAdapter(customListAdapter);
        }


        if (lvOpt != null) {

            lvOpt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only a row that exists and is non-null opens a detail page.
                    if (dataList != null && dataList.size() > 0 && dataList.get(position) != null) {
                        ClassBeanNoChapters spuInfo = dataList.get(position);
                        if (spuInfo != null) {
                            Intent it = new Intent(SearchClassActivity.this, CustomWebDetilActivity.class);
                            // The detail URL ends with the row's id; for id 42 it is
                            // BASE_URL_SERVER_H5 + "class/detail/42".
                            it.putExtra("url", Constants.BASE_URL_SERVER_H5 + "class/detail/" + spuInfo.getId());
                            startActivity(it);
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
                // This runs after every edit, including each keystroke. Each non-empty text sends
                // its own search and is passed to the history cache, which keeps "abc" alone when
                // "a", "ab" and "abc" are typed.
                if (etSearch != null) {
                    // key is set before the search is sent, so the stale check in onResponse
                    // compares against this exact text.
                    key = s.toString();
                    if (customListAdapter != null) {
                        customListAdapter.setKey(key);
                    }

                    if (!StringUtils.isEmpty(etSearch.getText().toString())) {
                        customUserOrderNum(etSearch.getText().toString());
                        SearchHistoryDataCache.getInstance().addSearchHistoryContent(etSearch.getText().toString());
                    } else {
                        // Empty text drops all results, shows the "none" label and brings the
                        // history back through updateLabelData.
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
        // Sets the first screen state: history when the cache has entries, otherwise the list
        // area.
        updateLabelData();

    }

    /**
     * Rebuilds both history flow layouts from the cache, or hides the history area when the cache
     * is empty.
     */
    private void updateLabelData() {
        List<String> arrayList = SearchHistoryDataCache.getInstance().getHistoryCacheData();

        if (!arrayList.isEmpty()) {
            llHistorySearchLayout.setVisibility(View.VISIBLE);
            // Both layouts are emptied first; without this, each call would add another copy of
            // every label.
            flowlayoutHistorySearch2.removeAllViews();
            flowlayoutHistorySearch5.removeAllViews();
            llList.setVisibility(View.GONE);
            // Keeps whichever layout the user last chose. If the five layout is GONE, the two
            // layout is shown; otherwise the five layout stays.
            if (flowlayoutHistorySearch5.getVisibility() == View.GONE) {
                flowlayoutHistorySearch2.setVisibility(View.VISIBLE);
                flowlayoutHistorySearch5.setVisibility(View.GONE);
            } else {
                flowlayoutHistorySearch2.setVisibility(View.GONE);
                flowlayoutHistorySearch5.setVisibility(View.VISIBLE);
            }
            // Each entry is inflated twice, because one view can have only one parent.
            for (int i = 0; i < arrayList.size(); i++) {
                flowlayoutHistorySearch2.addView(buildLayoutView(arrayList.get(i), flowlayoutHistorySearch2));
                flowlayoutHistorySearch5.addView(buildLayoutView(arrayList.get(i), flowlayoutHistorySearch5));
            }

        } else {
            llHistorySearchLayout.setVisibility(View.GONE);
            llList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates one history label for the given parent; the caller adds it to that parent.
     */
    private RelativeLayout buildLayoutView(String content, FlowLayout parent) {
        //填充布局
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(this)
                .inflate(R.layout.item_history_label_layout, parent, false);
        TextView textView = layout.findViewById(R.id.tv_content);
        textView.setText(content);
        // The tag carries the label text for the click handler below.
        textView.setTag(content);

        //点击事件
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etSearch != null) {
                    // Setting the text fires afterTextChanged, which stores key, sends the search
                    // and records the entry in history. The cursor is then moved to the end of the
                    // text.
                    etSearch.setText(v.getTag().toString());
                    etSearch.setSelection(etSearch.getText().length());
                }

                SearchHistoryDataCache.getInstance().addSearchHistoryContent(v.getTag().toString());
            }
        });

        return layout;
    }

    /**
     * Switches to the list area and posts a search for courseName. The reply is handled on the UI
     * thread.
     */
    private void customUserOrderNum(String courseName) {
        if (llList != null) {
            llList.setVisibility(View.VISIBLE);
        }
        if (llHistorySearchLayout != null) {
            llHistorySearchLayout.setVisibility(View.GONE);
        }
        Map<String, Object> map = new HashMap<>();
        // Every request asks for page 1 with up to 100 rows; no later pages are fetched.
        map.put("pageNum", 1);
        map.put("pageSize", "100");
        map.put("courseName", courseName);
        LogUtils.e(map.toString());
        OkhttpUtils.post(Constants.BASE_URL_SERVER_BOOK + "course/searchCourse", map, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp calls back on a background thread, so view and list updates are posted to
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShort("当前网络异常,请稍后再试");
                        hideNewDialog();
                        // On failure, earlier results stay; the "none" label is shown only when
                        // there are no rows.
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
                // The body is read here on the network thread before posting. It can be read only
                // once, so the posted runnable uses this string.
                String string = response.body().string();
                LogUtils.e(string);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideNewDialog();
                        // A reply for an older keystroke is dropped. For example, if "ab" is
                        // answered after the user has typed "abc", key is "abc" and the "ab" rows
                        // never reach the list. The dialog is hidden before this check, so it
                        // closes either way.
                        if (!courseName.equals(key)) {
                            return;
                        }
                        List<ClassBeanNoChapters> list = new ArrayList<>();
                        try {
                            JSONObject jsonObject = new JSONObject(string);
                            // Code 200 replaces the list, emptying it when rows are empty. Any
                            // other code leaves the previous results in place.
                            if (jsonObject.getInt("code") == 200) {
                                JSONArray rows = jsonObject.optJSONArray("rows");
                                if (rows != null && rows.length() > 0) {
                                    tvNone.setVisibility(View.GONE);
                                    for (int i = 0; i < rows.length(); i++) {
                                        // Each row is parsed from its own JSON text, and rows that
                                        // parse to null are skipped.
                                        ClassBeanNoChapters order = new Gson().fromJson(rows.get(i).toString(), ClassBeanNoChapters.class);
                                        if (order != null) {
                                            list.add(order);
                                        }
                                    }
                                    if (dataList != null) {
                                        dataList.clear();
                                        dataList.addAll(list);
                                        if (customListAdapter != null) {
                                            customListAdapter.notifyDataSetChanged();
                                        }
                                    }
                                } else {
                                    // A 200 reply with no rows empties the list, so the label
                                    // check below shows "none".
                                    dataList.clear();
                                    if (customListAdapter != null) {
                                        customListAdapter.notifyDataSetChanged();
                                    }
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
                            } else {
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
                        } catch (JSONException e) {
                            // For malformed JSON the stack trace is printed, the user is told, and
                            // the list is emptied with the "none" label shown.
                            e.printStackTrace();
                            ToastUtils.showShort("当前网络异常,请稍后再试");
                            dataList.clear();
                            if (customListAdapter != null) {
                                customListAdapter.notifyDataSetChanged();
                            }
                            if (tvNone != null) {
                                tvNone.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
            }
        });

    }

    @Override
    public IPresenter createPresenter() {
        // No presenter backs this screen.
        return null;
    }
}
